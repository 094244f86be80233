/*
 * Loads one announcement for the detail screen. getDetail shows the activity's loading dialog and
 * sends the request; the callback closes that dialog on either outcome, then shows the parsed data
 * or a message.
 */
package velmerex.main.message.presenter.announcement;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;
import velmerex.crm3.bean.AnnoucementDetailBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.main.message.activity.AnnoucementDetailActivity;

/**
 * 公告详情.
 */
public class AnnoucementDetailPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private AnnoucementDetailActivity activity;

    public AnnoucementDetailPresenter(AnnoucementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean showLoading) {
    }

    @Override
    public void getMoreData() {
    }

    /**
     * Call this only after the activity has created mLoadingDialog, because the dialog is shown
     * here before the request goes out.
     */
    public void getDetail(String noticeId) {
        activity.mLoadingDialog.show();
        Request.getAnnoucementDetail(activity, this, noticeId);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        activity.closeLoadingDialog();
        AnnoucementDetailBean bean = new Gson().fromJson(response.toString(), AnnoucementDetailBean.class);
        // A reply with no data has its msg text shown instead, and the screen keeps what it had.
        if (bean.getData() != null) {
            activity.setData(bean.getData());
        } else {
            MyToast.showToast(activity, response.optString("msg"));
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.closeLoadingDialog();
        MyToast.showToast(activity, AsyncUtils.showFailText(statusCode, throwable, errorResponse));
    }
}
