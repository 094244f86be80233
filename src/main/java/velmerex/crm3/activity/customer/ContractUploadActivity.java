/*
 * Lets a user pick one contract image and submit it for an order, or shows an existing contract
 * image in view-only mode. startForResult packs the order number, the submit flag and the image
 * address into extras, and initViews reads them to choose between the two modes. In submit mode,
 * tapping the picture asks for permissions and opens the gallery picker. onActivityResult keeps
 * the compressed path of the first chosen image in uploaded and previews it, and the upload button
 * hands that list to the presenter. The presenter reports success through setPostResult, and back
 * presses, the back icon and a successful upload all leave through InFinish with an ISUPLOADED
 * flag.
 */
package velmerex.crm3.activity.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.UploadContractBean;
import velmerex.crm3.presenter.customer.uploadcontract.IUploadContractView;
import velmerex.crm3.presenter.customer.uploadcontract.UploadContractPresenter;
import velmerex.crm3.tools.BitmapUtils;
import velmerex.crm3.tools.IntentStartActivityUtils;

public class ContractUploadActivity extends BaseActivity<UploadContractPresenter> implements IUploadContractView {

    @BindView(R.id.imgfUpload)
    ImageView imgfUpload;//图片展示
    @BindView(R.id.tv_upload)
    TextView tvfUpload;//提交按钮
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Null until an image is picked, and afterwards it holds exactly one path. The upload button
     * refuses to submit while it is null or empty.
     */
    private List<String> uploaded;//本地图片
    private String orderNo;
    /**
     * Read from the ISCANSUBMIT extra with a default of true, and decides whether the screen edits
     * or only displays.
     */
    private boolean isCanSubmit = true;//是否可以提交

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_contract_upload;
    }

    @Override
    protected void initViews() {
        setHead(true,"合同上传");
        Bundle bundle = getIntent().getExtras();
        // A missing ISCANSUBMIT extra means submit mode.
        isCanSubmit = bundle.getBoolean("ISCANSUBMIT", true);

        if (isCanSubmit) {
            // orderNo is only read in submit mode, so in view-only mode it stays null.
            // initPresenter passes this field to the presenter, so the presenter sees the order
            // number only if initViews runs before it.
            orderNo = bundle.getString("orderNo", "");
            tvfUpload.setVisibility(View.VISIBLE);
            ivPicture.setVisibility(View.VISIBLE);
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pictureSelect();
                }
            });
            tvText.setVisibility(View.GONE);
        } else {
            tvfUpload.setVisibility(View.GONE);
            ivPicture.setVisibility(View.GONE);
            tvText.setVisibility(View.GONE);
            // View-only mode shows the image from the IMAGEUTL extra, which is null when
            // startForResult was given no address.
            imageLoading(bundle.getString("IMAGEUTL", null), imgfUpload);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initPresenter() {
        presenter = new UploadContractPresenter(this,orderNo);
    }


    @OnClick({R.id.iv_back, R.id.tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                InFinish(false);
                break;
            case R.id.tv_upload://上传图片
                if (uploaded != null && uploaded.size() > 0) {
                    // The button is disabled and a loading dialog is shown so that a second tap
                    // cannot start another upload while one is pending.
                    tvfUpload.setEnabled(false);

                    mLoadingDialog.show();
                    // Fallback after 60000 ms, that is one minute: if the dialog is still showing,
                    // it is dismissed and the button is enabled again, so a request that never
                    // answers does not lock the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                tvfUpload.setEnabled(true);
                                mLoadingDialog.dismiss();
                            }
                        }

                    }, 60000);
                    presenter.uploadContract(uploaded);
                }else{
                    MyToast.showToast(this,"请选择图片");
                }
                break;
        }
    }

    /**
     * Forwards a bean-based upload to the presenter together with this activity; the file-list
     * upload in onViewClicked uses a different presenter overload.
     */
    public void uploadContract(UploadContractBean bean){
        presenter.uploadContract(this,bean);
    }

    /**
     * Stores the three values under the keys that initViews reads. isNeedUpload selects submit
     * mode, and PicUrl is used only when it is false.
     */
    public static void startForResult(Activity activity, String orderNo, boolean isNeedUpload,String PicUrl, int requestCode) {
        Intent intent = new Intent(activity, ContractUploadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ISCANSUBMIT", isNeedUpload);
        bundle.putString("orderNo", orderNo);
        bundle.putString("IMAGEUTL", PicUrl);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 选择照片
     */
    public void pictureSelect() {
        // Camera and storage permissions are requested together. The picker opens from
        // permissionGranted, and permissionDenied is empty, so a denial leaves the screen
        // unchanged.
        PermissionsCheckUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // The picker answers through onActivityResult with
                        // PictureConfig.CHOOSE_REQUEST, and compression is on so that each result
                        // carries a compressed path.
                        PictureSelector.create(ContractUploadActivity.this)
                                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .isCamera(true)   // 是否在相册界面即显示相机按钮
                                .imageSpanCount(3) //每行显示个数
                                .compress(true)///压缩
                                .maxSelectNum(1)    //最大图片选择数量
                                .isCamera(true)   // 是否在相册界面第一个显示相机
                                .selectionMode(PictureConfig.MULTIPLE) //PictureConfig.SINGLE : 单选   PictureConfig.MULTIPLE : 多选
                                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                    }
                }, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled picker can return no data, and in that case nothing changes.
                if (data == null) {
                    break;
                }
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {// 无选择时
                    return;
                }else{
                    // All picked compressed paths are collected, but only the first is kept; with
                    // maxSelectNum(1) the list normally has one entry.
                    List<String> pics = new ArrayList<>();
                    for (LocalMedia media:PictureSelector.obtainMultipleResult(data)){
                        pics.add(media.getCompressPath());
                    }
                    // A fresh list replaces any earlier pick, so a second selection swaps the
                    // image instead of adding to it.
                    uploaded = new ArrayList<>();
                    uploaded.add(pics.get(0));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_4444 stores two bytes per pixel instead of four, which halves the
                    // decoded size before the bitmap goes through BitmapUtils.getSmallerBitmap for
                    // the preview.
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    Bitmap bm = BitmapFactory.decodeFile(uploaded.get(0), options);
                    Bitmap bitmap = BitmapUtils.getSmallerBitmap(bm);
                    imgfUpload.setImageBitmap(bitmap);
                    tvText.setVisibility(View.GONE);
                }
                break;
        }
    }



    /**
     * 合同提交成功后回调
     */
    @Override
    public void setPostResult() {
        // A successful upload reports ISUPLOADED as true, and the back paths report false.
        InFinish(true);
    }

    /**
     *  跳转回原来界面
     */
    private void InFinish(boolean isUploaded){
        // Returns to the earlier screen through IntentStartActivityUtils and carries the flag as
        // an intent extra rather than through setResult.
        Intent intent =  new Intent();
        intent.putExtra("ISUPLOADED",isUploaded);
        IntentStartActivityUtils.startMyCustomActivity(this,intent,false,0);
    }

    /**
     * 返回键同样跳转回原来界面
     */
    @Override
    public void onBackPressed() {
        // The system back press is redirected to InFinish(false) and super.onBackPressed is not
        // called, so the caller receives the ISUPLOADED flag on this path too.
        InFinish(false);
    }


}
