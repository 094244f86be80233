/*
 * Shows a QR code for collecting payment on a submitted order, then polls the order detail until
 * the server reports the payment as received. initViews reads the order id, number, amount and
 * view type from the intent extras. It builds the message in one of two formats, chosen by
 * AppCrmVersions.isCrm4(), draws it as a QR bitmap and, if drawing worked, starts polling through
 * queryResult. Each poll reply comes back to success or fail, which set isPostReturned and, for
 * receive state 1 or 2, isReceiveSuccessful; other outcomes schedule another poll. Leaving through
 * the back key, the back icon or the 完成 button goes through FinishThisActivity or finshPay, which
 * read those flags to choose what happens next.
 */
package velmerex.crm3.activity.sales_moudel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.collection.activity.Crm4PCReceiptActivity;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.web.WebResulteBean;

/**
 * 提交结果
 */
public class SubmitResultActivity extends BaseActivity implements AsyncUtilsV2.AsyncCallback {

    @BindView(R.id.txt_ordno)
    TextView       txt_ordno;
    @BindView(R.id.img_genbarcode)
    ImageView      img_genbarcode;
    @BindView(R.id.ll_crm_hint)
    LinearLayout   ll_crm_hint;
    @BindView(R.id.btn_lookbill)
    Button         btn_lookbill;
    @BindView(R.id.btn_print)
    Button         btn_print;
    /**
     * Created on first use in queryResult and cleared in onDestroy.
     */
    Handler        handler;
    /**
     * The state of the last poll response; null when that response failed to parse.
     */
    String         receiveState   = null;
    /**
     * Order id: used for each poll request and for opening the bill.
     */
    String         fordid         = null;
    String         fordno         = null;
    /**
     * Requested amount as text. It is put into the QR message and parsed as a double to compare
     * with the received amount.
     */
    String         faccoutAmt     = null;
    /**
     * Only the value 3 matters: it sends finshPay to the renovation pack page instead of the
     * shopping cart.
     */
    int            viewType       = 0;
    /**
     * Set by receive state 1 or 2 and never cleared, so once it is set every exit goes through
     * finshPay.
     */
    private boolean isReceiveSuccessful = false;
    /**
     * Set by the first poll reply, whether it succeeded or failed. FinishThisActivity waits on it
     * before closing.
     */
    private boolean isPostReturned      = false;

    @Override
    protected void initViews() {
        setHead(true, "提交结果", "完成");
        // The back icon uses the same gated exit as the back key.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishThisActivity();
            }
        });
        btn_print.setVisibility(View.GONE);
        ll_crm_hint.setVisibility(View.VISIBLE);
        btn_lookbill.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        // Any missing key falls back to an empty string, or to 0 for the view type.
        fordid = bundle.getString("data_fordid", "");
        fordno = bundle.getString("data_fordno", "");
        faccoutAmt = bundle.getString("data_facountAmt", "");
        viewType = bundle.getInt("VITE_TYPE", 0);

        // Stays true unless encoding throws. Polling starts only when a code was drawn.
        boolean isGenerate = true;
        String message = "";
        if (AppCrmVersions.isCrm4()) {
            // Example: number A1 and amount 100 give "action=1;type=1;no=A1;gthamt=100".
            message = "action=1;type=1;no=" + fordno + ";gthamt=" + faccoutAmt;
        } else {
            message = "sf_action=gathering;gthfrom=1;oribillno=" + fordno + ";gthamt=" + faccoutAmt;
        }

        txt_ordno.setText("订单号: " + fordno);
        // 生成二维码
        int width = 500;
        int height = 498;
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.encodeBitmap(message, BarcodeFormat.QR_CODE, width, height);
            img_genbarcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            isGenerate = false;
        }
        // 查询接口
        if (isGenerate) {
            queryResult();
        }
    }

    @Override
    public void onBackPressed() {

        // The back key uses the same gate as the back icon, so it cannot close the screen before a
        // poll reply arrives.
        FinishThisActivity();
    }

    /**
     * A confirmed receipt routes through finshPay; otherwise the screen closes, once the first poll
     * has answered.
     */
    private void FinishThisActivity() {

        if (isReceiveSuccessful) {
            finshPay();
        } else {
            if (!isPostReturned) { // 等待POST方法返回: the reply comes on this thread, so look again a little later
                // Re-checks every 100 ms until a poll reply sets isPostReturned. The isFinishing
                // check stops the retries once the screen is closing.
                iv_back.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) FinishThisActivity();
                    }
                }, 100);
            } else {
                finish();
            }
        }
    }

    private void finshPay() {
        // On CRM4 it closes the receipt screen and returns to the web page. If the web activity is
        // running, it is brought back with cleared top on the renovation page (view type 3) or the
        // shopping cart; otherwise a new one opens on the cart.
        if (AppInscape.getInstance().isCrm4()) {
            Crm4PCReceiptActivity.FinishActivity();
            if (ActivityRunningUtils.isRunning(WebActivity.webActivity)) {
                WebResulteBean webResulteBean = new WebResulteBean();
                if (viewType == 3) {
                    webResulteBean.setUrl(DataTools.getH5Url("/renovationPackIndex"));
                } else {
                    webResulteBean.setUrl(DataTools.getH5Url("/salesOrderShoppingCart"));
                }
                WebActivity.startActivityClearTop(this, webResulteBean, false);
            } else {
                WebActivity.start(this, DataTools.getH5Url("/salesOrderShoppingCart"), "购物车");
            }
            finish();
        } else {
            // Otherwise it flags the shopping cart and closes the add-receipt screen.
            ShoppingCarActivity.isAfterSubmitCollectOrder = true;
            AddAReceiptActivity.FinishActivity();
            finish();
        }
    }

    @OnClick({R.id.bt_title_right, R.id.btn_lookbill})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_title_right: // 完成
                // Time-based guard per view id, added on top of the binder's debouncing listener.
                if (!DoubleClickU.isFastDoubleClick(R.id.bt_title_right)) {
                    finshPay();
                }

                break;

            case R.id.btn_lookbill: // 查看账单

                if (!DoubleClickU.isFastDoubleClick(R.id.btn_lookbill)) {
                    // This local shadows the field. It passes 2, or 7 on CRM4, with request code
                    // 1006.
                    int viewType = 2;
                    if (AppCrmVersions.isCrm4()) {
                        viewType = 7;
                    }
                    ReceivablesDetailActivity.toActivity(this, fordid, viewType, 1006);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_submitresult;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @Override
    public void success(int requestCode, JSONObject jsonObj) {
        closeLoadingDialog();

        // Only replies with request code 3002 are handled. The poll's replies arrive here.
        if (requestCode == 3002) {
            JsonUtils.analysisJsonHead(this, jsonObj.toString(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String body) {
                    /*isPostReturned=true很重要，不管返回的成功/失败，都应该是true,
                    否则如果本地代码出错，解析失败，isPostReturned还是false，程序会一直在那循环
                    * */
                    isPostReturned = true;  //POST方法有返回
                    JSONObject obj = null;
                    // Reset before parsing so a value from an earlier reply cannot survive a
                    // failed parse. While it is null, obj is never read.
                    receiveState = null;
                    try {
                        // The body must be a JSON array; only the first element's receivestate and
                        // receivedAmt are read.
                        JSONArray jsonArray = new JSONArray(body);
                        obj = jsonArray.getJSONObject(0);
                        receiveState = obj.getString("receivestate");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (receiveState != null) {
                        // Stays 0 when receivedAmt is missing.
                        double receiveAmt = 0;
                        try {
                            String amt = obj.getString("receivedAmt");
                            amt = ComTools.formatNum(amt);
                            receiveAmt = Double.parseDouble(amt);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        double requestAmt = Double.parseDouble(faccoutAmt.trim());
                        // State 1 counts as received, and no further poll is scheduled.
                        if (receiveState.equals("1")) {  //receiveState = 1
                            isReceiveSuccessful = true;
                        } else if (receiveState.equals("2")) { //receiveState = 2
                            // State 2 also counts as received, but polling continues while less
                            // than the requested amount has arrived. Example: requested 100 and
                            // received 60 polls again; received 100 stops.
                            isReceiveSuccessful = true;
                            if (!(receiveAmt >= requestAmt)) queryResult(); //查询接口
                        } else {
                            // Any other state polls again.
                            queryResult(); //查询接口
                        }
                    } else {
                        queryResult(); //查询接口
                    }
                }

                @Override
                public void backInFailure(String body) {
                    // A failed reply still counts as returned, so exiting is no longer blocked,
                    // and polling goes on.
                    isPostReturned = true;  //POST方法有返回
                    queryResult();
                }
            });
        }
    }

    @Override
    public void fail(int requestCode, int httpCode, Header[] headers, Throwable e, JSONObject jsonObj) {
        closeLoadingDialog();

        if (requestCode == 3002) {
            // Network failures also keep polling, every 500 ms with no limit.
            isPostReturned = true;  //POST方法有返回
            queryResult();
        }
    }


    // 轮询查询
    private void queryResult() {
        if (handler == null) handler = new Handler();
        // The request is sent only if the activity is still running when the 500 ms delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isRunning(SubmitResultActivity.this))
                    RequestV2.getOrdDetail(SubmitResultActivity.this, fordid, SubmitResultActivity.this);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are not removed. The isRunning check in the runnable stops a late request.
        handler = null;
    }

}
