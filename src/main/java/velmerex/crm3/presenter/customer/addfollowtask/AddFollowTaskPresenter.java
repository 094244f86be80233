/*
 * Drives the add-follow-up screen: it loads the "CommunicateType" options into the activity and
 * sends a SaveCommunicateBean as JSON, then acts on the server reply. Two save paths share one
 * callback and are told apart by request code. Code 2013 only saves and closes the screen. Code
 * 2014 also opens the customer profile editor with the id and name stored by
 * saveFollowTaskAndProfie, and those two fields are the only state carried from a save call to its
 * reply.
 */
package velmerex.crm3.presenter.customer.addfollowtask;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;
import org.json.JSONObject;

import java.lang.reflect.Type;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.AddFollowTaskActivity;
import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.SaveCommunicateBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class AddFollowTaskPresenter implements IAddFollowTaskPresenter, AsyncUtils.AsyncCallback {



    private AddFollowTaskActivity view;
    public AddFollowTaskPresenter(AddFollowTaskActivity view){
        this.view = view;
    }

    @Override
    public void getData(boolean isHasLoadDialog) {
        // The reply is parsed in the Request.GET_OPTION branch of success and handed to
        // setOptionBeanList1; isHasLoadDialog is not read.
        Request.getOption(view, this, "CommunicateType", 2005);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject data) {
        switch (requestCode){
            case Request.GET_OPTION:
                // TypeToken keeps the nested generic type, so Gson builds
                // BaseResultBean<ListBean<OptionBean>> rather than raw maps.
                Type typeRequsetGetOption = new TypeToken<BaseResultBean<ListBean<OptionBean>>>(){}.getType();
                BaseResultBean<ListBean<OptionBean>> modelRequsetGetOption = new Gson().fromJson(data.toString(), typeRequsetGetOption);

                view.setOptionBeanList1(modelRequsetGetOption.getData().getList());

                break;
            case 2013:
                    try {
                        BaseResultBean baseResultBean =new Gson().fromJson(data.toString(),BaseResultBean.class);
                        if(baseResultBean != null && baseResultBean.getMsgcode() == 0){
                            MyToast.showToast(view,"保存成功");
                            // new Handler() binds to the calling thread's Looper, so this callback
                            // must run on a Looper thread such as the main thread; the 1000 ms
                            // delay keeps the toast visible before the activity closes.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.finish();
                                }
                            },1000);
                        }else{
                            MyToast.showToast(view,baseResultBean.getMsg());
                        }

                        // Reached from both the success and the error branch, so the dialog closes
                        // either way unless an exception is thrown first.
                        view.mLoadingDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                break;

            case 2014:
                try {
                    BaseResultBean  baseResultBean22 =new Gson().fromJson(data.toString(),BaseResultBean.class);
                        if(baseResultBean22 != null && baseResultBean22.getMsgcode() == 0){
                            MyToast.showToast(view,"保存成功");

                            // customerId and customerName come from the fields set in
                            // saveFollowTaskAndProfie; a second call made before this reply
                            // arrives would replace them.
                            EditCustomerProfileActivity.toActivity(customerId,customerName, view, new Intent());
                            view.mLoadingDialog.dismiss();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.finish();
                                }
                            },1000);
                        }else{
                            MyToast.showToast(view,baseResultBean22.getMsg());
                            view.mLoadingDialog.dismiss();
                        }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

        }

    }

    @Override
    public void fail(int requestCode, int httpResultCode, Header[] headers, Throwable httpResultText, JSONObject data) {
        // Failures only close the loading dialog; no message is shown and the screen stays open.
        view.mLoadingDialog.dismiss();
    }

    @Override
    public void saveFollowTask(SaveCommunicateBean saveCommunicateBean) {
        Gson gson = new Gson();
        String ss = gson.toJson(saveCommunicateBean);
        Request.saveCommunicate(view,ss,this,2013,false);
    }

    private  String customerId;
    private  String customerName;
    /**
     * Stores the id and name before sending, so the 2014 branch of success can open the profile
     * editor for this customer.
     */
    public void saveFollowTaskAndProfie(SaveCommunicateBean saveCommunicateBean,String customerId,String customerName) {
        Gson gson = new Gson();
        String ss = gson.toJson(saveCommunicateBean);
        this.customerId = customerId;
        this.customerName = customerName;
        Request.saveCommunicate(view,ss,this,2014,false);
    }



}
