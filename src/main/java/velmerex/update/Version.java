/*
 * Carries one version record from the update server. Every string getter turns null into "", so
 * readers never see null even if a setter was given null. getServerVerCode fills only vercode,
 * isMustUpdate and company; the name fields stay null and read as "". isMustUpdate is a plain int
 * flag, 1 meaning a forced update.
 */
package velmerex.update;

/**
 * 版本信息Entity类
 *
 */
public class Version {
    private String appname;  //app名称
    private String apkname;  //app包名
    private String vername;  //版本名称
    private int vercode;     //版本号
    private int isMustUpdate;    //是否强制更新 （1为强制更新，0为可以更新）
    private String company ="";

    public String getAppname() {
        return appname == null ? "" : appname;
    }

    public String getApkname(){
        return apkname == null ? "" : apkname;
    }

    public String getVername() {
        return vername == null ? "" : vername;
    }

    public int getVercode() {
        return vercode;
    }

    public int getIsMustUpdate() {
        return isMustUpdate;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setApkname(String apkname){
        this.apkname = apkname;
    }

    public void setVername(String vername) {
        this.vername = vername;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public void setIsMustUpdate(int isMustUpdate) {
        this.isMustUpdate = isMustUpdate;
    }

    public String getCompany() {
        return company == null ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

}
