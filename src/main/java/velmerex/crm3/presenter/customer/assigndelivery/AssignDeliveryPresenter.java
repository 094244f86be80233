/*
 * Backs the dispatch-assignment screen: it fetches two staff lists, the work points for a task and
 * the delivery details, and it submits an AssignBean as JSON. Each reply is routed by request code
 * to its own setter on AssignDeliverActivity, so the requests may complete in any order. Only
 * assign shows the loading dialog, and both the dispatch reply and fail dismiss it if it is
 * showing.
 */
package velmerex.crm3.presenter.customer.assigndelivery;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.AssignDeliverActivity;
import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.DeliveryInfoBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.bean.TaskPointBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;

public class AssignDeliveryPresenter implements IAssignDeliveryPresenter, AsyncUtils.AsyncCallback {


    private AssignDeliverActivity view;

    public AssignDeliveryPresenter(AssignDeliverActivity view) {
        this.view = view;
    }

    @Override
    public void assign(AssignBean bean) {
        Gson gson = new Gson();

        // Shows the dialog only if it exists and is not already visible, so a second assign while
        // one is pending does not call show again.
        if(view.mLoadingDialog != null && !view.mLoadingDialog.isShowing())
            view.mLoadingDialog.show();
        Request.setDispatch(view, this, gson.toJson(bean));
    }

    @Override
    public void getTaskPoint(String taskId, String pointType) {
        Request.getTaskPoint(view, this, taskId, pointType);
    }

    @Override
    public void getStaffs() {
        // The GET_STAFFS reply fills setBeans2, and the request-code 2000 reply fills setBeans1.
        Request.getStaffs(view,this,9);
        // staff type 10 is requested separately and answered under request code 2000
        AsyncUtils.get(view, UserInfo.GET_STAFFS+"?staffType=10",2000,this);
    }

    @Override
    public void getDeliveryInfo(String deliveryNo) {
        Request.getDeliveryInfo(view, this, deliveryNo);
    }

    @Override
    public void getData(boolean isHasLoadDialog) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject data) {
        switch (requestCode) {
            case Request.GET_STAFFS:
                StaffBean staffBean2 = new Gson().fromJson(data.toString(), StaffBean.class);
                if (staffBean2 != null && staffBean2.getMsgcode() == 0) {
                    view.setBeans2(staffBean2.getData().getList());
                }
                break;
            case 2000:
                StaffBean staffBean1 = new Gson().fromJson(data.toString(), StaffBean.class);
                if (staffBean1 != null && staffBean1.getMsgcode() == 0) {
                    view.setBeans1(staffBean1.getData().getList());
                }
                break;
            case Request.SET_DISPATCH:
                BaseResultBean baseResultBean = new Gson().fromJson(data.toString(), BaseResultBean.class);
                // The screen closes whether dispatch succeeds or fails; on failure the toast
                // depends on whether getDeliverNo is empty.
                if (baseResultBean != null && baseResultBean.getMsgcode() == 0) {
                    MyToast.showToast(view, "派工成功");
                    view.finish();
                } else {
                    if(TextUtils.isEmpty(view.getDeliverNo())){
                        MyToast.showToast(view, "派工失败,未产生送货单号,请在pc端添加后再派工");
                    }else{
                        MyToast.showToast(view, "派工失败");
                    }
                    view.finish();
                }
                // Runs after finish was requested; the isShowing guard means an already closed
                // dialog is not dismissed again.
                if(view.mLoadingDialog != null && view.mLoadingDialog.isShowing())
                    view.mLoadingDialog.dismiss();
                break;
            case Request.GET_TASK_POINT:
                TaskPointBean taskPointBean = new Gson().fromJson(data.toString(), TaskPointBean.class);
                if (taskPointBean != null && taskPointBean.getMsgcode() == 0) {
                    // Appending an empty string turns the point value into text for display.
                    view.setTvWorkPoints(taskPointBean.getData().getValue() + "");
                }
                break;
            case Request.GET_DELIVERY_INFO:
                DeliveryInfoBean deliveryInfoBean = new Gson().fromJson(data.toString(), DeliveryInfoBean.class);
                if (deliveryInfoBean != null && deliveryInfoBean.getMsgcode() == 0) {
                    view.showDeliveryInfo(deliveryInfoBean);
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int httpResultCode, Header[] headers, Throwable httpResultText, JSONObject data) {
        // Dismisses the dialog if it is showing, then lets the activity present the error from the
        // throwable and the response body.
        if(view.mLoadingDialog != null && view.mLoadingDialog.isShowing())
            view.mLoadingDialog.dismiss();
        view.showFailMsg(view, httpResultText, data);
    }


}
