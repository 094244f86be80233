package repository.tools;

import com.orhanobut.hawk.Hawk;

/**
 * 服务器地址
 */
public class DataTools {

    /**
     * @param n 0 主接口 (协议 + serveradr), 1 CRM3 文件服务器, 2 上传中心, 3 图片/分享域名, 4 H5 服务器,
     *          5 CRM3 文件下载地址
     * @return 地址, 没有配置时为 ""
     */
    public static String getServiceAddress(int n) {
        switch (n) {
            case 0:
                String adr = Hawk.get("serveradr", "");
                return adr.equals("") ? "" : HttpAgreement.getInstance().getRequestAgreement() + adr;
            case 1:
                return Hawk.get("ServerAdr_CRM_File", "");
            case 2:
                return Hawk.get("ServerAdr_UploadCenter", "");
            case 3:
                return Hawk.get("ServerAdr_ShareDomain", "");
            case 4:
                return Hawk.get("ServerAdr_H5URL", "");
            case 5:
                return Hawk.get("DOWNLOADFILE", "");
            default:
                return "";
        }
    }

    /**
     * H5 页面地址, 带上登录令牌; H5 服务器没有配置时为 ""
     */
    public static String getH5Url(String path) {
        String base = getServiceAddress(4);
        if (base.equals("")) return "";
        if (!path.startsWith("/") && !base.endsWith("/")) path = "/" + path;
        String url = base + path;
        return url + (url.contains("?") ? "&" : "?") + "token=" + Hawk.get(Tokens.UUID, "");
    }
}
