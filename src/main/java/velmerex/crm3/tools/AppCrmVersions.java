/*
 * Gates app updates and features on versions. The server's required version is read from Hawk
 * under "sp_crm_updateversion" and compared with a built-in local version: 1.0 + 1.1, i.e. 2.1,
 * when AppInscape reports crm4 mode, and Version_0_9 (1.9) otherwise. A separate stored string
 * under CRMVERSION picks the interface version that isCrm4 and isCrm3 here report. Nothing is
 * cached, so each call reads storage again.
 */
package velmerex.crm3.tools;

import com.orhanobut.hawk.Hawk;

import velmerex.app.AppInscape;

public class AppCrmVersions {
    public static final String CRMVERSION = "crm_interface_version";
    public static int  CRMVERSION3_0 = 0;
    public static int CRMVERSION4_0 = 1;

    public static final double Version_0 = 1.0;
    public static final double Version_0_1 = 1.1;
    public static final double Version_0_2 = 1.2;
    public static final double Version_0_3 = 1.3;
    public static final double Version_0_4 = 1.4;
    public static final double Version_0_5 = 1.5;
    public static final double Version_0_6 = 1.6;
    public static final double Version_0_7 = 1.7;
    public static final double Version_0_8 = 1.8;
    public static final double Version_0_9 = 1.9;
    public static final double Version_2_0 = 2.0;

    /**
     * crm4.0 训练端的版本控制
     */
    public static final double Version4_0 = 1.0;
    public static final double Version4_0_6 = 1.6;
    public static final double Version4_2_0 = 2.0;


    /**
     * A required version of 0.0 means the feature is unsupported in that mode. Otherwise it
     * returns true only when both the stored server version and the local version reach the
     * requirement. Example in crm3 mode: required 1.5 with stored 1.6 gives true (1.6 ≥ 1.5 and
     * 1.9 ≥ 1.5); required 2.0 gives false because 1.9 < 2.0.
     */
    public static boolean isCanUse(double version_CRM4, double version_CRM3){
        double version_CRM_Data = (double)Hawk.get("sp_crm_updateversion",0.0);
        if (AppInscape.getInstance().isCrm4()){
            //不支持
            if (version_CRM4 == 0.0){
                return false;
            }else {
                double newVersion = 0;
                //本地版本
                newVersion = Version4_0 + 1.1;
                //当前本地版本 >= 当前设计端需要的版本号
                return  (version_CRM_Data>= version_CRM4&& newVersion >= version_CRM4);
            }
        }else {
            //不支持
            if (version_CRM3 == 0.0){
                return false;
            }else {
                double newVersion = 0;
                newVersion = Version_0_9;
                return  (version_CRM_Data>= version_CRM3&& newVersion >= version_CRM3);
            }
        }

    }

    public interface UpdateListener{
        void choiceUpdate(double newVersion, double updateVersion);

        void mustUpdate(double newVersion, double updateVersion);
    }

    /**
     * Exactly one callback fires, synchronously. Example: local 1.9 with stored 2.0 calls
     * mustUpdate. With no stored value the default 0 is used, so choiceUpdate is called.
     */
    public static void isNeedUpdateApp(UpdateListener listener){
        double newVersion = getVersion_local();

        double updateVersion = Hawk.get("sp_crm_updateversion", 0d);
        if (newVersion < updateVersion){
           listener. mustUpdate(newVersion, updateVersion);
        }else {
           listener. choiceUpdate(newVersion, updateVersion);
        }
    }


    public static double getVersion_local(){
        double newVersion = 0;
        //本地版本
        if (AppInscape.getInstance().isCrm4()){
            newVersion = Version4_0 + 1.1;
        }else {
            newVersion = Version_0_9;
        }
        return newVersion;
    }



    /**
     * Only "V4.0", in any letter case, selects CRMVERSION4_0. Any other string, including the
     * default "V3.0" when nothing is stored, selects CRMVERSION3_0.
     */
    public static int getCrmInterfaceVersion(){
       String version = Hawk.get(CRMVERSION, "V3.0");
        if(version.equalsIgnoreCase("V4.0")){
            return CRMVERSION4_0;
        }else {
            return CRMVERSION3_0;
        }
    }

 /**
  * Decided by the stored interface string, not by AppInscape.getInstance().isCrm4(), which chooses
  * the local version above; the two can disagree.
  */
 public static boolean isCrm4() {
        return getCrmInterfaceVersion() == 1;
    }
 public static boolean isCrm3() {
        return getCrmInterfaceVersion() == 0;
    }


}
