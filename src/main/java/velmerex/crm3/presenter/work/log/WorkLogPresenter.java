/*
 * Loads pages of work logs for an activity and shares the page counter pageNo_base with that
 * activity. getData resets the counter to 1 before requesting. getMoreData sends whatever page
 * calculatePageNo left after the last reply. Every reply, success or failure, dismisses the
 * loading dialog and ends the refresh.
 */
package velmerex.crm3.presenter.work.log;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.work.WorkLogActivity;
import velmerex.crm3.bean.WorkLogBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.LogUtils;

public class WorkLogPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private WorkLogActivity context;
    /**
     * Log filter sent with each request. It starts at 2, and once seeNoComment sets it to 0, every
     * later request uses 0, including those from getData and getMoreData.
     */
    private int viewType = 2;
    public WorkLogPresenter(WorkLogActivity context) {
        this.context = context;
    }
    @Override
    public void getData(boolean isMore) {
        context.pageNo_base = 1;
        Request.getLogList(context, this, viewType, 1, context.pageNo_base);
    }

    @Override
    public void getMoreData() {
        Request.getLogList(context, this, viewType, 1, context.pageNo_base);
    }

    @Override
    public void success(int requestCode, JSONObject result) {
        LogUtils.e(result.toString());
        context.mLoadingDialog.dismiss();
        context.finishRefresh();
        WorkLogBean workLogBean = new Gson().fromJson(result.toString(), WorkLogBean.class);
        // A msgcode of 0 means success; the page counter is updated from the raw reply before the
        // list is shown.
        if (workLogBean.getMsgcode() == 0) {
            context.calculatePageNo(result);
            context.setData(workLogBean.getData().getList());
        } else {
            MyToast.showCaveatToast(context, workLogBean.getMsg());
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] header, Throwable exception, JSONObject result) {
        context.mLoadingDialog.dismiss();
        context.finishRefresh();
        if (result != null) {
            MyToast.showCaveatToast(context, result.toString());
        }
    }
    //获取未查看评语
    public void seeNoComment() {
        context.mLoadingDialog.show();
        context.pageNo_base = 1;
        viewType = 0;
        Request.getLogList(context, this, viewType, 1, context.pageNo_base);
    }
}
