/*
 * Loads one task's detail from the server, hands the parsed result to its activity and keeps the
 * last result for later reads. getTaskDetail starts the request with this object as the callback.
 * success or fail then hides the activity's loading indicator and either shows the detail or a
 * fail toast.
 */
package velmerex.crm3.presenter.customer.taskdetail;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.task.activity.TaskDetailActivity;
import velmerex.crm3.bean.TaskDetailBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class TaskDetailPresenter implements ITaskDetailPresenter, AsyncUtils.AsyncCallback {
    private TaskDetailActivity view;
    /**
     * Null until a successful detail reply arrives; each later successful reply replaces it.
     */
    private TaskDetailBean bean;

    public TaskDetailPresenter(TaskDetailActivity view) {
        this.view = view;
    }


    @Override
    public void getData(boolean update) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getTaskDetail(String taskId) {
        Request.getCustomerTaskDetail(view, taskId, this);
    }

    public TaskDetailBean getBean() {
        return bean;
    }

    @Override
    public void success(int what, JSONObject response) {
        switch (what) {
            case Request.GET_TASK_DETAIL:
                view.hideLLoading();
                try {
                    if (response.getInt("msgcode") == 0) {
                        Gson gson = new Gson();
                        // The whole response, not just its data field, is mapped onto
                        // TaskDetailBean.
                        bean = gson.fromJson(response.toString(), TaskDetailBean.class);
                        view.showTaskDetail(bean);
                    } else {
                        MyToast.showFailToast(view, response.getString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void fail(int what, int statusCode, Header[] headers, Throwable throwable, JSONObject responseString) {
        view.hideLLoading();
        String showText = AsyncUtils.showFailText(statusCode, throwable, responseString);
        // Only the empty string is skipped, so whitespace-only text still produces a toast.
        if (showText != null && !showText.equals(""))
            MyToast.showFailToast(view, showText);
    }

}
