/*
 * Presenter for the install dispatch screen, holding its activity and serving as the callback for
 * every request it starts. Besides staff lists and task points it loads delivery details for an
 * order number, handing the parsed bean straight to the activity. Replies are matched to their
 * request by the Request task id in success; a reply with a msgcode other than 0 is ignored,
 * except for a dispatch, which always reports an outcome. The loading dialog opened by assign is
 * closed by the dispatch reply or by fail.
 */
package velmerex.crm3.presenter.customer.assignintall;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.AssignInstallActivity;
import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.DeliveryInfoBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.bean.TaskPointBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class AssignIntallPresenter implements IAssignInstallPresenter, AsyncUtils.AsyncCallback {


    private AssignInstallActivity view;

    public AssignIntallPresenter(AssignInstallActivity activity) {
        this.view = activity;
    }

    /**
     * Empty: this screen loads its data through getStaffs and getDeliveryInfo instead.
     */
    @Override
    public void getData(boolean isLoadMore) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getTaskPoint(String orgCenterId, String time) {
        Request.getTaskPoint(view, this, orgCenterId, time);
    }

    @Override
    public void getStaffs() {
        // This staff request passes 5, where the design, fangyang and line presenters pass 65.
        Request.getStaffs(view, this, 5);
    }

    @Override
    public void getDeliveryInfo(String orderNo) {
        Request.getDeliveryInfo(view, this, orderNo);
    }

    @Override
    public void assign(AssignBean bean) {
        Gson gson = new Gson();
        // Shown only if hidden. The dispatch reply or fail dismisses it in this presenter.
        if (view.mLoadingDialog != null && !view.mLoadingDialog.isShowing()) {
            view.mLoadingDialog.show();
        }
        Request.setDispatch(view, this, gson.toJson(bean));
    }

    @Override
    public void success(int taskId, JSONObject response) {
        switch (taskId) {
            case Request.GET_TASK_POINT: {
                Gson gson = new Gson();
                TaskPointBean bean = gson.fromJson(response.toString(), TaskPointBean.class);
                if (bean != null) {
                    if (bean.getMsgcode() == 0) {
                        view.setTvWorkPoints(bean.getData().getValue() + "");
                    }
                }
                break;
            }
            case Request.GET_STAFFS: { //获取业务对应的员工
                Gson gson = new Gson();
                StaffBean bean = gson.fromJson(response.toString(), StaffBean.class);
                if (bean != null) {
                    if (bean.getMsgcode() == 0) {
                        view.setBeans(bean.getData().getList());
                    }
                }
                break;
            }
            case Request.SET_DISPATCH: {
                // The dialog is closed before parsing, so it goes away even if reading the reply
                // throws.
                if (view.mLoadingDialog != null && view.mLoadingDialog.isShowing()) {
                    view.mLoadingDialog.dismiss();
                }
                Gson gson = new Gson();
                BaseResultBean baseResultBean = gson.fromJson(response.toString(), BaseResultBean.class);
                if (baseResultBean != null) {
                    // Only a msgcode of 0 finishes the screen. Any other code leaves it open with
                    // a failure message.
                    if (baseResultBean.getMsgcode() == 0) {
                        MyToast.showToast(view, "派工成功");
                        view.finish();
                    } else {
                        // The server's message is not shown here: a nonzero code gets the same
                        // generic failure text as a reply that parsed to null.
                        MyToast.showToast(view, "派工失败");
                    }
                } else {
                    MyToast.showToast(view, "派工失败");
                }
                break;
            }
            case Request.GET_DELIVERY_INFO: {
                Gson gson = new Gson();
                DeliveryInfoBean deliveryInfoBean = gson.fromJson(response.toString(), DeliveryInfoBean.class);
                if (deliveryInfoBean != null) {
                    // Only a msgcode of 0 reaches the view; otherwise the delivery details stay as
                    // they were, with no message.
                    if (deliveryInfoBean.getMsgcode() == 0) {
                        view.showDeliveryInfo(deliveryInfoBean);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void fail(int taskId, int index, Header[] headers, Throwable throwable, JSONObject response) {
        // Any failed request lands here, including staff, point or delivery lookups that never
        // opened the dialog; the isShowing check skips the dismiss when it is already closed.
        if (view.mLoadingDialog != null && view.mLoadingDialog.isShowing()) {
            view.mLoadingDialog.dismiss();
        }
        view.showFailMsg(view, throwable, response);
    }
}
