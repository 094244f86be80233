/*
 * Drives the dealer's order list activity: loads orders, fetches the dealer balance, and pays for
 * an order. requestPay and getBalance store the chosen list item in the bean field so the
 * asynchronous reply can hand that same item back to view.orderAdapter. success dispatches on the
 * request code. Every reply first hides the empty layout, and pay and balance replies close the
 * loading dialog.
 */
package velmerex.crm3.presenter.dealer;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.base.HeadBean;
import repository.tools.JsonUtils;
import repository.widget.toast.MyToast;

import velmerex.crm3.activity.dealer.DealerAllOrderActivity;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.Dealer.DealerPayBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;

public class DealerAllOrderPresenter implements IBasePresenter, AsyncUtils.AsyncCallback {
    private DealerAllOrderActivity view;
    /**
     * Order item from the latest requestPay or getBalance call; a second call before the first
     * reply arrives replaces it, so the reply is matched to the newer item.
     */
    private CustomBean.DataBean.ListBean bean;

    public DealerAllOrderPresenter(DealerAllOrderActivity view) {
        this.view = view;
    }


    public void getOllderList(String keyword) {
        Request.getDealerOrderList(view, this, keyword);
    }

    public void requestPay(CustomBean.DataBean.ListBean bean) {
        this.bean = bean;
        view.showLoadingDialog();
        Request.getPayMoney(view, this, String.valueOf(bean.getOrdID()));
    }


    /**
     * The balance request is not tied to an order; the item is kept only to pass back with the
     * balance.
     */
    public void getBalance(CustomBean.DataBean.ListBean bean) {
        this.bean = bean;
        Request.getDealerBalance(view, this, "");
    }

    @Override
    public void getData(boolean refresh) {
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void success(int requestCode, JSONObject json) {
        view.mEmptyLayout.hide();
        Gson gson = new Gson();
        switch (requestCode) {
            case Request.GET_MYCUSTOM:
                try {
                    // On a nonzero msgcode the server's msg is shown and the list is left
                    // unchanged.
                    if (json.getInt("msgcode") != 0) {
                        MyToast.showToast(view, json.getString("msg"));
                        return;
                    }
                    CustomBean bean = gson.fromJson(json.toString(), CustomBean.class);
                    // Paging is updated from the raw reply before the list is rendered.
                    view.calculatePageNo(json);
                    view.showUIList(bean);
                } catch (JSONException e) {
                    MyToast.showFailToast(view, "请求出错！");
                    e.printStackTrace();
                }

                break;
            case Request.POSTGETBALANCE:
                view.closeLoadingDialog();
                try {
                    if (json.getInt("msgcode") != 0) {
                        // For this reply the error text is read from data, not msg.
                        MyToast.showToast(view, json.getString("data"));
                        return;
                    }
                    double balance = json.getJSONObject("data").getDouble("balance");
                    view.orderAdapter.showBalance(balance, bean);
                } catch (JSONException e) {
                    view.closeLoadingDialog();
                    e.printStackTrace();
                }
                break;
            case Request.POSTPAYMONEY:
                try {
                    HeadBean headBean = JsonUtils.getHeadBean(json.toString());
                    if (headBean != null) {
                        // A payment result needs msgcode 0 and a non-empty data string, which
                        // holds the DealerPayBean JSON.
                        if (headBean.getMsgCode() == 0 && !headBean.getData().equals("")) {
                            DealerPayBean bean = gson.fromJson(headBean.getData(), DealerPayBean.class);
                            if (bean != null) {
                                // On success the adapter gets true. On failure it gets false only
                                // when ifneedpayrecharge is "1"; otherwise a toast shows the
                                // bean's msg, or the header's failure text when msg is empty.
                                if (bean.isSuccess()) {
                                    //支付成功
                                    view.orderAdapter.payMoneyFinsh(this.bean, true, bean, headBean.getFaileMsg());
                                } else {
                                    //支付失败
                                    //判断是否需要充值
                                    if (bean.getIfneedpayrecharge().equals("1")) {
                                        view.orderAdapter.payMoneyFinsh(this.bean, false, bean, headBean.getFaileMsg());
                                    } else {
                                        MyToast.showFailToast(view, bean.getMsg().equals("") ? headBean.getFaileMsg() : bean.getMsg());
                                    }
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
                    // Any exception, including Gson parse errors, closes the dialog and shows a
                    // generic error toast.
                    view.closeLoadingDialog();
                    MyToast.showFailToast(view, "请求出错！");
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
        // Resets every loading indicator the screen may have open, whichever request failed, then
        // shows the text from AsyncUtils.showFailText.
        view.mEmptyLayout.hide();
        view.closeLoadingDialog();
        view.finishRefresh();
        view.closeLoadingDialog();
        String msg = AsyncUtils.showFailText(statusCode, throwable, json);
        MyToast.showFailToast(view, msg);
    }
}
