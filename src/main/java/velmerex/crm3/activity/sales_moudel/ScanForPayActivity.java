/*
 * Shows a payment QR code built from the intent extras and polls the payment status until it
 * reaches a final state. initViews reads the extras, draws the code and schedules the first query.
 * Each answer comes back through setQueryResult, and querySuccessResult decides what to do with
 * it. Status 2 opens the result screen, and statuses above 2 show a failure toast. Otherwise
 * polling goes on, or a tap regenerates the code through postToPay, whose callback setPostToPays
 * redraws it and resumes polling. All of these steps share isContinueToGetResult, which gates
 * rescheduling, and one Handler that onDestroy empties.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.bean.pay.PayResultBean;
import velmerex.crm3.presenter.sales_moudel.AddAReceiptPresenter;
import velmerex.crm3.presenter.sales_moudel.IAddAReceiptView;
import velmerex.crm3.tools.DoubleClickU;

public class ScanForPayActivity extends BaseActivity<AddAReceiptPresenter> implements IAddAReceiptView {
    /**
     * Only 1 and 2 pick a channel here; the value is also sent back as a string when the code is
     * regenerated.
     */
    private int paytypeCode = 0;
    @BindView(R.id.tvf_merchant)
    TextView tvf_merchant;
    @BindView(R.id.tvf_receiptorderno)
    TextView tvf_receiptorderno;
    @BindView(R.id.tvf_receiptmoney)
    TextView tvf_receiptmoney;
    @BindView(R.id.img_genbarcode)
    ImageView imgf_pay_barcode;
    @BindView(R.id.imgf_logo)
    ImageView imgf_logo;
    @BindView(R.id.txt_paytype)
    TextView tvf_paytype;
    /**
     * Amount text from the intent; it is shown as "¥ " plus the value and passed unchanged to
     * postToPay.
     */
    private String fmat = "¥0.00";
    private String fordid = "";
    private String fordno = "";
    /**
     * fbarcode is what gets encoded into the QR image; ftradeno identifies the trade to query.
     * setPostToPays replaces both after a successful regeneration.
     */
    private String fbarcode = "";
    private String ftradeno = "";

    private ArrayList<LocalMedia> localPics;
    private Bitmap logoBitmap;
    /**
     * Static so FinishActivity can close the latest instance; it is set in initPresenter.
     */
    private static Activity activity;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_show_receipt_barcode;
    }

    @Override
    protected void initPresenter() {
        // Assigned before the presenter is built because the presenter and the toasts both receive
        // this reference.
        activity = this;
        presenter = new AddAReceiptPresenter(this, activity);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        // Code 1 and code 2 each pick a title, a prompt and a logo; any other value leaves the
        // header unset and logoBitmap null.
        // The callers put the code as a String (PayTypeBean.getValue()).
        paytypeCode = Integer.parseInt(bundle.getString("data_paytype", "0"));
        if (paytypeCode == 1) {
            setHead(true, "微信收款", "");
            tvf_paytype.setText("请使用微信扫一扫收款");
            logoBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.wx_icon);
        } else if (paytypeCode == 2) {
            setHead(true, "支付宝收款", "");
            tvf_paytype.setText("请使用支付宝扫一扫收款");
            logoBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.zfb_icon);
        }
        fbarcode = bundle.getString("data_fbarcode", "");
        // With no code to show, the screen closes before any query is scheduled.
        if (fbarcode.equals("")) {
            finish();
            return;
        }
        fmat = bundle.getString("data_famt", "0.00");
        ftradeno = bundle.getString("data_ftradeno", "");
        // The flag must be true before the first query so that failed answers keep rescheduling;
        // the first query runs after 2 s.
        isContinueToGetResult = true;
        queryResult(2);
        setNewBarCode();

        tvf_receiptmoney.setText("¥ " + fmat);

        fordid = bundle.getString("data_fordid", "");
        fordno = bundle.getString("data_fordno", "");
        tvf_receiptorderno.setText(fordno);
        // If the extra is missing, localPics stays null and is forwarded as null to
        // PayResultActivity.
        try {
            localPics = bundle.getParcelableArrayList("data_medias");
        } catch (Exception ex) {

        }
    }

    /**
     * Encodes fbarcode as a 400x400 QR bitmap and overlays the channel logo. For a code other than
     * 1 or 2 the logo view is shown with a null bitmap. If encoding fails, the previous image
     * stays.
     */
    private void setNewBarCode() {
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.encodeBitmap(fbarcode, BarcodeFormat.QR_CODE, 400, 400);
            imgf_pay_barcode.setImageBitmap(bitmap);
            imgf_logo.setVisibility(View.VISIBLE);
            imgf_logo.setImageBitmap(logoBitmap);
        } catch (Exception ex) {

        }
    }

    /**
     * A tap re-checks the last stored result with iscreateorder=true; before any successful query
     * resultBean is null and the tap does nothing.
     */
    @OnClick({R.id.img_genbarcode})
    public void onViewClick(View v) {
        if (v.getId() == R.id.img_genbarcode) {
            if (!DoubleClickU.isFastDoubleClick(R.id.img_genbarcode)) {
                querySuccessResult(resultBean,true);
            }
        }
    }

    /**
     * Callback of presenter.postToPay. It hides the loading tip shown before regeneration and
     * resumes polling after 5 s; on failure the old code stays on screen.
     */
    @Override
    public void setPostToPays(boolean isSuccess, String fbarcode, String ftradeno, String fbilterrmsg) {
        if (isSuccess) {
            this.fbarcode = fbarcode;
            this.ftradeno = ftradeno;
            setNewBarCode();
        }
        hideQMTipLoading();
        isContinueToGetResult = true;
        queryResult(5);
    }

    /**
     * A failed query retries after 5 s only while the flag is still true, so onDestroy or a final
     * status ends the chain.
     */
    @Override
    public void setQueryResult(boolean isSuccess, PayResultBean resultBean, String fbilterrmsg) {
        if (isSuccess) {
            this.resultBean = resultBean;
            tvf_merchant.setText(resultBean.getMerchantName());
            querySuccessResult(resultBean,false);
        } else if (isContinueToGetResult) {
            queryResult(5);
        }
    }

    private PayResultBean resultBean;
    private boolean isContinueToGetResult;
    /**
     * Created lazily and shared by both delayed paths, so a single removeCallbacksAndMessages in
     * onDestroy cancels them all.
     */
    private Handler handler;

    /**
     * A non-numeric status counts as 0. Examples: "2" opens the result screen; "4" toasts
     * "支付-已关闭！"; "1" toasts and, when called from a query, polls again in 5 s; "0" after a tap
     * stops polling, shows a loading tip and calls postToPay 5 s later.
     */
    private void querySuccessResult(PayResultBean resultBean,boolean iscreateorder) {
        if (resultBean != null) {
            int status = 0;
            try {
                status = Integer.parseInt(resultBean.getPayStatus());
            } catch (Exception ex) {

            }
            if (status == 2) {//success
                isContinueToGetResult = false;

                Bundle bundle = new Bundle();
                bundle.putSerializable("data_resultbean", resultBean);
                bundle.putParcelableArrayList("data_medias", localPics);
                startNewAct(PayResultActivity.class, bundle);

            } else if (status > 2) {
                isContinueToGetResult = false;

                // Status 3 and anything above 6 keep this generic message.
                String msg = "支付失败！";
                if (status == 4) {
                    msg = "支付-已关闭！";
                } else if (status == 5) {
                    msg = "支付-转入退款！";
                } else if (status == 6) {
                    msg = "支付-已撤销！";
                }
                MyToast.makeText(activity, msg, 1);
            } else if (status == 1) {
                MyToast.makeText(activity, "支付中...", 1);
                // A tap must not start a second polling chain beside the one the query path
                // already scheduled.
                if (!iscreateorder && isContinueToGetResult) {
                    queryResult(5);
                }
            } else {
                if(iscreateorder) {
                    // Clearing the flag stops pending query answers from rescheduling until
                    // setPostToPays sets it again.
                    isContinueToGetResult = false;//重新生成条码
                    showQMTipLoading("正在重新生成收款码...", 1);
                    if (handler == null)
                        handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            presenter.postToPay(activity, fmat, fordno, paytypeCode + "");
                        }
                    }, 5000);

                }
                // After a tap the flag was just cleared, so only answers from a query reach
                // queryResult here.
                if(isContinueToGetResult){
                    queryResult(5);
                }
            }
        }
    }

    /**
     * The delay is given in seconds (5 becomes 5000 ms). ftradeno is read when the task runs, so a
     * regenerated trade number is used.
     */
    private void queryResult(int second) {
        if (handler == null)
            handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                presenter.quetyPayResult(activity, ftradeno);
            }
        }, second * 1000);
    }

    @Override
    public void setCreatOrder(String[] array, String errmessage) {

    }

    @Override
    public void setGetOrdBarcode(String barcode) {

    }

    @Override
    public void setGetOrderDetail(List<ReceivablesEntity> data) {

    }

    @Nullable
    @Override
    public void setSubmitColltion(boolean isSuccess, String errmsg) {

    }

    @Nullable
    @Override
    public void setGetCollectType(boolean success, String errmsg, int code) {

    }

    @Override
    public void setGetPayTypes(boolean isSuccess, String types, String errmessage) {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        // Stops failed or unpaid results from scheduling further queries. Queries already posted
        // are removed.
        isContinueToGetResult = false;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Closes the most recently created instance only if it is still alive; callers need no
     * reference to it.
     */
    public static void FinishActivity() {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
            activity.finish();
    }
}
