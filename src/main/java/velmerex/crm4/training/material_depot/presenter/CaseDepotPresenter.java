/*
 * Loads the case list, the banner pictures and the like toggles for CaseDepotActivity, and turns
 * each server reply back into activity calls. Requests pass this presenter as their callback, and
 * success and fail route each reply by its request code. A like request goes through its own
 * callback, which records the item position in Like_pos before delegating, so the shared handler
 * knows which row to update. Every reply, matched or not, first closes the activity's loading
 * dialog.
 */
package velmerex.crm4.training.material_depot.presenter;

import android.content.Context;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;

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
import repository.widget.toast.MyToast;

import velmerex.crm4.training.material_depot.activity.CaseDepotActivity;
import velmerex.crm4.training.material_depot.bean.postBean.PostCaseBean;

/**
 * 案例界面逻辑处理
 */

public class CaseDepotPresenter extends BasePresenter implements AsyncUtils.AsyncCallback {

    private CaseDepotActivity mActivity;

    private Gson gson;
    /**
     * Position of the item whose like reply is being handled. Each like request's callback sets
     * its own position here just before success or fail reads it.
     */
    private int Like_pos;

    /**
     * 获取轮播图
     */
    public void getPicsByMenuId(Context context,String menuId){
        Request.Training.getPicsByMenuId(context,menuId,this);
    }

    /**
     * 获取首页案例 列表
     * @param sort 排序方式
     * @param postCaseBean 查询条件
     * @param isrefresh 是否刷新
     */

    public void getData(String sort, PostCaseBean postCaseBean, boolean isrefresh) {
        // Maps the sort code to a server column: "2" gives b.likes, "3" gives b.collects, and "0"
        // or any other value keeps a.create_time.
        String sortKey = "a.create_time";
        //		0：默认，2：点赞，3：推荐
        if (sort.equals("0")) {
            sortKey = "a.create_time";
        } else if (sort.equals("2")) {
            sortKey = "b.likes";
        } else if (sort.equals("3")) {
            sortKey = "b.collects";
        }
        // A scene id of "-1" is sent as an empty string; every other query field is passed from
        // postCaseBean unchanged.
        Request.Training.pageCase(mActivity,postCaseBean.getMeritsIdList(),
                sortKey, postCaseBean.getSceneId().equals("-1")?"":postCaseBean.getSceneId(),
                postCaseBean.getKeyword(),postCaseBean.getStyleIdList(),postCaseBean.getAreaIdList(),
                postCaseBean.getPageNo(),postCaseBean.getPageSize(),
                postCaseBean.getHuxingIdList(),postCaseBean.getPriceIdList(),
                postCaseBean.getSortOrder(),this);
    }

    /**
     *
     * @param caseId 案例ID
     * @param likeType 类型
     * @param pos listView中 Item位置
     */
    public void saveLike(String caseId, int likeType,final int pos){
        Request.Training.saveLikesInMaterial(mActivity,caseId,likeType,new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, String json) throws JSONException {
                // Stores this request's position before delegating, because the shared success
                // handler reads Like_pos for the 1420 reply rather than taking a position
                // argument.
                Like_pos = pos;
                CaseDepotPresenter.this.success(requestCode, json);
            }

            @Override
            public void fail(int requestCode, int subCode, String failcontent) {
                // The failure path needs no position, since fail only shows a toast for a failed
                // like.
                CaseDepotPresenter.this.fail(requestCode, subCode, failcontent);
            }
        },0);
    }

    public CaseDepotPresenter(CaseDepotActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void success(int requestCode, String json) throws JSONException {
        mActivity.closeLoadingDialog();
        Gson gson = new Gson();
        switch (requestCode) {

            case 1408:
                try {
                    // The list reply is an object whose "list" member is handed to the activity as
                    // a raw JSON string; a parse error is only logged and the activity is not
                    // called.
                    JSONObject object = new JSONObject(json);
                    String listStr = object.getString("list");
                    mActivity.setListView(listStr);
                } catch (Exception e) {
                    NLogger.e(e.getMessage());
                }
                break;

            case 1420:
                mActivity.afterLiked(Like_pos);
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
                        // Relative image paths get the service address prefixed, e.g. "img/a.jpg"
                        // becomes DataTools.getServiceAddress(3) + "/img/a.jpg"; values already
                        // starting with "http" stay as they are.
                        if (!url.startsWith("http"))
                            url = DataTools.getServiceAddress(3)+"/"+url;
                        bannerBean.setImgUrl(url);
                        urlStrings.add(url);
                        bannerList.add(bannerBean);
                    }
                } catch (Exception e) {
                }
                // An exception while parsing stops the loop but keeps the banners gathered before
                // it; only when none were gathered does the activity get false and null lists.
                if (bannerList.size()==0) {
                    mActivity.setGetTopPics(false,null,null);
                    return;
                }
                mActivity.setGetTopPics(true,bannerList,urlStrings);
                break;
        }
    }

    @Override
    public void fail(int requestCode, int subCode, String failcontent) {
        mActivity.closeLoadingDialog();
        // Only banner and like failures reach the activity; a failed list request just closes the
        // dialog.
        if (requestCode == 1421) {
            mActivity.setGetTopPics(false,null,null);
        }else if (requestCode == 1420) {
            MyToast.showFailToast(mActivity, failcontent);
        }
    }
}
