/*
 * Fetches customer-count statistics for CustomerStatisticsFragment. The constructor shows the
 * fragment's loading dialog and sends the sale-analysis request at once, with both filter
 * arguments "0", so creating the presenter is what loads the data; getData and getMoreData do
 * nothing. Both callbacks first close the dialog and end the refresh. Success then parses the
 * whole reply and either hands its data section to setData or shows the server message.
 */
package velmerex.crm3.presenter.customer.customerstatistics;

import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.fragment.CustomerStatisticsFragment;
import velmerex.crm3.bean.CustomerStatisticsBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

/**
 *@class:描述:客户数统计
 */

public class CustomerStatisticsPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private CustomerStatisticsFragment fragment;

    public CustomerStatisticsPresenter(CustomerStatisticsFragment view) {
        this.fragment = view;
        fragment.mLoadingDialog.show();
        // The fragment must already have its context and mLoadingDialog when the presenter is
        // built, since both are used here.
        Request.setGetSaleAnalysisList(fragment.getContext(), this, "0", "0");
    }
    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject result) {
        fragment.mLoadingDialog.dismiss();
        fragment.finishRefresh();
        Log.e("客户数统计",result.toString());
        CustomerStatisticsBean bean = new Gson().fromJson(result.toString(), CustomerStatisticsBean.class);
        // A non-zero msgcode shows the server's message; a zero code hands the data to the view.
        if (bean.getMsgcode() != 0) {
            MyToast.showCaveatToast(fragment.getContext(), bean.getMsg());
        } else {
            fragment.setData(bean.getData());
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject result) {
        fragment.mLoadingDialog.dismiss();
        fragment.finishRefresh();
    }
}
