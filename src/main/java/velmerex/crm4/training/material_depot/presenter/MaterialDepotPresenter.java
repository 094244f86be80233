/*
 * Drives the material library screen through ISSMaterialView: banner pictures, the category list,
 * the category list with keywords, paged search results and like toggles. Each request passes this
 * presenter or a wrapping callback, and success and fail switch on the request code to call the
 * matching view method. The type list and keyword list use the same request and differ only in the
 * code, 1417 or 1418, which decides how the reply is shown. A like's item position is kept in
 * likedPosition, so the 1420 handlers can report which row changed.
 */
package velmerex.crm4.training.material_depot.presenter;

import android.content.Context;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.BasePresenter;
import repository.http.api.Request;
import repository.http.httptools.AsyncUtils;
import repository.model.home.BannerPicsBean;
import repository.tools.DataTools;

import velmerex.crm4.training.material_depot.bean.MaterialBean;
import velmerex.crm4.training.material_depot.bean.MaterialTypeBean;
import velmerex.crm4.training.material_depot.view.ISSMaterialView;
import velmerex.crm4.training.model.PageTurnBean;

/**
 * 素材库
 */

public class MaterialDepotPresenter extends BasePresenter implements AsyncUtils.AsyncCallback {

    private ISSMaterialView view;

    private Gson gson;
    /**
     * Position of the item whose like reply is being handled. Each like request's callback sets
     * its own position here just before success or fail reads it.
     */
    private int likedPosition;

    /**
     * 获取流动横幅海报图片
     */
    public void getPicsByMenuId(Context context,String menuId) {

        Request.Training.getPicsByMenuId(context, menuId, this);
    }

    /**
     * 获取分类表
     */
    public void getTypeList(Context context,String menuId,boolean isPro) {
        // The loading dialog is shown only when isPro is false; with isPro true the request runs
        // without it.
        if (!isPro) {
            view.showLoadingDialog();
        }
        Request.Training.getMaterialTypeList(context,menuId, 1417, this);
    }

    /**
     * 获取分类表 + 关键字
     */
    public void getKeyWords(Context context,String menuId) {
        // Same server request as getTypeList but tagged 1418 and never opening the loading dialog,
        // so the reply goes to showKeyWords instead of showTypeList.
        Request.Training.getMaterialTypeList(context,menuId, 1418, this);
    }

    /**
     * 获取 搜索后的素材列表
     */
    public void getSSMaterialList(Context context,String keywordStr, String typeCode,
                                  int sortKey, int pageNo, int pageSize) {

        // Paging and sort values are sent as decimal strings, e.g. pageNo 2 and pageSize 10 become
        // "2" and "10".
        Request.Training.getMaterialList(context,keywordStr, typeCode, pageNo + "", pageSize + "",
                sortKey + "", this);

    }

    /**
     * 材料点赞、取消点赞
     * @param materialId 材料Id
     * @param materialType 材料类型
     * @param pos 列表中的位置
     */
    public void saveLikes(Context context,String materialId, int materialType, final int pos) {
        // Set before sending and again in both callbacks, so whichever reply arrives, the shared
        // handlers read the position of the request that produced it.
        likedPosition = pos;
        Request.Training.saveLikesInMaterial(context,materialId, materialType
                , new AsyncUtils.AsyncCallback() {
                    @Override
                    public void success(int requestCode, String json) throws JSONException {
                        likedPosition = pos;
                        MaterialDepotPresenter.this.success(requestCode, json);
                    }

                    @Override
                    public void fail(int requestCode, int subCode, String failcontent) {
                        likedPosition = pos;
                        MaterialDepotPresenter.this.fail(requestCode, subCode, failcontent);
                    }
                },2);

    }

    public MaterialDepotPresenter(ISSMaterialView view) {
        this.view = view;

    }

    @Override
    public void success(int requestCode, String json) throws JSONException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 1417:
                // A null or empty type list is passed to the view as a success with no further
                // check, unlike the keyword reply.
                List<MaterialTypeBean> typeBeanList = gson.fromJson(json, new
                        TypeToken<List<MaterialTypeBean>>() {
                        }.getType());
                view.showTypeList(true, typeBeanList, null);
                break;
            case 1418:
                List<MaterialTypeBean> keywordList = gson.fromJson
                        (json, new TypeToken<List<MaterialTypeBean>>() {
                        }.getType());
                // An empty or null keyword list is reported as a failure with the message "没有更多分类"
                // and nothing else runs for this reply.
                if (keywordList == null || keywordList.size() == 0) {
                    view.showKeyWords(false, null, "没有更多分类");
                    return;
                }
                view.showKeyWords(true, keywordList, null);
                break;
            case 1419:
                try {
                    // The page reply holds a "pageTurn" object with paging data and a "list" array
                    // of materials; if either is missing or malformed the view gets a failure with
                    // "请求出错".
                    JSONObject object = new JSONObject(json);
                    String pageTurnBeanStr = object.getString("pageTurn");
                    PageTurnBean turnBean = gson.fromJson(pageTurnBeanStr, new
                            TypeToken<PageTurnBean>() {
                            }.getType());
                    String listStr = object.getString("list");
                    List<MaterialBean> materialList = gson.fromJson(listStr, new
                            TypeToken<List<MaterialBean>>() {
                            }.getType());
                    view.showSSMaterialList(true, turnBean, materialList, null);
                } catch (Exception e) {
                    NLogger.e(e.getMessage());
                    view.showSSMaterialList(false, null, null, "请求出错");
                }
                break;
            case 1420:
                view.afterSaveLike(true, likedPosition, null);
                break;
            case 1421:
                List<BannerPicsBean> bannerList =new ArrayList<>();
                ArrayList<String> urlStrings =new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        BannerPicsBean bannerBean = gson.fromJson(object.toString(),BannerPicsBean.class);
                        String url = bannerBean.getImgUrl();
                        // Relative image paths are prefixed with the service address and a slash,
                        // e.g. "a.png" becomes DataTools.getServiceAddress(3) + "/a.png".
                        if (!url.startsWith("http"))
                            url = DataTools.getServiceAddress(3)+"/"+url;
                        bannerBean.setImgUrl(url);
                        urlStrings.add(url);
                        bannerList.add(bannerBean);
                    }
                } catch (Exception e) {
                }
                // A parse error ends the loop but keeps banners already added; the view is told of
                // failure only when none were added.
                if (bannerList.size()==0) {
                    view.setGetTopPics(false,null,null);
                    return;
                }
                view.setGetTopPics(true,bannerList,urlStrings);
                break;
        }
    }

    @Override
    public void fail(int requestCode, int subCode, String failcontent) {
        // Each failure is sent to the same view method as its success, with false and the server's
        // message; banner failures carry no message.
        switch (requestCode) {
            case 1417:
                view.showTypeList(false, null, failcontent);
                break;
            case 1418:
                view.showKeyWords(false, null, failcontent);
                break;
            case 1419:
                view.showSSMaterialList(false, null, null, failcontent);
                break;
            case 1420:
                view.afterSaveLike(false, likedPosition, failcontent);
                break;
            case 1421:
                view.setGetTopPics(false,null,null);
                break;
        }
    }
}
