/*
 * Presenter for the line dispatch screen, which loads staff through getMeasurer, fetches task
 * points and submits assignments. It shares a flag with the activity through setAlreadyAssign:
 * assign raises it before sending, and both the dispatch reply and fail lower it, so it stays
 * raised while a dispatch is pending. A successful dispatch sets RESULT_OK before finishing so the
 * calling screen can see the assignment went through.
 */
package velmerex.crm3.presenter.customer.assignlinepresenter;

import android.app.Activity;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.AssignLineActivity;
import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.bean.TaskPointBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class AssignLinePresenter implements IAssignLinePresenter, AsyncUtils.AsyncCallback {

    private AssignLineActivity view;

    public AssignLinePresenter(AssignLineActivity activity){
        this.view = activity;
    }

    @Override
    public void getData(boolean isLoadMore) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void assign(AssignBean bean) {
        // Raised before the request goes out, so the flag is already set when the reply or failure
        // arrives to clear it.
        view.setAlreadyAssign(true);
        Gson gson = new Gson();
        if(view.mLoadingDialog != null && !view.mLoadingDialog.isShowing()){
            view.mLoadingDialog.show();
        }
        Request.setDispatch(view, this, gson.toJson(bean));
    }

    @Override
    public void getMeasurer() {
        Request.getStaffs(view, this, 65);
    }

    @Override
    public void getTaskPoint(String orgCenterId, String time) {
        Request.getTaskPoint(view, this, orgCenterId, time);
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
            case Request.GET_STAFFS: { //获取员工信息
                Gson _gson = new Gson();
                StaffBean bean = _gson.fromJson(response.toString(), StaffBean.class);
                if (bean != null) {
                    if (bean.getMsgcode() == 0) {
                        view.setBeans(bean.getData().getList());
                    }
                }
                break;
            }
            case Request.SET_DISPATCH: {
                BaseResultBean bean = new Gson().fromJson(response.toString(), BaseResultBean.class);
                if (view.mLoadingDialog != null && view.mLoadingDialog.isShowing()) {
                    view.mLoadingDialog.dismiss();
                }
                // Null and nonzero replies share one branch: both show the failure toast and leave
                // the screen open.
                if (bean != null && bean.getMsgcode() == 0) {
                    MyToast.showToast(view, "派工成功");
                    // Set before finish so the result reaches whichever activity started this one
                    // for a result.
                    view.setResult(Activity.RESULT_OK);
                    view.finish();
                } else {
                    MyToast.showToast(view, "派工失败");
                }
                // Cleared on both outcomes; on success the activity is already finishing.
                view.setAlreadyAssign(false);
                break;
            }

        }
    }

    @Override
    public void fail(int taskId, int index, Header[] headers, Throwable throwable, JSONObject response) {
        // Any failed request clears the flag, including a staff or point lookup that fails while a
        // dispatch is still pending.
        view.setAlreadyAssign(false);
        if (view.mLoadingDialog != null && view.mLoadingDialog.isShowing()) {
            view.mLoadingDialog.dismiss();
        }
        view.showFailMsg(view, throwable, response);
    }
}
