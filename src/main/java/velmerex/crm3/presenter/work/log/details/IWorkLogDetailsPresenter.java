/*
 * Loads one work log's details for WorkLogDetailsActivity and posts comments on it, acting as the
 * async callback for each request it starts. getData reads the intent extras Character, type,
 * logType and logId to choose which detail request to send. success then dispatches on the request
 * code, parses the JSON with Gson, and either hands the bean to the activity or shows the server's
 * message as a toast. The presenter shares the activity's loading dialog: getData shows it and
 * both callbacks dismiss it.
 */
package velmerex.crm3.presenter.work.log.details;

import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.work.WorkLogDetailsActivity;
import velmerex.crm3.bean.PurchaserWorkLogBean;
import velmerex.crm3.bean.StoreManagerDetailsBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class IWorkLogDetailsPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    public static final int TYPE_SHOP_KEEPER = 1001; // 店长
    public static final int TYPE_DAOGOU = 1002; // 导购
    /**
     * The owning activity supplies the intent extras, the loading dialog and the methods that
     * display results.
     */
    private WorkLogDetailsActivity view;

    public IWorkLogDetailsPresenter(WorkLogDetailsActivity view) {
        this.view = view;
    }

    /**
     * Opens the dialog through showLoadingDialog and sends the comment; the reply comes back to
     * success under POSTWRITELOGCOMMENT.
     */
    public void requestWriteLogComment(String id, String comment) {
        view.showLoadingDialog();
        Request.getWriteLogComment(view, this, id, comment);
    }

    @Override
    public void getData(boolean isRefresh) {
        view.mLoadingDialog.show();
        String logtype = view.getIntent().getStringExtra("logType");
        String logid = view.getIntent().getStringExtra("logId");
        // Manager users branch on type: received logs are requested by logType, and sent logs use
        // the head daily-info request. Any other Character value takes the guide request.
        if (view.getIntent().getStringExtra("Character").equals("Manager")) {
            if (view.getIntent().getStringExtra("type").equals("received")) {
                // logType 1 and 2 send the same request, 7 uses the design request, and any other
                // value sends nothing.
                if (logtype.equals("1")) {
                    Request.getRecGuideWorkLogInfo(view, this, logid);
                } else if (logtype.equals("2")) {
                    Request.getRecGuideWorkLogInfo(view, this, logid);
                } else if (logtype.equals("7")) {
                    Request.setGetRecdesignWorklogInfo(view, this, logid);
                }
            } else if (view.getIntent().getStringExtra("type").equals("send")) {
                // Reads logId from the intent again; it is the same value already held in logid.
                Request.setGetHeadWorkDeailyInfo(view, this, view.getIntent().getStringExtra("logId"));
            }
        } else {
            Request.setGetGuideWorklogInfo(view, this, logid);
        }
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // Dismissed before the switch, so every request code closes the dialog, including codes no
        // case handles.
        view.mLoadingDialog.dismiss();
        Log.e("日志详情", response.toString());
        PurchaserWorkLogBean purchaserWorkLogBean;
        switch (requestCode){
            case Request.POSTWRITELOGCOMMENT:
                // The comment request opened the dialog with showLoadingDialog, so it is also
                // closed with the matching call.
                view.closeLoadingDialog();
                try {
                    // A nonzero msgcode means failure, and the data field holds the text to show.
                    // A JSONException only prints a stack trace, so the user sees no message.
                    if (response.getInt("msgcode") != 0) {//点评失败
                        MyToast.showToast(view, response.get("data").toString());
                    } else {//点评成功
                        MyToast.showToast(view, "点评成功!");
                        view.updateAfterComment();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Request.GET_REC_GUIDE_WORK_LOG_INFO:
                // The three log-detail replies share one shape. Each parses into
                // PurchaserWorkLogBean and counts as success only when msg equals the literal
                // success string; otherwise msg is shown as a caveat toast.
                purchaserWorkLogBean = new Gson().fromJson(response.toString(), PurchaserWorkLogBean.class);
                if (purchaserWorkLogBean.getMsg().equals("成功")) {
                    view.setData(purchaserWorkLogBean);
                } else {
                    MyToast.showCaveatToast(view, purchaserWorkLogBean.getMsg());
                }
                break;
            case Request.GET_GUIDE_WORKLOG_INFO:
                purchaserWorkLogBean = new Gson().fromJson(response.toString(), PurchaserWorkLogBean.class);
                if (purchaserWorkLogBean.getMsg().equals("成功")) {
                    view.setData(purchaserWorkLogBean);
                } else {
                    MyToast.showCaveatToast(view, purchaserWorkLogBean.getMsg());
                }

                break;
            case Request.GET_RECDESIGN_WORKLOG_INFO:
                purchaserWorkLogBean = new Gson().fromJson(response.toString(), PurchaserWorkLogBean.class);
                if (purchaserWorkLogBean.getMsg().equals("成功")) {
                    view.setData(purchaserWorkLogBean);
                } else {
                    MyToast.showCaveatToast(view, purchaserWorkLogBean.getMsg());
                }
                break;

            case Request.GET_HEAD_WORK_DEAILY_INFO:
                // The sent-log reply parses into StoreManagerDetailsBean, and only its data part
                // reaches setStoreManager.
                StoreManagerDetailsBean storeManagerDetailsBean = new Gson().fromJson(response.toString(), StoreManagerDetailsBean.class);
                if (storeManagerDetailsBean.getMsg().equals("成功")) {
                    view.setStoreManager(storeManagerDetailsBean.getData());
                } else {
                    MyToast.showCaveatToast(view, storeManagerDetailsBean.getMsg());
                }
                break;


        }
    }

    @Override
    public void fail(int requestCode, int retCode, Header[] headers, Throwable t, JSONObject response) {
        // A failure only closes the dialog; no message is shown and nothing is retried.
        view.mLoadingDialog.dismiss();

    }
}
