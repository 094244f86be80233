/*
 * Static helpers for image work across the app: Glide loading through
 * ComTools.backGlideLoadPicPath, sizing views, choosing a file-type icon, opening gallery pickers
 * and the large-image viewer, and turning bitmaps into bytes or saved files. The select methods
 * start PictureSelector with PictureConfig.CHOOSE_REQUEST, and the calling activity's result
 * handler then passes the returned Intent to getLocaMedia. intercept hands its bitmap to
 * SDCardUtil.saveToSdCard and shows the returned path in a toast.
 */
package repository.widget.richeditor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;
import repository.widget.image.ShowPicActivity;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;

/**
 * 图片加载, 选择, 预览
 */
public class ImageUtils {

    /** 加载网络图片 (不用磁盘缓存), 相对路径拼上图片服务器地址 */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // Both the disk and memory caches are skipped, so the same URL is fetched again on every
        // call; the placeholder also serves as the error image.
        Glide.with(context).load(ComTools.backGlideLoadPicPath(context, url))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(imageView);
    }

    /** 加载网络图片 (带缓存) */
    public static void loadImageWithCache(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(ComTools.backGlideLoadPicPath(context, url))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /** 头像, 没有时显示默认头像 */
    public static void loadNetHeadPortrait(Context context, String url, ImageView imageView) {
        loadImageWithCache(context, url, imageView, R.mipmap.nohead);
    }

    /** 宽度为 width, 高度按 ratioW:ratioH 算出 */
    public static void setWidthHeightWithRatio(View view, int width, int ratioW, int ratioH) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view not yet attached to a parent can have no layout params, so a new set is made.
        // ratioW must be non-zero because the height uses integer division after multiplying:
        // width 300 at 16:9 gives 300*9/16 = 168.
        if (lp == null) lp = new ViewGroup.LayoutParams(width, width * ratioH / ratioW);
        lp.width = width;
        lp.height = width * ratioH / ratioW;
        view.setLayoutParams(lp);
    }

    /** 宽 width, 高 height */
    public static void setWidthHeightWithRatio(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) lp = new ViewGroup.LayoutParams(width, height);
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /** 按文件类型 (MIME 或扩展名) 显示文件图标 */
    public static void setFileFormatPic(ImageView imageView, String type) {
        // A null type is treated as empty and falls through to the generic icon, and all matching
        // is case-insensitive.
        String t = type == null ? "" : type.toLowerCase();
        int res;
        // Order matters: an Office Open XML spreadsheet type contains "doc" inside
        // "officedocument", so that case is excluded here and falls to the Excel branch, while the
        // Word XML type still matches through "wordprocessingml".
        if (t.contains("pdf")) res = R.drawable.k1_file_pdf;
        else if (t.contains("word") || (t.contains("doc") && !t.contains("officedocument"))) res = R.drawable.k1_file_word;
        else if (t.contains("excel") || t.contains("sheet") || t.contains("xls")) res = R.drawable.k1_file_excel;
        else if (t.contains("powerpoint") || t.contains("presentation") || t.contains("ppt")) res = R.drawable.k1_file_ppt;
        else if (t.startsWith("image") || t.matches("jpe?g|png|gif|bmp")) res = R.drawable.k1_file_image;
        else res = R.drawable.k1_file_other;
        imageView.setImageResource(res);
    }

    /** 大图预览, 从 position 开始 */
    public static void previewLargerImage(Context context, List<String> urls, int position) {
        // The list is copied into an ArrayList, so any List can be passed, including the immutable
        // singleton list from JavascriptInterface.
        ShowPicActivity.open(context, new ArrayList<>(urls), position);
    }

    /**
     * PNG ignores the quality value; when needRecycle is true the bitmap is recycled after
     * encoding, and the caller must not use it afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) bmp.recycle();
        return out.toByteArray();
    }

    /** 按最大宽高缩小读取图片 */
    public static Bitmap getSmallBitmap2(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the image dimensions into options, without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) sample *= 2;
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 选图片 (可拍照), 结果回到 PictureConfig.CHOOSE_REQUEST */
    public static void selectPicture(Activity activity, int maxNum, List<LocalMedia> selected) {
        // Multiple mode is used only when more than one item is allowed. selected pre-marks
        // earlier picks, and the camera entry and compression are both on.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum).isCamera(true).compress(true)
                .selectionMedia(selected).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** 选视频, 结果回到 PictureConfig.CHOOSE_REQUEST (图库不分类型, 全部列出) */
    public static void selectVideo(Activity activity, int maxNum, List<LocalMedia> selected) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofAll())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum).selectionMedia(selected).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static List<LocalMedia> getLocaMedia(Intent data) {
        return PictureSelector.obtainMultipleResult(data);
    }

    /** 网页截图, 存到存储卡 */
    public static void intercept(Activity activity, WebView webView) {
        // Bitmap.createBitmap rejects zero sizes, so a WebView that is not laid out yet still
        // yields a 1x1 bitmap; the capture covers only the view's current size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, webView.getWidth()), Math.max(1, webView.getHeight()), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        String path = SDCardUtil.saveToSdCard(bitmap);
        MyToast.showToast(activity, path.equals("") ? "截图失败" : "截图已保存: " + path);
    }
}
