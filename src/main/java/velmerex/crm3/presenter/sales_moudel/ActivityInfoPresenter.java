/*
 * Loads the discount activity list and sends a getQiandao request for one activity id, both
 * through RequestV2 with this presenter as the callback. Replies come back to success, which
 * routes them by request code. Code 3008 is read as a JSON object whose "list" becomes
 * DiscountActivityBean items handed to setDatas, and code 3009 passes the raw payload to
 * qiandaoResult. Any transport failure, whatever its code, shows the same load-error text on the
 * activity.
 */
package velmerex.crm3.presenter.sales_moudel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.sales_moudel.ActivityInfoActivity;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.DiscountActivityBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

public class ActivityInfoPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    /**
     * The screen serves both as the request context and as the receiver of every result. It is set
     * once, in the constructor.
     */
    ActivityInfoActivity activity;
    Gson gson;

    public ActivityInfoPresenter(ActivityInfoActivity activity) {
        this.activity = activity;


    }


    @Override
    public void getData(boolean isRefresh) {
        RequestV2.getActivityList(activity, "1", this);
    }


    public void getQiandao(String activityId) {
        RequestV2.getQiandao(activity, activityId, this);
    }


    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int what, JSONObject obj) {
        // Assigned before the switch so that the anonymous callbacks below can parse with it.
        gson = new Gson();
        switch (what) {
            case 3008:
                // analysisJsonHead hands the response text to either doingInSuccess or
                // backInFailure. backInFailure is empty here, so that path leaves the screen as it
                // was.
                JsonUtils.analysisJsonHead(activity, obj.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String wzBeanjson) {
                        try {
                            JSONObject jsonObject = new JSONObject(wzBeanjson);
                            // If "pageTurn" or "list" is missing or malformed, setDatas is skipped
                            // and the activity shows the load error instead.
                            PageTurnBean pageTurnBean = gson.fromJson(jsonObject.getString("pageTurn"), new TypeToken<PageTurnBean>() {
                            }.getType());
                            List<DiscountActivityBean> list = gson.fromJson(jsonObject.getString("list"), new TypeToken<List<DiscountActivityBean>>() {
                            }.getType());
                            activity.setDatas(list);
                        } catch (Exception e) {
                            activity.setError("无法加载数据");
                        }
                    }

                    @Override
                    public void backInFailure(String json) {
                    }
                });
                break;
            case 3009:
                JsonUtils.analysisJsonHead(activity, obj.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String wzBeanjson) {
                        activity.qiandaoResult(wzBeanjson);
                    }

                    @Override
                    public void backInFailure(String json) {
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int what, int statusCode, Header[] headers, Throwable throwable, JSONObject obj) {
        // The request code is not checked, so a failed getQiandao call shows the same text as a
        // failed list load.
        activity.setError("无法加载数据");
    }
}
