/*
 * Drives the dealer recharge screen: it supplies payment-type choices, builds GET URLs that start
 * a payment and query its result, posts an order recharge as JSON, and routes every reply back to
 * the activity. Each outgoing call passes this presenter as the callback. success and fail then
 * tell the replies apart by the integer request code attached to the call. Both callbacks close
 * the loading dialog first, whatever the request. When payment types can't be read from a reply, a
 * fixed default list of three types is shown instead.
 */
package velmerex.crm3.presenter.dealer;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.crm3.activity.dealer.DealerRechargeActivity;
import velmerex.crm3.bean.Dealer.DealerRechargeBankBean;
import velmerex.crm3.bean.Dealer.PayresultEntity;
import velmerex.crm3.evaluate.base.EvalHeadBean;
import velmerex.crm3.evaluate.tools.JsonAnalysisUtils;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.presenter.base.IBasePresenter;
import velmerex.crm3.tools.Toast;

public class DealerRechargePresenter implements IBasePresenter, AsyncUtils.AsyncCallback {

    /**
     * Request codes for this presenter's own calls, so success and fail can tell which reply
     * arrived; Request.POSTORDERRECHARGEPAY is handled alongside them.
     */
    private final int GETPAYTYPE = 10001;
    private final int POSTTOPAY = 10002;
    private final int POST_GETPAYRESULT = 10003;

    private DealerRechargeActivity view;

    public DealerRechargePresenter(DealerRechargeActivity mView) {
        this.view = mView;
    }

    /**
     * Shows the loading state and fills the list straight from the defaults; no request is sent
     * here.
     */
    public void requestPayTypeList(Activity mActivity) {

        view.showLoading();

        view.setPayTypeList(getDefaultPayList(), null);
    }


    /**
     * Builds one query fragment led by '&'; a null value still yields the key with an empty value,
     * e.g. setParam("ordno", null) gives "&ordno=" while setParam("amount", "100") gives
     * "&amount=100".
     */
    public static String setParam(String str1, String str2) {
        if (str2 == null) {
            return "&" + str1 + "=";
        } else {
            return "&" + str1 + "=" + str2;
        }
    }


    /**
     * 充值
     *
     * @param mActivity
     * @param payType
     * @param money
     * @param remark
     * @param docids
     */
    public void rechargeByAgriculturalBank(Context mActivity, String payType, String money, String remark, String docids) {
        try {
            // The URL is REQUEST_PAY followed by the parameters in this order; the remark travels
            // as receiptcode and docids as ordids, and the user code comes from Hawk with an empty
            // string as fallback.
            String url = UserInfo.REQUEST_PAY +
                    setParam("paytype", payType) +
                    setParam("usercode", Hawk.get(UserInfo.USERCODE, "")) +
                    setParam("amount", money) +
                    setParam("receiptcode", remark) +
                    setParam("ordids", docids);

            // The stored CRM_UPORDOWN value is prefixed to the URL; the reply reaches success
            // tagged POSTTOPAY, while any exception raised while building or sending is caught
            // here with no further action.
            AsyncUtils.getByUrl(mActivity, Hawk.get("CRM_UPORDOWN", "") + url, POSTTOPAY, this);


        } catch (Exception e) {

        }
    }


    /**
     * Asks for the outcome of payment ordno using the same prefix-plus-parameters scheme; the
     * reply is handled under POST_GETPAYRESULT.
     */
    public void GetPayResult(Context mActivity, String ordno, String payType) {
        String url = UserInfo.REQUEST_GETPAYRESULT +
                setParam("paytype", payType) +
                setParam("usercode", Hawk.get(UserInfo.USERCODE, "")) +
                setParam("ordno", ordno);

        AsyncUtils.getByUrl(mActivity, Hawk.get("CRM_UPORDOWN", "") + url, POST_GETPAYRESULT, this);

    }

    public void requestRecharge(int rechargeByOrd, String amount, String orderNo, String payType) {
        try {
            // The body carries amount, order number and pay type under the keys amt, ordno and
            // type; the dialog opened below is closed at the start of success or fail.
            JSONObject jb = new JSONObject();
            jb.put("amt", amount);
            jb.put("ordno", orderNo);
            jb.put("type", payType);
            view.showLoadingDialog();
            Request.getRechargeMoney(view, this, jb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getData(boolean login) {
    }

    @Override
    public void getMoreData() {
    }

    @Override
    public void success(int requestCode, JSONObject response) {

        // Closed first for every request code, so each branch below runs with the dialog already
        // gone.
        view.closeLoadingDialog();
        if (requestCode == GETPAYTYPE) {

            EvalHeadBean headBean = JsonAnalysisUtils.getHeadBean(response.toString());
            if (headBean != null) {
                // Only msgcode 0 with non-empty data is read as a list; a null header, another
                // msgcode, empty data, an empty array or a parse error each fall back to the
                // default list.
                if (headBean.getMsgcode() == 0 && !headBean.getData().equals("")) {

                    try {
                        JSONArray jary = new JSONArray(headBean.getData());

                        if (jary.length() > 0) {

                            List<DealerRechargeBankBean> list = new ArrayList<>();
                            DealerRechargeBankBean bean;
                            JSONObject jsonObject = null;
                            for (int i = 0; i < jary.length(); i++) {
                                bean = new DealerRechargeBankBean();

                                jsonObject = jary.getJSONObject(i);
                                bean.setFpaytype(jsonObject.getString("ftype"));


                                // Maps each ftype code to a label; a code outside 0, 1, 2, 4 and
                                // 5, say "3", still adds a bean with its type but no description
                                // set here.
                                if (bean.getFpaytype().equals("0")) {
                                    bean.setFpaydesc("建设银行（善融）");
                                    bean.setChecked(false);

                                } else if (bean.getFpaytype().equals("1")) {
                                    bean.setFpaydesc("建设银行（代扣）");
                                    bean.setChecked(false);

                                } else if (bean.getFpaytype().equals("2")) {
                                    bean.setFpaydesc("工商银行");
                                    bean.setChecked(false);

                                } else if (bean.getFpaytype().equals("4")){
                                    bean.setFpaydesc("联通支付");
                                    bean.setChecked(false);

                                } else if (bean.getFpaytype().equals("5")) {
                                    bean.setFpaydesc("农业银行");
                                    bean.setChecked(false);

                                }

                                list.add(bean);
                            }

                            view.setPayTypeList(list, null);
                        } else {
                            //分店没有配置，展示默认支付方式
                            view.setPayTypeList(getDefaultPayList(), null);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();

                        view.setPayTypeList(getDefaultPayList(), null);

                    }

                } else {
                    //分店没有配置，展示默认支付方式
                    view.setPayTypeList(getDefaultPayList(), null);
                }

            } else {
                //分店没有配置，展示默认支付方式
                view.setPayTypeList(getDefaultPayList(), null);
            }

        } else if (requestCode == POSTTOPAY) {

            EvalHeadBean headBean = JsonAnalysisUtils.getHeadBean(response.toString());
            if (headBean != null) {
                // On success the data string must parse as a JSON object, which is handed to the
                // view to start paying; if parsing fails, only the stack trace is printed and the
                // view gets no callback.
                if (headBean.getMsgcode() == 0 && !headBean.getData().equals("")) {

                    try {
                        JSONObject object = new JSONObject(headBean.getData());

                        view.setSuccessToPay(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    view.setFailureToPay(headBean.getFaileMsg());

                }
            } else {
                view.setFailureToPay("数据为空");
            }

        } else if (requestCode == POST_GETPAYRESULT) {
            EvalHeadBean headBean = JsonAnalysisUtils.getHeadBean(response.toString());

            if (headBean != null) {
                if (headBean.getMsgcode() == 0 && !headBean.getData().equals("")) {
                    //转换成model entity

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PayresultEntity payresultEntity = null;
                            try {
                                Gson gson = new Gson();
                                // Any parsing exception leaves payresultEntity null, which leads
                                // to the failure call below with the same text for both arguments.
                                payresultEntity = gson.fromJson(headBean.getData(), PayresultEntity.class);
                            } catch (Exception e) {

                            }


                            if (payresultEntity != null) {
                                view.setSuccessPayResult(payresultEntity);
                            } else {

                                view.setFailurePayResult("支付结果信息为空", "支付结果信息为空");
                            }
                        }
                    }).start();
                } else {

                    // A rejected result query reports through setFailureToPay, the same path the
                    // pay request uses.
                    view.setFailureToPay(headBean.getFaileMsg());

                }
            } else {
                view.setFailureToPay("数据为空");
            }
        } else if (requestCode == Request.POSTORDERRECHARGEPAY) {
            EvalHeadBean headBean = JsonAnalysisUtils.getHeadBean(response.toString());
            if (headBean != null) {
                // For the order recharge the view gets a boolean; a rejected request first shows
                // the server's failure text in a toast, while a missing header goes to
                // setFailureToPay instead.
                if (headBean.getMsgcode() == 0 && !headBean.getData().equals("")) {
                    view.rechargeSucess(true);
                } else {
                    MyToast.showToast(view, headBean.getFaileMsg());
                    view.rechargeSucess(false);
                }
            } else {
                view.setFailureToPay("数据为空");
            }
        }
    }

    @Override
    public void fail(int requestCode, int statueCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

        view.closeLoadingDialog();
        // A failed pay-type fetch degrades to the defaults; the other three requests show the
        // failure text, and only when it is non-empty.
        if (requestCode == GETPAYTYPE) {
            //获取分店支付信息失败，展示默认支付方式
            view.setPayTypeList(getDefaultPayList(), null);
        } else if (requestCode == POSTTOPAY || requestCode == POST_GETPAYRESULT || requestCode == Request.POSTORDERRECHARGEPAY) {
            String errText = AsyncUtils.showFailText(statueCode, throwable, errorResponse);
            if (!errText.equals("")) {
                Toast.show(view, errText, 0);
            }
        }
    }

    /**
     * Builds a fresh list on each call, with type codes 1, 2 and 5 carrying the same labels the
     * ftype mapping in success gives those codes.
     */
    private List<DealerRechargeBankBean> getDefaultPayList() {

        List<DealerRechargeBankBean> list = new ArrayList<>();

        list.add(new DealerRechargeBankBean("", "1", "建设银行（代扣）", 1, false));
        list.add(new DealerRechargeBankBean("", "2", "工商银行", 1, false));
        list.add(new DealerRechargeBankBean("", "5", "农业银行", 1, false));

        return list;

    }
}
