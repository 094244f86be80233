/*
 * Shared constants for Hawk keys, server parameter codes and activity request codes, plus one
 * mutable address field that refreshUpdateService rewrites.
 */
package repository.tools;

/**
 * 公共常量: Hawk 键, 系统参数代号, 页面请求码
 */
public class Tokens {
    /** 登录令牌 (Hawk 键, 与 UserInfo.UUID 相同) */
    public static final String UUID = "uuid";
    /**
     * 升级与协议页面的服务器: 就是设置的服务器 (协议 + serveradr), 没有设置时为 "".
     * 保存/恢复服务器地址时由 refreshUpdateService 重新取值
     */
    public static String UPDATE_SERVICE = "";

    /**
     * UPDATE_SERVICE is static and mutable, so readers see only the last value stored here; call
     * this after the server address is saved or restored.
     */
    public static void refreshUpdateService() {
        UPDATE_SERVICE = DataTools.getServiceAddress(0);
    }

    /** 系统参数代号 */
    public static final String CRM4_AUTOCREATETASK = "autoCreateTask";
    public static final String CRM4_REQUIRED_CUSTSOURCE = "cus_source_required";
    public static final String CRM4_REQUIRED_MOBILE = "cus_mobile_required";
    public static final String CRM_PREORDHIDEACTIVITYSUITE = "CRM_PreOrdHideActivitySuite";
    public static final String CRM_PREORDKCRINPUTTYPE = "CRM_PreOrdKCRInputType";
    public static final String PICTYPE_CODE = "COP_GoodsPicShowType";

    /** 快速送货: 页面请求码 */
    public static final int TOKEN_DlVLIST_TO_FN = 2001;
    /**
     * The values 2001 to 2006 are distinct so onActivityResult can tell which screen returned.
     */
    public static final int TOKEN_DlVLIST_TO_SIGN = 2002;
    public static final int TOKEN_DlVLIST_TO_FN1 = 2003;
    public static final int TOKEN_DlVLIST_TO_SIGN1 = 2004;
    public static final int TOKEN_CHECKVIE_TO_FN = 2005;
    public static final int TOKEN_CHECKVIE_TO_SIGN = 2006;
}
