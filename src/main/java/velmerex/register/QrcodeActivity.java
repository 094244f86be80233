/*
 * Draws a QR code for the URL in the launching intent, shows the group name with it, and lets the
 * user save or share a capture of the layout that holds them. initData must run before initView,
 * because initView encodes qrUrl and shows groupName as soon as the views are found. Both buttons
 * hand the capture view to ScreenShot and then read the saved file's path back from
 * ScreenShot.getNewFilePath.
 */
package velmerex.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;

import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.register.utils.ScreenShot;

public class QrcodeActivity extends AppCompatActivity {
    private ImageButton ivBack;
    private ImageView qrView;
    private String qrUrl;
    private String groupName;
    private Button mBtn_save;
    private Button mBtn_share;
    private String TAG = QrcodeActivity.class.getSimpleName();
    /**
     * The container both buttons capture; its contents are what gets saved and shared.
     */
    private LinearLayout ll_intercept_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0);//修改状态栏为全透明
        setContentView(R.layout.activity_qrcode);
        initData();
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ll_intercept_view = findViewById(R.id.ll_intercept_view);
        qrView = findViewById(R.id.iv_qrcode);
        TextView tv_title = findViewById(R.id.title);
        tv_title.setText("组织二维码");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtn_save = this.findViewById(R.id.btn_qrsave);
        mBtn_share = this.findViewById(R.id.btn_qrshare);
        TextView mTvGroupName = this.findViewById(R.id.tv_qr_groupname);
        mTvGroupName.setText(groupName);
        try {
            //根据字符串生成二维码图片并显示在界面上，图片大小为300*300
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(qrUrl, BarcodeFormat.QR_CODE, 300, 300);
            qrView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the image view stays empty and the rest of the screen still
            // works.
            e.printStackTrace();
        }

        mBtn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ScreenShot.intercept(QrcodeActivity.this, ll_intercept_view);
                // The toast shows whatever path ScreenShot last recorded, added directly to the
                // end of the message.
                MyToast.showSuccessToast(QrcodeActivity.this, "保存文件成功" + ScreenShot.getNewFilePath());

            }
        });
        mBtn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenShot.incertToSdcard(QrcodeActivity.this, ll_intercept_view);
                String path = ScreenShot.getNewFilePath();
                File file = new File(path);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                // Sharing is only attempted when the captured file exists on disk; otherwise a
                // toast is shown.
                if (file.exists()) {
                    try {

                        Uri uri;
                        // From API 24 the platform rejects file URIs passed to other apps. So the
                        // image is first inserted into the MediaStore, and the returned content
                        // URI is shared instead.
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                                    path,
                                    new File(path).getName(),
                                    null));
                        } else {
                            uri = Uri.fromFile(new File(path));
                        }
                        //微信分享 图片
                        shareIntent.setPackage("com.tencent.mm");
                        shareIntent.setType("image/*");
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The chooser wraps the send intent, which is limited to one fixed package
                        // and carries the image as EXTRA_STREAM.
                        startActivity(Intent.createChooser(shareIntent, "分享"));
                    } catch (Exception e) {
                        // Any failure while inserting the image or starting the chooser is only
                        // logged.
                        Log.e(TAG, e.getMessage());
                    }
                } else {
                    MyToast.showToast(QrcodeActivity.this, "当前文件不存在");
                }


            }
        });
    }

    private void initData() {
        // Both extras are read once here, and nothing later refreshes them.
        qrUrl = getIntent().getStringExtra("qrcodeUrl");
        groupName = getIntent().getStringExtra("groupName");
    }

}
