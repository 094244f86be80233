/*
 * Shows a PDF whose title, location and file type arrive as intent extras. A location starting
 * with http is downloaded once storage permissions are granted, with percentage progress shown in
 * a text view, and the saved file is then displayed. Any other location is opened directly as a
 * local file. showPdf renders the file with horizontal swiping and a page counter, or hides the
 * viewer when the file is missing or empty, and closes the loading dialog in both cases.
 */
package repository.widget.pdf;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.dfqin.grantor.PermissionListener;

import java.io.File;

import repository.base.BaseActivity;
import repository.base.BasePresenter;
import repository.http.httptools.AsyncUtils;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;

/**
 * @Description:UCP--文件浏览
 */
public class OpenPdfActivity extends BaseActivity {
    Activity mActivity;
    /**
     * path holds either a local file path or a URL; fileType is only forwarded to the download.
     */
    String path, fileType;
    ImageView ivfLeft;
    TextView tvfTitile, tvfRight, tv_progress, tv_pdf_pageno;
    PDFView pdfView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_openfile;
    }

    /**
     * No presenter is created for this screen.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Views must be looked up before initData, which writes to them.
     */
    @Override
    protected void initViews() {
        mActivity = this;
        findView();
        initData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    private void findView() {
        ivfLeft = findViewById(R.id.ivfLeft);
        tvfTitile = findViewById(R.id.tvfTitile);
        tvfRight = findViewById(R.id.tvfRight);

        pdfView = findViewById(R.id.pdfView);
        tv_progress = findViewById(R.id.tv_progress);
        tv_pdf_pageno = findViewById(R.id.tv_pdf_pageno);
    }

    private void initData() {
        String title = getIntent().getStringExtra("title");
        tvfTitile.setText(TextUtils.isEmpty(title) ? "预览" : title);
        path = getIntent().getStringExtra("path");//pdf文件路径或下载链接

        fileType = getIntent().getStringExtra("fileType");
        // An empty path stops setup here, before the back arrow gets its click listener and before
        // anything loads.
        if (TextUtils.isEmpty(path)) return;
        ivfLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The http prefix also matches https URLs.
        if (path.startsWith("http")) {
            tv_progress.setVisibility(View.VISIBLE);
            downLoadPdf(fileType, title, path);
        } else {
            tv_progress.setVisibility(View.GONE);
            showPdf(path);
        }
    }

    /**
     * 下载pdf文件
     *
     * @param fileType 文件类型
     * @param fileName 文件名称
     * @param fileUrl  文件链接
     */
    private void downLoadPdf(String fileType, String fileName, String fileUrl) {
        // The dialog opened here is closed by showPdf after a successful download, or by the fail
        // and permission-denied branches.
        showLoadingDialog();
        PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                AsyncUtils.downloadFileFromCrm(mActivity, fileType, fileName, fileUrl, "UcpFiles", 1000, new AsyncUtils.AsyncCallback2() {
                    @Override
                    public void success(String type, int flag, String para) {//para为文件地址
                        tv_progress.setVisibility(View.GONE);
                        showPdf(para);
                    }

                    @Override
                    public void onProgress(String type, int flag, int progress) {
                        // A progress of 45 shows as 正在打开（45%）.
                        tv_progress.setText("正在打开（" + progress + "%）");
                    }

                    @Override
                    public void fail(String type, int flag, int code, String info) {
                        // On failure the progress text stays visible with a failure message, and
                        // the viewer is never shown.
                        closeLoadingDialog();
                        tv_progress.setText("打开失败");
                    }
                });
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                closeLoadingDialog();
                MyToast.showToast(mActivity, "您拒绝了必要权限，无法使用下载功能!");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void showPdf(String para) {
        File pdfDown = new File(para);//本地文件路径
        // Only an existing, non-empty file is rendered; otherwise the viewer is hidden.
        if (pdfDown.exists() && pdfDown.length() > 0) {
            pdfView.setVisibility(View.VISIBLE);
            pdfView.fromFile(pdfDown)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(true)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // Pages are zero-based, so the first of 12 pages reads 1/12.
                            tv_pdf_pageno.setText((page + 1) + "/" + pageCount);
                        }
                    })
                    .enableAnnotationRendering(false)
                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
// spacing between pages in dp. To define spacing color, set view background
                    .spacing(0)
                    .load();
        } else {
            pdfView.setVisibility(View.GONE);
        }
        // Runs on both branches, so the dialog closes whether or not a PDF was shown.
        closeLoadingDialog();
    }

}
