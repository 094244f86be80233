/*
 * Lists sea customers page by page and lets the user grab one. getSea stores the query and page,
 * shows the loading dialog and sends the request. Both success and fail close the dialog and stop
 * the swipe refresh and load-more indicators before handling the reply. A successful grab reloads
 * the first page with an empty query.
 */
package velmerex.crm3.presenter.customer.seacustomer;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.SeaCustomerActivity;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.SeaCustomerBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class SeacustomerPresenter implements ISeaCustomPresenter, AsyncUtils.AsyncCallback {


    private SeaCustomerActivity view;
    /**
     * pageNo and query keep the last request's values, so getData can reload from page 1 with the
     * same query.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String query = "";


    public SeacustomerPresenter(SeaCustomerActivity seaCustomerActivity) {
        this.view = seaCustomerActivity;
    }


    @Override
    public void getData(boolean isClear) {
        pageNo = 1;
        getSea(this.query, pageNo);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getSeaCustomer(String ids, int pageNo) {
        getSea(ids, pageNo);
    }

    public void getSea(String ids, int pageNo) {
        this.pageNo = pageNo;
        this.query = ids;
        view.mLoadingDialog.show();
        Request.getSeaCustom(view, ids, pageNo, 20, this);
    }

    /**
     * 抢客
     *
     * @param customId
     */
    @Override
    public void grabCustomer(String customId) {
        Request.grabCustomer(view, this, customId);
    }


    @Override
    public void success(int requestCode, JSONObject obj) {
        view.mLoadingDialog.dismiss();
        view.swipeRefresh.finishRefresh();
        view.swipeRefresh.finishLoadmore();
        switch (requestCode) {
            case Request.GET_SEA_CUSTOM:
                int pagecount;
                Gson gson = new Gson();
                SeaCustomerBean bean = null;
                try {
                    bean = gson.fromJson(obj.toString(), SeaCustomerBean.class);
                    // After a reply, pageNo is decremented when the list is empty or the page is
                    // past the first: a reply for page 3 leaves pageNo at 2, and an empty page 1
                    // leaves it at 0.
                    if (bean.getData().getList().size() == 0 || pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                    pagecount = bean.getData().getPageTurn().getPageCount();
                } catch (Exception e) {
                    pagecount = 1;
                }
                view.setAdapter(bean, pagecount);
                break;
            case Request.GRAB_CUSTOMER:
                BaseResultBean bean1 = new Gson().fromJson(obj.toString(), BaseResultBean.class);
                if (bean1 != null && bean1.getMsgcode() == 0) {
                    MyToast.showToast(view, "抢客成功");
                    pageNo = 1;
                    getSeaCustomer("", pageNo);
                } else {
                    MyToast.showToast(view, "抢客失败");
                    // On a failed grab the list is only redrawn, so the rows reflect the unchanged
                    // data.
                    view.adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public void fail(int requestCode, int status, Header[] headers, Throwable error, JSONObject obj) {
        view.mLoadingDialog.dismiss();
        view.swipeRefresh.finishRefresh();
        view.swipeRefresh.finishLoadmore();
    }

}
