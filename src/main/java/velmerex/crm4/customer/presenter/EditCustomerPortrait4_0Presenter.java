/*
 * Drives the portrait-editing screen. It loads tag categories, loads the child tags for one id,
 * and saves the chosen tags for either a customer or a contact. Each call passes the activity as
 * Context and this presenter as callback to Request.CRM4_0. success rejects any reply whose
 * msgcode is nonzero by toasting its data text, then branches on request codes 4003 to 4006. A
 * successful save toasts, posts an EventBus event tagged "1" or "2", and finishes the activity.
 */
package velmerex.crm4.customer.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm4.customer.activity.EditCustomerPortrait4_0Activity;
import velmerex.crm4.customer.base.BasePresenter4_0;
import velmerex.crm4.customer.bean.CustomerPortraitBean;
import velmerex.crm4.customer.bean.PortraitCategoryBean;

/**
 * 编辑客户画像
 */

public class EditCustomerPortrait4_0Presenter implements BasePresenter4_0, AsyncUtils.AsyncCallback {

    private EditCustomerPortrait4_0Activity view;

    /**
     * Holds the id from the latest requestPortraitChildren call and is handed back with the 4004
     * result. If two requests overlap, both results carry the later id.
     */
    private String ID;

    public EditCustomerPortrait4_0Presenter(EditCustomerPortrait4_0Activity view) {
        this.view = view;
    }


    /**
     * 请求画像分类
     * @param type
     */
    public void requestPortraitCategory(int type) {
        Request.CRM4_0.requestPortraitCategory(view,this,type);
    }

    /**
     * 请求画像详情
     * @param id
     */
    public void requestPortraitChildren(String id) {
        // It is stored before the request is sent, so the value is already set when the reply
        // arrives.
        ID = id;
        Request.CRM4_0.requestPortraitChildren(view,this,id);
    }

    /**
     * 请求保存客户画像
     * @param cid 客户id
     * @param list 客户画像集合
     */
    public void requestSaveCustomerPortrait(String cid, List<CustomerPortraitBean> list) {
        Gson gson = new Gson();
        JSONObject json = new JSONObject();
        try {
            json.put("cid",cid);
            // Gson serializes the list to a JSON string, and JSONArray re-parses it so the tags
            // nest as an array and not as a quoted string. The body looks like
            // {"cid":"12","cusTagList":[...]}.
            json.put("cusTagList",new JSONArray(gson.toJson(list)));
        } catch (JSONException e) {
            // On failure the exception is only logged, and the partly built object is still sent
            // below.
            e.printStackTrace();
        }

        Request.CRM4_0.requestSaveCustomerPortrait(view,this,json.toString());
    }


    /**
     * 请求保存联系人画像
     * @param cid 联系人id
     * @param list 联系人画像集合
     */
    public void requestSaveContactsPortrait(String cid, List<CustomerPortraitBean> list) {
        Gson gson = new Gson();
        JSONObject json = new JSONObject();
        try {
            json.put("cid",cid);
            // This body has the same shape as the customer save. Only the endpoint differs.
            json.put("cusTagList",new JSONArray(gson.toJson(list)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request.CRM4_0.requestSaveContactsPortrait(view,this,json.toString());
    }


    @Override
    public void success(int requestCode, JSONObject jo) {
        try {

            // A nonzero msgcode toasts the data text and skips every branch below.
            if (jo.getInt("msgcode") != 0){
                MyToast.showToast(view,jo.getString("data"));
                return;
            }

            switch (requestCode){
                case 4003:
                    Gson gson = new Gson();
                    List<PortraitCategoryBean> list = gson.fromJson(jo.getString("data"),
                            new TypeToken<List<PortraitCategoryBean>>() {
                            }.getType());
                    view.showPortraitCategory(list);
                    break;

                case 4004:
                    Gson gson1 = new Gson();
                    List<CustomerPortraitBean> portraitList = gson1.fromJson(jo.getString("data"),
                            new TypeToken<List<CustomerPortraitBean>>() {
                            }.getType());
                    // The view receives the stored ID alongside the children.
                    view.showPortraitChildren(portraitList,ID);
                    break;

                case 4005:
                    MyToast.showToast(view,"客户画像保存成功!");
                    // Event tag "1" marks a customer portrait save. The activity closes right
                    // after posting.
                    EventBus.getDefault().post(new EventMessageBean("1", EventMessageBean.EVENT_CRM4_0_EDITCUSTOMERPORTRAITFINSH));
                    view.finish();
                    break;

                case 4006:
                    MyToast.showToast(view,"联系人画像保存成功!");
                    // Event tag "2" marks a contact portrait save.
                    EventBus.getDefault().post(new EventMessageBean("2", EventMessageBean.EVENT_CRM4_0_EDITCUSTOMERCONTACTSPORTRAITFINSH));
                    view.finish();
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int requestCode, int httpCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Only the throwable's message is toasted; no view state is reset.
        MyToast.showToast(view,throwable.getMessage());
    }

}
