/*
 * Shows the user's QR code card. initViews fills the avatar and store name from the cached
 * "sp_mine_info" record, and the presenter later pushes person data through setData, which fills
 * the nickname, sex icon and QR image and stores the QR path in barcode. The upload button opens a
 * gallery picker; its result, matched by request code 188, sends the compressed image path to the
 * presenter, and when setData then reports an avatar update, the cached record is rewritten. The
 * share button asks for storage permissions, then downloads and shares the QR image whose link is
 * built from barcode.
 */
package velmerex.main.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import repository.tools.FileUtils;
import repository.widget.share.ShareBean;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.widget.RoundImageView;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.main.mine.presenter.myinformation.IMyInformationView;
import velmerex.main.mine.presenter.myinformation.MyInformationPresenter;

/**
 * @describe : 我的二维码名片
 */
public class MyInformationActivity extends BaseActivity<MyInformationPresenter> implements IMyInformationView {
    @BindView(R.id.avatar)
    RoundImageView avatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.img_sex)
    ImageView img_sex;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.bt_upload)
    Button btUpload;
    @BindView(R.id.bt_share)
    Button btShare;
    /**
     * Cached profile read in initViews; null when nothing is stored under "sp_mine_info".
     */
    MeMineBean.DataBean dataBean;
    /**
     * Starts empty; sharing builds its link from the download prefix plus this value, which
     * setData or showQrcode replace.
     */
    String barcode = "";

    @Override
    protected void initViews() {
        setHead(true, "二维码名片");
        // Hawk returns the given default, null, when the key is missing, hence the check below.
        dataBean = Hawk.get("sp_mine_info", null);
        if (dataBean!=null){
            imageLoading(dataBean.getAvatar(), avatar);
            area.setText(dataBean.getStoreName());
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new MyInformationPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.bt_upload, R.id.bt_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_upload:
                pictureSelect();
                break;
            case R.id.bt_share:
                // Sharing only proceeds once both storage permissions are granted; on denial
                // nothing happens.
                PermissionsCheckUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        String name = tvNickName.getText().toString().trim();
                        // A leading slash is dropped before appending to the download prefix, e.g.
                        // "/qr/a.png" becomes "qr/a.png"; the field itself keeps the shortened
                        // value.
                        if (barcode.startsWith("/")) {
                            barcode = barcode.substring(1);
                        }
                        ShareBean bean = new ShareBean();
                        bean.setShareType(1);
                        // The name was trimmed, so a nickname of only spaces counts as empty and
                        // gets the fallback title.
                        if (name.length() > 0) {
                            bean.setName(name + "的二维码名片");
                        } else {
                            bean.setName("扫一扫二维码，加我微信");
                        }
                        bean.setLink(UserInfo.getDownloadFile() + barcode);
                        bean.setUrl(UserInfo.getDownloadFile() + barcode);
                        // The download and share run in an async task that receives the activity
                        // as its context.
                        new FileUtils.downloadImageAndShareAsyncTask(MyInformationActivity.this).execute(bean);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                    }
                },Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
        }
    }

    /**
     * Opens the gallery in single selection with a camera entry, three columns and compression on;
     * the result comes back through onActivityResult under request code 188.
     */
    public void pictureSelect() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .imageSpanCount(3)// 每行显示个数
                .compress(true)
                .isCamera(true)
                .selectionMode(1)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's own request code is handled; other results are
        // left to the superclass call above.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The compressed path is used because the picker was opened with compression on.
            String path = selectList.get(0).getCompressPath();
            presenter.updateAvatar(path);
        }
    }

    @Override
    public void setData(MeMineBean.PersonBean personBean, boolean isUpdateAvatar) {
        // Null person data leaves all views unchanged.
        if (personBean == null) return;
        tvNickName.setText(personBean.getNickName());
        // Sex 1 shows card_male, 2 shows card_female, and any other value shows the tab_client_nor
        // drawable.
        if (personBean.getSex() == 1) {
            img_sex.setImageResource(R.drawable.card_male);
        } else if (personBean.getSex() == 2) {
            img_sex.setImageResource(R.drawable.card_female);
        } else {
            img_sex.setImageResource(R.drawable.tab_client_nor);
        }
        barcode = personBean.getQrCard();
        imageLoading(barcode, imgQrCode);

        // Only an avatar update refreshes the avatar view and the cache; a plain load stops here
        // after setting the QR image.
        if (!isUpdateAvatar) return;
        imageLoading(personBean.getAvatar(), avatar);
        // Re-read from Hawk rather than taken from the dataBean field, then written back so the
        // next read of "sp_mine_info" sees the new avatar and person data.
        MeMineBean.DataBean dataBean = Hawk.get("sp_mine_info",null);
        if (dataBean!=null){
            dataBean.setAvatar(personBean.getAvatar());
            dataBean.setPersonBean(personBean);
            Hawk.put("sp_mine_info",dataBean);
        }
    }

    /**
     * Launches this screen with avatarSrc passed as an intent extra.
     */
    public static void start(Context context, String avatarSrc) {
        Intent intent = new Intent(context, MyInformationActivity.class);
        intent.putExtra("avatarSrc", avatarSrc);
        context.startActivity(intent);
    }

    /**
     * Sets barcode together with the QR image, so a later share uses the same path.
     */
    public void showQrcode(String qrCard) {
        barcode = qrCard;
        imageLoading(qrCard, imgQrCode);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_information;
    }

}
