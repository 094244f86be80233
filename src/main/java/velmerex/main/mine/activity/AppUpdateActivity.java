/*
 * Shows a QR code for installing one of the app variants and lets the user save or share an image
 * of the code area. initData picks the variant from AppInscape, appending its key to the download
 * address and setting the matching logo and name; initView then encodes that address into a 500 by
 * 500 bitmap. Both buttons capture ll_intercept_view through ScreenShot and read the result from
 * ScreenShot.getNewFilePath(), so the path refers to the latest capture.
 */
package velmerex.main.mine.activity;

import android.content.Intent;
import android.content.res.Resources;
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

import velmerex.app.AppInscape;
import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.register.utils.ScreenShot;

/**
 * 应用程序二维码
 */

public class AppUpdateActivity extends AppCompatActivity {
    private ImageButton ivBack;
    private Button mBtn_save;
    private Button mBtn_share;
    private ImageView qrView;
    private LinearLayout ll_intercept_view;
    private ImageView iv_applog;
    private TextView tv_appname;
    private String qrUrl;
    private String groupName;
    private String TAG = AppUpdateActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this, 0x00000000);
        setContentView(R.layout.activity_update_code);
        // Order matters: initData must build qrUrl before initView encodes it, and both need
        // setContentView first for findViewById to work.
        initData();
        initView();
    }

    private void initView() {
        ivBack = (ImageButton) findViewById(R.id.iv_back);
        ll_intercept_view = (LinearLayout) findViewById(R.id.ll_intercept_view);
        qrView = (ImageView) findViewById(R.id.iv_qrcode);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("应用安装二维码");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtn_save = (Button) findViewById(R.id.btn_qrsave);
        mBtn_share = (Button) findViewById(R.id.btn_qrshare);

        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // If encoding fails the exception is only printed and the image view stays empty.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(qrUrl, BarcodeFormat.QR_CODE,
                    500, 500);
            qrView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        mBtn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast reports success and the path right after the capture call; it does not
                // check that the file exists.
                ScreenShot.intercept(AppUpdateActivity.this, ll_intercept_view);
                String message = "保存文件成功"+ ScreenShot.getNewFilePath();
                MyToast.showSuccessToast(AppUpdateActivity.this, message);
            }
        });
        mBtn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share uses the path from this capture; if no file is there, the user only
                // gets a "file does not exist" toast.
                ScreenShot.incertToSdcard(AppUpdateActivity.this, ll_intercept_view);
                String filePath = ScreenShot.getNewFilePath();
                File file = new File(filePath);
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                if (file.exists()) {
                    try {
                        Uri photoUri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            photoUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), filePath, new File(filePath).getName(), null));
                        } else {
                            photoUri = Uri.fromFile(new File(filePath));
                        }
                        // Setting a package limits the send to that one installed app; any
                        // exception in this block is only logged.
                        share_intent.setPackage("com.tencent.mm");
                        share_intent.setType("image/*");
                        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        share_intent.putExtra(Intent.EXTRA_STREAM, photoUri);
                        startActivity(Intent.createChooser(share_intent, "分享"));
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }else {
                    MyToast.showToast(AppUpdateActivity.this,"当前文件不存在");
                }

            }
        });
    }

    private void initData() {
        iv_applog = (ImageView) findViewById(R.id.iv_applog);
        tv_appname = (TextView) findViewById(R.id.tv_appname);
        // Base download address; exactly one key is appended below, checked in order training,
        // then project, with the shop-manager key as the fallback.
        qrUrl = "https://apps.example/appdownload/crm/download_apk.htm?MOB_APPDownUrl=";
        Resources res = getResources();
        if (AppInscape.getInstance().isTrainingApp()){   //企业培训
            qrUrl += "energize";
            iv_applog.setImageResource(R.mipmap.applogo_training);
            tv_appname.setText(res.getString(R.string.app_name0));
        }else if (AppInscape.getInstance().isProjectTreasure()){  //项目宝
            qrUrl += "protreasure";
            iv_applog.setImageResource(R.mipmap.applogo_project);
            tv_appname.setText(res.getString(R.string.app_name2));
        } else {
            qrUrl += "ots";
            iv_applog.setImageResource(R.mipmap.applogo_shopmanager);
            tv_appname.setText(res.getString(R.string.app_name1));
        }
    }
}
