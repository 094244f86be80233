/*
 * Loads a user's pending task lists and cancels tasks, showing results through IWaitTaskView.
 * getUserTaskList picks a request and tags it with a private request code. success routes each
 * reply by that code to showBeDealtTask or showBeAssignTask, or to cancelTaskSucess for
 * cancellations. Both list branches parse into WaitTaskBean and report an empty or unparsable
 * reply through showErrorMsg.
 */
package velmerex.crm3.presenter.customer.waittask;

import android.content.Context;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.bean.WaitTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class WaitTaskPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private IWaitTaskView view;

    /**
     * Request codes echoed back by the list requests so success can tell the two lists apart; they
     * must differ from each other and from Request.CANCELTASK for the switch to compile.
     */
    private final int REQUESTCODE_BEDEALT = 1567;

    private final int REQUESTCODE_BEDISPATCHED = 1569;

    /**
     * type 1 loads tasks to be dealt with and type 3 tasks the user dispatched; any other type
     * sends nothing.
     */
    public void getUserTaskList(Context context, int userid, int type, String keyword) {
        if (type == 1) {
            Request.GetMyPerTasks(context, userid, 20, REQUESTCODE_BEDEALT, this);
        } else if (type == 3) {
            Request.GetMyAssignTasks(context, userid, 20, REQUESTCODE_BEDISPATCHED, this);
        }
    }

    public WaitTaskPresenter(IWaitTaskView view) {
        this.view = view;
    }

    /**
     * isCrm4 selects which cancel endpoint is called; both report back through this presenter's
     * callbacks.
     */
    public void cancleTask(Context mActivity, String bizID, String taskno, String cancelInfo, boolean isCrm4) {
        if (isCrm4) {
            Request.CancelCrm4Task(mActivity, bizID, taskno, cancelInfo, this);
        } else {
            Request.CancelTask(mActivity, bizID, taskno, cancelInfo, this);
        }
    }

    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject json) {
        Gson gson = new Gson();
        switch (requestCode) {
            // Cancellation is reported as done on any success reply with this code, without
            // reading the body.
            case Request.CANCELTASK:
                view.cancelTaskSucess();
                break;
            case REQUESTCODE_BEDEALT:
                // Gson parse failures land in the catch, which passes the raw reply as errorInfo.
                try {
                    WaitTaskBean bean = gson.fromJson(json.toString(), WaitTaskBean.class);
                    if (bean != null && bean.getMsgcode() == 0) {
                        view.showBeDealtTask(bean);
                    } else {
                        view.showErrorMsg("没有数据", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showErrorMsg("解析异常", json.toString());
                }
                break;
            case REQUESTCODE_BEDISPATCHED:
                try {
                    WaitTaskBean bean = gson.fromJson(json.toString(), WaitTaskBean.class);
                    if (bean != null && bean.getMsgcode() == 0) {
                        view.showBeAssignTask(bean);
                    } else {
                        view.showErrorMsg("没有数据", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showErrorMsg("解析异常", json.toString());
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
        // Null or blank messages are dropped, so such failures show nothing.
        String msg = AsyncUtils.showFailText(statusCode, throwable, json);
        if (msg != null && !msg.trim().equals(""))
            view.showErrorMsg(msg, "");
    }
}
