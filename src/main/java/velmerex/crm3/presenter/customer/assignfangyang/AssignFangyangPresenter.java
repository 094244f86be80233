/*
 * Presenter for the fangyang dispatch screen, wired like its siblings: each request passes this
 * object as the callback, and success branches on the Request task id to parse the reply with
 * Gson. Staff must be loaded through getStaff, since getData and getMoreData do nothing here. A
 * dispatch opens the activity's loading dialog, and both the dispatch reply and any failure close
 * it only when it is showing.
 */
package velmerex.crm3.presenter.customer.assignfangyang;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.AssignFangyangActivity;
import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.bean.TaskPointBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class AssignFangyangPresenter implements IAssignFangyangPresenter, AsyncUtils.AsyncCallback {

    private AssignFangyangActivity view;

    public AssignFangyangPresenter(AssignFangyangActivity activity){
        this.view = activity;
    }

    /**
     * Left empty, so the base load call fetches nothing; callers load staff through getStaff
     * instead.
     */
    @Override
    public void getData(boolean isLoadMore) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void assign(AssignBean bean) {
        Gson gson = new Gson();
        if(view.mLoadingDialog != null && !view.mLoadingDialog.isShowing()){
            view.mLoadingDialog.show();
        }
        Request.setDispatch(view, this, gson.toJson(bean));
    }

    @Override
    public void getTaskPoint(String orgCenterId, String time) {
        Request.getTaskPoint(view, this, orgCenterId, time);
    }

    @Override
    public void success(int taskId, JSONObject response) {
        // Task ids with no case are dropped without any message.
        switch (taskId){
            case Request.GET_STAFFS:{
                StaffBean bean = new Gson().fromJson(response.toString(), StaffBean.class);
                if(bean!=null){
                    if(bean.getMsgcode()==0){
                        view.setBeans(bean.getData().getList());
                    }
                }
                break;
            }
            case Request.SET_DISPATCH:{
                BaseResultBean bean = new Gson().fromJson(response.toString(), BaseResultBean.class);
                if(bean!=null){
                    // Only msgcode 0 counts as a successful dispatch and closes the screen; any
                    // other code toasts the server's data text.
                    if(bean.getMsgcode()==0){
                        MyToast.showToast(view, "派工成功");
                        view.finish();
                    } else {
                        MyToast.showToast(view, bean.getData().toString());
                    }
                } else {
                    MyToast.showToast(view, "派工失败");
                }
                // Guarded so a missing or already closed dialog is skipped; this runs after every
                // parsed dispatch reply, success or not.
                if(view.mLoadingDialog != null && view.mLoadingDialog.isShowing()){
                    view.mLoadingDialog.dismiss();
                }
                break;
            }
            case Request.GET_TASK_POINT: {
                Gson gson = new Gson();
                TaskPointBean bean = gson.fromJson(response.toString(), TaskPointBean.class);
                if (bean != null) {
                    if (bean.getMsgcode() == 0) {
                        view.setWorkPoint(bean.getData().getValue() + "");
                    }
                }
                break;
            }
        }
    }

    @Override
    public void fail(int taskId, int index, Header[] headers, Throwable throwable, JSONObject response) {
        if(view.mLoadingDialog != null && view.mLoadingDialog.isShowing()){
            view.mLoadingDialog.dismiss();
        }
        view.showFailMsg(view, throwable, response);
    }

    /**
     * Sends the staff request with the same fixed argument 65 used by the design and line
     * presenters.
     */
    @Override
    public void getStaff() {
        Request.getStaffs(view, this, 65);
    }
}
