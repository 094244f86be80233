/*
 * Builds request bodies for knowledge, training, favorites and upload calls and hands them to
 * AsyncUtils with a request code. That code comes back to the shared callback, so one callback can
 * tell the responses apart. Most calls go through the private post helper, which turns alternating
 * key/value arguments into a JSON object. getSysCode sends a GET instead, and uploads build
 * multipart parameters against an upload server address read on each call. The only local checks
 * are on the upload address and the file.
 */
package repository.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.http.httptools.AsyncUtils;
import repository.tools.DataTools;

/**
 * 知识库/培训/IM 请求: 组装请求体交给 repository AsyncUtils, 结果按请求码回调
 */
public class Request {

    /**
     * 字典数据
     */
    public static void getSysCode(Context context, String codes, AsyncUtils.AsyncCallback callback) {
        // The codes string is appended as the code query parameter; the response comes back with
        // request code 1000.
        AsyncUtils.get(context, UserInfo.Knowledge.GETSYSCODE + "?code=" + codes, 1000, callback);
    }

    /**
     * 我的收藏(知识库)
     */
    public static void getMyFavorite(Context context, String cataid, int pageNo, int pageSize, int requestCode, AsyncUtils.AsyncCallback callback) {
        // Same body shape the post helper would build: categoryId, pageNo and pageSize.
        JSONObject json = new JSONObject();
        try {
            json.put("categoryId", cataid);
            json.put("pageNo", pageNo);
            json.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtils.post(context, UserInfo.Personal.GET_MYCOLLECTIONS, json.toString(), requestCode, callback);
    }

    /**
     * 取消收藏, 回调请求码 113
     */
    public static void delMyFavorite(Context context, List<String> infoIDs, AsyncUtils.AsyncCallback callback) {
        JSONObject json = new JSONObject();
        try {
            // The id list becomes a JSON array under ids; for example, a list of a and b gives
            // {"ids":["a","b"]}.
            json.put("ids", new JSONArray(infoIDs));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request code is fixed at 113 here, while getMyFavorite uses whatever code the caller
        // passes.
        AsyncUtils.post(context, UserInfo.Personal.DELETECOLLECTIONS, json.toString(), 113, callback);
    }

    /**
     * 上传文件到上传中心(带进度), key 原样回传给回调, 请求码 1000
     */
    public static void uploadFilesWithProgress(Context context, String key, File file, AsyncUtils.AsyncCallback2 callback) {
        // Same upload path as uploadFileToCrm4, but routed to the AsyncUtils method that reports
        // progress.
        upload(context, key, file, 1000, callback, true);
    }

    /**
     * 上传文件到上传中心
     */
    public static void uploadFileToCrm4(Context context, String key, File file, int requestCode, AsyncUtils.AsyncCallback2 callback) {
        upload(context, key, file, requestCode, callback, false);
    }

    private static void upload(Context context, String key, File file, int requestCode, AsyncUtils.AsyncCallback2 callback, boolean progress) {
        // Uploads go to this server address plus UPLOAD_UPC. Both failure paths below report
        // through callback.fail with code -1 and return without sending anything.
        String serviceUrl = DataTools.getServiceAddress(2);
        // 没有配置上传中心时不发请求
        if (TextUtils.isEmpty(serviceUrl)) {
            callback.fail(key, requestCode, -1, "未配置上传服务器地址(系统参数uploadCenter)，无法上传！");
            return;
        }
        RequestParams params = new RequestParams();
        try {
            params.put("type", "1");
            // RequestParams throws FileNotFoundException when the file cannot be found; the
            // callback then still receives the caller's key and request code.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            callback.fail(key, requestCode, -1, "文件不存在");
            return;
        }
        // progress chooses between the two AsyncUtils upload methods; both send the same type
        // field and file.
        if (progress)
            AsyncUtils.uploadFileWithProgress(context, key, serviceUrl + UserInfo.UPLOAD_UPC, params, requestCode, callback);
        else
            AsyncUtils.uploadFileToCrm(context, key, serviceUrl + UserInfo.UPLOAD_UPC, params, requestCode, callback);
    }

    /**
     * Keys sit at even positions and must be Strings; the value for each key follows it. The i + 1
     * bound drops a trailing key that has no value. Example: ("id", "7", "ifLike", 1) becomes
     * {"id":"7","ifLike":1}.
     */
    private static void post(Context context, String url, int requestCode, AsyncUtils.AsyncCallback callback, Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                Object v = keyValues[i + 1];
                // List values become JSON arrays. Other values, including a ready-made JSONArray,
                // are put unchanged. In org.json a null value removes the key, so that field is
                // left out of the body.
                json.put((String) keyValues[i], v instanceof List ? new JSONArray((List<?>) v) : v);
            }
        } catch (JSONException e) {
            // On a JSONException, the fields put so far are still sent.
            e.printStackTrace();
        }
        AsyncUtils.post(context, url, json.toString(), requestCode, callback);
    }

    /**
     * Knowledge-base calls, all sent through post.
     */
    public static class Knowledge {

        /**
         * 点赞/取消点赞(ifLike), 回调请求码 110
         */
        public static void Like(Context context, String knowledgeId, int ifLike, AsyncUtils.AsyncCallback callback) {
            // ifLike is sent as a JSON number, for example {"id":"k1","ifLike":1}.
            post(context, UserInfo.Knowledge.LIKE, 110, callback, "id", knowledgeId, "ifLike", ifLike);
        }

        /**
         * 按分类查询知识列表
         */
        public static void getKnowledgeList(Context context, JSONArray categoryIds, int pageNo, int pageSize, int requestCode, AsyncUtils.AsyncCallback callback) {
            // categoryIds is already a JSONArray, so it is put unchanged rather than converted
            // from a List.
            post(context, UserInfo.Knowledge.GET_KNOWLEDGELIST, requestCode, callback,
                    "categoryIds", categoryIds, "pageNo", pageNo, "pageSize", pageSize);
        }

        /**
         * parentId 下的分类 (含二级分类)
         */
        public static void getCategory(Context context, String parentId, int requestCode, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Knowledge.GET_CATEGORY, requestCode, callback, "parentId", parentId);
        }

        /**
         * 知识详情, 回调请求码 1103
         */
        public static void getKnowledgeDetail(Context context, String id, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Knowledge.GET_KNOWLEDGEDETAIL, 1103, callback, "id", id);
        }

        /**
         * 按标题关键字搜索知识, 回调请求码 1104
         */
        public static void searchKnowledge(Context context, String categoryId, String keyword, int pageNo, AsyncUtils.AsyncCallback callback) {
            // Page size is fixed at 20; the caller only chooses the page.
            post(context, UserInfo.Knowledge.SEARCHKNOWLEDGE, 1104, callback,
                    "categoryId", categoryId, "keyword", keyword, "pageNo", pageNo, "pageSize", 20);
        }

        /**
         * 收藏/取消收藏(ifCollect), 回调请求码 111
         */
        public static void collect(Context context, String knowledgeId, int ifCollect, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Knowledge.COLLECT, 111, callback, "id", knowledgeId, "ifCollect", ifCollect);
        }

        /**
         * 发布知识(分享经验), 回调请求码 1105
         */
        public static void addKnowledge(Context context, String categoryId, String title, String content, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Knowledge.ADDKNOWLEDGE, 1105, callback, "categoryId", categoryId, "title", title, "content", content);
        }

        /**
         * 知识的评论 (第一页 20 条), 回调请求码 1106
         */
        public static void getCommentList(Context context, String id, AsyncUtils.AsyncCallback callback) {
            // Always asks for page 1 with 20 comments; there is no paging argument.
            post(context, UserInfo.Knowledge.GET_COMMENTLIST, 1106, callback, "id", id, "pageNo", 1, "pageSize", 20);
        }

        /**
         * 评论知识, 回调请求码 1107
         */
        public static void saveComment(Context context, String id, String content, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Knowledge.SAVE_COMMENT, 1107, callback, "id", id, "content", content);
        }
    }

    /**
     * Training calls for cases, materials, color boards and parts, all sent through post.
     */
    public static class Training {

        /**
         * 轮播图, 回调请求码 1421
         */
        public static void getPicsByMenuId(Context context, String menuId, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.GET_PICSBYMENUID, 1421, callback, "menuId", menuId);
        }

        /**
         * 收藏的菜单, 回调请求码 1416
         */
        public static void getCollectMenuList(Context context, AsyncUtils.AsyncCallback callback) {
            // There are no key/value pairs, so the body is an empty JSON object {}.
            post(context, UserInfo.Training.GETMYCOLLECTMENU, 1416, callback);
        }

        /**
         * 点赞/取消点赞(likeType), kind 为 0 时是案例, 否则是材料; 回调请求码 1420
         */
        public static void saveLikesInMaterial(Context context, String id, int likeType, AsyncUtils.AsyncCallback callback, int kind) {
            // kind is used twice: it picks the endpoint, and it is also sent in the body as type.
            post(context, kind == 0 ? UserInfo.Training.SAVELIKES : UserInfo.Training.SAVE_LIKES_MATERIAL, 1420, callback,
                    "id", id, "likeType", likeType, "type", kind);
        }

        /**
         * 推荐/取消推荐(collectType), kind 原样传给服务器
         */
        public static void saveCollects(Context context, List<String> ids, int collectType, int requestCode, AsyncUtils.AsyncCallback callback, int kind) {
            // The ids list is turned into a JSON array; a null list leaves ids out of the body.
            post(context, UserInfo.Training.SAVECOLLECTS, requestCode, callback,
                    "ids", ids, "collectType", collectType, "type", kind);
        }

        /**
         * Case favorites for one menu, 10 per page; tags is sent as a single string.
         */
        public static void getCollectList_CASE(Context context, String cataid, int pageNo, String tags, int requestCode, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.GETCOLLECT_CASE, requestCode, callback,
                    "menuId", cataid, "pageNo", pageNo, "pageSize", 10, "tags", tags);
        }

        /**
         * Material favorites for one menu, 10 per page, with no tag filter.
         */
        public static void getCollectList_Material(Context context, String cataid, int pageNo, int requestCode, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.GETCOLLECT_MATERIAL, requestCode, callback,
                    "menuId", cataid, "pageNo", pageNo, "pageSize", 10);
        }

        /**
         * 色板分类, 回调请求码 1400
         */
        public static void getBoardTypeList(Context context, int pageNo, int pageSize, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.BOARDTYPELIST, 1400, callback, "pageNo", pageNo, "pageSize", pageSize);
        }

        /**
         * 色板列表, 回调请求码 1401
         */
        public static void getBoardDetailList(Context context, String keyword, String typeId, int pageNo, int pageSize, int status, AsyncUtils.AsyncCallback callback) {
            // A null keyword or typeId is left out of the body; status is sent as a number.
            post(context, UserInfo.Training.BOARDDETAILLIST, 1401, callback,
                    "keyword", keyword, "typeId", typeId, "pageNo", pageNo, "pageSize", pageSize, "status", status);
        }

        /**
         * 配件列表, 回调请求码 1403
         */
        public static void getPartDetailList(Context context, String keyword, String brandName, String pid, int pageNo, int pageSize, int status, AsyncUtils.AsyncCallback callback) {
            // Part list filtered by keyword, brand name and parent pid; null filters are left out
            // of the body.
            post(context, UserInfo.Training.PARTDETAILLIST, 1403, callback,
                    "keyword", keyword, "brandName", brandName, "pid", pid, "pageNo", pageNo, "pageSize", pageSize, "status", status);
        }

        /**
         * Case detail by id, answered with the caller's request code.
         */
        public static void getCaseDetailById(Context context, String id, int requestCode, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.GETBYID, requestCode, callback, "id", id);
        }

        public static void getInfoBoardDetail(Context context, String id, int requestCode, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.GETINFOBOARDDETAIL, requestCode, callback, "id", id);
        }

        public static void getInfoMaterialDetail(Context context, String id, int requestCode, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.GETINFOMATERIALDETAIL, requestCode, callback, "id", id);
        }

        public static void getInfoPartDetail(Context context, String id, int requestCode, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.GETINFOPARTDETAIL, requestCode, callback, "id", id);
        }

        /**
         * Material types under parent pid, answered with the caller's request code.
         */
        public static void getMaterialTypeList(Context context, String pid, int requestCode, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.MATERIALTYPRLISTBYPID, requestCode, callback, "pid", pid);
        }

        /**
         * 材料列表, 回调请求码 1419
         */
        public static void getMaterialList(Context context, String keyword, String typeCode, String pageNo, String pageSize, String sortKey, AsyncUtils.AsyncCallback callback) {
            // The paging values arrive as strings and are sent as JSON strings, for example
            // "pageNo":"1", not as numbers.
            post(context, UserInfo.Training.MATERIALLIST, 1419, callback,
                    "keyword", keyword, "typeCode", typeCode, "pageNo", pageNo, "pageSize", pageSize, "sortKey", sortKey);
        }

        /**
         * 案例列表, 回调请求码 1408
         */
        public static void pageCase(Context context, List<String> meritsIdList, String sortKey, String sceneId, String keyword,
                                    List<String> styleIdList, List<String> areaIdList, int pageNo, int pageSize,
                                    List<String> huxingIdList, List<String> priceIdList, String sortOrder, AsyncUtils.AsyncCallback callback) {
            // Each List argument becomes a JSON array and null arguments are left out. An empty
            // filter passed as null sends no key, while an empty list sends [].
            post(context, UserInfo.Training.PAGECASE, 1408, callback,
                    "meritsIdList", meritsIdList, "sortKey", sortKey, "sceneId", sceneId, "keyword", keyword,
                    "styleIdList", styleIdList, "areaIdList", areaIdList, "pageNo", pageNo, "pageSize", pageSize,
                    "huxingIdList", huxingIdList, "priceIdList", priceIdList, "sortOrder", sortOrder);
        }

        /**
         * 配件品牌及其配件分类, 回调请求码 1404
         */
        public static void getBrandList(Context context, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.BRANDLIST, 1404, callback);
        }

        /**
         * 案例筛选条件 (优点/风格/面积/户型/价格), 回调请求码 1405
         */
        public static void getCaseDataList(Context context, AsyncUtils.AsyncCallback callback) {
            // No body fields, so the server receives {}.
            post(context, UserInfo.Training.GETCASEDATALIST, 1405, callback);
        }

        /**
         * 评论列表, 回调请求码 1415
         */
        public static void getCommentList(Context context, String id, int type, int pageNo, AsyncUtils.AsyncCallback callback) {
            // Page size is fixed at 20; type and id are sent as given.
            post(context, UserInfo.Training.PAGECOMMENTLIST, 1415, callback, "id", id, "type", type, "pageNo", pageNo, "pageSize", 20);
        }

        /**
         * 评论, 回调请求码 1413
         */
        public static void saveComment(Context context, String id, String content, AsyncUtils.AsyncCallback callback) {
            post(context, UserInfo.Training.SAVECOMMENT, 1413, callback, "id", id, "content", content);
        }

        /**
         * 回复评论, 回调请求码 1414
         */
        public static void saveCommentReply(Context context, String id, String commentId, String content, AsyncUtils.AsyncCallback callback) {
            // Same body as saveComment, plus commentId.
            post(context, UserInfo.Training.SAVECOMMENTREPLY, 1414, callback, "id", id, "commentId", commentId, "content", content);
        }
    }
}
