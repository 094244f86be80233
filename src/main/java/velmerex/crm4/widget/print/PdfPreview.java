/*
 * Shows a local PDF file in a horizontally swiping viewer with a page counter. The file path and
 * an optional title come from the launching Intent extras "path" and "title". initViews reads
 * both, sets the header, hides the title divider line and then calls showPdf. showPdf configures
 * the PDFView builder and starts loading. A page-change listener keeps the counter text in the
 * form "current/total".
 */
package velmerex.crm4.widget.print;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

import velmerex.com.cn.R;
import velmerex.crm3.activity.print.PrintPreviewPresenter;
import velmerex.crm3.base.BaseActivity;

public class PdfPreview extends BaseActivity<PrintPreviewPresenter> {

    @BindView(R.id.view_title_line)
    ImageView view_title_line;
    @BindView(R.id.tv_pdf_pageno)
    TextView tv_pdf_pageno;
    @BindView(R.id.pdfView) PDFView pdfView;

    String storePdfPath;
    Activity mActivity;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pdf_preview;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        mActivity =this;
        String title = getIntent().getStringExtra("title");
        storePdfPath = getIntent().getStringExtra("path");
        // A null or empty "title" extra falls back to "预览". "1/1" is the header's initial counter
        // text.
        setHead(true, TextUtils.isEmpty(title) ? "预览" :title,"1/1");
        view_title_line.setVisibility(View.GONE);
        showPdf();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void showPdf(){
        showLoadingDialog();
        // Requires the "path" extra; if it is absent, storePdfPath is null and the File
        // constructor throws NullPointerException.
        File file = new File(storePdfPath);
        pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(true)
                .enableDoubletap(true)
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // page is zero-based, so the first page of a five-page file shows "1/5".
                        tv_pdf_pageno.setText((page+1) + "/" + pageCount);
                    }
                })
                .enableAnnotationRendering(false) // annotations (such as comments, colors or forms) are not rendered
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .spacing(0)
                .load();
        closeLoadingDialog();
    }
}
