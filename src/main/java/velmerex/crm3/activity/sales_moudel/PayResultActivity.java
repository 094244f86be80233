/*
 * Shows the outcome of a payment from a PayResultBean passed in the launching Bundle, and closes
 * itself if no bean is present. In CRM4 mode with a receipt number, media passed alongside the
 * bean are uploaded first. The resulting file list is then posted to attach it to that receipt.
 * The title bar's right button finishes this screen together with the receipt and scan-to-pay
 * screens.
 */
package velmerex.crm3.activity.sales_moudel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.collection.CollectFileBean;
import velmerex.crm3.bean.pay.PayResultBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.UploadFileUtils;
import velmerex.crm4.collection.activity.Crm4PCReceiptActivity;

public class PayResultActivity extends BaseActivity {
	@BindView(R.id.tvf_gathering)
	TextView tvf_gathering;
	@BindView(R.id.tvf_payamt)
	TextView tvf_payamt;
	@BindView(R.id.tvf_gather)
	TextView tvf_gather;
	@BindView(R.id.tvf_gather_order)
	TextView tvf_gather_order;
	@BindView(R.id.tvf_paytype)
	TextView tvf_paytype;
	@BindView(R.id.tvf_serial_number)
	TextView tvf_serial_number;
	@BindView(R.id.tvf_exchangeTime)
	TextView tvf_exchangeTime;
	@BindView(R.id.btn_compact)
	TextView btn_compact;
	@BindView(R.id.btn_print)
	TextView btn_print;
	private PayResultBean resultBean;
	private UploadFileUtils uploadFileUtils;
	private ArrayList<LocalMedia> localPics;

	@Override
	protected void initViews() {
		setHead(true, "交易详情", "完成");
		Bundle bundle = getIntent().getExtras();
		// The bean must be stored as a Serializable under "data_resultbean"; without it the screen
		// finishes at once rather than showing blank fields.
		resultBean = (PayResultBean) bundle.getSerializable("data_resultbean");
		if(resultBean!=null) {
			tvf_gathering.setText(resultBean.getMerchantName());
			// The amount is shown with a leading "+ ", so an amount of 12.50 displays as "+
			// 12.50".
			tvf_payamt.setText("+ " + resultBean.getAmount());
			// The merchant name fills both tvf_gathering and tvf_gather.
			tvf_gather.setText(resultBean.getMerchantName());
			tvf_gather_order.setText(resultBean.getReceiptNo());
			tvf_paytype.setText(resultBean.getPayModeName());
			tvf_serial_number.setText(resultBean.getTradeNo());
			tvf_exchangeTime.setText(resultBean.getTradeTime());
			// 扫码付款获取的图片，在这里上传
			if(AppInscape.getInstance().isCrm4() && !TextUtils.isEmpty(resultBean.getReceiptNo())) {
				try {
					// Any exception from reading "data_medias" is swallowed and leaves localPics
					// null, so the upload is skipped.
					localPics = bundle.getParcelableArrayList("data_medias");
				}catch (Exception e) {}
				if(localPics!=null && localPics.size()>0) {
					// When the upload succeeds with a file list, that list is passed on with the
					// receipt number read from the bean.
					uploadFileUtils =  new UploadFileUtils(PayResultActivity.this, 1, new UploadFileUtils.AfterUploaded() {
						@Override
						public void uploadSuccess(ArrayList<CollectFileBean> fileList) {
							uploadCollectionFiles(resultBean.getReceiptNo(), fileList);
						}
						@Override
						public void uploadSuccess(String url) {
						}
					});
					uploadFileUtils.setLocalPics(localPics);
					uploadFileUtils.postFile();
				}

			}
		}else{
			finish();
		}
	}

	//上传收款单据资料文件到收款单据下
	public void uploadCollectionFiles(String receiptNo, List<CollectFileBean> fileList) {
		JSONObject json = new JSONObject();
		try {
			json.put("receiptNo", receiptNo);
			// Gson serializes the list to text, which is reparsed as a JSONArray so it nests as an
			// array rather than as a quoted string. If either put fails, the exception is printed
			// and the request is still sent with whatever fields were set.
			json.put("fileList", new JSONArray(new Gson().toJson(fileList)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON object is sent as text in the request body to the POST_UPLOADCOLLECTFILES
		// endpoint.
		AsyncUtilsV2.post(PayResultActivity.this, UserInfo.Crm4.POST_UPLOADCOLLECTFILES, json.toString(), 7958, new AsyncUtilsV2.AsyncCallback() {
			@Override
			public void fail(int statusCode, int errorNo, Header[] headers, Throwable error, JSONObject json) {
				// 获取信息失败回调
			}
			@Override
			public void success(int statusCode, JSONObject json) {
			}
		});
	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_payresult;
	}

	@Override
	protected void initPresenter() {

	}

	@Override
	protected void updateViews(boolean isRefresh) {

	}

	@OnClick(R.id.bt_title_right)
	void ThisOnClick(View v){
		// The binding routes only bt_title_right here, so this check passes for every bound click.
		// The static FinishActivity calls close the other three screens before this one finishes.
		if(v.getId() == R.id.bt_title_right){
			Crm4PCReceiptActivity.FinishActivity();
			AddAReceiptActivity.FinishActivity();
			ScanForPayActivity.FinishActivity();
			finish();
		}
	}
}
