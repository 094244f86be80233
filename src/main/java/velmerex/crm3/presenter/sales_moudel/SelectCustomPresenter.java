/*
 * Loads a paged customer list for SelectCustomActivity and, for a chosen customer, posts either a
 * reception record or a wish list. The list request uses this presenter as its callback and
 * returns through the 1500 branch of success. The two posting methods each pass their own
 * anonymous callback, show a loading dialog first, and close it on every reply path. Request
 * bodies are org.json objects whose key names switch between two server formats depending on
 * whether the app runs as CRM4. A successful post can open a WebActivity on the customer's
 * wish-order page.
 */
package velmerex.crm3.presenter.sales_moudel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.crm3.activity.sales_moudel.SelectCustomActivity;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.SelectCustomEntity;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.bean.post.GetCustomerList;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.web.WebResulteBean;
import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.crm4.widget.reception.ReceptionManger;

public class SelectCustomPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {


    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * The screen that receives list results and errors; it also serves as the Context for requests
     * and the loading dialog.
     */
    SelectCustomActivity activity;

    public SelectCustomPresenter(SelectCustomActivity activity) {
        this.activity = activity;
    }

    public void getCustomerList(GetCustomerList params) {
        RequestV2.getCustomerList(activity, params, this);
    }

    /**
     * 新增接待记录
     */
    public void addReception(final BaseActivity mActivity, final SelectCustomEntity customer) {
        // The body is built from ReceptionManger's current reception bean, whose wish goods must
        // already be set. Only entries marked checked are sent, so if none is checked an empty
        // array is still posted.
        try {
            mActivity.showLoadingDialog();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("customerId", customer.getCustomerId());

            JSONArray wishGoodList = new JSONArray();
            for (XhkdEntity xhkdEntity : ReceptionManger.getInstance().currentRptBean.getWishGoodList()) {
                if (xhkdEntity.isChecked()) {
                    JSONObject obj = new JSONObject();

                    // CRM4 takes camel-case keys; the older format uses cstid and goodsid, a fixed
                    // type of 0, and wishgoodstype for the same values.
                    if (AppCrmVersions.isCrm4()) {
                        obj.put("customerId", customer.getCustomerId());
                        obj.put("goodsId", xhkdEntity.getFgoodsid());
                        obj.put("qty", xhkdEntity.getFqty());
                        obj.put("discountid", ComTools.formatStr(xhkdEntity.getFdiscount()));
                        obj.put("goodsType", xhkdEntity.getfCartGoodsType());
                    } else {
                        obj.put("cstid", customer.getCustomerId());
                        obj.put("goodsid", xhkdEntity.getFgoodsid());
                        obj.put("qty", xhkdEntity.getFqty());
                        obj.put("type", 0);
                        obj.put("discountid", ComTools.formatStr(xhkdEntity.getFdiscount()));
                        obj.put("wishgoodstype", xhkdEntity.getfCartGoodsType());
                    }
                    wishGoodList.put(obj);
                }
            }
            // The array key follows the same version switch as the item keys, so the two must
            // change together.
            jSONObject.put(AppCrmVersions.isCrm4() ? "wishGoodList" : "wishgoods", wishGoodList);
            RequestV2.getEditReception(mActivity, jSONObject, new AsyncUtilsV2.AsyncCallback() {
                @Override
                public void success(int flag, JSONObject response) {
                    // Closed first so the dialog goes away whatever the parsing below does.
                    mActivity.closeLoadingDialog();

                    try {
                        // A missing msgcode throws JSONException, which closes the dialog again
                        // and prints the trace.
                        if (response.getInt("msgcode") == 0) {
                            // stopRecord runs the callback once audio encoding finishes. Only then
                            // is the bean stored in ReceptHistoryDataManger and its files queued
                            // for upload. On CRM4 the returned data string first becomes the
                            // bean's id, so the stored record carries the server id.
                            ReceptionManger.getInstance().stopRecord(new ReceptionManger.RptMangerInterface() {
                                @Override
                                public void encodeAudioFinsh() {
                                    if (AppCrmVersions.isCrm4()) {
                                        try {
                                            ReceptionManger.getInstance().currentRptBean.setId(response.getString("data"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    ReceptHistoryDataManger.getInstance().addRecord(ReceptionManger.getInstance().currentRptBean);
                                    ReceptHistoryDataManger.getInstance().requestUploadAllFile(mActivity);
                                }
                            });
                            // These fields are set after stopRecord is called. Whether they are
                            // already on the bean when encodeAudioFinsh stores it depends on when
                            // ReceptionManger runs that callback.
                            ReceptionManger.getInstance().currentRptBean.setType("0");
                            ReceptionManger.getInstance().currentRptBean.setClientName(customer.getCustomerName());
                            ReceptionManger.getInstance().currentRptBean.setCustomerId(customer.getCustomerId());
                            // Hides the floating control and stops its service once the reception
                            // is accepted.
                            FloatActionController.getInstance().hide();
                            FloatActionController.getInstance().stopMonkServer(mActivity);

                            // Only CRM4 moves on to the customer's wish-order page and finishes
                            // the calling screen; the older format stays where it is.
                            if (AppCrmVersions.isCrm4()) {
                                String url = DataTools.getH5Url("/wishOrder?customerId=" + customer.getCustomerId());
                                WebActivity.start(mActivity, url, customer.getCustomerName() + "-心愿单", "velmerex.com.new_fragment.NewMainActivity", true);
                                mActivity.finish();
                            }
                        } else {
                            Toast.show(mActivity, response.getString("msg"), 1);
                        }

                    } catch (JSONException e) {
                        mActivity.closeLoadingDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(int flag, int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    mActivity.closeLoadingDialog();
                    String errorMessage = AsyncUtilsV2.showFailText(statusCode, throwable, errorResponse);
                    // A null or blank failure text falls back to a fixed message, so the toast
                    // always has text.
                    if (errorMessage == null || errorMessage.trim().equals(""))
                        errorMessage = "新增接待记录失败";
                    MyToast.showFailToast(mActivity, errorMessage);
                }
            });

        } catch (JSONException e) {
            // Reached only while building the body, before any request goes out; the JSON error
            // text becomes the toast.
            mActivity.closeLoadingDialog();
            MyToast.showFailToast(mActivity, e.getMessage());
        }
    }

    /**
     * 新增需求愿望单
     */
    public void addClientWishList(final SelectCustomEntity customer, JSONArray wishList) {
        // A null list becomes an empty one, so the loops below run zero times and an empty wish
        // list is still posted.
        if (wishList == null) {
            wishList = new JSONArray();
        }

        try {
            activity.showLoadingDialog();
            JSONObject jSONObject = new JSONObject();
            JSONArray wishgoods = new JSONArray();
            if (AppInscape.getInstance().isCrm4()) {
                for (int i = 0; i < wishList.length(); i++) {
                    // CRM4 entries are sent as given, with customerId added to each object in
                    // place, so the caller's array is changed too.
                    JSONObject obj = wishList.getJSONObject(i);
                    obj.put("customerId", customer.getCustomerId());
                    wishgoods.put(obj);
                }
                jSONObject.put("wishList", wishgoods);
            } else {
                for (int i = 0; i < wishList.length(); i++) {
                    JSONObject obj = wishList.getJSONObject(i);
                    JSONObject gNew = new JSONObject();
                    gNew.put("cstid", customer.getCustomerId());
                    // getString throws if an entry lacks goodsid, qty, discountid or
                    // fCartGoodsType, which aborts the whole post before sending. Example:
                    // {"goodsid":"7","qty":"2","discountid":"0","fCartGoodsType":"1"} becomes
                    // {"cstid":id,"goodsid":"7","qty":"2","type":0,"discountid":"0","wishgoodstype":"1"}.
                    gNew.put("goodsid", obj.getString("goodsid"));
                    gNew.put("qty", obj.getString("qty"));
                    gNew.put("type", 0);
                    gNew.put("discountid", obj.getString("discountid"));
                    gNew.put("wishgoodstype", obj.getString("fCartGoodsType"));
                    wishgoods.put(gNew);
                }
                jSONObject.put("wishgoods", wishgoods);
            }

            RequestV2.getWishList(activity, jSONObject, new AsyncUtilsV2.AsyncCallback() {
                @Override
                public void success(int flag, JSONObject response) {
                    activity.closeLoadingDialog();
                    try {
                        if (response.getInt("msgcode") == 0) {
                            String url = DataTools.getServiceAddress(4) + "/wishOrder?customerId=" + customer.getCustomerId();

                            // If the static WebActivity.webActivity is still running, it is
                            // reused: the new URL is loaded with clear-top. Otherwise a fresh
                            // WebActivity starts with the customer's name in its title.
                            if (ActivityRunningUtils.isRunning(WebActivity.webActivity)) {
                                WebResulteBean webResulteBean = new WebResulteBean();
                                webResulteBean.setUrl(url);
                                WebActivity.startActivityClearTop(activity, webResulteBean, false);
                            } else {
                                WebActivity.start(activity, url, customer.getCustomerName() + "-心愿单");
                            }

                        } else {
                            Toast.show(activity, response.getString("msg"), 1);
                        }

                    } catch (JSONException e) {
                        activity.closeLoadingDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(int flag, int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.closeLoadingDialog();
                    // Failures here show the generic load error on the screen rather than a toast.
                    activity.setError("无法加载数据");
                }
            });

        } catch (JSONException e) {
            activity.closeLoadingDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void success(int RequestCode, final JSONObject response) {
        // Final because the anonymous callback below reads it.
        final Gson gson = new Gson();
        switch (RequestCode) {
            case 1500: // 客户列表
                JsonUtils.analysisJsonHead(activity, response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            // A null data payload is treated as no results. The formatted server
                            // msg is toasted and the refresh is finished, and setDatas is not
                            // called.
                            if (data != null) {
                                JSONObject object = new JSONObject(data);
                                PageTurnBean pageTurnBean = gson.fromJson(object.getString("pageTurn"), PageTurnBean
                                        .class);
                                List<SelectCustomEntity> list = gson.fromJson(object.getString("list"), new
                                        TypeToken<List<SelectCustomEntity>>() {
                                        }
                                        .getType());
                                // A JSON null list maps to a no-data message, while an empty array
                                // still goes through as an empty list.
                                if (list != null) {
                                    activity.setDatas(pageTurnBean, list, "");
                                } else {
                                    activity.setDatas(null, null, "查无数据");
                                }

                            } else {
                                Toast.show(activity, SalesMoudelUtils.formatNoData(response.getString("msg")), 0);
                                activity.finishRefresh();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void backInFailure(String msg) {
                        activity.setDatas(null, null, msg);

                    }
                });

                break;
        }

    }


    @Override
    public void fail(int fail_code, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Any transport failure of the list request shows the generic load error.
        activity.setError("无法加载数据");
    }


}
