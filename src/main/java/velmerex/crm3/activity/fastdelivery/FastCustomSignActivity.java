/*
 * Collects a customer's signature for one delivery note, along with a remark, a photo set and a
 * receipt time, and submits them through a chain of callbacks. The confirm button first checks
 * that the pad was touched and asks for storage permission. The photo view then uploads the photos
 * and calls afterUploadPics, which saves the signature as a PNG and uploads it.
 * afterUploadOtherFile builds the sign request, whose reply reaches success or fail, and on
 * success FinishForResult returns RESULT_OK. uploadImgUrls carries the photo results between the
 * two upload callbacks.
 */
package velmerex.crm3.activity.fastdelivery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.model.file.FileUploadBean;
import repository.tools.DateTools;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.tools.Tokens;
import repository.widget.richeditor.utils.SDCardUtil;
import repository.widget.toast.ToastUtil;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.fastdelivery.PostDlvSignBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.AddPhotosView;

/**
 * 
 *  @功能：客户签名；
 *
 */
public class FastCustomSignActivity extends BaseActivity implements AsyncUtilsV2.AsyncCallback, AddPhotosView.EventListener {
	private static final String savaSignBitmapDir = "CustomSign";
	private SignatureView signView;
	private TextView tv_sign_time, tv_sure_sign, tv_sign_goback;
	private EditText et_custom_remark;
	private AddPhotosView view_addphotos;

	private String dlvNo;//送货单号；

	private Activity mActivity;

	/**
	 * Set in afterUploadPics and read in afterUploadOtherFile, so it stays null until the first
	 * photo upload finishes.
	 */
	private List<FileUploadBean> uploadImgUrls;//图片地址list；

	/**
	 * Comes from the caller's extra, -1 when absent, and is echoed back only for the two
	 * list-screen tokens.
	 */
	private int positon;//第几个送货单需要更新

	/**
	 * Serves both as the request code given to startActivityForResult and as the key
	 * FinishForResult uses to pick the result's target class.
	 */
	private int tokenId = 0;

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_fast_custom_sign;
	}

	@Override
	protected void initPresenter() {

	}

	@Override
	protected void updateViews(boolean isRefresh) {

	}

	@Override
	protected void initViews() {
		mActivity = this;
		setHead(true, "客户签名", null);
		tv_sign_time = (TextView) findViewById(R.id.tv_sign_time);
		signView = (SignatureView) findViewById(R.id.view_Sign);
		et_custom_remark = (EditText) findViewById(R.id.et_custom_remark);
		view_addphotos = (AddPhotosView) findViewById(R.id.view_addphotos);
		tv_sure_sign = (TextView) findViewById(R.id.tv_sure_sign);
		tv_sign_goback = (TextView) findViewById(R.id.tv_sign_goback);
		// Passing the activity as the EventListener is what routes upload results back to
		// afterUploadPics and afterUploadOtherFile.
		view_addphotos.initAddPhotosView(mActivity, this, 9);
		tv_sign_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The go-back button only clears the pad; it does not close the screen.
				signView.clear();
			}
		});
		et_custom_remark.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		tv_sure_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NoDoubleClickUtils.isFastDoubleClick(R.id.tv_submit)) {
					// An untouched pad stops here, so an empty signature is never saved or
					// uploaded.
					if (!signView.getTouched()) {
						ToastUtil.show(mActivity, "请先签名！");
						return;
					}
					// The photo upload and the later PNG write to SDCardRoot both run only after
					// both storage permissions are granted; a denial ends the chain with a toast.
					PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
						@Override
						public void permissionGranted(@NonNull String[] permission) {
							//1.先上传图片，再提交签名；
							view_addphotos.postPics();
						}
						@Override
						public void permissionDenied(@NonNull String[] permission) {
							Toast.show(mActivity, "用户拒绝了存储权限", 0);
						}
					}, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
				}
			}
		});
		// The shown time is also what gets sent as revStatusDate, so this format is the one the
		// server receives.
		tv_sign_time.setText(DateTools.getTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
		dlvNo = getIntent().getStringExtra("data_dlvno");
		positon = getIntent().getIntExtra("data_position", -1);
		tokenId = getIntent().getIntExtra("data_tokenId", 0);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the time when the user comes back to the screen, so a submit does not carry
		// the time of the first open.
		tv_sign_time.setText(DateTools.getTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
	}

	@Override
	public void success(int id, JSONObject response) {
		// analysisJsonHead reads the response head and calls either doingInSuccess or
		// backInFailure.
		JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
			@Override
			public void doingInSuccess(String showTitle) {
				try {
					// If finishing throws, only the loading dialog is closed and the screen stays
					// open.
					FinishForResult();
				} catch (Exception e) {
					closeLoadingDialog();
				}
			}

			@Override
			public void backInFailure(String errorMsg) {
				ToastUtil.show(mActivity, errorMsg);
				closeLoadingDialog();
			}
		});
	}

	@Override
	public void fail(int id, int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		String errText = AsyncUtilsV2.showFailText(statusCode, error, errorResponse);
		// A null or blank error text shows no toast.
		if (errText == null || errText.trim().equals("")) {
			return;
		}
		ToastUtil.show(mActivity, errText);
		closeLoadingDialog();
	}

	public static void start(Activity mActivity, String dlvno, int position, int tokenId) {
		Intent intent = new Intent(mActivity, FastCustomSignActivity.class);
		intent.putExtra("data_dlvno", dlvno);
		intent.putExtra("data_position", position);
		intent.putExtra("data_tokenId", tokenId);
		// Because tokenId is the request code, the caller gets the same value back in its
		// onActivityResult.
		mActivity.startActivityForResult(intent, tokenId);
	}

	/**
	 * 设置返回结果并关闭页面；
	 */
	public void FinishForResult() {
		Intent returnIntent = new Intent();
		// For example, TOKEN_DlVLIST_TO_SIGN targets FastDlvNoteListActivity with data_position. A
		// token matching none of the three still returns RESULT_OK, with an empty intent.
		if(tokenId == Tokens.TOKEN_DlVLIST_TO_SIGN) {
			returnIntent.setClass(mActivity, FastDlvNoteListActivity.class);
			returnIntent.putExtra("data_position", positon);
		}else if(tokenId == Tokens.TOKEN_DlVLIST_TO_SIGN1){
			returnIntent.setClass(mActivity, FastDlvNoteListSearchOrderActivity.class);
			returnIntent.putExtra("data_position", positon);
		}else if(tokenId == Tokens.TOKEN_CHECKVIE_TO_SIGN){
			returnIntent.setClass(mActivity, FastCheckDlvNoteActivity.class);
		}
		setResult(RESULT_OK,returnIntent);
		finish();
	}


	@Override
	public void updateImagesCount(int imagesCount) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 188 with non-null data goes to the photo view; every other result is
		// ignored here.
		if (requestCode == 188 && data != null) {
			view_addphotos.onActivityResult(data);
			return;
		}
	}

	@Override
	public void afterUploadPics(List<FileUploadBean> fileUploadBeens, LoadingDailog loadingDialog) {
		try {
			//上传签名图片
			uploadImgUrls = fileUploadBeens;
			// The path is fixed, so each submit overwrites the previous sign.png.
			String savePath = SDCardUtil.SDCardRoot+"sign"+ ".png";
			signView.save(savePath, true, 5);
			String signPicPath = signView.getSavePath();
			// The path is read back from the view, and a null or blank value counts as a failed
			// save. In that case the dialog handed in by the photo upload is dismissed.
			if (signPicPath == null || signPicPath.trim().length() == 0) {
				ToastUtil.show(mActivity, "上传签名图片失败");
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				return;
			}
			// Uploading the signature hands control to afterUploadOtherFile.
			view_addphotos.uploadOtherFile(signPicPath);
		}catch(Exception e){
			e.printStackTrace();
			ToastUtil.show(mActivity, "上传失败：" + e.getMessage());
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	public void afterUploadOtherFile(boolean isSuccess, String filepath) {
		if(isSuccess){//上传成功的回调方法
			// This dialog covers the sign request and is closed by the failure branches of success
			// and fail.
			showLoadingDialog();
			List<PostDlvSignBean.ImgItem> imgItemList = new ArrayList<>();
			// A null or empty photo list still sends an empty imgitem list.
			if (uploadImgUrls != null && uploadImgUrls.size() != 0) {
				for (FileUploadBean url : uploadImgUrls) {
					PostDlvSignBean.ImgItem imgItem = new PostDlvSignBean.ImgItem(url.getFilepath());
					imgItemList.add(imgItem);
				}
			}
			PostDlvSignBean sign = new PostDlvSignBean();
			sign.setDlvNo(dlvNo);
			sign.setRevStatusDate(tv_sign_time.getText().toString());
			sign.setRevStatusRemark(et_custom_remark.getText().toString().trim());
			sign.setImgitem(imgItemList);
			sign.setSignPath(filepath);
			RequestV2.getDlvSign(mActivity, sign, this);
		}else{
			// On failure, filepath is the text shown to the user.
			Toast.show(mActivity, "上传失败："+filepath, 0);
		}
	}

}
