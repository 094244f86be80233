/*
 * Opens an attachment described by a FileBean. show turns the stored address into a full URL and
 * sends PDFs to OpenPdfActivity. For other files it reuses a copy already saved under UcpFiles by
 * name, or downloads the file there and passes it to openFile. openFile grants read access through
 * a FileProvider URI and asks the system for a viewer, and chooseFile starts a picker for any file
 * type.
 */
package repository.widget.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

import repository.http.httptools.AsyncUtils;
import repository.model.knowledge.FileBean;
import repository.tools.ComTools;
import repository.tools.FileUtils;
import repository.widget.richeditor.utils.SDCardUtil;
import repository.widget.toast.MyToast;
import velmerex.app.AppInscape;

/**
 * 打开附件: PDF 在应用内预览, 其他文件下载到 UcpFiles 后交给系统打开
 */
public class OpenFileUtil {

    /**
     * Optional hooks for a loading dialog around the download and for progress; onDownloadProgress
     * receives no progress value.
     */
    public interface CallBack {
        void startLoadingDialog();

        void endLoadingDialog();

        void onDownloadProgress();
    }

    public static void show(final Context context, FileBean fileBean, final CallBack callBack) {
        // An empty address stops here with a toast, before any lookup or download.
        if (fileBean == null || fileBean.getFileUrl().equals("")) {
            MyToast.showToast(context, "文件地址为空");
            return;
        }
        String url = ComTools.backGlideLoadPicPath(context, fileBean.getFileUrl());
        String name = fileBean.getFileName();
        // Either a name ending in .pdf (any case) or a pdf format field sends the file to the
        // in-app viewer, which gets the URL rather than a local file.
        if (name.toLowerCase().endsWith(".pdf") || "pdf".equalsIgnoreCase(fileBean.getFileFormat())) {
            Intent intent = new Intent(context, OpenPdfActivity.class);
            intent.putExtra("title", name);
            intent.putExtra("path", url);
            intent.putExtra("fileType", "pdf");
            context.startActivity(intent);
            return;
        }
        // The local copy is found by file name only, so two different files with the same name
        // share one copy.
        File local = new File(SDCardUtil.SDCardRoot + "UcpFiles/" + name);
        if (local.exists()) {
            openFile(context, local);
            return;
        }
        if (callBack != null) callBack.startLoadingDialog();
        // The success callback receives the saved path as result; the loading dialog is closed on
        // both success and failure.
        AsyncUtils.downloadFileFromCrm(context, "file", name, url, "UcpFiles", 0, new AsyncUtils.AsyncCallback2() {
            @Override
            public void success(String key, int requestCode, String result) {
                if (callBack != null) callBack.endLoadingDialog();
                openFile(context, new File(result));
            }

            @Override
            public void fail(String key, int requestCode, int statusCode, String result) {
                if (callBack != null) callBack.endLoadingDialog();
                MyToast.showFailToast(context, result);
            }

            @Override
            public void onProgress(String key, int requestCode, int progress) {
                if (callBack != null) callBack.onDownloadProgress();
            }
        });
    }

    /** 用系统里能打开这种类型的应用打开本地文件 */
    public static void openFile(Context context, File file) {
        // Uses a FileProvider content URI, together with the read grant below, so another app can
        // open the file.
        Uri uri = FileProvider.getUriForFile(context, AppInscape.getInstance().getFileProvider(context), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, FileUtils.getMimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can open the type, startActivity throws ActivityNotFoundException, which is
        // caught here and shown as a toast.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            MyToast.showToast(context, "没有可以打开此文件的应用");
        }
    }

    /** 选择任意文件, 结果回到 requestCode */
    public static void chooseFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), requestCode);
    }
}
