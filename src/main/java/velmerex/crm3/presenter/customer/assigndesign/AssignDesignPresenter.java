/*
 * Drives the assign-design screen: it asks the server for staff lists, task points and dispatches,
 * passing itself as the callback so every reply comes back to success or fail tagged with a
 * Request task id. success parses each reply with Gson and acts only on a msgcode of 0, pushing
 * staff lists and point values into the held activity. A dispatch opens the activity's loading
 * dialog first, and the dispatch reply or a failure closes it.
 */
package velmerex.crm3.presenter.customer.assigndesign;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.AssignDesignActivity;
import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.StaffBean;
import velmerex.crm3.bean.TaskPointBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class AssignDesignPresenter implements IAssignDesignPresenter, AsyncUtils.AsyncCallback {

    private AssignDesignActivity view;

    public AssignDesignPresenter(AssignDesignActivity activity){
        this.view = activity;
    }

    /**
     * Ignores isLoadMore: every call sends the same staff request with the fixed argument 65, so
     * both cases send an identical request.
     */
    @Override
    public void getData(boolean isLoadMore) {
        Request.getStaffs(view, this, 65);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void assign(AssignBean bean) {
        // The bean goes out as one JSON string, and the reply to it arrives in success under
        // SET_DISPATCH.
        Gson gson = new Gson();
        if (view.mLoadingDialog != null && !view.mLoadingDialog.isShowing()) {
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
        // Task ids with no case here are dropped without any message.
        switch (taskId) {
            case Request.GET_TASK_POINT: {
                Gson gson = new Gson();
                TaskPointBean bean = gson.fromJson(response.toString(), TaskPointBean.class);
                if (bean != null) {
                    // The point value is appended to an empty string, so a value of 12 reaches the
                    // label as the text 12.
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
            case Request.SET_DISPATCH: { //派工
                Gson gson = new Gson();
                BaseResultBean baseResultBean = gson.fromJson(response.toString(), BaseResultBean.class);
                if (baseResultBean != null) {
                    if (baseResultBean.getMsgcode() == 0) {
                        MyToast.showToast(view, "派工成功");
                        view.finish();
                    } else {
                        // A nonzero code shows the server's own data text as the message and
                        // leaves the screen open.
                        MyToast.showToast(view, baseResultBean.getData().toString());
                    }
                } else {
                    MyToast.showToast(view, "派工失败");
                }
                view.mLoadingDialog.dismiss();
                break;
            }
        }
    }

    @Override
    public void fail(int taskId, int index, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        if (view.mLoadingDialog != null && view.mLoadingDialog.isShowing()) {
            view.mLoadingDialog.dismiss();
        }
        view.showFailMsg(view, throwable, jsonObject);
    }
}
