/*
 * Sends the settings and sales requests of the home menu screens: marking menus as common or
 * hidden, fetching sales targets, the ranking list and the sales order list, and approving orders.
 * Each method shows the view's loading dialog, builds a JSON body and posts it to a fixed path
 * with its own request code. Its callback hides the dialog and passes the raw reply and that code
 * to IBaseView.onSuccess, or shows the failure text as a toast. The view gets no failure callback,
 * only hideDialog.
 */
package velmerex.main.home.presenter;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.main.home.IView.IBaseView;
import velmerex.main.home.IView.ISetMenuCommonUsed;
import velmerex.main.home.bean.UploadCommonMenu;
import velmerex.main.home.bean.UploadHideMenu;

public class SetMenuCommonCompl implements ISetMenuCommonUsed {
    private Context     mContext;
    private IBaseView   mBaseView;

    /**
     * Request codes that onSuccess receives, so one view can tell the six replies apart; only the
     * order-list and approve codes are public for callers to compare against.
     */
    private int         SET_COMMON_USED = 1050;//设置常用功能
    private int         SET_HIDE_USED   = 1051;//设置隐藏功能
    private int         GET_SALE_TARGET = 1052;//获取销售目标
    private int         GET_MY_RANKING  = 1053;//获取销售排行榜
    public  int         GET_SALES_ORDER_LIST  = 1054;//销售管理--获取订单列表
    public  int         APPROVE_ORDER  = 1055;//销售管理--审批订单

    /**
     * Relative paths given as they are to AsyncUtils.post, each paired with the request code
     * above.
     */
    private String      setCommonUsedUrl = "/sfapi/Users/SetMenuIfComUsed";
    private String      setHideUrl = "/sfapi/Users/SetMenuIfHide";
    private String      getAchieventsUrl = "/sfapi/Targets/GetSaleTarget";
    private String      saleListUrl = "/sfapi/Users/GetMyRanking";
    private String      salesOrderListUrl = "/storejps/Orders/getOrderList";
    private String      approveOrderUrl = "/storejps/Orders/approve";

    public  SetMenuCommonCompl(Context context, IBaseView iBaseView){
        this.mContext  = context;
        this.mBaseView = iBaseView;
    }

    @Override
    public void setMenuComonUsed(List<UploadCommonMenu> menuList) {
        // The dialog shown here is closed by whichever callback runs, success or fail.
        mBaseView.showLoadingDialog();
        JSONObject requestComonMenu = new JSONObject();
        Gson gson = new Gson();
        try {
            // Gson serializes the list, which is wrapped as {"menu": [...]}. A JSONException is
            // only printed, and the request still goes out with whatever the body holds.
            requestComonMenu.put("menu", new JSONArray(gson.toJson(menuList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each method builds its own callback instead of the class implementing AsyncCallback, so
        // the method that sent a request also handles its reply, and the request code only labels
        // it for the view.
        AsyncUtils.post(mContext, setCommonUsedUrl, requestComonMenu.toString(), SET_COMMON_USED, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int i, JSONObject jsonObject) {
                mBaseView.hideDialog();
                mBaseView.onSuccess(jsonObject.toString(), i);
            }

            @Override
            public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                mBaseView.hideDialog();
                String failText = AsyncUtils.showFailText(i1, throwable, jsonObject);
                // Null or blank failure text shows no toast; either way the view is not told of
                // the failure.
                if(failText != null && !failText.trim().equals("")){
                    MyToast.showFailToast(mContext,failText);
                }
            }
        });
    }

    @Override
    public void setMenuIfHide(List<UploadHideMenu> hideMenu) {
        mBaseView.showLoadingDialog();
        JSONObject requestHideMenu = new JSONObject();
        Gson gson = new Gson();
        try {
            // Same body shape as setMenuComonUsed, {"menu": [...]}, built from the hidden-menu
            // list.
            requestHideMenu.put("menu", new JSONArray(gson.toJson(hideMenu)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtils.post(mContext, setHideUrl, requestHideMenu.toString(), SET_HIDE_USED, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int i, JSONObject jsonObject) {
                mBaseView.hideDialog();
                mBaseView.onSuccess(jsonObject.toString(), i);
            }

            @Override
            public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                mBaseView.hideDialog();
                String failText = AsyncUtils.showFailText(i1, throwable, jsonObject);
                if(failText != null && !failText.trim().equals("")){
                    MyToast.showFailToast(mContext,failText);
                }
            }
        });
    }

    @Override
    public void getSaleTarget(String userId,int periodType){
        mBaseView.showLoadingDialog();
        JSONObject requestObject = new JSONObject();
        try {
            // Body is {"userId": ..., "periodType": ...}, with periodType sent as a number; the
            // reply arrives under GET_SALE_TARGET.
            requestObject.put("userId",userId);
            requestObject.put("periodType",periodType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtils.post(mContext, getAchieventsUrl, requestObject.toString(), GET_SALE_TARGET, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int i, JSONObject jsonObject) {
                mBaseView.hideDialog();
                mBaseView.onSuccess(jsonObject.toString(),i);
            }

            @Override
            public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                mBaseView.hideDialog();
                String failText = AsyncUtils.showFailText(i1, throwable, jsonObject);
                if(failText != null && !failText.trim().equals("")){
                    MyToast.showFailToast(mContext,failText);
                }
            }
        });
    }

    @Override
    public void getSaleList(int type) {
        mBaseView.showLoadingDialog();
        JSONObject requestObject = new JSONObject();
        try {
            // The type argument is sent under the key "numbers", and the reply comes back under
            // GET_MY_RANKING.
            requestObject.put("numbers",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncUtils.post(mContext, saleListUrl, requestObject.toString(), GET_MY_RANKING, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int i, JSONObject jsonObject) {
                mBaseView.hideDialog();
                mBaseView.onSuccess(jsonObject.toString(), i);
            }

            @Override
            public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                mBaseView.hideDialog();
                String failText = AsyncUtils.showFailText(i1, throwable, jsonObject);
                if(failText != null && !failText.trim().equals("")){
                    MyToast.showFailToast(mContext,failText);
                }
            }
        });
    }

    @Override
    public void getSaleOrderList(int pageNo, int pageSize, int progressStatus, String orderNumber) {
        mBaseView.showLoadingDialog();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("pageNo",pageNo);
            requestObject.put("pageSzie",pageSize);
            // progressStatus is sent under "auditStatus", and keyword only when orderNumber is
            // non-null and non-empty. For example, pageNo 1, status 0 and orderNumber "" give a
            // body with no keyword, so no filter is applied.
            requestObject.put("auditStatus",progressStatus);
            if(orderNumber != null && !orderNumber.equals("")){
                requestObject.put("keyword",orderNumber);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives under the public GET_SALES_ORDER_LIST code, which list screens can
        // match in onSuccess.
        AsyncUtils.post(mContext, salesOrderListUrl, requestObject.toString(), GET_SALES_ORDER_LIST, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int i, JSONObject jsonObject) {
                mBaseView.hideDialog();
                mBaseView.onSuccess(jsonObject.toString(), i);
            }

            @Override
            public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                mBaseView.hideDialog();
                String failText = AsyncUtils.showFailText(i1, throwable, jsonObject);
                if(failText != null && !failText.trim().equals("")){
                    MyToast.showFailToast(mContext,failText);
                }
            }
        });
    }

    @Override
    public void approveOrder(int status, int orderId){
        mBaseView.showLoadingDialog();
        JSONObject requestObject = new JSONObject();
        try {
            // Body pairs the new audit status with the order id, e.g. status 1 and orderId 42 give
            // {"auditStatus":1,"orderId":42}.
            requestObject.put("auditStatus",status);
            requestObject.put("orderId",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back under APPROVE_ORDER, which is public so the view can match it in
        // onSuccess.
        AsyncUtils.post(mContext, approveOrderUrl, requestObject.toString(), APPROVE_ORDER, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int i, JSONObject jsonObject) {
                mBaseView.hideDialog();
                mBaseView.onSuccess(jsonObject.toString(), i);
            }

            @Override
            public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                mBaseView.hideDialog();
                String failText = AsyncUtils.showFailText(i1, throwable, jsonObject);
                if(failText != null && !failText.trim().equals("")){
                    MyToast.showFailToast(mContext,failText);
                }
            }
        });
    }
}
