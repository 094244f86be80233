/*
 * Shows a QR code from which an order's payment is collected, and waits for the payment state.
 * initViews reads the order id, number, amount, pay type and source type from intent extras
 * (startBActivity adds the source type), takes a ready "barcode" extra or builds a Base32 payload,
 * and draws it with ZXing. Each GET_ORDDETAIL response comes in through the AsyncCallback methods
 * and marks that a reply arrived; unless receivestate shows the payment settled, queryResult then
 * schedules another request 500 ms later. Leaving through back or iv_back goes through
 * FinishThisActivity, which waits in 500 ms steps until the QR was drawn or a reply came.
 */
package velmerex.crm4.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ActivityUtils;
import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.print.PrintPreviewActivity;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.Base32Utils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.widget.print.PrintServiceChoiceDialog;

/**
 * 收款二维码界面
 */
public class Crm4MoneyReceiablesActivity extends BaseActivity implements
        AsyncUtilsV2.AsyncCallback {


    private String forderId;//订单ID
    private String fordNo;
    /**
     * Created on first use by queryResult and reused for every later poll; onDestroy sets it to
     * null.
     */
    private Handler handler;// 查询的Handler
    @BindView(R.id.txt_ordno)
    TextView txt_ordno;
    @BindView(R.id.img_genbarcode)
    ImageView img_barcode;
    /**
     * Either the "barcode" extra as given or the encoded payload built in initViews; this is the
     * content of the QR image.
     */
    private String barCodeStr;
    private String facountAmt;//收款金额
    @BindView(R.id.tv_recet_amt)
    TextView tv_recet_amt;//收款金额
    private PrintServiceChoiceDialog pscDialog;
    private Crm4MoneyReceiablesActivity mActivity;

    String receiveState = null;//收款状态

    /**
     * Set true once the QR image is drawn, and again when receivestate is "1" or "2"; while it is
     * true, FinishThisActivity closes at once.
     */
    private boolean isReceiveSuccessful = false;//是否可以直接关闭界面
    /**
     * Set by every GET_ORDDETAIL reply, whether it parsed, was reported as failed, or failed at
     * the transport level.
     */
    private boolean isPostReturned = false;//post提交是否返回
    private String fpayType;//付款方式
    private String fsourceOrderType;//源单类型

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_submitresult_crm4;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        mActivity = this;
        setHead(true, "收款", "");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishThisActivity();
            }
        });


        // getStringExtra returns null for a missing key, so absent extras leave these fields null.
        try {
            //订单ID
            forderId = getIntent().getStringExtra("data_fordid");
            //订单编号
            fordNo = getIntent().getStringExtra("data_fordno");
            //支付金额
            facountAmt = getIntent().getStringExtra("data_facountAmt");
            //付款方式
            fpayType = getIntent().getStringExtra("data_paytype");

            //源单类型
            fsourceOrderType = getIntent().getStringExtra("data_source_ordtype");
        } catch (Exception e) {
        }

        try {
            barCodeStr = getIntent().getStringExtra("barcode");
        } catch (Exception e) {
        }
        // Builds the payload only when no usable barcode extra came in. Example: fordNo A1,
        // facountAmt 10.00 and pay type 3 give "action=1;type=1;no=A1;gthamt=10.00;paymethod=3"
        // before Base32Utils.encode; with no pay type the paymethod part is left out.
        if (barCodeStr == null || barCodeStr.equals("")) {
            //编码
            if (!TextUtils.isEmpty(fpayType))//有支付方式时一并编码
            {
                barCodeStr = Base32Utils.encode("action=1;type=1;no="
                        + fordNo + ";gthamt="
                        + facountAmt + ";paymethod=" + fpayType);
            } else
            {
                barCodeStr = Base32Utils.encode("action=1;type=1;no="
                        + fordNo + ";gthamt="
                        + facountAmt);
            }
        }

        //订单号
        txt_ordno.setText("订单号：" + (fordNo == null ? "" : fordNo));

        tv_recet_amt.setText(getResources().getString(R.string.yuan) + " " + facountAmt);

        /**
         * 生成二维码单独使用ZXing
         */
        boolean barcode = false;
        // An encoding failure is swallowed, which leaves the image empty and barcode false.
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            /**
             * 参数分别为：编码内容、编码类型、图片宽度、图片高度
             */
            Bitmap bitmap = barcodeEncoder.encodeBitmap(barCodeStr, BarcodeFormat.QR_CODE, 500, 498);
            img_barcode.setImageBitmap(bitmap);
            barcode = true;
        } catch (Exception e) {

        }

        // A drawn QR code is enough for the back action to close the screen right away.
        if (barcode)
        {
            isReceiveSuccessful = true;
        }

    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @Override
    public void onBackPressed() {
        FinishThisActivity();
    }

    @OnClick({R.id.btn_print, R.id.tv_print_manager})
    void ThisOnClick(View v) {
        if (v.getId() == R.id.btn_print) {
            //打印
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Printing needs the order id; without it the user gets a toast and no preview opens.
            if (TextUtils.isEmpty(forderId))//判断订单号是否为空
            {
                MyToast.showToast(mActivity, "订单号为空，无法打印");
                return;
            }
            PrintPreviewActivity.show(mActivity, forderId, fsourceOrderType, facountAmt + "", null);
        } else if (v.getId() == R.id.tv_print_manager) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            String url = DataTools.getH5Url("/printService");
            WebActivity.start(mActivity, url, "打印服务管理");
        }
    }

    /**
     * 关闭本界面，判断是否从收款返回数据回来，再关闭界面，如果还没收到，500ms后再次调用当前函数
     */
    private void FinishThisActivity() {
        // The checks run in order. A drawn QR code or any reply closes the screen at once.
        // Otherwise, while the activity is running, the method calls itself again after 500 ms on
        // a new Handler; once the activity has stopped running it does nothing.
        if (isReceiveSuccessful) {
            finish();
        } else if (isPostReturned) {//虽然收款在进行但是已经收到post返回消息,直接关闭
            finish();
        } else if (ActivityRunningUtils.isRunning(mActivity)) {
            if (isPostReturned) {
                finish();
            } else {
                //再次检测是否收款结束
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FinishThisActivity();
                    }
                }, 500);
            }
        }
    }


    //获取收款状态
    @Override
    public void success(int requestCode, JSONObject response) {
        closeLoadingDialog();
        if (requestCode == RequestV2.GET_ORDDETAIL)
        {
            JsonUtils.analysisJsonHead(mActivity, response.toString(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String bodyStr) {
                    // Replies that arrive after the activity stops running are dropped, and this
                    // also ends the polling.
                    if (!ActivityRunningUtils.isRunning(mActivity)) {
                        return;
                    }
                    isPostReturned = true;
                    JSONObject objRet = null;
                    try {
                        // The body is read as a JSON array whose first object carries receivestate
                        // and receivedAmt.
                        objRet = new JSONArray(bodyStr).getJSONObject(0);
                        receiveState = objRet.getString("receivestate");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (receiveState != null) {
                        //已收款金额
                        double receivedAmt = 0;
                        try {
                            receivedAmt = Double.parseDouble(ComTools.formatNum(objRet.getString("receivedAmt")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //应付金额
                        double payableAmt = Double.parseDouble(facountAmt.trim());
                        // Example with a payable amount of 100: state "1" stops polling. State "2"
                        // with 60 received polls again, and with 100 received it stops. Any other
                        // state, or none, polls again.
                        if (receiveState.equals("1")) {
                            isReceiveSuccessful = true;
                        } else if (receiveState.equals("2")) {
                            isReceiveSuccessful = true;
                            //已收金额小于应付金额表示没有收完
                            if (receivedAmt >= payableAmt) {

                            } else {
                                //重新发起查询付款状态
                                queryResult();
                            }
                        } else
                        {//再次发起查询付款状态
                            queryResult();
                        }
                    } else//没有收款状态返回
                    {//再次发起查询付款状态
                        queryResult();
                    }
                }

                @Override
                public void backInFailure(String backMsg) {
                    if (!ActivityRunningUtils.isRunning(mActivity)) {
                        return;
                    }
                    isPostReturned = true;
                    //再次发起查询付款状态
                    queryResult();
                }

            });
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable,
                     JSONObject errorResponse) {
        closeLoadingDialog();

        if (requestCode == RequestV2.GET_ORDDETAIL) {
            // A transport failure also counts as a reply and keeps the polling going.
            isPostReturned = true;
            //再次发起查询付款状态
            queryResult();
        }
    }

    /**
     * 再次发起查询状态
     */
    private void queryResult() {
        if (handler == null) {
            handler = new Handler();// 查询的Handler
        }
        // The runnable checks ActivityUtils.isRunning before requesting, so a poll queued before
        // the screen closed sends nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isRunning(mActivity)) {
                    RequestV2.getOrdDetail(mActivity, forderId, Crm4MoneyReceiablesActivity.this);
                }
            }
        }, 500);
    }

    /**
     * Reuses the caller's intent, so the caller must already have put in the order id, number,
     * amount and the optional pay type and barcode extras. Unlike
     * Crm4CollectResultActivity.startTActivity, this does not finish the caller.
     */
    public static void startBActivity(Activity activity, Intent intent, String sourceOrddertype) {
        intent.putExtra("data_source_ordtype", sourceOrddertype);
        intent.setClass(activity, Crm4MoneyReceiablesActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runnables that were already posted still run after this; the isRunning check in
        // queryResult keeps them from sending a request.
        handler = null;
    }
}
