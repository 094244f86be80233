/*
 * Reads server addresses from Hawk storage and builds H5 addresses that carry the login token. It
 * also holds static state shared by the knowledge list screen: the selected and loaded categories,
 * cached pages keyed by getMapKey, and hot-list data. clearAll resets most of this state.
 */
package repository.tools;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repository.model.knowledge.CategoryBean;
import repository.model.knowledge.KnowledgeBean;
import repository.model.page.PageTurn;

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
                // The protocol prefix from HttpAgreement is added only when an address is stored,
                // so an unconfigured server stays "".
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
        // Example: path "page" with a base that has no trailing slash gives base +
        // "/page?token=...". A path already holding "?" gets "&token=" instead.
        if (!path.startsWith("/") && !base.endsWith("/")) path = "/" + path;
        String url = base + path;
        // The token is read from Hawk on every call, so the address always carries the current
        // login.
        return url + (url.contains("?") ? "&" : "?") + "token=" + Hawk.get(Tokens.UUID, "");
    }

    /* 知识库列表页 (KnowledgeBaseActivity) 的共享状态 */
    /** 是否知识库 (分享经验入口为 false) */
    public static boolean isYibk;
    public static boolean isTraining;
    public static boolean isSelecFirstLevlByClick;
    /** 当前一级/二级分类, 全部一级分类, 一级分类 id -> 二级分类 */
    public static CategoryBean fType;
    public static CategoryBean sType;
    public static List<CategoryBean> fTypes;
    public static Map<String, List<CategoryBean>> sTypes;
    /** 按分类缓存的分页和列表 (键见 getMapKey) */
    public static Map<String, PageTurn> pageKlMap;
    public static Map<String, ArrayList<KnowledgeBean>> ListKlMap;
    public static Map<String, Boolean> refreshBoolean = new HashMap<>();
    public static PageTurn hotPage;
    public static ArrayList<KnowledgeBean> hotList;

    public static String getMapKey(CategoryBean type) {
        // A first-level category has a null parentId, which string concatenation writes as "null",
        // giving "null_5". The "all" entry under category 5 gives "5_all".
        return type == null ? "" : type.getParentId() + "_" + type.getId();
    }

    public static void clearAll() {
        fType = null;
        sType = null;
        fTypes = null;
        sTypes = null;
        pageKlMap = null;
        ListKlMap = null;
        // refreshBoolean is created with the class, so it is cleared rather than set to null.
        // isYibk keeps its value.
        refreshBoolean.clear();
        hotPage = null;
        hotList = null;
        isTraining = false;
        isSelecFirstLevlByClick = false;
    }
}
