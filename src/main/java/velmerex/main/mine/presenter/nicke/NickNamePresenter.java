/*
 * Saves a new nickname or phone number for the user and returns it to the caller screen. getKey
 * and notifyPhone each keep the value they send, show the loading dialog and start a request. On a
 * successful reply the kept value goes into a result Intent with RESULT_OK and the activity
 * finishes; otherwise the server's message is shown as a caveat toast. Failures close the dialog
 * and show the text from AsyncUtils.showFailText if it is not blank.
 */
package velmerex.main.mine.presenter.nicke;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.bean.ChangeNickNameBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm3.widget.ClearEditText;
import velmerex.main.mine.activity.ModifyNickNmeActivity;

public class NickNamePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private ModifyNickNmeActivity mContext;
    /**
     * Sent nickname, kept so success can return exactly what was submitted under "nickName".
     */
    private String nickName;
    /**
     * Sent phone number, returned under "phone" after a successful update.
     */
    private String phone;

    public NickNamePresenter(ModifyNickNmeActivity mContext) {
        this.mContext = mContext;

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void getKey(ClearEditText input) {
        nickName = input.getText().toString();
        // Only the exact empty string is rejected here; a name of spaces is still sent.
        if (nickName.isEmpty()) {
            MyToast.showCaveatToast(mContext, "请输入昵称");
            return;
        }
        mContext.showLoadingDialog();
        Request.changeNick(mContext, nickName, this);
    }

    public void notifyPhone(String phone) {
        this.phone = phone;
        mContext.showLoadingDialog();
        // The 3 is passed to upDateInfo as the first value, ahead of the phone number.
        Request.upDateInfo(mContext, 3,phone, this);
    }

    @Override
    public void success(int requestId, JSONObject object) {
        LogUtils.e(object.toString());
        // Logs the raw reply, then closes the dialog before handling either request id.
        mContext.closeLoadingDialog();
        switch (requestId) {
            case Request.CHANGE_NICK:
                ChangeNickNameBean bean = new Gson().fromJson(object.toString(), ChangeNickNameBean
                        .class);
                if (bean.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("nickName", nickName);
                    MyToast.showSuccessToast(mContext, "保存成功");
                    mContext.setResult(RESULT_OK, intent);
                    mContext.finish();
                } else {
                    // On failure the bean's data field is shown as the toast text.
                    MyToast.showCaveatToast(mContext, bean.getData());
                }
                break;
            case Request.UPDATE_INFO:
                Log.e("修改", object.toString());
                try {
                    // getBoolean throws JSONException when "success" is missing or not a boolean;
                    // the catch only prints it, so the screen stays open with the dialog already
                    // closed.
                    if (object.getBoolean("success")) {
                        MyToast.showSuccessToast(mContext, "保存成功");
                        Intent intent = new Intent();
                        intent.putExtra("phone", phone);
                        mContext.setResult(RESULT_OK, intent);
                        mContext.finish();
                    } else {
                        MyToast.showCaveatToast(mContext, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void fail(int requestId, int statusCode, Header[] headers, Throwable throwable,
                     JSONObject object) {
        mContext.closeLoadingDialog();
        // A null or blank message from showFailText shows no toast, so the user then sees the
        // dialog close and nothing else.
        String message = AsyncUtils.showFailText(statusCode, throwable, object);
        if (message != null && !message.trim().equals("")) {
            MyToast.showCaveatToast(mContext, message);
        }
    }

}
