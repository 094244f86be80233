/*
 * Requests today's store visitor customers for a fragment and fills in its tab counts and its
 * list. The fragment owns the page number and the empty layout. The presenter acts as the HTTP
 * callback and reports server errors, JSON errors and network failures as text in that layout.
 */
package velmerex.crm3.presenter.customer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.activity.customer.fragment.ShopPassengerFlowFragment;
import velmerex.crm3.bean.Customer.FlowClientBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class ShopPassengerFlowPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    ShopPassengerFlowFragment view;

    public ShopPassengerFlowPresenter(ShopPassengerFlowFragment view) {
        this.view = view;
    }

    @Override
    public void getData(boolean showLoading) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * key and the fragment's current pageNo are sent, and the response arrives in success or fail
     * below.
     */
    public void requestCstByToday(final String key) {
        Request.GetCstByToDay(view.getContext(), this, key, view.pageNo);
    }

    @Override
    public void success(int requestCode, JSONObject jsonObject) {
        try {
            // A non-zero msgcode means data holds an error message, which is shown in the empty
            // layout.
            if (jsonObject.getInt("msgcode") != 0) {
                view.mEmptyLayout.show("", jsonObject.getString("data"));
                return;
            }
            Gson gson = new Gson();
            // Tab counts are set before the list is parsed, so if cst is missing the counts still
            // update and the JSON error message is then shown.
            view.updateTablayoutNum(jsonObject.getJSONObject("data").getString("fcstnum0"), jsonObject.getJSONObject("data").getString("fcstnum1"));
            List<FlowClientBean> list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("cst").toString(), new TypeToken<List<FlowClientBean>>() {}.getType());
            view.updateList(list);
        } catch (JSONException e) {
            e.printStackTrace();
            view.mEmptyLayout.show("", e.getMessage());
        }
    }

    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // Shows the throwable's message; the response body is ignored.
        view.mEmptyLayout.show("", throwable.getMessage());
    }
}
