/*
 * Drives a task edit screen: it asks the server for shop users and for the remind time and remind
 * way code lists, sends task saves as JSON, and routes each reply back into the view. Every
 * request passes this object as its callback, so all replies come through success or fail, where
 * the integer what picks the branch. Whichever remind branch parses a reply stores both lists in
 * the shared TaskStoreDataUtil instance, but hands only one of them to the view. The activity is
 * the request context and the toast host. After a successful reply in the 2038 branch, it also
 * gets RESULT_OK and is finished.
 */
package velmerex.crm3.presenter.customer.taskdetail;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HeadBean;
import repository.widget.toast.MyToast;

import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.Crm4BaseData;
import velmerex.crm3.bean.SaveTaskBean;
import velmerex.crm3.bean.ShopUserBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.task.bean.Crm4SaveTaskBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;

public class EditTaskPresenter implements IEditTaskPresenter, AsyncUtils.AsyncCallback {
    /**
     * Request code sent with the base data query and matched in success; its reply is shown as
     * remind times, notice type 1.
     */
    private final int RECODE_GETCODES_TIME = 20003;
    /**
     * Code whose reply is shown as remind ways, notice type 2.
     */
    private final int RECODE_GETCODES_WAY = 20004;
    private Activity mActivity;
    private IEditTaskView view;

    public EditTaskPresenter(Activity mActivity, IEditTaskView view) {
        this.mActivity = mActivity;
        this.view = view;
    }

    @Override
    public void getData(boolean update) {
        // The update flag is ignored; every call requests the shop user list, whose reply lands in
        // the GET_SHOP_USER branch of success.
        Request.getShopUsers(mActivity, this);
    }

    public void getBaseDataByCodes() {
        // Both code names go in one request, so a single reply can carry both lists; it is tagged
        // with the time code, so that reply is shown as remind times.
        JSONArray arr = new JSONArray();
        arr.put("remind_time");
        arr.put("remind_way");
        Request.getCrm4BaseData(mActivity,arr,RECODE_GETCODES_TIME,this);
    }

    @Override
    public void saveTask(SaveTaskBean bean) {
        Gson gson = new Gson();
        // Gson turns the whole bean into one JSON string, which is passed to the request as text.
        Request.saveTask(mActivity, this, gson.toJson(bean));
    }

    public void saveCrm4Task(List<Crm4SaveTaskBean> saveTaskBeans){
        Gson gson=new Gson();
        // The whole list becomes one JSON array string, so several tasks go out in a single call.
        Request.saveCrm4Task(mActivity, this, gson.toJson(saveTaskBeans));
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int what, JSONObject response) {
        switch (what) {
            case Request.GET_SHOP_USER:
                Gson gson = new Gson();
                HeadBean headBean = repository.tools.JsonUtils.getHeadBean(response.toString());
                String data = headBean.getData();
                // Only a zero message code with non-empty data is parsed; any other reply leaves
                // the view untouched.
                if (headBean.getMsgCode() == 0 && !data.equals("")) {
                    List<ShopUserBean> beans = null;
                    // The data arrives in two forms, a bare array or an object holding the array
                    // under "list". The leading character and a substring test pick the form.
                    if (!data.trim().startsWith("[") && data.contains("\"list\"")) {
                        try {
                            JSONObject json = new JSONObject(data);
                            beans = gson.fromJson(json.getString("list"), new TypeToken<List<ShopUserBean>>() {}.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        beans = gson.fromJson(data, new TypeToken<List<ShopUserBean>>() {}.getType());
                    }
                    // An empty list, or one left null by a parse error, never reaches setBeans.
                    if (beans != null && beans.size() > 0) {
                        view.setBeans(beans);
                    }
                }
                break;

            case 2038:
                // The whole response is read into BaseResultBean, and a zero msgcode counts as
                // success.
                BaseResultBean baseResultBean=new Gson().fromJson(response.toString(),BaseResultBean.class);
                if (baseResultBean!=null){
                    if (baseResultBean.getMsgcode()==0){
                        view.closeLoadingDialog();
                        MyToast.showToast(mActivity,"保存成功");
                        // RESULT_OK is set before finish, so the calling screen receives it when
                        // this one closes.
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                    else {
                        // On a non-zero code, the data field holds the text shown to the user.
                        MyToast.showToast(mActivity,(CharSequence) baseResultBean.getData());
                        view.closeLoadingDialog();
                    }
                }

                break;

            case RECODE_GETCODES_TIME:
                Gson gson2=new Gson();
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        // Starts empty, so a parse error or a reply without remind_time still
                        // reaches the size check and shows the fail toast.
                        List<Crm4BaseData> times=new ArrayList<>();
                        try {
                            JSONObject js=new JSONObject(data);
                            if (js.has("remind_time")){
                                times=gson2.fromJson(js.getString("remind_time"),new TypeToken<List<Crm4BaseData>>() {}.getType());
                                // Both lists are stored in the shared instance, so the remind ways
                                // are kept even though only the times are shown here.
                                TaskStoreDataUtil.getInstance().setRemindTimes(times);
                            }
                            if(js.has("remind_way")){
                                List<Crm4BaseData> ways=gson2.fromJson(js.getString("remind_way"),new TypeToken<List<Crm4BaseData>>() {}.getType());
                                TaskStoreDataUtil.getInstance().setRemindWays(ways);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // For a reply such as {"remind_time":[a,b],"remind_way":[c]}, both lists
                        // are stored and showNotice(1, [a,b]) runs. If remind_time is missing or
                        // empty, the fail toast appears instead.
                        if (times.size()==0){
                            MyToast.showFailToast(mActivity,"未获取到定时提醒数据");
                        }
                        else {
                            view.showNotice(1,times);
                        }

                    }

                    @Override
                    public void backInFailure(String data) {
                        // The string handed over by JsonUtils is shown unchanged as the fail
                        // toast.
                        MyToast.showFailToast(mActivity,data);
                    }
                });
                break;
            case RECODE_GETCODES_WAY:
                Gson gson3=new Gson();
                JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        // Mirrors the time branch with the roles swapped: both lists are stored,
                        // but the ways list decides between the fail toast and showNotice type 2.
                        List<Crm4BaseData> ways=new ArrayList<>();
                        try {
                            JSONObject js=new JSONObject(data);
                            if(js.has("remind_time")){
                                List<Crm4BaseData> times=gson3.fromJson(js.getString("remind_time"),new TypeToken<List<Crm4BaseData>>() {}.getType());
                                TaskStoreDataUtil.getInstance().setRemindTimes(times);
                            }
                            if (js.has("remind_way")){
                                ways=gson3.fromJson(js.getString("remind_way"),new TypeToken<List<Crm4BaseData>>() {}.getType());
                                TaskStoreDataUtil.getInstance().setRemindWays(ways);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (ways.size()==0){
                            MyToast.showFailToast(mActivity,"未获取到提醒方式数据");
                        }
                        else {
                            view.showNotice(2,ways);
                        }
                    }

                    @Override
                    public void backInFailure(String data) {
                        MyToast.showFailToast(mActivity,data);
                    }
                });
                break;


        }
    }

    @Override
    public void fail(int what, int statusCode, Header[] headers, Throwable throwable, JSONObject responseString) {
        // The loading dialog closes for every failed request, including those that show no toast.
        view.closeLoadingDialog();
        // no failure toast for the shop user query
        if (what != 1969) {
            String showText = AsyncUtils.showFailText(statusCode, throwable, responseString);
            // Blank or whitespace-only text is dropped rather than shown as an empty toast.
            if (showText != null && !showText.trim().equals(""))
                MyToast.showFailToast(mActivity, showText);
        }
    }
}
