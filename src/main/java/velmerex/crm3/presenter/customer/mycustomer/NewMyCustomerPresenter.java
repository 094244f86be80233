/*
 * Presenter for the customer list screen. It sends customer-list, shop-list, convert-customer,
 * balance, payment and finish-check requests through Request with itself as the callback, and
 * `success` or `fail` routes each reply by request code to the activity's list, adapter, dialogs
 * and toasts. The receipt-package lookup uses its own inline callback instead. `requestPay` and
 * `getBalance` store the tapped row in the shared `bean` field, and the matching reply reads that
 * field, so a newer call replaces the row an older reply will update. The list filters and
 * `shopID` are kept between calls so the reload after a conversion reuses them.
 */
package velmerex.crm3.presenter.customer.mycustomer;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HeadBean;
import repository.tools.ComTools;
import repository.tools.JsonUtils;
import repository.widget.toast.MyToast;

import velmerex.crm3.activity.customer.NewMyCustomerActivity;
import velmerex.crm3.activity.delivery.DeliveryCheckActivity;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Dealer.DealerPayBean;
import velmerex.crm3.bean.Dealer.DealerRePackBean;
import velmerex.crm3.bean.SaveCustomerBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.AlertCheckSelectDialog.AlertCheckSelectDialog;

public class NewMyCustomerPresenter implements IMyCustomerPresenter,AsyncUtils.AsyncCallback {

    private NewMyCustomerActivity view;
    /**
     * Page of the latest list request; a GET_MYCUSTOM reply replaces it with the page the server
     * reports, and `fail` checks it to decide whether to blank the list.
     */
    private int pageIndex = 1;
    /**
     * Customer-type option sent with list queries; it starts null and changes only when a
     * non-empty type is passed, so an empty type reuses the previous filter.
     */
    private String custype = null;
    private String info = "";
    private String userId = null;
    private String query = "";
    private int pageNo = 20;
    /**
     * Shop from the last `getCustomer` call, reused when the list reloads after a successful
     * conversion (request code 2006).
     */
    private String shopID;

    public NewMyCustomerPresenter(NewMyCustomerActivity view) {
        this.view = view;
    }

    /**
     * Row from the latest `requestPay` or `getBalance` call; the POSTPAYMONEY and POSTGETBALANCE
     * replies hand it to the adapter so it knows which row to update.
     */
    private CustomBean.DataBean.ListBean bean;
    public void requestPay(CustomBean.DataBean.ListBean bean){
        this.bean = bean;
        view.showLoadingDialog();
        Request.getPayMoney(view,this,String.valueOf(bean.getOrdID()));
    }

    public void getBalance(CustomBean.DataBean.ListBean bean){
        this.bean = bean;
        view.showLoadingDialog();
        // The balance lookup sends an empty argument; the row is kept only locally in `bean` for
        // the reply.
        Request.getDealerBalance(view,this,"");
    }

    /**
     * Looks up the receipt packages for the order. None shows a toast and stops, exactly one opens
     * the delivery check screen directly, and several open a selection dialog. It uses its `bean`
     * parameter rather than the shared field.
     */
    public void requestRecePackageList(CustomBean.DataBean.ListBean bean) {
        view.showLoadingDialog();
        Request.getRecePackageList(view, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject response) {
                view.closeLoadingDialog();
                try {
                    int msgcode = response.getInt("msgcode");
                    // A nonzero msgcode means failure, and the failure text is carried in data.
                    if (msgcode != 0) {
                        MyToast.showToast(view, response.getString("data"));
                        return;
                    }
                    JSONObject data = response.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    List<DealerRePackBean> result = new Gson().fromJson(list.toString(), new TypeToken<List<DealerRePackBean>>() {
                    }.getType());
                    // `noList` keeps the same order as `result`, so a dialog position picks the
                    // matching package in `result`.
                    List<String> noList = new ArrayList<>();
                    for (DealerRePackBean item : result) {
                        noList.add(item.getFdlvno());
                    }
                    if (noList.size() == 0) {
                        MyToast.showToast(view, "不需要收货");
                        return;
                    }
                    // With a single package there is nothing to choose, so the check screen opens
                    // with that package number and the order number.
                    if (noList.size() == 1) {
                        DeliveryCheckActivity.toActivity(view.getApplicationContext(),result.get(0).getFdlvno(),bean.getOrderNo());
                        return;
                    }
                    AlertCheckSelectDialog dialog = new AlertCheckSelectDialog(view, new AlertCheckSelectDialog.AlertBtnClickListener() {
                        @Override
                        public void cancelBtnAction(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onBtnAction(Dialog dialog, int position) {
                            dialog.dismiss();
                            DeliveryCheckActivity.toActivity(view.getApplicationContext(),result.get(position).getFdlvno(),bean.getOrderNo());
                        }
                    });
                    dialog.show();
                    // The dialog receives its package numbers after it is shown.
                    dialog.notifyDataSetChanged(noList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                // The toast appears only for non-blank text; the loading dialog closes either way.
                String msg = AsyncUtils.showFailText(statusCode, error, errorResponse);
                if (msg != null && !msg.trim().equals("")) {
                    MyToast.showToast(view, msg);
                }
                view.closeLoadingDialog();
            }
        }, bean.getOrderNo());
    }

    public void finishCheck(String pkno) {
        // No loading dialog is shown here; the reply goes to the FINISH_CHECK case of `success`.
        Request.setFinishCheck(view, this, pkno);
    }

    /**
     * Only `pageIndex` is stored; the filters inside `params` are not kept in the fields. When isR
     * is true, the loading dialog is skipped.
     */
    public void requestCustomerList(int pageIndex, boolean isR, JSONObject params) {
        this.pageIndex = pageIndex;
        if (!isR) {
            view.mLoadingDialog.show();
        }
        Request.getMyCustomerList(view, this, params, 2021);
    }

    /**
     * The type label is mapped to a CustType option. "待售后" is first renamed to "售后待处理", and any
     * label containing "扣款" is looked up as plain "扣款", so "扣款" and a longer label containing it
     * yield the same option. All filter arguments are stored so later reloads can reuse them.
     */
    @Override
    public void getCustomer(String info, String userId, String type, int pageIndex, int pageNo, boolean isR, String shopId) {
        this.pageIndex = pageIndex;
        if (!isR) {
            view.mLoadingDialog.show();
        }
        if (!type.isEmpty()) {
            String queryType = type;
            if (type.equals("待售后")) {
                queryType = "售后待处理";
            }
            if (queryType.contains("扣款")) {
                custype = OptionUtil.getOption3("CustType", "扣款");
            } else {
                custype = OptionUtil.getOption3("CustType", queryType);
            }
        }
        this.info = info;
        this.userId = userId;
        this.pageNo = pageNo;
        this.shopID = shopId;
        Request.getMyCustomer(view, this, info, userId, custype, pageIndex, pageNo, shopId, 0, 2021);
    }

    /**
     * Shop variant of `getCustomer`: it always shows the loading dialog, applies the same rename
     * but not the "扣款" collapse, and leaves `shopID` unchanged.
     */
    public void getShopCustomer(String info, String userId, String type, int pageIndex, int pageNo) {
        this.pageIndex = pageIndex;
        view.mLoadingDialog.show();
        if (!type.isEmpty()) {
            String queryType = type;
            if (type.equals("待售后")) {
                queryType = "售后待处理";
            }
            custype = OptionUtil.getOption3("CustType", queryType);
        }
        this.info = info;
        this.userId = userId;
        this.pageNo = pageNo;
        Request.getMyShopCustomerList(view, this, info, userId, custype, pageIndex, pageNo, 2021);
    }

    @Override
    public void getData(boolean isR) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Sends the edited customer with request code 2006, which `success` handles by showing a toast
     * and reloading page 1.
     */
    @Override
    public void changeCustomer(SaveCustomerBean bean) {
            Request.saveCustomer(view,this,bean,2006);
    }

    /**
     * Closes the loading dialog and the load-more and refresh indicators for every reply, then
     * branches on request code; unmatched codes get nothing more.
     */
    @Override
    public void success(int requestCode, JSONObject response) {
        view.mLoadingDialog.dismiss();
        view.mSwipeRefresh.finishLoadmore();
        view.finishRefresh();
        Gson gson = new Gson();
        switch (requestCode) {
            case Request.FINISH_CHECK:
                // on success the screen closes with RESULT_OK; the server message is shown either way (before
                // closing: a closing screen shows no toast)
                try {
                    MyToast.showToast(view, response.getString("data"));
                    if (response.getBoolean("success")) {
                        view.setResult(-1);
                        view.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Request.GET_MYCUSTOM:
                try {

                    boolean boo = response.getBoolean("success");
                    // When success is false, nothing is shown and the list stays as it was.
                    if (!boo) {
                        view.closeLoadingDialog();
                        view.finishRefresh();
                        return;
                    }
                    CustomBean list = gson.fromJson(response.toString(), CustomBean.class);
                    if (list == null || list.getData() == null) {
                        view.closeLoadingDialog();
                        view.finishRefresh();
                    } else {
                        CustomBean.DataBean dataBean = list.getData();
                        List<CustomBean.DataBean.ListBean> customs = dataBean.getList();
                        // The page number comes from the reply, not the request. For example, a
                        // reply with pageNo 3 appends rows through `addMyCustom`, while pageNo 1
                        // replaces the list through `showMyCustom`.
                        pageIndex = dataBean.getPageTurn().getPageNo();
                        int pageCount = ComTools.getPageCount(dataBean.getPageTurn().getRowCount(), dataBean
                                .getPageTurn().getPageSize());
                        if (pageIndex > 1) {
                            view.addMyCustom(customs, pageIndex, pageCount);
                        } else {
                            view.showMyCustom(customs, pageIndex, pageCount);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.closeLoadingDialog();
                    view.finishRefresh();
                }

                break;
            case 2006:
                BaseResultBean b = new Gson().fromJson(response.toString(), BaseResultBean.class);
                if (b != null && b.getMsgcode() == 0) {
                    MyToast.showToast(view,"转意向客户成功");
                    //请求我的客户的数据
                    getCustomer("","","",1,
                            20,true,shopID);
                }
                break;

            case Request.POSTGETBALANCE:
                view.closeLoadingDialog();
                try {
                    int msgcode = response.getInt("msgcode");
                    if (msgcode != 0) {
                        MyToast.showToast(view, response.getString("data"));
                        return;
                    }
                    JSONObject data = response.getJSONObject("data");
                    double balance = data.getDouble("balance");
                    // The adapter receives the balance together with the row stored by
                    // `getBalance`.
                    view.myCustomAdapter.showBalance(balance,bean);
                } catch (JSONException e) {
                    view.closeLoadingDialog();
                    e.printStackTrace();
                }
                break;

            case Request.POSTPAYMONEY:
                try {
                    // This local `bean` is the response header and shadows the field; the row
                    // being paid is `this.bean`.
                    HeadBean bean = JsonUtils.getHeadBean(response.toString());
                    if (bean != null) {
                        //业务逻辑返回错误
                        if (bean.getMsgCode() != 0 || bean.getData().equals("")) {
                            String msg = bean.getFaileMsg();
                            MyToast.showFailToast(view, msg);
                        } else {
                            DealerPayBean success = gson.fromJson(bean.getData(), DealerPayBean.class);
                            if (success != null) {
                                // A paid result tells the adapter true. An unpaid result with
                                // ifneedpayrecharge "1" tells it false along with the pay bean.
                                // Otherwise a toast shows the pay message, or the header's message
                                // when the pay message is empty.
                                if (success.isSuccess()) {
                                    view.myCustomAdapter.payMoneyFinsh(this.bean,true,success,bean.getFaileMsg());
                                } else {
                                    if (success.getIfneedpayrecharge().equals("1"))
                                        view.myCustomAdapter.payMoneyFinsh(this.bean,false,success,bean.getFaileMsg());
                                    else
                                        MyToast.showFailToast(view, success.getMsg().equals("") ? bean.getFaileMsg() : success.getMsg());
                                }
                            } else {
                                MyToast.showFailToast(view, bean.getFaileMsg());
                            }
                        }
                    }
                    view.closeLoadingDialog();
                }catch (Exception e){
                    view.closeLoadingDialog();
                    MyToast.showFailToast(view, "请求出错！");
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        view.closeLoadingDialog();
        view.finishRefresh();
        // A failed first-page list shows an empty list with page count 1, while later pages keep
        // the rows already shown. Codes other than these two only get the indicators closed.
        if (requestCode == Request.GET_MYCUSTOM) {
            if (pageIndex == 1) {
                view.showMyCustom(null, pageIndex, 1);
            }
        }else if(requestCode == Request.POSTPAYMONEY){
            view.closeLoadingDialog();
            String msg = AsyncUtils.showFailText(statusCode, error, errorResponse);
            MyToast.showFailToast(view, msg);
        }
    }


}
