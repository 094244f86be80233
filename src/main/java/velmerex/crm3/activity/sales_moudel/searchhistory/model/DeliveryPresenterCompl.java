/*
 * Relays delivery requests from the screen to a DeliveryModelCompl, passing itself as the
 * listener. It forwards each callback unchanged to the DeliveView, mapping onSuccess to onsuccess
 * and onFailre to onFail. The tag is the request code, so one view can tell detail and order-list
 * replies apart.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory.model;

import android.content.Context;

public class DeliveryPresenterCompl implements DeliveryPresenter, OnPostDeliveryListener {
    private DeliveryModel model;
    private DeliveView mView;

    public DeliveryPresenterCompl(Context c, DeliveView view) {
        model = new DeliveryModelCompl(c);
        this.mView = view;
    }

    @Override
    public void getDetail(String dlvNo) {
        // Passes this presenter as the listener so dialog and result callbacks come back here.
        model.getDetail(dlvNo, this);
    }

    @Override
    public void getOrderList(String custType, String order, int pageNo, int pageSize, String queryInfo, String sort) {
        model.getOrderList(custType, order, pageNo, pageSize, queryInfo, sort, this);
    }

    @Override
    public void showDialog(String msg) {
        mView.showDialog(msg);
    }

    @Override
    public void dissmiss() {
        mView.dissmiss();
    }

    @Override
    public void onSuccess(String result, int tag) {
        mView.onsuccess(result, tag);
    }

    @Override
    public void onFailre(String result, int tag) {
        mView.onFail(result, tag);
    }
}
