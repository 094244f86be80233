/*
 * Presenter for the receipt screen: each public method builds a request, tags it with a request
 * code and names this object as the callback. success and fail switch on that code, and
 * JsonUtils.analysisJsonHead splits each reply into a success or failure branch that calls the
 * matching IAddAReceiptView method. Pay types are cached in Hawk under "data_paytypes":
 * getPayTypes shows the cached copy first, then the network reply refreshes both the cache and the
 * view. The activity field is replaced by every method that takes an Activity, and
 * submitCollection and uploadCollectionFiles post with whichever one was stored last.
 */
package velmerex.crm3.presenter.sales_moudel;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.base.IBasePresenter;
import velmerex.crm3.bean.PayTypeBean;
import velmerex.crm3.bean.PayTypeChildBean;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.bean.collection.CollectFileBean;
import velmerex.crm3.bean.collection.SubmitCollectionBean;
import velmerex.crm3.bean.pay.PayResultBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;

/**
 * @ClassName:AddAReceiptPresenter
 * @Description:新增收款单
 */
public class AddAReceiptPresenter implements IBasePresenter, AsyncUtilsV2.AsyncCallback {

    private IAddAReceiptView view;
    private Activity activity;



    /**
     * Request codes that come back as "what" in success and fail. They must stay distinct from the
     * literal codes 2011, 3002 and 3006 and from 389 and 390, or two replies would land in the
     * same case.
     */
    private final int POST_GETPAYTYPE = 10001;
    private final int POST_TO_PAY = 10002;
    private final int POST_GETPAYRESULT = 10003;
    private final int POST_GETCOLLECTTYPE = 10004;
    /*提交收款单*/
    private static final int RECODE_COLLECTION_SUBMIT=389;
    /*提交收款单附件*/
    private static final int RECODE_UPLOATCOLLECTIONFILES=390;
    /**
     * Position from the most recent getCollectType call, echoed back in both the success and
     * failure results. A second call made before the first reply arrives overwrites it, so both
     * replies report the later position.
     */
    private int type;
    public AddAReceiptPresenter(IAddAReceiptView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {

    }


    /**
     * 老收款页面：3. 获取收款类型（有缓存时先展示缓存数据，再请求接口）
     * @param isRefresh 是否强制刷新
     */
    public void getPayTypes(Activity activity, String ERPCode, String token, boolean isRefresh) {
        this.activity = activity;

        /*加载缓存数据*/
        Object o = Hawk.get("data_paytypes");
        // When a cache entry exists the view gets true even if the cached text fails to parse; in
        // that case both strings stay null. The network request below is always sent, so the view
        // can receive setGetPayTypes twice: once from the cache and once from the reply.
        if (o != null) {
            String cachePaytypelist = (String) o;
            String paytypelistCash = null;
            String other = null;

            try {
                JSONObject resultDatas= new JSONObject(cachePaytypelist);

                paytypelistCash = JsonUtils.formatJsonStr(resultDatas,"List");

                if (resultDatas.has("others")) {
                    other = resultDatas.getString("others");
                }
            } catch (Exception e) {

            }

            view.setGetPayTypes(true, paytypelistCash, other);
        }


        RequestV2.getPayTypeList(activity, ERPCode, token, POST_GETPAYTYPE, this, isRefresh);
    }


    /**
     * 获取收款类型
     */
    public void getCollectType(Activity activity, int position,String token) {
        this.activity = activity;
        this.type=position;
        // The array lists the base-data keys being requested. The reply is read back with
        // getJSONArray("collectType"), so the key written here and the one read there must match.
        JSONArray jsonArray=new JSONArray();
        jsonArray.put("collectType");
        RequestV2.getCrm4BaseData(activity,jsonArray, token,POST_GETCOLLECTTYPE,this);
    }


    /* 老收款页面：4. 收款
     */
    public void postToPay(Activity activity, String Amount, String ErpCode, String paytypeCode) {
        this.activity = activity;

        JSONObject object = new JSONObject();
        try {
            object.put("amount", Amount);
            object.put("orderId", ErpCode);
            object.put("payMode", paytypeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestV2.postToPay(activity, object.toString(), POST_TO_PAY, this);
    }


    /**
     * 老收款页面：5. 查询支付状态
     */
    public void quetyPayResult(Activity activity, String tradeNo) {
        this.activity = activity;
        RequestV2.queryPayResult(activity, tradeNo, POST_GETPAYRESULT, this);
    }

    /*提交收款单*/
    public void submitCollection(SubmitCollectionBean submitCollectionBean){
        // The whole bean is serialized by Gson and sent as the request body, and the reply arrives
        // under RECODE_COLLECTION_SUBMIT.
        String body=new Gson().toJson(submitCollectionBean);
        AsyncUtilsV2.post(activity,UserInfo.Crm4.POST_SUBMITCOLLECTION,body,RECODE_COLLECTION_SUBMIT,this);
    }

    /**
     *  获取默认的老收款页面支付方式
     */
    public List<PayTypeBean> getCrm3PayTypeDefaultList() {
        // Builds a fresh one-element list on each call, so callers may change it without affecting
        // later calls.
        List<PayTypeBean> paytypeList = new ArrayList<>();


        PayTypeBean xbbPayType = new PayTypeBean();
        xbbPayType.setValue("5");
        xbbPayType.setName("收银台支付");
        xbbPayType.setFiconid(R.mipmap.syt_icon);
        paytypeList.add(xbbPayType);

        return paytypeList;
    }

    /**
     * 获取默认的新收款页面支付方式
     */
    public List<PayTypeChildBean> getCrm4PayTypeDefaultList() {
        // Holds the same single entry as getCrm3PayTypeDefaultList, but as a PayTypeChildBean with
        // its input and surcharge fields set, for the newer receipt page.
        List<PayTypeChildBean> paytypeList = new ArrayList<>();

        PayTypeChildBean xbbPayType = new PayTypeChildBean();
        xbbPayType.setCode("5");
        xbbPayType.setDesc("收银台支付");
        xbbPayType.setFcheckcode(1);
        xbbPayType.setItemInputType(0);
        xbbPayType.setIfReSurcharge(0);
        paytypeList.add(xbbPayType);

        return paytypeList;
    }

    /*提交收款单附件*/
    public void uploadCollectionFiles(String collectionCode, List<CollectFileBean> fileList) {
        JSONObject body = new JSONObject();
        try {
            body.put("receiptNo", collectionCode);
            // The list is turned into Gson text and wrapped in a JSONArray so it is nested as an
            // array, not as a quoted string. If fileList is null, Gson yields "null", the
            // JSONArray constructor throws, and the body is sent with only receiptNo.
            body.put("fileList",new JSONArray(new Gson().toJson(fileList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Neither success nor fail has a case for RECODE_UPLOATCOLLECTIONFILES, so the reply to
        // this upload never reaches the view.
        AsyncUtilsV2.post(activity, UserInfo.Crm4.POST_UPLOADCOLLECTFILES, body.toString(),RECODE_UPLOATCOLLECTIONFILES, AddAReceiptPresenter.this);
    }

    @Override
    public void success(int what, JSONObject Response) {
        // One Gson instance is shared by the parsing callbacks in this reply.
        Gson gson = new Gson();
        switch (what) {

            case 3002:

                JsonUtils.analysisJsonHead(Response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String strObjBean) {
                        List<ReceivablesEntity> list = null;
                        try {
                            list = gson.fromJson(strObjBean, new TypeToken<List<ReceivablesEntity>>() {
                            }.getType());
                        } catch (Exception e) {

                        }
                        // A null list reaches the view on a parse error, on backInFailure, and
                        // from fail for code 3002, so null stands for any failure here.
                        view.setGetOrderDetail(list);
                    }

                    @Override
                    public void backInFailure(String json) {
                        view.setGetOrderDetail(null);
                    }

                });
                break;
            case POST_GETPAYTYPE:

                JsonUtils.analysisJsonHead(Response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String strObjBean) {

                        /*缓存支付类型*/
                        Hawk.put("data_paytypes", strObjBean);

                        String payBean = null;
                        String other = null;
                        try {
                            JSONObject resultDatas = new JSONObject(strObjBean);
                            payBean = JsonUtils.formatJsonStr(resultDatas,"List");

                            if (resultDatas.has("others")) {
                                other = resultDatas.getString("others");
                            }

                        } catch (Exception e) {
                        }

                        view.setGetPayTypes(true, payBean, other);
                    }

                    @Override
                    public void backInFailure(String json) {
                        view.setGetPayTypes(false, null, null);
                    }

                });

                break;
            case POST_TO_PAY:
                JsonUtils.analysisJsonHead(Response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String strObjBean) {

                        String code = "";
                        String link = "";
                        try {
                            JSONObject bean = new JSONObject(strObjBean);
                            // If qrCode or tradeNo is missing, the view is told the payment
                            // failed.
                            code = bean.getString("qrCode");
                            link = bean.getString("tradeNo");
                        } catch (Exception e) {
                            view.setPostToPays(false, "", "", "支付失败，服务器错误！");
                            return;
                        }
                        // Reached only when both qrCode and tradeNo were read; qrCode is passed
                        // first and tradeNo second.
                        view.setPostToPays(true, code, link, null);


                    }

                    @Override
                    public void backInFailure(String json) {
                        view.setPostToPays(false, "", "", json);
                    }

                });
                break;
            case POST_GETPAYRESULT:
                JsonUtils.analysisJsonHead(Response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String strObjBean) {

                        PayResultBean payResultBean;
                        try {
                            payResultBean = gson.fromJson(strObjBean, new TypeToken<PayResultBean>() {
                            }.getType());
                            // On a parse failure the view is told the query failed.
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.setQueryResult(false, null, null);
                            return;
                        }
                        view.setQueryResult(true, payResultBean, null);

                    }

                    @Override
                    public void backInFailure(String json) {
                        view.setQueryResult(false, null, json);
                    }

                });
                break;
            case 3006:
                JsonUtils.analysisJsonHead(Response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String strObjBean) {
                        // The payload goes to the view as raw text. backInFailure is empty and
                        // fail has no case for 3006, so a failed request produces no view call.
                        view.setGetOrdBarcode(strObjBean);
                    }

                    @Override
                    public void backInFailure(String json) {

                    }

                });
                break;
            case RECODE_COLLECTION_SUBMIT:
                JsonUtils.analysisJsonHead(Response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String strObjBean) {
                        view.setSubmitColltion(true,strObjBean);
                    }

                    @Override
                    public void backInFailure(String json) {
                        view.setSubmitColltion(false,json);
                    }

                });
                break;
            case POST_GETCOLLECTTYPE:
                JsonUtils.analysisJsonHead(Response.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String strObjBean) {
                        String collecttypes="";
                        try {
                            JSONObject resultDatas = new JSONObject(strObjBean);
                            // If the payload has no "collectType" array, collecttypes stays "" and
                            // the view still receives true.
                            collecttypes = resultDatas.getJSONArray("collectType").toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        view.setGetCollectType(true, collecttypes,type);
                    }

                    @Override
                    public void backInFailure(String json) {
                        view.setGetCollectType(false, json,type);
                    }

                });
                break;
        }
    }

    @Override
    public void fail(int what, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The failure text is computed once for every code, although only some cases use it.
        String showText = AsyncUtilsV2.showFailText(statusCode, throwable, errorResponse);
        switch (what) {
            case 2011:
                // Code 2011 is handled only here; success has no case for it.
                view.setCreatOrder(null, "生成订单失败，服务器错误！");
                break;
            case 3002:
                view.setGetOrderDetail(null);
                break;
            case POST_GETPAYTYPE:
                view.setGetPayTypes(false, null, null);
                break;
            case POST_TO_PAY:
                String faultStr = "支付失败，服务器错误！";
                // Falls back to the fixed message when showText is null or blank. For example, a
                // showText of "  " trims to "", so the view gets "支付失败，服务器错误！".
                if (showText != null && !showText.trim().equals("")) {
                    faultStr = showText;
                }
                view.setPostToPays(false, "", "", faultStr);
                break;
            case POST_GETPAYRESULT:
                // Unlike the pay case, showText is passed through even when it is null.
                view.setQueryResult(false, null, showText);
                break;
            case RECODE_COLLECTION_SUBMIT:
                view.setSubmitColltion(false, showText);
                break;
            case POST_GETCOLLECTTYPE:
                String errortext="获取收款类型失败";
                if (showText != null && !showText.trim().equals("")) {
                    errortext = showText;
                }
                view.setGetCollectType(false, errortext,type);
                break;

        }

    }
}
