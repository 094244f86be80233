/*
 * Loads a customer's portrait tags and relation portrait tags by id and hands the parsed lists to
 * CustomerPortraitActivity. The activity serves both as the Context for Request.CRM4_0 and as the
 * display target. success first reads msgcode: any nonzero value toasts the data text and stops.
 * Otherwise request code 4001 or 4002 selects which bean list to parse from the data field.
 */
package velmerex.crm4.customer.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm4.customer.activity.CustomerPortraitActivity;
import velmerex.crm4.customer.base.BasePresenter4_0;
import velmerex.crm4.customer.bean.CustomerPortraitBean;
import velmerex.crm4.customer.bean.RelativesPortraitBean;

/**
 * 客户画像
 */

public class CustomerPortraitPresenter implements BasePresenter4_0, AsyncUtils.AsyncCallback {

    private CustomerPortraitActivity view;

    public CustomerPortraitPresenter(CustomerPortraitActivity view) {
        this.view = view;
    }

    /**
     * 请求客户画像
     * @param id
     */
    public void requestClientPortrait(String id) {
        Request.CRM4_0.requestClientPortrait(view, this,id);
    }

    /**
     * 请求客户关系画像
     * @param id
     */
    public void requestClientRelationPortrait(String id) {
        Request.CRM4_0.requestClientRelationPortrait(view, this,id);
    }

    @Override
    public void success(int requestCode, JSONObject jo) {
        try {

            // A nonzero msgcode means data holds a message rather than a list, so the message is
            // toasted and nothing is parsed.
            if (jo.getInt("msgcode") != 0){
                MyToast.showToast(view,jo.getString("data"));
                return;
            }

            switch (requestCode) {
                case 4001:
                    Gson gson = new Gson();
                    // The data field is read as a string and then parsed by Gson into a typed
                    // list.
                    List<CustomerPortraitBean> portraitList = gson.fromJson(jo.getString("data"),
                            new TypeToken<List<CustomerPortraitBean>>() {
                            }.getType());
                    view.showClientTag(portraitList);
                    break;

                case 4002:
                    Gson gson1 = new Gson();
                    List<RelativesPortraitBean> relationList = gson1.fromJson(jo.getString("data"),
                            new TypeToken<List<RelativesPortraitBean>>() {
                            }.getType());
                    view.showClientRelationTag(relationList);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int requestCode, int httpCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Only the throwable's message is shown; httpCode and errorResponse are ignored.
        MyToast.showToast(view,throwable.getMessage());
    }
}
