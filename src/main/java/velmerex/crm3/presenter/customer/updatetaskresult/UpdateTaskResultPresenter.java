/*
 * Sends task result updates in three forms: each serializes its bean to a JSON string with Gson
 * and passes it to a different Request call, with this object as the callback. Every reply goes
 * through the same success and fail handlers regardless of its request code, so all three forms
 * share one outcome path. A success both notifies the view and posts an update event on the
 * default EventBus.
 */
package velmerex.crm3.presenter.customer.updatetaskresult;

import android.app.Activity;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.UpdateTaskResultBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm4.task.bean.FnNormalTaskBean;

public class UpdateTaskResultPresenter implements IUpdateTaskResultPresenter, AsyncUtils.AsyncCallback {
    private Activity mActivity;
    private IUpdateTastResulView view;

    public UpdateTaskResultPresenter(Activity mActivity, IUpdateTastResulView view) {
        this.mActivity = mActivity;
        this.view = view;
    }

    @Override
    public void getData(boolean update) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void updateTaskResult(UpdateTaskResultBean bean) {
        Gson gson = new Gson();
        Request.updateTaskResult(mActivity, this, gson.toJson(bean));
    }

    @Override
    public void updateCrm4TaskResult(FnNormalTaskBean bean) {
        Gson gson = new Gson();
        Request.saveFnNomalTask(mActivity, gson.toJson(bean), this);
    }

    @Override
    public void updateTaskResultNews(UpdateTaskResultBean bean) {
        Gson gson = new Gson();
        Request.updateTaskResultNew(mActivity, this, gson.toJson(bean));
    }

    @Override
    public void success(int what, JSONObject response) {
        // The dialog closes first, before the reply is parsed below.
        view.closeLoadingDialog();
        BaseResultBean bean = new Gson().fromJson(response.toString(), BaseResultBean.class);
        if (bean != null && bean.getMsgcode() == 0) {
            // Null data becomes an empty string and non-null data is cast to String. The event is
            // posted only after the view has been told.
            view.afterUpdateSuccessful(bean.getData() != null ? (String)bean.getData() : "");
            EventBus.getDefault().post(new EventMessageBean(null, EventMessageBean.EVENT_UPDATE_TASK_RESULTE));
        } else {
            // A failed reply without data shows nothing; the dialog was already closed above.
            if (bean != null && bean.getData() != null)
                MyToast.showToast(mActivity, bean.getData().toString());
        }
    }

    @Override
    public void fail(int what, int statusCode, Header[] headers, Throwable throwable, JSONObject responseString) {
        view.closeLoadingDialog();
        String showText = AsyncUtils.showFailText(statusCode, throwable, responseString);
        // Failures use the caveat toast style, and blank or whitespace-only text is skipped.
        if (showText != null && !showText.trim().equals(""))
        MyToast.showCaveatToast(mActivity, showText);
    }
}
