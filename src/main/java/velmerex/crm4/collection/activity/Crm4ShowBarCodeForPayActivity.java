/*
 * Shows a payment QR image so a customer can pay a pending collection, then lets the user confirm
 * that the money arrived. startTActivity packs the submission bean, the picked media, the image
 * address, the merchant name and the view type into extras. initViews reads them back, closes the
 * screen if the bean or the image address is missing, and fills the labels. On confirm the
 * pictures are uploaded first, and only the upload callback attaches the file list and submits
 * through the presenter. setSubmitColltion then opens the result screen on success or shows a
 * failure toast; the other view callbacks do nothing here.
 */
package velmerex.crm4.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.JsonUtils;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.bean.collection.CollectFileBean;
import velmerex.crm3.bean.collection.CollectionDetailBean;
import velmerex.crm3.bean.collection.SubmitCollectionBean;
import velmerex.crm3.bean.pay.PayResultBean;
import velmerex.crm3.presenter.sales_moudel.AddAReceiptPresenter;
import velmerex.crm3.presenter.sales_moudel.IAddAReceiptView;
import velmerex.crm3.tools.UploadFileUtils;

public class Crm4ShowBarCodeForPayActivity extends BaseActivity<AddAReceiptPresenter>
        implements IAddAReceiptView {

    @BindView(R.id.iv_back) ImageButton iv_back;
    @BindView(R.id.bt_title) TextView tvf_title;
    @BindView(R.id.tvf_merchant) TextView tvf_merchant;       //商户名称
    @BindView(R.id.llf_2) LinearLayout ll_receiptorderno;
    @BindView(R.id.tvf_receiptmoney) TextView tvf_receiptmoney;   //应付多少元
    @BindView(R.id.img_genbarcode) ImageView imgf_pay_barcode;  //付款二维码
    @BindView(R.id.imgf_logo) ImageView imgf_logo;
    @BindView(R.id.txt_paytype) TextView tvf_paytype;               //支付方式
    @BindView(R.id.tv_canuse_intime) TextView tv_canuse_intime;
    @BindView(R.id.tv_btn_payed_create) TextView btn_payed_create; //我已收到款并创建收款单
    @BindView(R.id.tv_btn_not_pay) TextView btn_not_pay;
    private Activity activity;
    /**
     * Default amount text; initViews always overwrites it before it is shown.
     */
    private String fmat = "¥0.00";
    /**
     * Image address of the payment code; initViews finishes the screen when it is empty.
     */
    private String fbarcode = "";
    private UploadFileUtils uploadFileUtils;
    private SubmitCollectionBean scBean;
    /**
     * Read from the extras and only passed on to the result screen after a successful submit.
     */
    private int viewType = 0;
    /**
     * Pictures to upload before submitting; stays null if the extra is absent or cannot be read.
     */
    private ArrayList<LocalMedia> localPics;

    @Override
    protected void initPresenter() {
        activity = this;
        presenter = new AddAReceiptPresenter(this, activity);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_show_receipt_barcode;
    }

    @Override
    protected void initViews() {
        // Only the merchant, amount, image and the two action buttons are used here; the
        // order-number row and the time text stay hidden.
        ll_receiptorderno.setVisibility(View.GONE);
        tv_canuse_intime.setVisibility(View.GONE);
        btn_payed_create.setVisibility(View.VISIBLE);
        btn_not_pay.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        scBean = (SubmitCollectionBean) bundle.getSerializable("data_submit");
        viewType = bundle.getInt("data_view_type",0);
        // finish() does not stop this method, so the return is needed to keep the getPmid and
        // getCollectamt calls below from running on a null bean.
        if (scBean == null){
            finish();
            return;
        }
        // A failure while reading the media list is ignored and leaves localPics null.
        try {
            localPics = bundle.getParcelableArrayList("data_medias");
        }catch (Exception e){

        }

        String fgrpname = bundle.getString("data_gropname"); //商户名称
        tvf_merchant.setText(fgrpname == null ? "":fgrpname);
        // pmid "7" sets the WeChat title and scan prompt and "6" the Alipay ones; any other value
        // keeps the layout's own texts.
        if(scBean.getPmid().equals("7")){
            tvf_title.setText("微信收款");
            tvf_paytype.setText("请使用微信扫一扫收款");
        }else if(scBean.getPmid().equals("6")){
            tvf_title.setText("支付宝收款");
            tvf_paytype.setText("请使用支付宝扫一扫收款");
        }

        // startTActivity stores this with putSerializable, and getString reads the same String
        // back; the "" default makes a missing extra and an empty one both close the screen.
        fbarcode = bundle.getString("data_fbarcode","");
        if (fbarcode.equals("")){
            finish();
            return;
        }
        // Example: collectamt "0" is shown as "¥ 0.00", while "12.5" is shown unchanged as "¥
        // 12.5".
        fmat = scBean.getCollectamt().equals("0") ? "0.00":scBean.getCollectamt();
        tvf_receiptmoney.setText("¥ "+fmat);
        setNewBarCode();
    }

    private void setNewBarCode() {
        try {
            // A web address is loaded as it is and a relative path from the image server. Any
            // exception from loading is swallowed and the image is left as it was.
            ImageUtils.loadImageWithCache(activity,fbarcode.trim(),imgf_pay_barcode,R.mipmap.zanuw);
        }catch (Exception e){

        }

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_btn_payed_create
            ,R.id.tv_btn_not_pay
    })
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_btn_payed_create:  //我已收到款
                // A new uploader is built on each click; only the list callback submits, so the
                // String callback leaves the collection unsent.
                uploadFileUtils = new UploadFileUtils(this, 1, new UploadFileUtils.AfterUploaded() {
                    @Override
                    public void uploadSuccess(ArrayList<CollectFileBean> fileBeans) {
                        scBean.setFileList(fileBeans);
                        // 提交收款数据
                        presenter.submitCollection(scBean);
                    }

                    @Override
                    public void uploadSuccess(String con) {
                    }
                });

                // The pictures must be set before postFile, because the uploaded file list is what
                // gets attached to scBean.
                uploadFileUtils.setLocalPics(localPics);
                uploadFileUtils.postFile();
                break;
            // Leaving without payment just closes this screen and submits nothing.
            case R.id.tv_btn_not_pay:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCreatOrder(String[] result, String msg) {

    }

    @Override
    public void setGetOrdBarcode(String vip_result) {

    }

    @Override
    public void setPostToPays(boolean b, String json, String text, String requsetId) {

    }

    @Override
    public void setQueryResult(boolean result, PayResultBean payResultBean, String msg) {

    }

    @Nullable
    @Override
    public void setGetCollectType(boolean result, String msg,int viewType) {

    }

    @Override
    public void setGetPayTypes(boolean result, String msg, String viewType) {

    }

    @Override
    public void setGetOrderDetail(List<ReceivablesEntity> list) {

    }

    /**
     * On success, msg is parsed as JSON into the detail bean; if parsing fails, the stack trace is
     * printed and the result screen is opened with null.
     */
    @Override
    public void setSubmitColltion(boolean result, String msg) {
        if (result) {
            CollectionDetailBean clBean = null;
            try {
                clBean = JsonUtils.getLowerJson(new JSONObject(msg), CollectionDetailBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //提交成功，展示收款信息
            Crm4CollectResultActivity.startTActivity(activity,clBean,viewType);
            // The add-receipt screen is closed as well, so going back does not return to the
            // finished form.
            Crm4AddAReceiptActivity.FinishActivity();
            finish();
        } else {
            MyToast.showFailToast(activity, "产生收款单失败");
        }
        // Runs on both outcomes, dismissing the uploader's loading dialog and dropping it so the
        // next confirm click builds a fresh uploader.
        uploadFileUtils.closeLoadingDialog();
        uploadFileUtils = null;
    }

    /**
     * fbarcode goes in with putSerializable but is read with getString; both handle the same
     * String value.
     */
    public static void startTActivity(Activity activity, SubmitCollectionBean scBean, ArrayList<LocalMedia> localPics, String fbarcode, String fgrpname, int viewType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_submit",scBean);
        bundle.putParcelableArrayList("data_medias",localPics);
        bundle.putSerializable("data_fbarcode",fbarcode);
        bundle.putString("data_gropname",fgrpname);   //商户名称
        bundle.putInt("data_view_type",viewType);
        Intent intent = new Intent(activity, Crm4ShowBarCodeForPayActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
