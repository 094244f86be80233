/*
 * Drives the follow-up record screen: it loads the communication-type options and saves a
 * follow-up record. Every request reports back to success, which picks a branch by request code.
 * The option response fills the activity's option list. The two save responses dismiss the loading
 * dialog and, when msgcode is 0, finish the activity with RESULT_OK. Code 2013 also opens the
 * customer profile editor, while 2014 shows a success toast, and the caller of saveFollowTask
 * chooses between them. A failure only dismisses the dialog.
 */
package velmerex.crm3.presenter.customer.addfollowrecord;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.AddFollowRecordActivity;
import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.SaveCommunicateBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.LogUtils;

public class AddFollowRecodPresenter implements AsyncUtils.AsyncCallback, IBasePresenter {
    private AddFollowRecordActivity view;

    public AddFollowRecodPresenter(AddFollowRecordActivity view) {
        this.view = view;
    }

    @Override
    public void getData(boolean showLoading) {
        // Requests the CommunicateType options with request code 2005; success picks its branch by
        // comparing that code with Request.GET_OPTION.
        Request.getOption(view, this, "CommunicateType", 2005);
    }

    @Override
    public void success(int requestCode, JSONObject jsonObject) {
        Gson gson = new Gson();
        BaseResultBean<ListBean<OptionBean>> m;
        BaseResultBean<Object> bm;
        switch (requestCode) {
            case Request.GET_OPTION: // 查询选项
                // This branch has no try, so a malformed response or missing data throws out of
                // success.
                m = gson.fromJson(jsonObject.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>(){}.getType());
                view.setOptionBeanList1(m.getData().getList());
                break;
            case 2013: // 保存用户跟进记录
                try {
                    LogUtils.e("保存用户跟进记录:"+jsonObject.toString());
                    // The response is parsed as a raw BaseResultBean; msgcode 0 means the record
                    // was saved, and any other value or a null result means failure.
                    BaseResultBean m2 = new Gson().fromJson(jsonObject.toString(),new TypeToken<BaseResultBean>(){}.getType());
                    if(m2 != null && m2.getMsgcode() == 0) {
                        // 保存成功
                        view.mLoadingDialog.dismiss();
                        // On a successful save, opens the profile editor for the same customer,
                        // then returns RESULT_OK and closes this screen.
                        EditCustomerProfileActivity.toActivity(view.getCustomerId(),view.getCustomerName(), view, new Intent());
                        view.setResult(Activity.RESULT_OK);
                        view.finish();
                    }else {
                        // 保存失败
                        view.mLoadingDialog.dismiss();
                        if(m2 != null) {
                            // On failure, data holds the server's message; the dialog has already
                            // been dismissed.
                            MyToast.showToast(view, m2.getData().toString());
                        }
                    }
                }catch (Exception e) {
                    // An exception thrown before dismiss, for example during parsing, leaves the
                    // loading dialog open and shows only this toast.
                    MyToast.showToast(view, "添加跟进记录失败");
                }
                break;
            // Second save path: it uses the same success test, but shows a success toast and
            // finishes without opening another screen.
            case 2014:
                try {
                    bm = gson.fromJson(jsonObject.toString(),new TypeToken<BaseResultBean>(){}.getType());
                    if (bm != null && bm.getMsgcode() == 0) {
                        // 保存成功
                        MyToast.showToast(view, "添加跟进记录成功");
                        view.mLoadingDialog.dismiss();
                        view.setResult(Activity.RESULT_OK);
                        view.finish();
                    } else {
                        // 保存失败
                        view.mLoadingDialog.dismiss();
                        if(bm != null) {
                            MyToast.showToast(view, bm.getData().toString());
                        }
                    }
                }catch (Exception e) {
                    MyToast.showToast(view, "添加跟进记录失败");
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // A failure of any request only dismisses the dialog; no message is shown.
        view.mLoadingDialog.dismiss();
    }

    public void saveFollowTask(SaveCommunicateBean saveCommunicateBean, int requestCode) {
        // serializeNulls keeps null fields in the request body as explicit JSON nulls.
        Gson gson = new GsonBuilder().serializeNulls().create();
        // requestCode decides the branch in success: 2013 also opens the profile editor, and 2014
        // only shows a toast and finishes.
        Request.saveCommunicate(view, gson.toJson(saveCommunicateBean), this, requestCode, false);
    }

    @Override
    public void getMoreData() {

    }
}
