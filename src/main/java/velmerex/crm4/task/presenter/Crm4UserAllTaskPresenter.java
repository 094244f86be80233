/*
 * Drives the all-tasks screen. It builds the tab list from stored query types, sends list, cancel
 * and refuse requests through Request with itself as the callback, and turns each reply into calls
 * on an IUserAllTaskView. success chooses its handling by request code, while fail treats every
 * request alike. cancleTask and refuseTask store the task id in a shared field so the later reply
 * can tell the view which task changed.
 */
package velmerex.crm4.task.presenter;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.task.bean.Crm4TaskData;
import velmerex.crm4.task.bean.TaskFilterBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;

public class Crm4UserAllTaskPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    /**
     * Tags list requests so success can tell their replies apart from cancel and refuse replies.
     */
    private final int REQUESTCODE_GETTASKS = 1567;
    private Context mContext;
    private IUserAllTaskView view;
    /**
     * Overwritten by each cancel or refuse call, so a reply reports whichever id was set last,
     * even when requests overlap.
     */
    private String taskId;

    public Crm4UserAllTaskPresenter(Context context, IUserAllTaskView view) {
        mContext = context;
        this.view = view;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<TabBean> getTaskAttachs() {
        List<TabBean> tabBeanList = new ArrayList<>();
        List<OptionBean> fromTab = TaskStoreDataUtil.getInstance().getTaskSimpleQueryType();
        // If no simple query types are stored or loadable, three fixed tabs with codes "1", "2"
        // and "3" are used. Otherwise there is one tab per option, in option order, carrying the
        // option's code and name.
        if(fromTab==null||fromTab.size()==0){
            tabBeanList.add(new TabBean("1","我待办的任务"));
            tabBeanList.add(new TabBean("2","已完成的任务"));
            tabBeanList.add(new TabBean("3","我指派的任务"));
        }else {
            for (final OptionBean item : fromTab) {
                tabBeanList.add(new TabBean(item.getCode(), item.getName()));
            }
        }
        return tabBeanList;
    }


    public void getUserTaskList(Context context, int page, int rows, TaskFilterBean filterBean) {
        // page and rows are passed through unchanged, and the reply reaches success under
        // REQUESTCODE_GETTASKS.
        Request.GetAllCrm4TaskList(context, page, rows, filterBean, REQUESTCODE_GETTASKS, this);
    }

    public void cancleTask(Context context, String taskId, String message, String remark) {
        this.taskId = taskId;
        Request.CancelCrm4Task(context, taskId, message, remark, this);
    }


    public void refuseTask(Context context,String taskId,String message,String remark){
        this.taskId = taskId;
        Request.RefuseCrm4Task(context, taskId, message, remark, this);
    }

    @Override
    public void success(int i, JSONObject jsonObject) {
        final Gson gson = new Gson();
        switch (i) {
            case REQUESTCODE_GETTASKS: {
                JsonUtils.analysisJsonHead(jsonObject.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String o) {
                        Crm4TaskData crm4TaskData = null;
                        try {
                            crm4TaskData = gson.fromJson(o, Crm4TaskData.class);
                        } catch (Exception e) {
                            view.showErrorMsg("", "请求出错");
                            view.finishRequest();
                        }
                        if (crm4TaskData != null) {
                            // The view gets the page number, the total page count from pageTurn
                            // and the page's items; this path does not call finishRequest.
                            int pageNo = crm4TaskData.getPageTurn().getPageNo();
                            int pageCount = crm4TaskData.getPageTurn().getPageCount();
                            view.showTaskList(pageNo, pageCount, crm4TaskData.getList());
                        } else {
                            view.showErrorMsg("", "请求出错");
                            view.finishRequest();
                        }
                    }

                    @Override
                    public void backInFailure(String s) {
                        view.showErrorMsg("", s);
                        view.finishRequest();
                    }
                });
                break;
            }
            // Cancel replies go through the JSON head check. On success a toast is shown and the
            // stored taskId is reported through cancelTaskSucess; on failure only a toast is
            // shown.
            case Request.CANCELTASK: {
                JsonUtils.analysisJsonHead(jsonObject.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String s) {
                        MyToast.showSuccessToast(mContext,s);
                        view.cancelTaskSucess(taskId);
                        view.finishRequest();
                    }

                    @Override
                    public void backInFailure(String s) {
                        MyToast.showFailToast(mContext,s);
                        view.finishRequest();
                    }
                });
                break;
            }
            case Request.REFUSETASK: {
                // Refuse replies are not parsed: any reply reaching success reports the stored
                // taskId through the same cancelTaskSucess callback used for cancelling.
                view.cancelTaskSucess(taskId);
                view.finishRequest();
                break;
            }
        }
    }

    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // Every failed request, whatever its code, shows the text AsyncUtils.showFailText builds
        // from the status code, throwable and body, then ends the request.
        String errorMsg = AsyncUtils.showFailText(i1, throwable, jsonObject);
        view.showErrorMsg("", errorMsg);
        view.finishRequest();
    }

    @Override
    public void getData(boolean isCache) {

    }

    @Override
    public void getMoreData() {

    }
}
