/*
 * Loads the user's growth summary and the first page of growth items for the growth screen. The
 * constructor shows the loading dialog and sends both requests; each reply reaches success, which
 * picks the bean type by request id and passes the result to the matching activity setter. The
 * dialog is dismissed on the first reply or failure to arrive, so it does not wait for the second
 * request.
 */
package velmerex.main.mine.presenter.mygrowth;

import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.bean.MyGrowthBean;
import velmerex.crm3.bean.MyGrowthItemBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.main.mine.activity.MyGrowthActivity;

public class MyGrowthPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private MyGrowthActivity activity;
    /**
     * Holds the Gson instance made by the latest reply; each branch builds a new one before
     * parsing.
     */
    private Gson gson;

    public MyGrowthPresenter(MyGrowthActivity activity) {
        this.activity = activity;
        activity.mLoadingDialog.show();
        // Summary value request, answered with request id GET_MY_GROWTH_VALUE.
        Request.getMygrowthValue(activity, this);
        // Item list request for page 1 with a page size of 10, answered with request id
        // GET_GROWTH_ITEM.
        Request.getGrowthItem(activity, this, 1, 10);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestId, JSONObject object) {
        activity.mLoadingDialog.dismiss();
        // Logs every raw reply before dispatching on its request id.
        Log.e("成长值", object.toString());
        switch (requestId) {
            case Request.GET_MY_GROWTH_VALUE:
                gson = new Gson();
                MyGrowthBean bean = gson.fromJson(object.toString(), MyGrowthBean.class);
                activity.setData(bean);
                break;
            case Request.GET_GROWTH_ITEM:
                gson = new Gson();
                MyGrowthItemBean bean1 = gson.fromJson(object.toString(), MyGrowthItemBean.class);
                // Only the data part of the item reply reaches the view, while the summary bean is
                // passed whole.
                activity.setList(bean1.getData());
                break;
        }
    }

    @Override
    public void fail(int requestId, int statusCode, Header[] headers, Throwable throwable,
                     JSONObject object) {
        activity.mLoadingDialog.dismiss();
    }
}
