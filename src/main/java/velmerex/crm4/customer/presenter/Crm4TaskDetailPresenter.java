/*
 * Loads and cancels a single CRM task for a detail screen: requests go out through Request with
 * this presenter as the callback, and success routes replies by request code to the
 * ICrm4TaskDetailView. Code 1525 reports a cancel and 2010 carries the task detail, which is kept
 * in bean for getBean. cancleTask stores taskId so that the cancel reply can tell the view which
 * task it removed.
 */
package velmerex.crm4.customer.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.customer.taskdetail.ITaskDetailPresenter;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.task.bean.Crm4TaskDetailBean;

public class Crm4TaskDetailPresenter implements ITaskDetailPresenter, AsyncUtils.AsyncCallback {
    private Activity mActivity;
    private ICrm4TaskDetailView view;
    private Crm4TaskDetailBean bean;
    /**
     * Set only by cancleTask and read by the 1525 reply, so overlapping cancels both report the
     * later ID.
     */
    private String taskId;

    public Crm4TaskDetailPresenter(Activity activity, ICrm4TaskDetailView view) {
        this.mActivity = activity;
        this.view = view;
    }

    @Override
    public void getData(boolean showloadingDialog) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getTaskDetail(String taskId) {
        Request.getCrm4CustTaskDetail(mActivity, taskId, this);
    }

    public void cancleTask(Context context, String taskId, String msg, String id) {
        this.taskId=taskId;
        Request.CancelCrm4Task(context, taskId, msg, id, this);
    }

    /**
     * Returns the last parsed detail: null before any 2010 reply, or after one whose parse gave
     * null.
     */
    public Crm4TaskDetailBean getBean() {
        return bean;
    }

    @Override
    public void success(int requestCode, final JSONObject object) {
        final Gson gson = new Gson();
        switch (requestCode) {
            // Both outcomes toast the text and call finishRequest; only success tells the view
            // which task was cancelled.
            case 1525:
                JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        MyToast.showSuccessToast(mActivity, data);
                        view.cancelTaskSucess(taskId);
                        view.finishRequest();
                    }

                    @Override
                    public void backInFailure(String data) {
                        MyToast.showFailToast(mActivity, data);
                        view.finishRequest();
                    }
                });
                break;
            case 2010:
                view.hideLLoading();
                JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData() {

                    @Override
                    public void doingInSuccess(String data) {
                        // the payload may wrap the task under "detail"
                        if (data.contains("\"detail")) {
                            // If the text is not valid JSON or has no detail key, the exception is
                            // logged and the whole text is parsed as it is.
                            try {
                                data = new JSONObject(data).getString("detail");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        bean = gson.fromJson(data, Crm4TaskDetailBean.class);
                        // A null parse shows a fail toast but, unlike the other paths, does not
                        // call finishRequest.
                        if (bean == null) {
                            MyToast.showFailToast(mActivity, "获取任务详情信息");
                        } else {
                            view.showTaskDetail(bean);
                            view.finishRequest();
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        // Blank failure text skips the toast, while the view is still given null
                        // to show an empty detail.
                        if (data != null && !data.trim().equals("")) {
                            MyToast.showFailToast(mActivity, data);
                        }
                        view.showTaskDetail(null);
                        view.finishRequest();
                    }
                });
                break;
        }

    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Every network failure hides loading and toasts any non-empty text; only code 2010 also
        // clears the detail, and finishRequest is not called here.
        view.hideLLoading();
        String errorInfo = AsyncUtils.showFailText(statusCode, throwable, errorResponse);
        if (errorInfo != null && !errorInfo.equals("")) {
            MyToast.showFailToast(mActivity, errorInfo);
        }
        if (requestCode == 2010) {
            view.showTaskDetail(null);
        }
    }
}
