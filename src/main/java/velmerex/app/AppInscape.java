/*
 * Process-wide singleton that decides which of three app variants is running and which CRM
 * interface version applies, reading both from Hawk storage. The variant key is cached in theApp,
 * loaded lazily and written back by setTheApp. The other methods map that key to codes, display
 * names and type ids, and also build a file-provider authority and read the installed version
 * code.
 */
package velmerex.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.orhanobut.hawk.Hawk;

/**
 * 单例，保存当前应用类型及CRM接口版本
 */

public class AppInscape {

    /**
     * Hawk key for the stored version. A stored "V4.0" (any case) selects CRMVERSION4_0; anything
     * else, or a missing value read as "V3.0", selects CRMVERSION3_0.
     */
    public static final String CRMVERSION="crm_interface_version";

    public static int CRMVERSION3_0=0;

    public static int CRMVERSION4_0=1;

    public static final String SHOPMANAGE="shopmanager";

    public static final String TRAININGAPP="energize";

    public static final String PROTREASURETAPP = "protreasure";

    // 唯一实例
    private static AppInscape singleton;

    /**
     * An empty value means not yet loaded; getTheApp fills it from storage on first use.
     */
    private String theApp = "";

    // 构造方法
    private AppInscape() {
    }

    public static final double Version3_local = 1.9;
    public static final double Version4_local = 2.1;

    // 获取唯一可用的对象
    public static synchronized AppInscape getInstance() {
        if (singleton == null) {
            singleton = new AppInscape();
        }
        return singleton;
    }

    public String getTheApp() {
        if(theApp==null  || theApp.equals("")){
            // With nothing stored under "THEAPP", the variant defaults to SHOPMANAGE.
            theApp =Hawk.get("THEAPP",SHOPMANAGE);
        }
        return theApp;
    }

    public void setTheApp(String theApp) {
        this.theApp = theApp;
        Hawk.put("THEAPP",theApp);
    }

    public int getCrmInterfaceVersion(){
       String crmVersion=Hawk.get(CRMVERSION,"V3.0");
       if(crmVersion.equalsIgnoreCase("V4.0")){
           return CRMVERSION4_0;
       }
       return CRMVERSION3_0;
    }

    public boolean isCrm4(){
        // The training and project variants count as CRM 4 whatever version is stored. For them
        // isCrm3 can also return true when the stored version isn't V4.0.
        if(isTrainingApp() || isProjectTreasure() || this.getCrmInterfaceVersion()==CRMVERSION4_0){
            return  true;
        }
        return  false;
    }

    public boolean isCrm3(){
        if(this.getCrmInterfaceVersion()==CRMVERSION3_0){
            return true;
        }
        return  false;
    }

    public boolean isSfAPICrm3(){
        String apiName = "";
        try {
            // A read failure leaves the name empty, so the result is false.
            apiName = Hawk.get("apname","default");

        } catch (Exception e){}
        if(apiName.contains("sfapi")){
            return true;
        }
        return  false;
    }

    public boolean isTrainingApp(){
        String theApp=getTheApp();
        if(theApp.equalsIgnoreCase(TRAININGAPP)){
            return  true;
        }
        return  false;
    }

    public boolean isProjectTreasure(){
        String theApp=getTheApp();
        return  theApp.equalsIgnoreCase(PROTREASURETAPP);
    }

    public String getFileProvider(Context _context){
        PackageManager localPackageManager = null;
        ApplicationInfo localApplicationInfo =  null;
        try {
            localPackageManager = _context.getPackageManager();
            localApplicationInfo = localPackageManager.getApplicationInfo(_context.getPackageName(), 0x00000080);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The authority is the package name plus ".updatefileprovider".
        return localApplicationInfo.packageName+".updatefileprovider";
    }

    /**
     * Any variant other than training or project maps to the shop-manager values here and in the
     * next two methods.
     */
    public String getAppCode(){
        String str = "shopmanager";
        if (this.getTheApp().equalsIgnoreCase(TRAININGAPP)) {
            str = "energize";
        } else if(this.getTheApp().equalsIgnoreCase(PROTREASURETAPP)){
            str = "protreasure";
        }
        return str;
    }

    public String getAppName() {
        String str = "数夫门店管家";
        if (this.getTheApp().equalsIgnoreCase(TRAININGAPP)) {
            str = "赋能宝";
        } else if(this.getTheApp().equalsIgnoreCase(PROTREASURETAPP)){
            str = "项目管家";
        }
        return str;
    }

    /**
     * Type ids: training "0", shop manager (the default) "1", project "2".
     */
    public String getAppType() {
        String str = "1";
        if (this.getTheApp().equalsIgnoreCase(TRAININGAPP)) {
            str = "0";
        } else if(this.getTheApp().equalsIgnoreCase(PROTREASURETAPP)){
            str = "2";
        }
        return str;
    }

    public static int getLocalVerCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = -1;
        try {
            String pkgName = context.getPackageName();
             code = manager.getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
        }
        // Returns -1 when the package info lookup fails.
        return code;
    }
}
