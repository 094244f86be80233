/*
 * Loads what the customer check-in screen needs and submits pre-orders. That covers system codes,
 * customer details, option lists and the texture, colour and activity pick lists. Each public
 * method sends one request tagged with a request code. success and fail then switch on that code
 * to call the matching view method. The request* methods and addPreOrder open the loading dialog,
 * and both callbacks close it first. GET_SYSCODE is handled apart from the rest, and it always
 * ends in afterGetSystemCode with a map, or with null on any failure.
 */
package velmerex.crm3.presenter.customer.customercheckin;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.Tokens;
import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.CustomerCheckInActivity;
import velmerex.crm3.bean.AddPreOrderBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomDetailBean;
import velmerex.crm3.bean.Customer.ActivityCbmoBean;
import velmerex.crm3.bean.Customer.ActivityThemeBean;
import velmerex.crm3.bean.Customer.IntentionColorBean;
import velmerex.crm3.bean.Customer.IntentionRmqltBean;
import velmerex.crm3.bean.ListBean;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.SystemCodeBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;

public class CustomerCheckInPresenter implements ICustomerCheckInPresenter, AsyncUtils.AsyncCallback {
    /**
     * These codes share the switch in success and fail with Request's constants, so each must
     * differ from them; a duplicate case label would not compile.
     */
    public static final int REQUEST_INTENT_SERIES = 1002;
    public static final int REQUEST_INTENT_STYLES = 1003;
    public static final int REQUEST_CUSTINTENT_TYPE = 1004;
    public static final int REQUEST_HOUSE_TYPE = 1005;

    public static final int REQUEST_DOOR = 1001;

    private CustomerCheckInActivity view;

    public CustomerCheckInPresenter(CustomerCheckInActivity view) {
        this.view = view;
    }


    public void getSystemCode() {
        // Both system-code keys go in one comma-joined request, and the reply is parsed into a
        // single map for the view.
        String code = Tokens.CRM_PREORDHIDEACTIVITYSUITE + "," + Tokens.CRM_PREORDKCRINPUTTYPE;
        Request.getSysCode(view, code, this, 15);
    }


    @Override
    public void getCustomDetail(String cstId) {
        // A null or empty id sends nothing, so neither showData nor the failure fallback
        // initCustIntentTypeData is called.
        if (!TextUtils.isEmpty(cstId)) {//已有客户 跳转简单信息
            Request.getCustomerMessage(view, this, cstId);
        }
    }

    public void getCustIntentType() {
        Request.getOption(view, this, "CustIntentType", REQUEST_CUSTINTENT_TYPE);
    }

    public void getDoors() {
        Request.getOption(view, this, "DoorType", REQUEST_DOOR);
    }

    /**
     * Series and styles both fetch "GoodsClassType"; success takes series from the first group of
     * the reply and styles from the second.
     */
    public void getIntentSeries() {
        Request.getOption(view, this, "GoodsClassType", REQUEST_INTENT_SERIES);
    }

    public void getIntentStyles() {
        Request.getOption(view, this, "GoodsClassType", REQUEST_INTENT_STYLES);
    }

    public void requestIntentionRmqlt(String preOrdKcrLevel, String preOrdKcrType, String preOrdHideActivitySuite) {
        // The four request* methods show the loading dialog, but the option fetches above do not.
        view.showLoadingDialog();
        Request.GetRmQltList(view, this, preOrdKcrLevel,preOrdKcrType,preOrdHideActivitySuite);
    }

    public void requestIntentionColor(String rmId, String preOrdKcrType, String preOrdHideActivitySuite) {
        view.showLoadingDialog();
        Request.GetRmQltColorList(view, this, rmId,preOrdKcrType,preOrdHideActivitySuite);

    }

    public void requestActivityCbmo(String preOrdKrsId, String preOrdKcrType) {
        view.showLoadingDialog();
        Request.getPreActivitySuiteList(view, this, preOrdKrsId,preOrdKcrType);
    }

    public void requestActivityTheme(String preOrdKrsId) {
        view.showLoadingDialog();
        Request.getPreActivityThemeList(view, this, preOrdKrsId);
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }


    @Override
    public void success(int requestCode, JSONObject responseJSON) {
        // Closed before any parsing, so a reply that later fails to parse still removes the
        // dialog.
        view.closeLoadingDialog();
        if (requestCode == Request.GET_SYSCODE) {
            JsonUtils.analysisJsonHead(responseJSON.toString(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String _data) {
                    try {
                        Gson gson = new Gson();
                        // The system codes become a code-to-value map; on a repeated code the
                        // later value wins. A null or empty list yields an empty map, and a parse
                        // error yields null.
                        List<SystemCodeBean> codelist = gson.fromJson(_data, new TypeToken<List<SystemCodeBean>>() {}.getType());
                        Map<String, String> map = new HashMap<String, String>();
                        if (codelist != null && codelist.size() > 0) {
                            for (SystemCodeBean bean : codelist) {
                                map.put(bean.getCode(), bean.getValue());
                            }
                        }
                        view.afterGetSystemCode(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.afterGetSystemCode(null);
                    }

                }

                @SuppressWarnings("unused")
                @Override
                public void backInFailure(String data) {
                    view.afterGetSystemCode(null);
                }
            });
        } else {
            try {
                // A non-zero msgcode shows the reply's data field as a toast instead of
                // dispatching. A missing msgcode throws JSONException, which is only printed, and
                // no view method is called.
                if (responseJSON.getInt("msgcode") == 0) {
                    Gson gson = new Gson();
                    switch (requestCode) {
                        case Request.GET_CUSTOM_MESSAGE: {
                            CustomDetailBean bean = new Gson().fromJson(responseJSON.toString(), CustomDetailBean.class);
                            CustomDetailBean.DataBean message = bean.getData();
                            view.showData(message);
                            break;
                        }

                        case REQUEST_CUSTINTENT_TYPE: {
                            List<OptionBean> optionBeanList = null;
                            // Parse errors are swallowed, and the view is called only for a
                            // non-empty list, so an empty or broken reply produces no callback.
                            try {
                                BaseResultBean<ListBean<OptionBean>> result = gson.fromJson(
                                        responseJSON.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                                        }.getType());
                                optionBeanList = result.getData().getList();
                            } catch (Exception ignored) {
                            }
                            if (optionBeanList != null && optionBeanList.size() > 0) {
                                view.showCustIntentView(optionBeanList);
                            }
                            break;
                        }
                        case REQUEST_DOOR: {
                            // No local try wraps this parse; the catch below handles only
                            // JSONException.
                            BaseResultBean<ListBean<OptionBean>> doorsBnader = gson.fromJson(responseJSON.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType());
                            view.setOptionDoorsList(true, doorsBnader.getData().getList(), null);
                            break;
                        }
                        case REQUEST_INTENT_SERIES: {
                            List<OptionBean> optionBeanList = new ArrayList<>();
                            try {
                                BaseResultBean<ListBean<OptionBean>> beads = gson.fromJson(responseJSON.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {
                                }.getType());
                                // Series uses group index 0. If parsing fails or the group is
                                // missing, the view still gets success true with an empty list.
                                optionBeanList = beads.getData().getList().get(0).getItems();
                            } catch (Exception ignored) {
                            }
                            view.setOptionIntentSeries(true, optionBeanList, null);
                            break;
                        }
                        case REQUEST_INTENT_STYLES: {
                            List<OptionBean> optionBeanList = new ArrayList<>();
                            try {
                                BaseResultBean<ListBean<OptionBean>> styles = gson.fromJson(
                                        responseJSON.toString(), new TypeToken<BaseResultBean<ListBean<OptionBean>>>() {}.getType());
                                // Styles uses group index 1. For example, a reply with a single
                                // group throws here, and styles gets an empty list while series is
                                // filled.
                                optionBeanList = styles.getData().getList().get(1).getItems();
                            } catch (Exception ignored) {
                            }
                            view.setOptionIntentStyles(true, optionBeanList, null);
                            break;
                        }
                        case Request.ADD_PREORDER: {
                            // A msgcode of 0 shows a confirmation, dismisses the activity's dialog
                            // field and finishes the activity.
                            BaseResultBean result = gson.fromJson(
                                    responseJSON.toString(), new TypeToken<BaseResultBean>() {}.getType());
                            if (result != null && result.getMsgcode() == 0) {
                                MyToast.showToast(view, "添加预订单成功");
                                view.mLoadingDialog.dismiss();
                                view.finish();
                            } else {
                                MyToast.showToast(view, (CharSequence) result.getData());
                                view.mLoadingDialog.dismiss();
                            }
                            break;

                        }
                        case Request.POSTGETRMQITLIST:
                            // The four pick-list cases read data.list directly. A missing key
                            // throws JSONException into the catch below, so the view gets nothing.
                            List<IntentionRmqltBean> intentionTextur = new Gson().fromJson(responseJSON.getJSONObject("data").getJSONArray("list").toString(), new TypeToken<List<IntentionRmqltBean>>() {}.getType());
                            view.showIntentionTextur(intentionTextur);
                            break;
                        case Request.POSTGETRMQITCLRLIST:
                            List<IntentionColorBean> intentionColor = new Gson().fromJson(responseJSON.getJSONObject("data").getJSONArray("list").toString(), new TypeToken<List<IntentionColorBean>>() {}.getType());
                            view.showIntentionColor(intentionColor);
                            break;
                        case Request.POSTGETPREACTIVITSUITELIST:
                            List<ActivityCbmoBean> activityCbmo = new Gson().fromJson(responseJSON.getJSONObject("data").getJSONArray("list").toString(), new TypeToken<List<ActivityCbmoBean>>() {}.getType());
                            view.showActivityCbmo(activityCbmo);
                            break;
                        case Request.POSTGETPREACTIVITYLIST:
                            List<ActivityThemeBean> activityTheme = new Gson().fromJson(responseJSON.getJSONObject("data").getJSONArray("list").toString(), new TypeToken<List<ActivityThemeBean>>() {}.getType());
                            view.showActivityTheme(activityTheme);
                            break;
                        default:
                            break;
                    }
                } else {
                    MyToast.showToast(view, responseJSON.get("data").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] header, Throwable throwable, JSONObject responseJSON) {
        view.closeLoadingDialog();
        if (requestCode == Request.GET_SYSCODE) {
            view.afterGetSystemCode(null);
        } else {
            String errorStr = AsyncUtils.showFailText(statusCode, throwable, responseJSON);
            switch (requestCode) {
                case REQUEST_DOOR:
                    view.setOptionDoorsList(false, null, errorStr);
                    break;
                case REQUEST_INTENT_STYLES:
                    view.setOptionIntentStyles(false, null, errorStr);
                    break;
                case REQUEST_INTENT_SERIES:
                    view.setOptionIntentSeries(false, null, errorStr);
                    break;
                case Request.POSTGETRMQITCLRLIST:
                    if (errorStr != null && !errorStr.equals("")) {
                        MyToast.showFailToast(view, errorStr);
                    }
                    break;
                case Request.POSTGETRMQITLIST:
                    if (errorStr != null && !errorStr.equals("")) {
                        MyToast.showFailToast(view, errorStr);
                    }
                    view.initCustIntentTypeData();
                    break;
                case Request.GET_CUSTOM_MESSAGE:
                    view.initCustIntentTypeData();
                    break;
            }
        }
    }

    @Override
    public void addPreOrder(AddPreOrderBean addPreOrderBean) {
        Gson gson = new Gson();
        view.showLoadingDialog();
        Request.addPreOrder(view, this, gson.toJson(addPreOrderBean));
    }
}
