/*
 * Drives the followed-task list screen: it requests pages of followed tasks, passes successful
 * results to the activity, and sends unfollow requests. Both request kinds report back through
 * success or fail on this presenter, which branch on the request code. Every reply first stops the
 * activity's refresh and load-more indicators, and a successful unfollow triggers a reload of page
 * one.
 */
package velmerex.crm3.presenter.shopkeeper.focuslist;

import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.shopkeeper.FocusListActivity;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.FocusBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class FocusListPresenter implements IBasePresenter, AsyncUtils.AsyncCallback{
    private FocusListActivity activity;

    /**
     * Whatever isPullRefresh holds, this reloads from page 1.
     */
    @Override
    public void getData(boolean isPullRefresh) {

        setRequest(1);
    }

    @Override
    public void getMoreData() {

    }

    public FocusListPresenter(FocusListActivity activity) {
        this.activity = activity;
    }

    /**
     * Requests the given page with a fixed page size of 20; the reply arrives in success under
     * GET_FOCUS_LIST.
     */
    public void setRequest(int page){
        Request.setGetFocusList(activity, this, page, 20);
    }

    @Override
    public void success(int Requestcode, JSONObject responseObj) {
        // Both indicators are stopped before the switch, so they stop for either request code,
        // even if parsing below throws.
        activity.mSwipeRefresh.finishLoadmore();
        activity.mSwipeRefresh.finishRefresh();
        switch (Requestcode){
            case Request.GET_FOCUS_LIST:
                Log.e("关注",responseObj.toString());
                FocusBean focusBean = new Gson().fromJson(responseObj.toString(), FocusBean.class);
                // Only a body whose msgcode is 0 reaches the view; any other code leaves the list
                // as it was.
                if (focusBean != null && focusBean.getMsgcode() == 0) {
                    activity.setData(focusBean);
                }
                break;
            case Request.FOCUS:
                BaseResultBean baseResultBean = new Gson().fromJson(responseObj.toString(), BaseResultBean.class);
                if (baseResultBean != null && baseResultBean.getMsgcode() == 0) {
                    MyToast.showToast(activity, "取消关注成功");
                    // Reloads page 1 rather than the current page, so after an unfollow the list
                    // restarts from its first page.
                    Request.setGetFocusList(activity, this, 1, 20);
                }
                break;
        }
    }

    @Override
    public void fail(int Requestcode, int statusCode, Header[] header, Throwable throwable, JSONObject errorResponse) {
        activity.mSwipeRefresh.finishLoadmore();
        activity.mSwipeRefresh.finishRefresh();
    }

    /**
     * Posts taskNo and taskType from the item with status "0". A JSONException is only printed,
     * and the request is still sent with whatever fields were set.
     */
    public void unFocus(FocusBean.DataBean.ListBean bean){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskNo", bean.getTaskNo());
            jsonObject.put("taskType", bean.getTaskType());
            jsonObject.put("status", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.focus(activity, this, jsonObject.toString());
    }
}
