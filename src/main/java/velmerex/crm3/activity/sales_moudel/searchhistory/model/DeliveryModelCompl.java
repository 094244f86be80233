/*
 * Sends delivery-detail and order-list requests. Each method first asks the listener to show a
 * progress dialog, builds a JSON body, and posts it through AsyncUtilsV2 with its request code.
 * The callback dismisses the dialog, then passes either the response JSON as text or a failure
 * text to the listener, with the request code as the tag.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory.model;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;

public class DeliveryModelCompl implements DeliveryModel {
    /**
     * Relative endpoint path handed to AsyncUtilsV2.post for the detail request.
     */
    private String url = "/sfapi/Dlv/GetDlvDetail";
    private String getOrderListUrl = "/sfapi/Orders/GetMyOrderList";

    /**
     * Request codes travel as reqCode and come back to the listener as tag, so one view can tell
     * detail and order-list replies apart.
     */
    public static int GET_DLVDETAIL = 10045;
    public static int GET_ORDER_LIST = 10046;

    private Context mcontext;

    public DeliveryModelCompl(Context c) {
        this.mcontext = c;
    }

    @Override
    public void getDetail(String dlvNo, final OnPostDeliveryListener listener) {
        listener.showDialog("加载中，请稍候");
        JSONObject object = new JSONObject();
        // A null dlvNo leaves the key out, because put with a null value removes the mapping. The
        // catch only logs, so the request is still sent.
        try {
            object.put("dlvNo", dlvNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(mcontext, url, object.toString(), GET_DLVDETAIL, new AsyncUtilsV2.AsyncCallback() {
            @Override
            public void success(int reqCode, JSONObject obj) {
                // Dismissing before the result means a dialog that the handler itself opens is not
                // closed by this request.
                listener.dissmiss();
                listener.onSuccess(obj.toString(), reqCode);
            }

            @Override
            public void fail(int reqCode, int code, Header[] headers, Throwable error, JSONObject content) {
                listener.dissmiss();
                // A failure without a JSON body passes the error text to onFailre.
                if (content != null) {
                    listener.onFailre(content.toString(), reqCode);
                } else {
                    listener.onFailre(String.valueOf(error), reqCode);
                }
            }
        });
    }

    @Override
    public void getOrderList(String custType, String order, int pageNo, int pageSize, String queryInfo, String sort, final OnPostDeliveryListener listener) {
        listener.showDialog("搜索中，请稍候....");
        JSONObject object = new JSONObject();
        try {
            object.put("custType", custType);
            object.put("order", order);
            // pageNo and pageSize go out as JSON numbers; the other fields go out as strings.
            object.put("pageNo", pageNo);
            object.put("pageSize", pageSize);
            object.put("queryInfo", queryInfo);
            object.put("sort", sort);
            // Adds the user code stored in Hawk under UserInfo.USERCODE; if nothing is stored, the
            // key is left out.
            object.put("userId", (String) Hawk.get(UserInfo.USERCODE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtilsV2.post(mcontext, getOrderListUrl, object.toString(), GET_ORDER_LIST, new AsyncUtilsV2.AsyncCallback() {
            @Override
            public void success(int reqCode, JSONObject obj) {
                listener.dissmiss();
                listener.onSuccess(obj.toString(), reqCode);
            }

            @Override
            public void fail(int reqCode, int code, Header[] headers, Throwable error, JSONObject content) {
                listener.dissmiss();
                // Same rule as the detail request; if error is also null, String.valueOf gives the
                // text "null".
                if (content != null) {
                    listener.onFailre(content.toString(), reqCode);
                } else {
                    listener.onFailre(String.valueOf(error), reqCode);
                }
            }
        });
    }
}
