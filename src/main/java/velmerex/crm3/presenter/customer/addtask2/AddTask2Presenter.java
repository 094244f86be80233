/*
 * Presents the add-task screen through IAddTaskView and the hosting Activity: it loads the shop's
 * member list and saves a task serialized from SaveTaskBean. Both replies arrive in success and
 * are split by request code. A successful save sets RESULT_OK and finishes the activity so the
 * caller can react. The loading dialog is shown by getShopMemberList and hidden on the error paths
 * and in fail.
 */
package velmerex.crm3.presenter.customer.addtask2;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HeadBean;
import repository.tools.JsonUtils;
import repository.widget.toast.MyToast;

import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.SaveTaskBean;
import velmerex.crm3.bean.ShopUserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

public class AddTask2Presenter implements IAddTask2Presenter, AsyncUtils.AsyncCallback {
    private final int RECODE_GETCODES_TIME = 20003;
    private final int RECODE_GETCODES_WAY = 20004;

    private Activity mActivity;
    private IAddTaskView view;

    public AddTask2Presenter(Activity activity, IAddTaskView iAddTaskView){
        mActivity = activity;
        view = iAddTaskView;
    }

    /**
     * Shows the loading dialog before the request; success and fail hide it on their error paths.
     */
    public  void getShopMemberList(){
        view.showLoadingDialog();
        Request.getShopUsers(mActivity, this);
    }

    @Override
    public void saveTask(SaveTaskBean saveTaskBean) {
        // No loading dialog is shown for a save, though the 2038 branch still calls
        // hideLoadingDialog.
        Gson gson = new Gson();
        Request.saveTask(mActivity,this,gson.toJson(saveTaskBean));
    }

    @Override
    public void getData(boolean isHasLoadDialog) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject data) {
        switch (requestCode){
            // On msgcode 0 the activity returns RESULT_OK and closes; otherwise the data field is
            // cast to String and shown as the error text. A null parse result leaves the dialog as
            // it is.
            case 2038:
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(data.toString(), BaseResultBean.class);
                    if (baseResultBean != null) {
                        if (baseResultBean.getMsgcode() == 0) {
                            view.hideLoadingDialog();
                            MyToast.showToast(mActivity, "添加任务成功");
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();

                        }else {
                            MyToast.showToast(mActivity, (String) baseResultBean.getData());
                            view.hideLoadingDialog();
                        }
                    }
                }catch (Exception e){
                    // Errors here, such as a data field that is not a String, only hide the dialog
                    // and show no toast.
                    e.fillInStackTrace();
                    view.hideLoadingDialog();
                }
                break;
            case Request.GET_SHOP_USER:
                try {
                    Gson gson = new Gson();
                    HeadBean headData = JsonUtils.getHeadBean(data.toString());
                    String SaleHeadJson = headData.getData();

                    // A nonzero code or an empty data string ends processing with the server's
                    // failure message.
                    if (headData.getMsgCode() != 0 || SaleHeadJson.equals("")) {
                        view.hideLoadingDialog();
                        MyToast.showFailToast(mActivity, headData.getFaileMsg());
                        return;
                    }
                    List<ShopUserBean> members = null;
                    // the member list may come wrapped in a "list" field or as a bare array
                    if (!SaleHeadJson.trim().startsWith("[") && SaleHeadJson.contains("\"list\"")) {
                        try {
                            // For data shaped like {"list":[...]} this pulls out the inner array
                            // text; a JSONException is only printed and leaves members null, which
                            // leads to the empty-list toast below.
                            String list = new JSONObject(SaleHeadJson).getString("list");
                            members = gson.fromJson(list, new TypeToken<List<ShopUserBean>>() {
                            }.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        members = gson.fromJson(SaleHeadJson, new TypeToken<List<ShopUserBean>>() {
                        }.getType());
                    }
                    // Null and empty are both treated as no members: the dialog is hidden and a
                    // failure toast is shown.
                    if (members != null && members.size() > 0) {
                        view.setGetShopMemberList(members);
                    } else {
                        view.hideLoadingDialog();
                        MyToast.showFailToast(mActivity, "未取到门店人员名单");
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                    view.hideLoadingDialog();
                }
                    break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable responseBody, JSONObject data) {
        // The dialog is hidden in every case, but the text from AsyncUtils.showFailText is shown
        // only when it is non-null and non-empty.
        view.hideLoadingDialog();
        String error = AsyncUtils.showFailText(statusCode,responseBody,data);
        if(error!=null&&!error.equals("")){
            MyToast.showFailToast(mActivity,error);
                }
    }
}
