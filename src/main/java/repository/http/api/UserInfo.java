/*
 * Holds relative server paths as public static strings, grouped by feature into nested classes.
 * None carries a host, so each must be joined to a base address before a request is made. The
 * fields are not final, so any code can reassign them at runtime, and every later reader sees the
 * new value.
 */
package repository.http.api;

public class UserInfo {

    /**
     * This is the only value here without a leading slash.
     */
    public static String SERVERADR = "serveradr";
    /**
     * Ends in a query parameter with an empty value, so the id is appended directly to the string.
     */
    public static String SHARE = "/getShareCaptcha?fordid=";

    /**
     * The file path is appended after filepath=; characters such as &, # or spaces need URL
     * encoding first, or the query gets split or cut short.
     */
    public static String DOWNLOAD_FILE_BASE = "/javascript/kindeditor/asp.net/appfile_download.ashx?filepath=";
    public static String UPLOAD_FILE_BASE = "/javascript/kindeditor/asp.net/appupload_json.ashx?filepath=";


    /**
     * These three share the /upc prefix; DOWNLOAD_BATCH differs from DOWNLOAD_UPC only by a
     * trailing s.
     */
    public static String UPLOAD_UPC = "/upc/upload";
    public static String DOWNLOAD_UPC = "/upc/download";
    public static String DOWNLOAD_BATCH = "/upc/downloads";


    public static class Sfim{
        /**
         * Sfim holds the message-page and department-list paths.
         */
        public static String MSG_RECORD = "/im/message/pageMessage";
        public static String GET_FRAMEWORKDATA = "/general/publicapi/user/getSubDeptList";
    }

    public static class Seekhelp{
        public static String GET_TOPKNOWLEDGE = "/knowledge/getTopKnowledge";
        /**
         * Same path as Knowledge.SEARCHTITLE; changing one leaves the other pointing at the old
         * path.
         */
        public static String GET_SEARCHTITLE = "/knowledge/searchTitle";

    }

    public static class Personal{
        public static String GET_PERSONALINFO = "/sfapi/Users/GetMine";
        public static String GET_MYCOLLECTIONS = "/knowledge/user/collectionPage";
        /**
         * Same path as Training.GETMINELIST.
         */
        public static String GET_ME_MENU = "/knowledge/myMenu/pageList";
        public static String GET_MYINCREASEDKNOWLEDGELIST = "/knowledge/user/myKnowledgePage";
        public static String DELETECOLLECTIONS = "/knowledge/user/deleteCollections";
    }

    public static class Training{
        public static String GET_BANNERS = "/case/banners/getMainBannerList";
        public static String GET_PICSBYMENUID = "/case/banners/getByMenuId";
        public static String GETCASEDATALIST = "/case/data/list";
        public static String PAGECASE = "/case/detail/pageCase";
        public static String GETBYID = "/case/detail/getById";
        public static String GETINFOPARTDETAIL = "/case/part/getInfoPartDetail";
        /**
         * Training mixes /case paths with some under /knowledge, such as this one and GETMINELIST.
         */
        public static String GETMYCOLLECTMENU = "/knowledge/myMenu/myCollectMenu";
        public static String GETCOLLECT_MATERIAL = "/case/material/collectList";
        public static String GETINFOBOARDDETAIL = "/case/board/getInfoBoardDetail";
        public static String GETINFOMATERIALDETAIL = "/case/material/getInfoMaterialDetail";
        public static String PAGECOMMENTLIST = "/case/comment/pageCommentList";
        public static String SAVECOMMENT = "/case/comment/saveComment";
        public static String SAVECOMMENTREPLY = "/case/comment/saveCommentReply";
        public static String SAVELIKES = "/case/detail/saveLikes";
        public static String SAVECOLLECTS = "/case/detail/saveCollects";
        /**
         * This posts to /case/part while SAVELIKES posts to /case/detail.
         */
        public static String SAVE_LIKES_MATERIAL = "/case/part/saveLikes";
        public static String GETCOLLECT_CASE = "/case/detail/collectList";
        public static String BOARDDETAILLIST = "/case/board/boardDetailList";
        public static String BOARDTYPELIST = "/case/board/boardTypeList";
        public static String MATERIALLIST = "/case/material/materialDetailList";
        public static String PARTDETAILLIST = "/case/part/partDetailList";
        public static String PARTSORTLIST = "/case/part/partSortList";
        public static String BRANDLIST = "/case/part/brandList";
        public static String MATERIALTYPRLISTBYPID = "/case/material/materialTypeListByPid";
        /**
         * All three collect paths sit under /case/material, even the ones for boards and parts.
         */
        public static String COLLECTMATERIAL = "/case/material/collectMaterial";
        public static String COLLECTBOARD = "/case/material/collectBoard";
        public static String COLLECTPART = "/case/material/collectPart";
        public static String GETMINELIST = "/knowledge/myMenu/pageList";
    }

    public static class Knowledge{
        public static String GET_KNOWLEDGEDETAIL = "/knowledge/getKnowledge";
        /**
         * This is the only Knowledge path under /sfapi, like Personal.GET_PERSONALINFO.
         */
        public static String GETSYSCODE = "/sfapi/Options/GetSysCode";
        public static String SEARCHKNOWLEDGE = "/knowledge/searchKnowledge";
        public static String GET_HOTLIST = "/knowledge/pageHotList";
        public static String GET_KNOWLEDGELIST = "/knowledge/searchPage";
        public static String COLLECT = "/knowledge/collect";
        public static String LIKE = "/knowledge/like";
        public static String SEARCHTITLE = "/knowledge/searchTitle";
        public static String ADDKNOWLEDGE = "/knowledge/appSave";
        public static String ADDVIEWCOUNT = "/knowledge/addViewCount";

        /**
         * These comment paths match the Training ones but sit under /knowledge/comment.
         */
        public static String GET_COMMENTLIST = "/knowledge/comment/pageCommentList";
        public static String SAVE_COMMENT = "/knowledge/comment/saveComment";
        public static String SAVE_COMMENTREPLY = "/knowledge/comment/saveCommentReply";
        public static String GET_CATEGORY = "/knowledge/category/list";
        public static String GET_LISTBYPARENT = "/knowledge/category/listbyParent";
    }
}
