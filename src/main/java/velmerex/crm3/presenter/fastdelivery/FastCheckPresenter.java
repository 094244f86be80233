/*
 * Drives the fast delivery note check screen: public methods send requests through RequestV2 with
 * this object as the callback, and success routes each reply by request code to the activity. Code
 * 5022 replies are parsed into a FastDlvDetailBean and shown, while a parse or server-side failure
 * shows an error. Code 5028 replies finish a delete. A network failure of any request shows the
 * no-data message.
 */
package velmerex.crm3.presenter.fastdelivery;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.crm3.activity.fastdelivery.FastCheckDlvNoteActivity;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.fastdelivery.FastDlvDetailBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

public class FastCheckPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {
    FastCheckDlvNoteActivity activity;
    Gson gson;

    public FastCheckPresenter(FastCheckDlvNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(boolean isRefresh) {
        RequestV2.getActivityList(activity, "1", this);
    }

    public void getDlvDetail(String dlvId, String dlvNo) {
        RequestV2.getDlvDetail(activity, dlvId, dlvNo, this);
    }

    /** 删除单据*/
    public void deleteDlv(String dlvId) {
        // The loading dialog opened here is closed by the 5028 failure branch; on success, the
        // activity's afterDeleteDlv is called instead.
        activity.showLoadingDialog();
        RequestV2.deleteDlv(activity, dlvId, this);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // A fresh Gson is stored in the field before dispatch so that the anonymous callbacks
        // below can read it.
        gson = new Gson();
        switch (requestCode) {
            case 5022:
                JsonUtils.analysisJsonHead(activity, response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            FastDlvDetailBean fastDlvDetailBean = gson.fromJson(data, FastDlvDetailBean.class);
                            activity.setDataToView(fastDlvDetailBean);
                        }catch (Exception e) {
                            activity.setError("暂无数据");
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        activity.setError(data);
                    }
                });
                break;
            case 5028:
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        activity.afterDeleteDlv();
                    }

                    @Override
                    public void backInFailure(String data) {
                        activity.closeLoadingDialog();
                    }
                });
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // Runs for every request code, including deletes, and only sets the no-data error text.
        activity.setError("暂无数据");
    }
}
