/*
 * Helpers for files the app shows, stores and shares. Sizes, names and MIME types are worked out
 * from numbers and paths, picked content and share images are copied into the UcpFiles folder
 * under SDCardUtil.SDCardRoot, and record paths point into its record folder. Sharing runs in two
 * steps: downloadImageAndShareAsyncTask fills the ShareBean with a bitmap or file bytes off the
 * main thread, then on the main thread choosePlatform shows a ShareChoiceView dialog and hands the
 * bean to the WeChat, QQ or clipboard helper the user picks.
 */
package repository.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import repository.http.httptools.AsyncUtils;
import repository.widget.richeditor.utils.SDCardUtil;
import repository.tools.share.QQShareUtils;
import repository.tools.share.WxShareUtils;
import repository.widget.share.PlatformBean;
import repository.widget.share.ShareBean;
import repository.widget.share.ShareChoiceView;
import repository.widget.toast.MyToast;

/**
 * 文件: 大小显示, 类型, 路径, 录音文件, 分享图片
 */
public class FileUtils {

    /** 字节数显示为 B, KB, MB, GB */
    public static String formetFileSize(long size) {
        // The pattern always prints two decimals: 1536 bytes is 1536 / 1024.0 = 1.5, shown as
        // "1.50KB"; each band starts at 1 of its unit, so the optional leading digit of "#.00" is
        // always present.
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero and negative sizes both show as "0B".
        if (size <= 0) return "0B";
        if (size < 1024) return size + "B";
        if (size < 1048576) return df.format(size / 1024.0) + "KB";
        if (size < 1073741824) return df.format(size / 1048576.0) + "MB";
        return df.format(size / 1073741824.0) + "GB";
    }

    public static String formatFileSize(long size) {
        return formetFileSize(size);
    }

    /** MIME 类型, 由扩展名得出; 不认识时为 any */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is the text after the last dot, lower-cased so "a.PDF" looks up "pdf"; a
        // name without a dot gets no lookup.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }

    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }

    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }

    /** 选择文件返回的 Uri 转成本地路径; content:// 的内容复制到 UcpFiles 目录 */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Name used when the provider gives no display name.
        String name = "file_" + System.currentTimeMillis();
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // getName drops any directory part of the display name, so the copy stays inside
                // UcpFiles.
                if (i >= 0 && c.getString(i) != null) name = new File(c.getString(i)).getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File dir = new File(SDCardUtil.SDCardRoot + "UcpFiles");
        dir.mkdirs();
        // A later pick with the same display name overwrites this copy.
        File file = new File(dir, name);
        // Any failure, including a provider stream that cannot be opened, ends in the catch and
        // yields null.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 录音文件 (PCM, AAC) 的路径 */
    public static String getRecordSdcardPCMFile(String name) {
        new File(SDCardUtil.SDCardRoot + "record").mkdirs();
        // The directory is created on each call, so the recorder can open the returned path
        // directly.
        return SDCardUtil.SDCardRoot + "record/" + name + ".pcm";
    }

    public static String getRecordSdcardAACFile(String name) {
        new File(SDCardUtil.SDCardRoot + "record").mkdirs();
        return SDCardUtil.SDCardRoot + "record/" + name + ".aac";
    }

    /** 图片存成 JPG 文件, 文件名取自 url 的哈希; 写失败时删掉文件 (调用方看 exists) */
    public static File saveBitmapFile(Context context, Bitmap bitmap, String url, int quality) {
        File dir = new File(SDCardUtil.SDCardRoot + "UcpFiles");
        dir.mkdirs();
        // The name depends only on the url, so sharing the same url again reuses and overwrites
        // one file; a null url hashes the text "null".
        File file = new File(dir, "share_" + Math.abs(String.valueOf(url).hashCode()) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returning false falls through to the delete, as does an exception.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        file.delete();
        // Returned even after the delete, so callers must check exists() before using it.
        return file;
    }

    /**
     * 下载 ShareBean 的图片 (url), 或读出要分享的文件 (shareType 99), 再选分享平台
     */
    public static class downloadImageAndShareAsyncTask extends AsyncTask<ShareBean, Void, ShareBean> {
        /**
         * Weak so a closed activity can be collected while the download runs; onPostExecute then
         * does nothing.
         */
        private final WeakReference<Context> context;

        public downloadImageAndShareAsyncTask(Context context) {
            this.context = new WeakReference<>(context);
        }

        @Override
        protected ShareBean doInBackground(ShareBean... beans) {
            // Only the first bean is used.
            ShareBean bean = beans[0];
            if (bean.getShareType() == 99) { // a file (the print preview's PDF): its url is the local file, shared as it is
                try {
                    // If reading fails, fileByts keeps its earlier value and onPostExecute decides
                    // what to do.
                    bean.setFileByts(java.nio.file.Files.readAllBytes(new File(bean.getUrl()).toPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getBitmap() == null && bean.getUrl() != null) {
                // Skipped when the caller already supplied a bitmap; the url is first resolved
                // through ComTools.backGlideLoadPicPath.
                bean.setBitmap(AsyncUtils.getBitMBitmap(ComTools.backGlideLoadPicPath(context.get(), bean.getUrl())));
            }
            return bean;
        }

        @Override
        protected void onPostExecute(ShareBean bean) {
            Context ctx = context.get();
            if (ctx == null) return;
            // Neither a bitmap nor file bytes means there is nothing to share.
            if (bean.getBitmap() == null && bean.getFileByts() == null) {
                MyToast.showToast(ctx, "图片下载失败");
                return;
            }
            // The context must be an Activity, since the dialog is built on it.
            choosePlatform((Activity) ctx, bean);
        }
    }

    /** 分享平台选择 (ShareChoiceView): 微信好友/朋友圈, QQ好友/QQ空间, 复制链接 */
    private static void choosePlatform(final Activity activity, final ShareBean bean) {
        final Dialog dialog = new Dialog(activity);
        ShareChoiceView view = new ShareChoiceView(activity, null);
        dialog.setContentView(view);
        view.initPlamtformRecyclerView(activity, "分享到", new ShareChoiceView.CallBack() {
            @Override
            public void cancle() {
                dialog.dismiss();
            }

            @Override
            public void sure(PlatformBean platform) {
                dialog.dismiss();
                // Codes 1 and 2 go to WeChat with scene 0 or 1, and 3 and 4 go to QQ with 0 or 1;
                // every other code copies bean.getLink().
                int code = platform.getPlatformCode();
                if (code == 1 || code == 2) {
                    WxShareUtils.getInstance(activity).share(bean, code == 2 ? 1 : 0);
                } else if (code == 3 || code == 4) {
                    QQShareUtils.shareWeb(activity, bean, code == 4 ? 1 : 0);
                } else {
                    ComTools.copyContentToClipboard(bean.getLink(), activity);
                    MyToast.showToast(activity, "链接已复制");
                }
            }
        });
        dialog.show();
    }
}
