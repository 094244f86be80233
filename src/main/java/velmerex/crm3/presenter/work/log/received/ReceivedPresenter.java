/*
 * Pages the received work-log list held by ReceivedLogFragment. getData and seeNoComment restart
 * at page 1, while getMoreData requests the fragment's current pageNo. The fragment's pageNo is
 * the state they share. On success the reply is parsed into WorkLogBean, and the raw response goes
 * to calculatePageNo before the list goes to setData.
 */
package velmerex.crm3.presenter.work.log.received;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.shopkeeper.fragment.ReceivedLogFragment;
import velmerex.crm3.bean.WorkLogBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class ReceivedPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private ReceivedLogFragment context;

    public ReceivedPresenter(ReceivedLogFragment context) {
        this.context = context;
    }

    // 查看未点评
    public void seeNoComment(){
        // Unlike getData, this shows the loading dialog and passes 0 rather than 2 as the third
        // argument.
        context.mLoadingDialog.show();
        context.pageNo = 1;
        Request.getLogList(context.getContext(), this, 0, 1, context.pageNo);
    }

    // 获取已收日志
    @Override
    public void getData(boolean isRefresh) {
        context.pageNo = 1;
        Request.getLogList(context.getContext(), this, 2, 1, context.pageNo);
    }

    @Override
    public void getMoreData() {
        // pageNo is not reset here, so the page requested is whatever calculatePageNo left after
        // the last successful reply.
        Request.getLogList(context.getContext(), this, 2, 1, context.pageNo);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        context.mLoadingDialog.dismiss();
        context.finishRefresh();
        WorkLogBean logBean = new Gson().fromJson(response.toString(), WorkLogBean.class);
        if (logBean.getMsgcode() == 0) {
            // The page counter is updated before the list is displayed, so the next getMoreData
            // call uses the new value.
            context.calculatePageNo(response);
            context.setData(logBean.getData().getList());
        } else {
            MyToast.showToast(context.getContext(), logBean.getMsg());
        }
    }

    @Override
    public void fail(int requestCode, int retCode, Header[] headers, Throwable t, JSONObject response) {
        // Both callbacks close the dialog and end the refresh, whether or not this request showed
        // them.
        context.mLoadingDialog.dismiss();
        context.finishRefresh();
    }
}
