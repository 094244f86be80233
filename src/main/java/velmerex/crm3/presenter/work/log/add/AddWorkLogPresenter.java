/*
 * Prepares and saves a daily work log for one of two roles. The constructor shows the loading
 * dialog and chooses the data request from the intent's Character extra. Manager gets head data
 * and any other value gets guide data, and the reply goes to setHeadData or setGuideData with
 * either a bean or an error message. Saving goes through saveLog or saveKeepLog. A reply with
 * msgcode 0 shows a success toast and finishes the activity with result -1. Every reply, failures
 * included, dismisses the dialog.
 */
package velmerex.crm3.presenter.work.log.add;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.work.AddWorkLogActivity;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.GetGuideCreateWorkDailyBean;
import velmerex.crm3.bean.GetHeadCreateWorkDailyBean;
import velmerex.crm3.bean.SaveKeeperLogDto;
import velmerex.crm3.bean.SaveLogDto;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.JsonUtils;

public class AddWorkLogPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private AddWorkLogActivity view;

    public AddWorkLogPresenter(AddWorkLogActivity addWorkLogActivity) {
        view = addWorkLogActivity;
        view.mLoadingDialog.show();
        // The activity must be started with a Character extra, since equals is called on it, and
        // only the exact string Manager selects the head request.
        if (addWorkLogActivity.getIntent().getStringExtra("Character").equals("Manager")) {
            Request.setGetHeadCreateWorkDaily(addWorkLogActivity, this);
        } else {
            Request.setGetGuideCreateWorkDaily(addWorkLogActivity, this);
        }
    }

    @Override
    public void getData(boolean isMore) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * The reply is handled under Request.SAVE_LOG, and a msgcode of 0 closes the activity.
     */
    public void saveLog(SaveLogDto dto) {
        Request.saveLog(view, this, dto);
    }

    /**
     * Shows the dialog and then sends; the reply is handled under Request.SAVE_KEEPER_LOG.
     */
    public void saveKeepLog(SaveKeeperLogDto dto) {
        view.mLoadingDialog.show();
        Request.saveKeeperLog(view, this, dto);
    }

    @Override
    public void success(int requestCode, JSONObject result) {
        view.mLoadingDialog.dismiss();
        switch (requestCode) {
            case Request.SAVE_LOG:
                Log.e("导购员日志", result.toString());
                BaseResultBean baseResultBean = new Gson().fromJson(result.toString(), BaseResultBean.class);
                // Gson returns null for an empty body, and that counts as a failed save, the same
                // as a nonzero msgcode.
                if (baseResultBean != null && baseResultBean.getMsgcode() == 0) {
                    MyToast.showToast(view, "保存成功");
                    view.setResult(-1);
                    view.finish();
                } else {
                    MyToast.showToast(view, "保存失败");
                }
                break;
            case Request.GET_GUIDE_CREATE_WORK_DAILY:
                Log.e("日志", result.toString());
                try {
                    // Header parsing is inside the try here, so a parse error reaches the view
                    // through setGuideData with the exception's message.
                    HeadBean headBean2 = JsonUtils.getHeadBean(result.toString());
                    if (headBean2.getMsgcode() == 0) {
                        GetGuideCreateWorkDailyBean guideBean = new Gson().fromJson(headBean2.getData(), GetGuideCreateWorkDailyBean.class);
                        view.setGuideData(guideBean, null);
                    } else {
                        view.setGuideData(null, headBean2.getFaileMsg());
                    }
                } catch (Exception e) {
                    view.setGuideData(null, e.getMessage());
                }
                break;
            case Request.GET_HEAD_CREATE_WORK_DAILY:
                Gson gson = new Gson();
                // This header is parsed outside the try, so only errors in converting the data
                // become a setHeadData message, and a header parse error propagates out of
                // success.
                HeadBean headBean = JsonUtils.getHeadBean(result.toString());
                try {
                    if (headBean.getMsgcode() == 0) {
                        GetHeadCreateWorkDailyBean data = gson.fromJson(headBean.getData(), GetHeadCreateWorkDailyBean.class);
                        view.setHeadData(data, null);
                    } else {
                        view.setHeadData(null, headBean.getFaileMsg());
                    }
                } catch (Exception e) {
                    view.setHeadData(null, e.getMessage());
                }
                break;
            case Request.SAVE_KEEPER_LOG:
                BaseResultBean base = new Gson().fromJson(result.toString(), BaseResultBean.class);
                if (base != null && base.getMsgcode() == 0) {
                    MyToast.showToast(view, "保存成功");
                    view.setResult(-1);
                    view.finish();
                } else {
                    MyToast.showToast(view, "保存失败");
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] header, Throwable exception, JSONObject result) {
        view.mLoadingDialog.dismiss();
        // No toast is shown when the helper returns null or empty text.
        String msg = AsyncUtils.showFailText(statusCode, exception, result);
        if (!TextUtils.isEmpty(msg)) {
            MyToast.showFailToast(view, msg);
        }
    }
}
