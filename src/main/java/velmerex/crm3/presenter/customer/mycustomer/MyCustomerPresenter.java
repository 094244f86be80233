/*
 * Drives MyCustomerActivity's customer list and the per-order dealer actions on its rows. The list
 * calls keep their paging and filters in fields, and success then appends or replaces rows
 * according to the page number the server reports. Balance and payment calls keep the tapped row
 * in bean, so that the reply can be handed back to the list adapter together with it. Receipt
 * packages use their own inline callback, while converting a customer and finishing a check go
 * through the shared switch in success. Unless a branch returns early, success ends by dismissing
 * the dialog and stopping both the refresh and the load-more.
 */
package velmerex.crm3.presenter.customer.mycustomer;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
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

import velmerex.crm3.activity.customer.MyCustomerActivity;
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

/**
 * @class:描述:MyCustomerActivity的控制类
 */

public class MyCustomerPresenter implements IMyCustomerPresenter, AsyncUtils.AsyncCallback {

    private MyCustomerActivity view;
    /**
     * Holds the page that was requested or, after a list reply, the page the server reports; fail
     * reads it to decide whether to blank the list.
     */
    private int pageIndex = 1;
    /**
     * Customer-type option code. It is overwritten only when a non-empty type is passed, so an
     * empty type reuses the previous filter.
     */
    private String custype = null;
    private String info = "";
    private String userId = null;
    private String query = "";
    /**
     * Page size of the last list request; it stays 20 until a caller passes another value.
     */
    private int pageNo = 20;
    /**
     * Shop filter from the last getCustomer call, reused when the list reloads after a customer is
     * converted.
     */
    private String shopID;
    /**
     * Row whose balance or payment request is waiting for its reply. A second request sent before
     * that reply arrives replaces it, and the reply is then applied to the newer row.
     */
    private CustomBean.DataBean.ListBean bean;


    public MyCustomerPresenter(MyCustomerActivity view) {
        this.view = view;
    }


    /**
     * Remembers the row, shows the dialog and requests payment for its order id; the POSTPAYMONEY
     * branch of success reads the remembered row.
     */
    public void requestPay(CustomBean.DataBean.ListBean bean) {
        this.bean = bean;
        view.showLoadingDialog();
        Request.getPayMoney(view, this, String.valueOf(bean.getOrdID()));

    }

    /**
     * Requests the dealer balance with an empty argument; the POSTGETBALANCE branch shows the
     * balance against the remembered row.
     */
    public void getBalance(CustomBean.DataBean.ListBean bean) {
        this.bean = bean;
        view.showLoadingDialog();
        Request.getDealerBalance(view, this,"");
    }

    /**
     * Replies to this request never reach the switch in success or its shared tail, because they
     * go to this inline callback. bean is final because the dialog listener reads its order
     * number.
     */
    public void requestRecePackageList(final CustomBean.DataBean.ListBean bean) {
        view.showLoadingDialog();
        Request.getRecePackageList(view, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int requestCode, JSONObject result) {
                view.closeLoadingDialog();
                try {
                        int msgCode = result.getInt("msgcode");
                        if (msgCode == 0) {
                            JSONArray array = result.getJSONObject("data").getJSONArray("list");
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<DealerRePackBean>>() {}.getType();
                            final List<DealerRePackBean> list = gson.fromJson(array.toString(), type);
                            // Delivery numbers are collected in the same order as list, so a
                            // dialog position indexes straight back into list. For example, three
                            // packages open a picker with three numbers, and picking position 2
                            // opens the check for list.get(2). One package skips the picker, and
                            // none gives a toast.
                            List<String> list1 = new ArrayList<>();
                            for (DealerRePackBean bean : list) {
                                list1.add(bean.getFdlvno());
                            }
                            if (list1.size() == 0) {
                                MyToast.showToast(view, "不需要收货");
                            } else if (list1.size() == 1){
                                DeliveryCheckActivity.toActivity(view.getApplicationContext(),list.get(0).getFdlvno(),bean.getOrderNo());
                            } else {
                                AlertCheckSelectDialog dialog = new AlertCheckSelectDialog(view, new AlertCheckSelectDialog.AlertBtnClickListener() {
                                    @Override
                                    public void cancelBtnAction( Dialog checkDialog) {
                                        checkDialog.dismiss();
                                    }

                                    @Override
                                    public void onBtnAction( Dialog checkDialog, int position) {
                                        checkDialog.dismiss();
                                        DeliveryCheckActivity.toActivity(view.getApplicationContext(),list.get(position).getFdlvno(),bean.getOrderNo());

                                    }
                                });
                                dialog.show();
                                dialog.notifyDataSetChanged(list1);
                            }
                        } else {
                            // A non-zero msgcode shows the data field as text. A JSON error is
                            // only printed, since the dialog was already closed at the top.
                            MyToast.showToast(view,result.getString("data"));
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject result) {
                String content = AsyncUtils.showFailText(statusCode, throwable, result);
                if (content != null && !content.trim().equals("")) {
                    MyToast.showToast(view, content);
                }
                view.closeLoadingDialog();

            }
        },bean.getOrderNo());
    }

    /**完成安装确认 */
    public void finishCheck(String checkId) {

        Request.setFinishCheck(this.view, this, checkId);
    }

    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Posts a prebuilt query body. Unlike getCustomer, it stores only the page index and leaves
     * the filter fields as they were; change true skips the loading dialog.
     */
    public void requestCustomerList(int pageIndex, boolean change, JSONObject postData) {
        this.pageIndex = pageIndex;
        if (!change) {
            view.mLoadingDialog.show();
        }
        Request.getMyCustomerList(view, this, postData, 2021);

    }

    /**
     * Stores the filters for later reloads, then requests the list. The type text is mapped to an
     * option code, and "待售后" is first rewritten to "售后待处理" before the lookup. An empty type keeps
     * the earlier code.
     */
    @Override
    public void getCustomer(String custName, String custMobile, String custType, int pageIndex, int pageNo, boolean change,String shopID) {
        this.pageIndex = pageIndex;
        if (!change) {
            view.mLoadingDialog.show();
        }
        this.info = custName;
        this.userId = custMobile;
        this.pageNo = pageNo;
        this.shopID = shopID;
        if (!custType.isEmpty())
            this.custype = OptionUtil.getOption3("CustType",custType.equals("待售后")?"售后待处理":custType);
        Request.getMyCustomer(view, this, custName, custMobile, custype, pageIndex, pageNo,shopID,0 ,2021);
    }

    /**
     * 获取门店员工客户列表
     *
     * @param custName
     * @param custMobile
     * @param custType
     * @param pageIndex
     */
    public void getShopCustomer(String custName, String custMobile, String custType, int pageIndex, int pageNo) {
        // Uses the same type mapping as getCustomer, but always shows the dialog and sends no shop
        // filter; shopID is left unchanged.
        this.pageIndex = pageIndex;
        view.mLoadingDialog.show();
        if (!custType.isEmpty())
            this.custype = OptionUtil.getOption3("CustType",custType.equals("待售后")?"售后待处理":custType);
        this.info = custName;
        this.userId = custMobile;
        this.pageNo = pageNo;
        Request.getMyShopCustomerList(view, this, custName, custMobile, custype, pageIndex, pageNo, 2021);
    }

    @Override
    public void changeCustomer(SaveCustomerBean bean) {
        // Request code 2006 matches the case 2006 branch in success.
        Request.saveCustomer(view, this, bean, 2006);
    }

    @Override
    public void success(int requestCode, JSONObject result) {
        final Gson gson = new Gson();
        switch (requestCode) {
            case Request.GET_MYCUSTOM:
                try {
                    // A reply whose success is false closes the dialog and the refresh, then
                    // returns before the shared tail at the end of the method.
                    if (result.getBoolean("success")) {
                        CustomBean customBean = gson.fromJson(result.toString(), CustomBean.class);
                        if (customBean != null && customBean.getData() != null) {
                            CustomBean.DataBean dataBean = customBean.getData();
                            // The page number comes from the reply, not from the request. Page 1
                            // replaces the list and any later page appends to it; for example, a
                            // reply with pageNo 3 calls addMyCustom with the page count computed
                            // from rowCount and pageSize.
                            pageIndex = dataBean.getPageTurn().getPageNo();
                            int pageCount = ComTools.getPageCount(dataBean.getPageTurn().getRowCount(),dataBean.getPageTurn().getPageSize());
                            if (pageIndex > 1) {
                                view.addMyCustom(dataBean.getList(), pageIndex, pageCount);
                            } else {
                                view.showMyCustom(dataBean.getList(), pageIndex, pageCount);
                            }
                        } else {
                            view.closeLoadingDialog();
                            view.finishRefresh();
                        }
                    } else {
                        view.closeLoadingDialog();
                        view.finishRefresh();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.closeLoadingDialog();
                    view.finishRefresh();
                }
                break;
            // On msgcode 0 the adapter shows data.balance for the remembered row. Otherwise data
            // is shown as a toast, and the method returns before the shared tail.
            case Request.POSTGETBALANCE:
                view.closeLoadingDialog();
                try {
                    int msgCode = result.getInt("msgcode");
                    if (msgCode == 0) {
                        double balance = result.getJSONObject("data").getDouble("balance");
                        view.myCustomAdapter.showBalance(balance, bean);
                    } else {
                        MyToast.showToast(view,result.getString("data"));
                        return;
                    }
                } catch (JSONException e) {
                    view.closeLoadingDialog();
                    e.printStackTrace();
                }
                break;
            // When the header msgcode is 0 and its data is non-empty, there are three outcomes.
            // isSuccess passes true to payMoneyFinsh, an ifneedpayrecharge of "1" passes false,
            // and anything else shows the dealer message, or the header failure message if that
            // one is empty. Any exception in this branch closes the dialog and shows the generic
            // failure toast.
            case Request.POSTPAYMONEY:
                //成功

                try {

                    HeadBean head = JsonUtils.getHeadBean(result.toString());
                    if (head != null) {
                        if (head.getMsgCode() == 0 && !head.getData().equals("")) {
                            DealerPayBean dealerPayBean = gson.fromJson(head.getData(), DealerPayBean.class);
                            if (dealerPayBean != null) {
                                if (dealerPayBean.isSuccess()) {
                                    //可以付款
                                    view.myCustomAdapter.payMoneyFinsh(bean, true, dealerPayBean, head.getFaileMsg());
                                } else if (dealerPayBean.getIfneedpayrecharge().equals("1")) {
                                    //需要充值
                                    view.myCustomAdapter.payMoneyFinsh(bean, false, dealerPayBean, head.getFaileMsg());
                                } else {
                                    //提示错误信息
                                    String error = dealerPayBean.getMsg().equals("") ? head.getFaileMsg() : dealerPayBean.getMsg();
                                    MyToast.showFailToast(view, error);
                                }
                            } else {
                                MyToast.showFailToast(view, head.getFaileMsg());
                            }
                        } else {
                            String error = head.getFaileMsg();
                            MyToast.showFailToast(view, error);
                        }
                    }
                    view.closeLoadingDialog();
                } catch (Exception e) {
                    view.closeLoadingDialog();
                    MyToast.showFailToast(view, "请求出错！");
                    e.printStackTrace();
                }

                break;
            // On msgcode 0 the list reloads from page 1 with 20 rows and an empty name, mobile and
            // type. It keeps shopID and the stored custype.
            case 2006:
                //转意向
                BaseResultBean baseResultBean = gson.fromJson(result.toString(), BaseResultBean.class);

                if (baseResultBean != null) {
                    if (baseResultBean.getMsgcode() == 0) {
                        MyToast.showToast(view,"转意向客户成功");
                        getCustomer("", "", "", 1, 20, true,shopID);
                    }
                }

                break;
            case Request.FINISH_CHECK:
                //成功并返回
                try {
                    // The "data" toast is shown in both cases, before a closing screen would drop it.
                    MyToast.showToast(view, result.getString("data"));
                    if (result.getBoolean("success")) {
                        // A successful reply closes the screen with RESULT_OK.
                        view.setResult(Activity.RESULT_OK);
                        view.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


        }
        // Shared tail, reached by every branch that does not return, including request codes that
        // match no case.
        view.mLoadingDialog.dismiss();
        view.mSwipeRefresh.finishLoadmore();
        view.finishRefresh();
    }

    /**
     * Closes the dialog and the refresh for any failure. A failed list request blanks the list
     * only when it was for page 1, showing null rows with a page count of 1, so the loaded pages
     * stay when a later page fails. A failed payment shows the failure text, and other codes show
     * nothing.
     */
    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject result) {
        //一定是出错了
        view.closeLoadingDialog();
        view.finishRefresh();
        if (requestCode == Request.GET_MYCUSTOM) {

            if (pageIndex == 1) {
                view.showMyCustom(null, pageIndex, 1);
            }
        } else if (requestCode == Request.POSTPAYMONEY) {
            view.closeLoadingDialog();
            String error = AsyncUtils.showFailText(statusCode, throwable, result);
            MyToast.showFailToast(view, error);

        }

    }
}
