/*
 * Loads pages of orders awaiting payment for the agency-receipt screen, using the stored head
 * user's id. The presenter acts as its own HTTP callback. On success it parses the order list and
 * hands both the paging information and the rows to the activity. On failure it shows a warning
 * toast and clears the refresh and empty states. The page number lives in the activity.
 */
package velmerex.crm3.presenter.customer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.SelectAgencyReceiptOrderActivity;
import velmerex.crm3.bean.SelectOrderBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class SelectAgencyReceiptOrderPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private SelectAgencyReceiptOrderActivity view;

    public SelectAgencyReceiptOrderPresenter(SelectAgencyReceiptOrderActivity view) {
        this.view = view;
    }

    @Override
    public void getData(boolean showLoading) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Reads the head user saved in Hawk storage; if none was saved, Hawk returns null and
     * getUserId throws. The page number comes from the activity's pageNo_base.
     */
    public void requestWaitPayOrderList(String filter) {
        UserBean headUser = Hawk.get(UserInfo.SHAREHEADUSER);
        Request.requestWaitPayOrderList(view, view.pageNo_base, filter, headUser.getUserId(), this);
    }

    @Override
    public void success(int requestCode, JSONObject jsonObject) {
        view.finishRefresh();
        try {
            // A non-zero msgcode means data carries an error message, shown as a toast after the
            // refresh has already ended.
            if (jsonObject.getInt("msgcode") != 0) {
                MyToast.showToast(view, jsonObject.getString("data"));
                return;
            }
            Gson gson = new Gson();
            // Only the order-list response code is handled; any other code does nothing beyond
            // ending the refresh.
            if (requestCode == Request.POSTGETGATHORDLIST) {
                List<SelectOrderBean> list = gson.fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<SelectOrderBean>>() {}.getType());
                // Paging is updated from the full response before the new rows are delivered.
                view.calculatePageNo(jsonObject);
                view.recDatas(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int i, int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // showFailText builds the message from the status, the throwable and the body; null or
        // blank text shows no toast.
        String stateInfo = AsyncUtils.showFailText(statusCode, throwable, jsonObject);
        if (stateInfo != null && !stateInfo.trim().equals("")) {
            MyToast.showCaveatToast(view, stateInfo);
        }
        view.finishRefresh();
        view.mEmptyLayout.hide();
    }
}
