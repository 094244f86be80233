/*
 * Drives the customer list screen by building customer, shop, option, payment, balance and
 * delivery-slip requests through Request, with this presenter as the callback, then routing each
 * reply by its request code back to the activity held in view. Code 9999 replaces one row, 2021
 * fills or extends a page, 10002 loads the customer-type tabs and 2006 follows a customer save.
 * Three fields carry state from a call to its reply: bean holds the row for payment and balance
 * replies, shopID the shop filter reused by later list calls, and custype the last chosen customer
 * type code.
 */
package velmerex.crm4.customer.presenter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HeadBean;
import repository.tools.ActivityUtils;
import repository.tools.ComTools;
import repository.tools.JsonUtils;
import repository.widget.toast.MyToast;

import velmerex.crm3.activity.delivery.DeliveryCheckActivity;
import velmerex.crm3.bean.AllOptionBean;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Dealer.DealerPayBean;
import velmerex.crm3.bean.Dealer.DealerRePackBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.AlertCheckSelectDialog.AlertCheckSelectDialog;
import velmerex.crm4.customer.activity.Crm4MyCustomerActivity;
import velmerex.crm4.customer.bean.ChargeBean;
import velmerex.crm4.customer.bean.Crm4SaveCustomerBean;
import velmerex.crm4.customer.bean.FilterCustomersBean;

public class Crm4MyCustomerPresenter implements ICrm4MyCustomerPresenter, AsyncUtils.AsyncCallback {

    /**
     * The activity both serves as the Context for every request and receives every result; only
     * the last branch of fail checks that it is still running before toasting.
     */
    private Crm4MyCustomerActivity view;
    /**
     * Shop filter stored by getCustomer; requestCustomerList sends it only when it is non-empty
     * and not "0", and the 2006 reply reloads with it.
     */
    private String shopID;
    /**
     * Row stored by requestPay or getBalance; the 1533 and 1534 replies act on whichever row was
     * stored last, so a second call before the first reply changes the row the first reply
     * updates.
     */
    private CustomBean.DataBean.ListBean bean;
    /**
     * Customer type code sent with list requests; getCustomer keeps the previous value when it is
     * given an empty type name.
     */
    private String custype = null;
    /**
     * Request code for replies that replace a single row (sent when the page size is 1) instead of
     * a page.
     */
    private final int GETONEITEMINLIST_CODE = 9999;
    private final int RECODE_GET_ALLOPTIONS = 10002;


    public Crm4MyCustomerPresenter(Crm4MyCustomerActivity view) {
        this.view = view;
    }

    /**
     * Only sends the request; the tabs reach the view later through afterGetTypes, from success or
     * from fail.
     */
    public void getDefaultTypeList(Context context) {
        Request.getAllOption(context, this, RECODE_GET_ALLOPTIONS);
    }


    /**
     * The row is stored before sending because the reply carries no row; the order ID is turned
     * into a string with + "".
     */
    public void requestPay(CustomBean.DataBean.ListBean bean) {
        this.bean = bean;
        view.showLoadingDialog();
        Request.getPayMoney(view, this, bean.getOrdID() + "");
    }

    /**
     * Sends an empty string as the request argument; the row is kept so the balance reply can be
     * shown against it.
     */
    public void getBalance(CustomBean.DataBean.ListBean bean) {
        this.bean = bean;
        view.showLoadingDialog();
        Request.getDealerBalance(view,this,"");
    }

    /**
     * Uses its own anonymous callback, so this reply never reaches success below. Example: zero
     * slips shows a toast, one slip opens the check screen at once, two or more open a picker.
     */
    public void requestRecePackageList(final CustomBean.DataBean.ListBean bean) {
        view.showLoadingDialog();
        Request.getRecePackageList(view, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject object) {
                view.closeLoadingDialog();
                try {
                    // A nonzero msgcode means data holds an error text, which is toasted.
                    if (object.getInt("msgcode") != 0) {
                        MyToast.showToast(view, object.getString("data"));
                        return;
                    }
                    JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");
                    final List<DealerRePackBean> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DealerRePackBean>>(){}.getType());
                    // Slip numbers are added in the same order as list, so a picker position
                    // indexes list directly.
                    List<String> list2=new ArrayList<>();
                    for (DealerRePackBean bean:list){
                        list2.add(bean.getFdlvno());
                    }
                    if (list2.size()==0) {
                        MyToast.showToast(view, "不需要收货");
                    }else if (list2.size()==1){
                        // bean here is the method parameter again, since the loop variable of the
                        // same name is out of scope.
                        DeliveryCheckActivity.toActivity(view.getApplicationContext(),list.get(0).getFdlvno(),bean.getOrderNo());
                    } else {
                        AlertCheckSelectDialog dialog = new AlertCheckSelectDialog(view, new AlertCheckSelectDialog.AlertBtnClickListener() {
                            @Override
                            public void cancelBtnAction(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onBtnAction(Dialog dialog, int position) {
                                dialog.dismiss();
                                DeliveryCheckActivity.toActivity(view.getApplicationContext(),list.get(position).getFdlvno(),bean.getOrderNo());
                            }
                        });
                        dialog.show();
                        dialog.notifyDataSetChanged(list2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable e, JSONObject object) {
                MyToast.showToast(view, e.getMessage());
                view.closeLoadingDialog();
            }
        },bean.getOrderNo());
    }

    public void finishCheck(String slipNo) {
        Request.setFinishCheck(view,this,slipNo);
    }

    /**
     * Builds a JSON filter body from the search text and the filter bean; typeIndex goes out as
     * pageNo and page as pageSize. Page size 1 is a single-row refresh sent under
     * GETONEITEMINLIST_CODE with no loading dialog; any other size uses 2021 and shows the dialog
     * only when asked. bean must not be null, because its type code is read first.
     */
    public void requestCustomerList(String searchKey, String receviceNo, FilterCustomersBean bean, String getOrdType, int typeIndex, int page, boolean ifShowLoadingDialog) {
        custype = bean.getCustType().getCode();
        JSONObject object = new JSONObject();

        try {
            // A null or empty search key or user ID is left out of the body instead of being sent
            // blank.
            if (searchKey != null && !searchKey.equals(""))
                object.put("queryInfo", searchKey);
            if (receviceNo != null && !receviceNo.equals(""))
                object.put("userId", receviceNo);
            object.put("custType", custype);
            object.put("pageNo", typeIndex);
            object.put("pageSize", page);
            // "0" is treated like no shop, so the key is omitted.
            if (!TextUtils.isEmpty(shopID) && !shopID.equals("0")) {
                object.put("shopID", shopID);
            }
            // ifGetOrdByToDay carries the raw value; only the value "1" also adds getOrdType "1".
            if (!TextUtils.isEmpty(getOrdType)) {
                object.put("ifGetOrdByToDay", getOrdType);
                if (getOrdType.equals("1")) {
                    object.put("getOrdType", "1");
                }
            }
            object.put("followDateType", bean.getFollowDateType() + "");
            object.put("followMinDate", bean.getFollowMinDate());
            object.put("followMaxDate", bean.getFollowMaxDate());
            object.put("createDateOrderType", bean.getCreateDateOrderType() + "");

            // chargeManList is always sent, as an empty array when no charge people are chosen.
            JSONArray array = new JSONArray();
            if (bean.getChargeBeans().size() > 0) {
                List<ChargeBean> list = bean.getChargeBeans();
                for (int i = 0; i < list.size(); i++) {
                    array.put(list.get(i).getId());
                }
            }
            object.put("chargeManList", array);


        } catch (JSONException e) {
            // A JSONException is only logged; the request below still goes out with the fields put
            // so far.
            e.printStackTrace();
        }
        if (page == 1) {
            Request.getMyCustomerList(view, this, object, GETONEITEMINLIST_CODE);
        } else {
            if (ifShowLoadingDialog) {
                view.showLoadingDialog();
            }
            Request.getMyCustomerList(view, this, object, 2021);
        }
    }

    /**
     * 获取客户列表
     * 客户库列表
     * @param keyWorder
     * @param user
     * @param typeName
     * @param typeIndex
     * @param page
     * @param showLoadingDialog
     */
    @Override
    public void getCustomer(String keyWorder, String user, String typeName, int typeIndex, int page, boolean showLoadingDialog, String shopID) {
        // typeName must not be null, since isEmpty is called on it; an empty name keeps the
        // previous custype, which is how the 2006 reply reloads with the current type.
        if (showLoadingDialog) {
            view.mLoadingDialog.show();
        }
        if (!typeName.isEmpty()) {
            // "待售后" is looked up as "售后待处理", and any name containing "扣款" is looked up as "扣款"
            // alone, so those variants share one type code.
            if (typeName.equals("待售后")) {
                typeName = "售后待处理";
            }
            if (typeName.contains("扣款")) {
                this.custype = OptionUtil.getOption3("CustType", "扣款");
            } else {
                this.custype = OptionUtil.getOption3("CustType", typeName);
            }
        }
        // Stored even when empty, so later calls drop the shop filter too.
        this.shopID = shopID;
        Request.getMyCustomer(view, this, keyWorder, user, custype, typeIndex, page, shopID, 0, 2021);
    }


    /**
     * A null filter is replaced by a new FilterCustomersBean; custype comes from the filter, but
     * the custType argument is what goes into the request. Page size 1 again means a single-row
     * refresh under GETONEITEMINLIST_CODE with no dialog.
     */
    public void getShopCustomerList(String keyWord, String custType, FilterCustomersBean bean, int pageNum, int pageSize, boolean ifShowLoadingDialog) {
        if (bean == null) bean = new FilterCustomersBean();
        custype = bean.getCustType().getCode();
        if (pageSize == 1) {
            Request.getMyCrm4ShopCustomerList(view, keyWord, custType, pageNum, pageSize, bean, GETONEITEMINLIST_CODE, this);
        } else {
            if (ifShowLoadingDialog) {
                view.showLoadingDialog();
            }
            Request.getMyCrm4ShopCustomerList(view, keyWord, custType, pageNum, pageSize, bean, 2021, this);
        }
    }

    @Override
    public void changeCustomer(Crm4SaveCustomerBean customerBean) {
        // The reply is handled under code 2006 in success.
        Request.saveCrm4Customer(view, customerBean, 2006, this);
    }


    @Override
    public void success(int requestCode, JSONObject object) {

        Gson gson = new Gson();

        // Codes without a case are ignored here.
        switch (requestCode) {
            case GETONEITEMINLIST_CODE:
                List<CustomBean.DataBean.ListBean> list = null;
                try {
                    // Any parse failure, including a missing data object, leaves list null and is
                    // reported as a failed row update.
                    list = gson.fromJson(object.toString(), CustomBean.class).getData().getList();
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                if (list != null) {
                    view.updateItemCustomerInfo(true, list);
                } else {
                    view.updateItemCustomerInfo(false, null);
                }
                view.finishRefresh();
                view.closeLoadingDialog();
                break;
            case RECODE_GET_ALLOPTIONS:
                AllOptionBean allOptionBean = gson.fromJson(object.toString(), AllOptionBean.class);
                List<TabBean> listColor = null;
                if (allOptionBean != null && allOptionBean.getMsgcode() == 0) {
                    // Valid options replace the cached option bean, and the profile-colour cache
                    // is deleted each time they are stored.
                    Hawk.put(AppCache.AppCache_allOptionBean, allOptionBean);
                    Hawk.delete(AppCache.PROFILE_COLORS);
                    listColor = OptionUtil.getCustomTypeTabBeans("CustType");
                }
                // An empty or missing tab list counts as failure; the third argument true marks a
                // reply that arrived, while fail passes false.
                if (listColor == null || listColor.size() == 0) {
                    view.afterGetTypes(false, listColor, true);
                } else {
                    view.afterGetTypes(true, listColor, true);
                }
                view.closeLoadingDialog();
                break;
            case 2021:
                try {
                    view.finishRefresh();
                    //1) 判断success是否为true
                    if (!object.getBoolean("success")) {
                        view.closeLoadingDialog();
                        return;
                    }
                    //2) 解析出值
                    CustomBean bean = gson.fromJson(object.toString(), CustomBean.class);
                    if (bean != null && bean.getData() != null) {
                        CustomBean.DataBean data = bean.getData();

                        // The server's page number decides the view call: above 1 appends,
                        // otherwise the list is replaced; itemCount is the total row count, not
                        // the page's.
                        int pageCurrent = data.getPageTurn().getPageNo();
                        int pageCount = ComTools.getPageCount(data.getPageTurn().getRowCount(), data.getPageTurn().getPageSize());
                        int itemCount = data.getPageTurn().getRowCount();
                        //3) 加载数据
                        if (pageCurrent > 1) {
                            //往后追加数据
                            view.addMyCustom(data.getList(), pageCurrent, pageCount, itemCount);
                        } else {
                            //刷新加载数据
                            view.showMyCustom(data.getList(), pageCurrent, pageCount, itemCount);
                        }
                    } else {
                        view.finishRefresh();
                        view.closeLoadingDialog();
                        view.showErrorMsg("暂无数据", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.finishRefresh();
                    view.closeLoadingDialog();
                    view.showErrorMsg("暂无数据", "");
                }
                break;
            case 2006:
                BaseResultBean baseResultBean = new Gson().fromJson(object.toString(), BaseResultBean.class);
                // A nonzero msgcode does nothing beyond closing the dialog below.
                if (baseResultBean == null || baseResultBean.getMsgcode() != 0) {
                } else {
                    // The reload below passes an empty type name, so it keeps custype and the
                    // stored shopID.
                    MyToast.showToast(view, "转意向客户成功");
                    //刷新客户列表数据
                    getCustomer("", "", "", 1, 20, true, shopID);
                }
                view.closeLoadingDialog();
                break;
            case 1979:
                try {

                    if (object.getBoolean("success")) {
                        // -1 is Activity.RESULT_OK; the data text is toasted whether or not
                        // success was true.
                        view.setResult(-1);
                        view.finish();
                    }
                    MyToast.showToast(view, object.getString("data"));
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                break;
            case 1533:
                view.closeLoadingDialog();
                try {

                    // The dialog is already closed above, so returning early leaves nothing open.
                    if (object.getInt("msgcode") != 0) {
                        MyToast.showToast(view, object.getString("data"));
                        return;
                    }
                    JSONObject jsonObject = object.getJSONObject("data");
                    final double balance = jsonObject.getDouble("balance");
                    // The balance is shown for the row stored by the latest requestPay or
                    // getBalance.
                    view.myCustomAdapter.showBalance(balance,bean);
                } catch (JSONException e) {
                    view.closeLoadingDialog();
                    e.printStackTrace();
                }
                break;
            case 1534:
                try {
                    HeadBean headBean = JsonUtils.getHeadBean(object.toString());
                    if (headBean != null) {
                        // An empty data string counts as failure and shows the head's failure
                        // text.
                        if (headBean.getMsgCode() == 0 && !headBean.getData().equals("")) {
                            final DealerPayBean dealerPayBean = gson.fromJson(headBean.getData(),
                                    DealerPayBean.class);
                            if (dealerPayBean != null) {
                                if (dealerPayBean.isSuccess()) {
                                    view.myCustomAdapter.payMoneyFinsh(bean, true, dealerPayBean, headBean.getFaileMsg());
                                } else {
                                    // A failed payment flagged "1" goes to the adapter with false;
                                    // other failures only toast, using the dealer message or, when
                                    // that is empty, the head failure text.
                                    if (dealerPayBean.getIfneedpayrecharge().equals("1")) {
                                        view.myCustomAdapter.payMoneyFinsh(bean, false, dealerPayBean, headBean.getFaileMsg());
                                    } else
                                        MyToast.showFailToast(view,
                                                dealerPayBean.getMsg().equals("") ? headBean.getFaileMsg() : dealerPayBean.getMsg());
                                }
                            } else {
                                MyToast.showFailToast(view, headBean.getFaileMsg());
                            }
                        } else {
                            String faileMsg = headBean.getFaileMsg();
                            MyToast.showFailToast(view, faileMsg);
                        }
                    }
                    view.closeLoadingDialog();
                } catch (Exception e) {
                    view.closeLoadingDialog();
                    MyToast.showFailToast(view, "请求出错！");
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The single-row failure reports no data so the row is not left waiting; the type failure
        // passes false as the third argument.
        if (requestCode == GETONEITEMINLIST_CODE) {
            view.finishRefresh();
            view.closeLoadingDialog();
            view.updateItemCustomerInfo(false, null);
        } else if (requestCode == RECODE_GET_ALLOPTIONS) {
            view.closeLoadingDialog();
            view.afterGetTypes(false, null, false);
        } else if (requestCode == 2021) {
            view.finishRefresh();
            view.closeLoadingDialog();
            String errorInfo = AsyncUtils.showFailText(statusCode, throwable, errorResponse);
            if (errorInfo != null && !errorInfo.trim().equals("")) {
                view.showErrorMsg("请求失败", errorInfo);
            }

        } else {
            view.finishRefresh();
            view.closeLoadingDialog();
            String errorInfo = AsyncUtils.showFailText(statusCode,throwable,errorResponse);
            if (errorInfo != null&&!errorInfo.trim().equals("")&& ActivityUtils.isRunning(view)) {
                MyToast.showFailToast(view, errorInfo);
            }
        }
    }

    /**
     * 用户名称找tab中的索引
     *
     * @param list
     * @param name
     * @return
     */
    public int getListIndexByName(List<TabBean> list, String name) {
        // Null, empty or unmatched names give index 0, the first tab; with duplicate names the
        // first match wins.
        if (null == name || name.equals("")) return 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Left empty; loading goes through the request methods above.
     */
    @Override
    public void getData(boolean showloadingDialog) {
    }

    @Override
    public void getMoreData() {
    }
}
