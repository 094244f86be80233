/*
 * Uploads local pictures and files one after another and turns the server results into attachment
 * data for the caller. postFile puts picture paths first and file paths after them in one list,
 * notes how many are pictures, and hands the list to upload. upload sends the first path and sends
 * each next one from the success callback until every path has a result. Results come back in path
 * order, so result i matches path and name i, and i < picCount marks a picture. The loading dialog
 * stays up for the whole run.
 */
package velmerex.crm3.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import repository.model.file.FileUploadBean;
import repository.model.knowledge.FileBean;
import repository.tools.LoadingDailog;
import repository.widget.toast.MyToast;
import velmerex.crm3.bean.collection.CollectFileBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtilsV2;

/**
 * 上传本地图片/文件(Request.postFile, 一个接一个), 全部成功后回调 AfterUploaded.
 * type 1: 收款单附件, 回调 CollectFileBean 列表; type 0: H5 用的附件 JSON 数组.
 */
public class UploadFileUtils {

    public interface AfterUploaded {
        void uploadSuccess(ArrayList<CollectFileBean> fileList);

        void uploadSuccess(String json);
    }

    /** 依次上传的结果 */
    public interface OnUploaded {
        void success(List<FileUploadBean> beans);

        void fail(String msg);
    }

    private Activity activity;
    private int type;
    private AfterUploaded afterUploaded;
    /**
     * The empty defaults let postFile run when only pictures or only files were set.
     */
    private List<LocalMedia> localPics = new ArrayList<>();
    private List<FileBean> localFiles = new ArrayList<>();
    private LoadingDailog mLoadingDialog;

    public UploadFileUtils(Activity activity, int type, AfterUploaded afterUploaded) {
        this.activity = activity;
        this.type = type;
        this.afterUploaded = afterUploaded;
        mLoadingDialog = new LoadingDailog.Builder(activity).setMessage("上传中...").setCancelable(true).create();
    }

    public void setLocalPics(List<LocalMedia> localPics) {
        this.localPics = localPics;
    }

    public void setLocalFiles(List<FileBean> localFiles) {
        this.localFiles = localFiles;
    }

    /** 图片取压缩后的路径, 没有则取原图 */
    public static String getPicPath(LocalMedia media) {
        // A null or empty compressed path falls back to the original path, as when compression was
        // not used.
        return media.getCompressPath() != null && !media.getCompressPath().equals("") ? media.getCompressPath() : media.getPath();
    }

    public void postFile() {
        final List<String> paths = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (LocalMedia media : localPics) {
            paths.add(getPicPath(media));
        }
        // Counted before files are appended, so it marks where pictures end in both paths and
        // results.
        final int picCount = paths.size();
        for (FileBean fileBean : localFiles) {
            paths.add(fileBean.getFileUrl());
        }
        for (String path : paths) {
            // The name is the last segment of the local path, so /sdcard/a/b.jpg gives b.jpg.
            names.add(new File(path).getName());
        }
        // Shown before upload starts, since an empty path list makes upload call success right
        // away.
        mLoadingDialog.show();
        upload(activity, paths, new OnUploaded() {
            @Override
            public void success(List<FileUploadBean> beans) {
                // This branch leaves the loading dialog open; it stays up until closeLoadingDialog
                // is called.
                if (type == 1) {
                    ArrayList<CollectFileBean> list = new ArrayList<>();
                    for (int i = 0; i < beans.size(); i++) {
                        CollectFileBean bean = new CollectFileBean();
                        bean.setBusinessType(1);
                        // File type is 0 for pictures and 1 for other files, and business type is
                        // always 1.
                        bean.setFileType(i < picCount ? 0 : 1);
                        bean.setUrl(beans.get(i).getFilepath());
                        list.add(bean);
                    }
                    afterUploaded.uploadSuccess(list);
                } else {
                    closeLoadingDialog();
                    JSONArray array = new JSONArray();
                    try {
                        for (int i = 0; i < beans.size(); i++) {
                            JSONObject object = new JSONObject();
                            // With 2 pictures and 1 file, results 0 and 1 get attachType 0 and
                            // result 2 gets 3.
                            object.put("attachType", i < picCount ? 0 : 3);
                            object.put("attachName", names.get(i));
                            object.put("attachUrl", beans.get(i).getFilepath());
                            // Appending "" stores the size as a string.
                            object.put("attachSize", beans.get(i).getFilesize() + "");
                            array.put(object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    afterUploaded.uploadSuccess(array.toString());
                }
            }

            @Override
            public void fail(String msg) {
                closeLoadingDialog();
                MyToast.showFailToast(activity, msg);
            }
        });
    }

    /**
     * 依次上传 paths, 任一失败即停止
     */
    public static void upload(final Context context, final List<String> paths, final OnUploaded onUploaded) {
        final List<FileUploadBean> beans = new ArrayList<>();
        // An empty list reports success at once with an empty result and sends no request.
        if (paths.isEmpty()) {
            onUploaded.success(beans);
            return;
        }
        // Only the first path is sent here. The trailing 1 comes back as requestID and is passed
        // on to every later request in the chain.
        Request.postFile(context, paths.get(0), new AsyncUtilsV2.UploadFileCallback() {
            @Override
            public void success(int requestID, String filePath, FileUploadBean bean) {
                // A null bean or a non-zero error code ends the chain as a failure, and the
                // results collected so far are dropped.
                if (bean == null || bean.getError() != 0) {
                    onUploaded.fail("上传失败");
                    return;
                }
                beans.add(bean);
                // The result count is also the index of the next path: after 2 of 3 succeed,
                // paths.get(2) is sent.
                if (beans.size() == paths.size()) {
                    onUploaded.success(beans);
                } else {
                    // Passing this same callback keeps beans and paths shared across every
                    // request.
                    Request.postFile(context, paths.get(beans.size()), this, requestID);
                }
            }

            @Override
            public void fail(int requestID, String errorMsg) {
                // A transport failure also ends the chain, with no retry.
                onUploaded.fail(errorMsg);
            }
        }, 1);
    }

    /**
     * 选择文件返回的 Intent 转成本地文件(fileUrl 为本地路径)
     */
    public FileBean getLoaclFileBean(Activity activity, Intent data) {
        // Returns null without a message when the Intent or its Uri is missing.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        // For file Uris this path is used as is; for content Uris it is only the fallback.
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            // Reads the MediaStore DATA column for the file path; when no row or a null value
            // comes back, the Uri path is kept.
            Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        File file = new File(path);
        // Catches content Uris whose fallback path does not name a real file.
        if (!file.exists()) {
            MyToast.showFailToast(activity, "文件不存在");
            return null;
        }
        FileBean fileBean = new FileBean();
        fileBean.setFileUrl(path);
        fileBean.setFileName(file.getName());
        fileBean.setFileSize(file.length());
        return fileBean;
    }

    /**
     * Does nothing when the dialog is absent or hidden, so repeated calls do no harm.
     */
    public void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
