/*
 * Drives the personal-information screen: it shows the cached profile, fetches fresh data, uploads
 * an avatar, saves field edits and logs out. All network replies come back through success or
 * fail, which switch on the request code. A successful UPDATE_INFO starts another GET_PERSON so
 * the screen shows the change. The avatar is saved in two steps: the file is posted first, and its
 * returned path is then saved through updateInfo with type 4.
 */
package velmerex.main.mine.presenter.person;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HeadBean;
import repository.model.file.FileUploadBean;
import repository.tools.JsonUtils;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.app.AppInscape;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.CommonApp;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.login.activity.LoginActivity;
import velmerex.main.mine.activity.PersonalInformationActivity;

public class PersonPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private PersonalInformationActivity mContext;
    private Gson gson;

    public PersonPresenter(PersonalInformationActivity context){
        mContext = context;
        mContext.showLoadingDialog();

        // The cached profile is read from Hawk under "sp_mine_info". When it is present it is
        // shown at once with isNet false, before the network reply arrives.
        MeMineBean.DataBean data = Hawk.get("sp_mine_info", null);
        if (data != null && data.getPersonBean() != null) {
            mContext.setPerson(data.getPersonBean(), false);
        }

        // The constructor starts the fetch itself, which is why getData is left empty. The reply
        // is handled in the GET_PERSON branch.
        Request.getPerson(mContext, this);
    }

    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * 修改信息接口
     * 4修改头像
     */
    public void updateInfo(int updateType, String value) {
        mContext.showLoadingDialog();
        Request.upDateInfo(mContext, updateType, value, this);
    }

    public void updateAvatar(String filePath){
        mContext.showLoadingDialog();
        // There are two upload variants. The first treats any success callback as usable and
        // passes 1 as its last argument. The second also requires getError() == 0 and passes 0.
        if (AppInscape.getInstance().isCrm4()) {
            Request.postFile(mContext, filePath, new AsyncUtilsV2.UploadFileCallback() {
                @Override
                public void success(int statusCode, String responseString, FileUploadBean fileUploadBean) {
                    // The dialog stays open here because updateInfo shows it again and the
                    // UPDATE_INFO reply closes it.
                    updateInfo(4, fileUploadBean.getFilepath());
                }

                @Override
                public void fail(int code, String message) {
                    MyToast.showFailToast(mContext, message);
                    mContext.closeLoadingDialog();
                }
            }, 1);
        }else {
            Request.postFile(mContext, filePath, new AsyncUtilsV2.UploadFileCallback() {
                @Override
                public void success(int i, String s, FileUploadBean fileUploadBean) {
                    if (fileUploadBean.getError() == 0) {
                        updateInfo(4, fileUploadBean.getFilepath());
                    } else {
                        mContext.closeLoadingDialog();
                        ToastUtil.show(mContext, "头像更新失败！");
                    }
                }

                @Override
                public void fail(int i, String s) {
                    mContext.closeLoadingDialog();
                    ToastUtil.show(mContext, "头像更新失败！");
                }
            }, 0);
        }
    }


    public void logout() {
        // No dialog is shown for logout; the LOGOUT branch of success handles the reply.
        Request.setLogout(mContext, PersonPresenter.this);
    }

    @Override
    public void success(int code, JSONObject object) {
        LogUtils.e(object.toString());
        // The dialog is closed before any branch, so each successful reply ends the current
        // dialog, even when it starts a follow-up GET_PERSON.
        mContext.closeLoadingDialog();
        switch (code) {
            case Request.UPDATE_INFO:// 修改信息
                Log.e("修改", object.toString());
                try {
                    // When the success flag is false, the server's data string is shown as a
                    // warning and the profile is not refreshed.
                    if (object.getBoolean("success")) {
                        MyToast.showSuccessToast(mContext, object.getString("data"));
                        //刷新person
                        Request.getPerson(mContext, this);
                    } else {
                        MyToast.showCaveatToast(mContext, object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Request.LOGOUT: //退出登录
                try {
                    // Only a msg of exactly "成功" clears the stored UUID and work-track keys,
                    // closes all activities and opens the login screen. Any other msg leaves
                    // everything as it was.
                    if (object.getString("msg").equals("成功")){
                        Hawk.delete(UserInfo.UUID);
                        Hawk.delete("store_worktrack");
                        CommonApp.finishAllActivity();
                        Intent it = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(it);
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case Request.GET_PERSON: //个人信息
                gson = new Gson();
                // The head wrapper carries msgCode and a data string. With msgCode 0 the data is
                // parsed into PersonBean and shown with isNet true; otherwise its failure message
                // is toasted. A null head is ignored.
                HeadBean headBean = JsonUtils.getHeadBean(object.toString());
                if (headBean != null) {
                    if (headBean.getMsgCode() == 0) {
                        MeMineBean.PersonBean personBean = gson.fromJson(headBean.getData(), MeMineBean.PersonBean.class);
                        if (personBean != null) {
                            mContext.setPerson(personBean, true);
                        }

                    } else {
                        ToastUtil.show(mContext, headBean.getFaileMsg());
                    }
                }

                break;
        }
    }

    @Override
    public void fail(int code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        mContext.closeLoadingDialog();
    }
}
