/*
 * Loads pages of pre-orders into BookOrdersListActivity, filtered by a status and an optional
 * query, passing the fixed value 2 ahead of the status in each list request. The search methods
 * store their arguments so getData and the reload after request code 1984 can repeat the last
 * search. Responses always clear the loading dialog and the swipe refresh and load-more indicators
 * before anything else.
 */
package velmerex.crm3.presenter.shopkeeper.bookorderlist;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.shopkeeper.BookOrdersListActivity;
import velmerex.crm3.bean.PreOrderListBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class BookOrderListPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private BookOrdersListActivity mView;
    private int status;
    private String query;
    private int pageIndex;
    private int pageSize;
    @Override
    public void getData(boolean hasLoadingDialog) {
        pageIndex = 1;
        // Restarts at page 1 with the stored status, query and page size, without showing the
        // loading dialog.
        Request.getPreOrderList(mView, 2, status, pageIndex,pageSize, this, query);
    }

    public BookOrderListPresenter(BookOrdersListActivity view) {
        mView = view;
    }

    public void getPreOrderList(int status, int pIndex, int pageSize, String query){
        this.status = status;
        this.query = query;
        this.pageIndex = pIndex;
        this.pageSize = pageSize;
        mView.mLoadingDialog.show();
        Request.getPreOrderList(mView, 2, status, pageIndex, pageSize, this, query);
    }

    /**
     * 按状态搜索列表
     * @param status
     */
    public void getPreOrderList(int status, int pIndex, int pageSize){
        this.status = status;
        this.pageIndex = pIndex;
        this.pageSize = pageSize;
        mView.mLoadingDialog.show();
        // Keeps the query from an earlier four-argument call.
        Request.getPreOrderList(mView, 2, status,pageIndex, pageSize, this, query);
    }

    @Override
    public void success(int requestCode, JSONObject jsonObject) {
        mView.mLoadingDialog.dismiss();
        mView.mSwipeRefresh.finishRefresh();
        mView.mSwipeRefresh.finishLoadmore();
        switch (requestCode) {
            case 1984:
                try {
                    // For request code 1984 the data text is toasted and the list reloaded with
                    // the stored search.
                    MyToast.showFailToast(mView, jsonObject.getString("data"));
                    Request.getPreOrderList(mView, 2, status, pageIndex, pageSize, this, query);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Request.GET_PRE_ORDER:
                PreOrderListBean orderListBean = new Gson().fromJson(jsonObject.toString(), PreOrderListBean.class);
                // A msg other than the success text shows a load-more warning and steps pageIndex
                // back by one, e.g. from 2 to 1.
                if(!orderListBean.getMsg().equals("成功")){
                    MyToast.showCaveatToast(mView.getApplicationContext(), mView.getString(R.string.load_more_prompt));
                    pageIndex --;
                    return;
                }
                if (orderListBean != null && orderListBean.getMsgcode() == 0) {
                    if (orderListBean.getData() != null) {
                        mView.showData(orderListBean.getData().getList());
                    }
                }
                // Null data is passed to the view as a null list.
                if (orderListBean.getData() == null) { //说明没有加载到数据
                    mView.showData(null);
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // Failures only reset the indicators; no message is shown to the user.
        mView.mLoadingDialog.dismiss();
        mView.mSwipeRefresh.finishRefresh();
        mView.mSwipeRefresh.finishLoadmore();
    }

    @Override
    public void getMoreData() {

    }
}
