/*
 * Drives the pre-order screen. Each call sends a request with itself as callback, and success
 * routes the reply by request code to update the activity. Saving work points leads to a second
 * request once the reply's msg matches the success text. The first save path then marks the order
 * received, and the second path submits the order for approval. Either final reply toasts its data
 * field, returns RESULT_OK and finishes the activity. Write requests show the loading dialog, and
 * their replies or fail dismiss it.
 */
package velmerex.crm3.presenter.customer.preorder;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.PreOrderActivity;
import velmerex.crm3.bean.OrderWorkpointsBean;
import velmerex.crm3.bean.PreOrderBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class PreOrderPresenter implements IPreOrderPresenter, AsyncUtils.AsyncCallback {


    /**
     * The activity is both the request context and the target of every result; its loading dialog
     * and intent are used directly.
     */
    private PreOrderActivity view;


    public PreOrderPresenter(PreOrderActivity activity) {
        view = activity;
    }


    @Override
    public void getData(boolean isClear) {
        // isClear is ignored; this loads the staff list, which success passes to setBeans under
        // GET_STAFFS.
        Request.getStaffs(view, this, 2);
    }

    @Override
    public void getMoreData() {

    }





    @Override
    public void getPreOrder(String id) {
        Request.getPreOrder(view,this,id);
    }

    public void setGetOrderWorkpoint(int id) {
        Request.setGetOrderWorkpoint(view, this,id);
    }

    /**
     * First save path: a reply whose msg matches the success text leads to receivedOrder with the
     * intent's orderId.
     */
    public void setSetOrderWorkPoints(int id, String d1, String d2, String d3, String d4, String d5, String d6, String d7, String d8) {

        view.mLoadingDialog.show();

        Request.setSetOrderWorkPoints(view, this,id, d1,d2,d3,d4,d5,d6,d7,d8);
    }

    public void setSetOrderWorkPoints2(int id, String d1, String d2, String d3, String d4, String d5, String d6, String d7, String d8) {

        view.mLoadingDialog.show();

        // All eight values must be non-empty; otherwise no request is sent, a toast is shown, and
        // the dialog opened just above is dismissed so it is not left open.
        if(!TextUtils.isEmpty(d1) && !TextUtils.isEmpty(d2) && !TextUtils.isEmpty(d3) && !TextUtils.isEmpty(d4) &&
                !TextUtils.isEmpty(d5) && !TextUtils.isEmpty(d6) && !TextUtils.isEmpty(d7) &&
                !TextUtils.isEmpty(d8)) {
            Request.setSetOrderWorkPoints2(view, this, id, d1, d2, d3, d4, d5, d6, d7, d8);
        }else{
            MyToast.showToast(view,"请先设置公分");
            view.mLoadingDialog.dismiss();
        }
    }

    @Override
    public void success(int requestCode, JSONObject obj) {
        switch (requestCode){
            case Request.PRE_ORDER:
                PreOrderBean bean = new Gson().fromJson(obj.toString(), PreOrderBean.class);
                // The parsed bean is shown only when msgcode is 0; any other code leaves the
                // screen unchanged.
                if (bean != null && bean.getMsgcode() == 0) {
                    view.showPreOrder(bean);
                }
                break;
            case Request.GET_ORDER_WORKPOINT:
                OrderWorkpointsBean bean1 = new Gson().fromJson(obj.toString(), OrderWorkpointsBean.class);
                if (bean1.getData() != null) {
                    view.showWorkPoints(bean1.getData());
                }
                break;
            case Request.APPROVE_PREORDER:
                // If the data key is missing, the catch still dismisses the dialog and finishes.
                try {
                    MyToast.showFailToast(view, obj.getString("data"));
                    view.mLoadingDialog.dismiss();
                    view.setResult(Activity.RESULT_OK);
                    view.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.mLoadingDialog.dismiss();
                    view.setResult(Activity.RESULT_OK);
                    view.finish();
                }
                break;
            case Request.SET_ORDER_WORK_POINTS:
                view.mLoadingDialog.dismiss();
                try {
                    // A missing msg throws JSONException, which is only logged, so no follow-up
                    // request is sent; orderId falls back to 0 when the intent lacks it.
                    if(obj.getString("msg").equals("成功")){
                        receivedOrder(view.getIntent().getIntExtra("orderId",0),view.getUserId_2(),view.getName());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Request.GET_STAFFS:
                StaffBean bean2 = new Gson().fromJson(obj.toString(), StaffBean.class);
                if (bean2 != null && bean2.getMsgcode() == 0) {
                    view.setBeans(bean2.getData().getList());
                }
                break;
            case Request.SET_ORDER_WORK_POINTS_2:
                view.mLoadingDialog.dismiss();
                try {
                    // Second save path: on success the same intent orderId is submitted for
                    // approval via setRequestAudit.
                    if(obj.getString("msg").equals("成功")){
                        setRequestAudit(view.getIntent().getIntExtra("orderId",0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Request.RECEIVE_REJECT_PREORDER:
                view.mLoadingDialog.dismiss();
                // Unlike the approval case, a missing data field here is only logged, so the
                // activity stays open.
                try {
                    MyToast.showFailToast(view, obj.getString("data"));
                    view.mLoadingDialog.dismiss();
                    view.setResult(Activity.RESULT_OK);
                    view.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The dialog is shown again because the save reply just dismissed it; this reply comes back as
     * APPROVE_PREORDER.
     */
    public void setRequestAudit(int orderId) {
        view.mLoadingDialog.show();
        Request.setApprovePreorder(view,this,orderId);
    }


    /**
     * Sends status 1 to the receive-or-reject request; rejectedOrder sends 2, and both replies
     * arrive as RECEIVE_REJECT_PREORDER.
     */
    public void receivedOrder(int orderId, String userId, String userName) {
        view.mLoadingDialog.show();
        Request.setReceiveRejectPreorder(view,this,orderId,1, userId, userName );
    }

    public void rejectedOrder(int orderId, String userId, String userName) {
        view.mLoadingDialog.show();
        Request.setReceiveRejectPreorder(view,this,orderId,2, userId, userName );
    }

    @Override
    public void fail(int requestCode, int status, Header[] headers, Throwable error, JSONObject obj) {
        // Every failure, whatever the request code, dismisses the dialog and shows the same
        // generic toast.
        view.mLoadingDialog.dismiss();
        MyToast.showToast(view, "操作失败");
    }


}
