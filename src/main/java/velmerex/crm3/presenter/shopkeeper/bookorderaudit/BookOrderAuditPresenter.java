/*
 * Loads pages of pre-orders for review, filtered by audit status and an optional query, and
 * submits an audit decision, with BookOrderAuditActivity as the view. The list methods store
 * status, query, page and page size so that getData and the reload after an audit can repeat the
 * last search. Every response, success or failure, first dismisses the loading dialog and ends any
 * swipe refresh or load-more before acting on its request code.
 */
package velmerex.crm3.presenter.shopkeeper.bookorderaudit;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.shopkeeper.BookOrderAuditActivity;
import velmerex.crm3.bean.PreOrderListBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

/**
 * 预约下单数据层
 */

public class BookOrderAuditPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private BookOrderAuditActivity mView;
    private int auditStatus;    private String query;
    private int pageIndex;
    private int pageSize;
    @Override
    public void getData(boolean hasLoadingDialog) {
        // Restarts from page 1 with the stored status, query and page size; the hasLoadingDialog
        // flag is not read, so no dialog is shown here.
        pageIndex = 1;
        Request.getPreOrderList(mView, auditStatus, 3, pageIndex, pageSize, this, query);
    }

    /**
     * 按状态和查询条件搜索列表
     * @param auditStatus
     * @param query
     */
    public void getPreOrderList(int auditStatus, int pIndex, int pageSize, String query){
        this.auditStatus = auditStatus;
        this.query = query;
        this.pageIndex = pIndex;
        this.pageSize = pageSize;
        mView.mLoadingDialog.show();
        Request.getPreOrderList(mView, auditStatus, 3, pageIndex, pageSize, this, query);
    }

    /**
     * 按状态搜索列表
     * @param status
     */
    public void getPreOrderList(int status, int pIndex, int pageSize){
        auditStatus = status;
        this.pageIndex = pIndex;
        this.pageSize = pageSize;
        mView.mLoadingDialog.show();
        // The previously stored query is reused, so a search set by the four-argument overload
        // still applies.
        Request.getPreOrderList(mView, status, 3,pageIndex, pageSize, this, query);
    }

    /**
     * 审核
     */
    public void setRequestAudit(int status){
        mView.mLoadingDialog.show();
        Request.setApprovePreorder(mView, this, status);

    }

    public BookOrderAuditPresenter(BookOrderAuditActivity view) {
        mView = view;
    }

    @Override
    public void success(int requestCode, JSONObject jsonObject) {
        mView.mLoadingDialog.dismiss();
        mView.mSwipeRefresh.finishRefresh();
        mView.mSwipeRefresh.finishLoadmore();
        switch (requestCode) {
            case Request.APPROVE_PREORDER:
                try {
                    // The server's data text is shown as a toast, then the current page is
                    // reloaded with the stored status, query and page size.
                    MyToast.showFailToast(mView, jsonObject.getString("data"));
                    Request.getPreOrderList(mView, auditStatus, 3, pageIndex, pageSize, this, query);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Request.GET_PRE_ORDER:
                PreOrderListBean orderListBean = new Gson().fromJson(jsonObject.toString(), PreOrderListBean.class);
                // Any msg other than the success text shows a warning and steps the stored
                // pageIndex back by one, e.g. a request for page 3 leaves it at 2, and the view
                // gets nothing.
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
                // A null data block reaches the view as a null list; a nonzero msgcode with data
                // present shows nothing.
                if (orderListBean.getData() == null) { //说明没有加载到数据
                    mView.showData(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        mView.mLoadingDialog.dismiss();
        mView.mSwipeRefresh.finishRefresh();
        mView.mSwipeRefresh.finishLoadmore();
        String failMsg = AsyncUtils.showFailText(statusCode, throwable, jsonObject);
        // A null or blank failure text produces no toast.
        if (failMsg != null && !failMsg.trim().equals("")) {
            MyToast.showFailToast(mView, failMsg);
        }
    }

    @Override
    public void getMoreData() {

    }
}
