/*
 * Loads one customer's tasks page by page for CustomerAllTaskActivity, filtered by a task result
 * type. getAllTask clears the list on a fresh first page, records the type and page, and posts a
 * JSON query. success and fail stop the refresh and load-more indicators before doing anything
 * else.
 */
package velmerex.crm3.presenter.customer.alltask;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.CustomerAllTaskActivity;
import velmerex.crm3.bean.WaitTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class CustomerAllTaskPresenter implements ICustomerAllTaskPresenter, AsyncUtils.AsyncCallback {


    private CustomerAllTaskActivity view;
    private String taskResultType;

    private int pageIndex;

    public CustomerAllTaskPresenter(CustomerAllTaskActivity view) {
        this.view = view;
    }

    @Override
    public void getAllTask(String taskResultType, int pageIndex, boolean isLoadmore) {

        // Load-more calls keep the rows already shown, so only a fresh request for page 1 empties
        // the view.
        if(pageIndex == 1 && !isLoadmore){
            view.clearView();
        }

        this.taskResultType = taskResultType;
        this.pageIndex = pageIndex;
        JSONObject jsonObject = new JSONObject();
        try {
            // The first page is 1, and each page holds a fixed 20 rows.
            jsonObject.put("pageNo", pageIndex);
            jsonObject.put("pageSize", 20);
            jsonObject.put("taskResultType", taskResultType);
            jsonObject.put("customerId", view.getCustomerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.getWaitTask(view, this, jsonObject.toString());
    }

    @Override
    public void success(int requestCode, JSONObject data) {
        view.mSwipeRefresh.finishLoadmore();
        view.mSwipeRefresh.finishRefresh();

        Gson gson = new Gson();
        try {
            // A nonzero msgcode shows the server's data text in the empty layout. A missing
            // msgcode only prints the JSONException, and parsing goes on.
            if (data.getInt("msgcode") != 0) {
                view.mEmptyLayout.show(data.getString("data"),"");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WaitTaskBean model = gson.fromJson(data.toString(), WaitTaskBean.class);
        // Any msg other than the expected success text shows a load-more toast and steps the
        // stored pageIndex back by one, for example from 3 to 2.
        if(!model.getMsg().equals("请求成功")){
            MyToast.showCaveatToast(view.getApplicationContext(), view.getString(R.string.load_more_prompt));
            pageIndex--;
            return;
        }
        if (model == null || model.getMsgcode() != 0) {
            return;
        }

        view.showAdaper(model);
    }

    @Override
    public void getData(boolean isHasLoadDialog) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void fail(int requestCode, int httpResultCode, Header[] headers, Throwable httpResultText, JSONObject data) {
        view.mSwipeRefresh.finishLoadmore();
        view.mSwipeRefresh.finishRefresh();
    }
}
