/*
 * Loads a customer inventory overview page by page, plus a focus count, into
 * CustomerInventoryActivity. Building the presenter shows the loading dialog, and the first
 * response of either kind dismisses it along with any swipe refresh. setRequest fires the list and
 * count requests together, and success tells them apart by request code.
 */
package velmerex.crm3.presenter.shopkeeper.customerinventory;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.shopkeeper.CustomerInventoryActivity;
import velmerex.crm3.bean.CustomerInventoryBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class CustomerInventoryPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    CustomerInventoryActivity mContext;

    private int pageIndex = 1;

    public CustomerInventoryPresenter(CustomerInventoryActivity context) {
        this.mContext = context;
        // The dialog stays up until a success or fail callback dismisses it, so a request has to
        // follow construction.
        mContext.mLoadingDialog.show();
    }

    @Override
    public void getData(boolean hasLoadingDialog) {
        pageIndex = 1;
        Request.setGetInventoryOverviewList(mContext, this, pageIndex);
    }

    public void setRequest(int pIndex) {
        // The page number goes straight to the request and is not stored in pageIndex; two
        // responses arrive, each clearing the indicators.
        Request.setGetInventoryOverviewList(mContext, this, pIndex);
        Request.getInvntoryFocusCount(mContext, this);
    }

    @Override
    public void success(int requestCode, JSONObject jsonObject) {
        mContext.mLoadingDialog.dismiss();
        mContext.mSwipeRefresh.finishRefresh();
        mContext.mSwipeRefresh.finishLoadmore();

        switch (requestCode) {
            case Request.GET_INVENTORY_FOCUS_COUNT:
                try {
                    // The count is applied only when the success flag is true; a missing key
                    // throws and is logged.
                    if (jsonObject.getBoolean("success")) {
                        mContext.setCount(jsonObject.getInt("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Request.GET_INVENTORY_OVERVIEW_LIST:
                Gson gson = new Gson();
                try {
                    // A false success flag shows a load-more warning and decrements pageIndex
                    // without updating the data.
                    if (!jsonObject.getBoolean("success")) {
                        MyToast.showCaveatToast(mContext.getApplicationContext(), mContext.getString(R.string.load_more_prompt));
                        pageIndex --;
                        return;
                    }
                    CustomerInventoryBean inventoryBean = gson.fromJson(jsonObject.toString(), CustomerInventoryBean.class);
                    mContext.setData(inventoryBean.getData());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // Failures clear the indicators silently for both request codes.
        mContext.mSwipeRefresh.finishRefresh();
        mContext.mSwipeRefresh.finishLoadmore();
        mContext.mLoadingDialog.dismiss();
    }

    @Override
    public void getMoreData() {

    }


}
