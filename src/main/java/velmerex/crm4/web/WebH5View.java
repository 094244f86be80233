/*
 * Configures a WebView for the app's H5 pages and forwards page start, finish, error and title
 * events to one optional listener. When the page asks for a file, the WebView's callback is
 * stored, and either the image picker or the system file picker opens under the same request code.
 * The host then hands the result back through onActivityResult, chooseAbove or chooseBelow. Each
 * of these ends in deliver, which answers whichever stored callback exists and clears it.
 */
package velmerex.crm4.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * H5 页面的 WebView: 开启 JS/本地存储, 页面事件交给 CromeClientListener;
 * H5 的 &lt;input type=file&gt;: 要图片时打开相册 (isAccessAlbumByH5), 否则打开系统文件选择,
 * 结果都以 PictureConfig.CHOOSE_REQUEST 回到宿主, 由 WebCommView 交回这里
 */
public class WebH5View extends WebView {

    public interface CromeClientListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

        void onReceivedTitle(String url, String title);
    }

    /**
     * Optional listener. Every forwarding method checks it for null, so events before
     * setCallBacklListener are dropped.
     */
    private CromeClientListener listener;
    /**
     * Callback from the older single-Uri file hook.
     */
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Callback from onShowFileChooser, which expects an array of Uris.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * True while the album picker is open, so the host can tell which result handler applies;
     * onActivityResult resets it.
     */
    private boolean accessAlbumByH5;

    public WebH5View(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 电话/短信等交给系统, 网页留在本 WebView
                if (url.startsWith("http")) return false;
                // The http prefix also matches https. Any other scheme, such as tel:, goes to the
                // system; if nothing can open it, the exception is only printed. Returning true
                // keeps the WebView from loading it.
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null) listener.onReceivedError(view, request, error);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A null url or title becomes an empty string, so the listener never receives null
                // here.
                if (listener != null) listener.onReceivedTitle(view.getUrl() == null ? "" : view.getUrl(), title == null ? "" : title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // Keeps the callback for deliver. Returning true means the WebView waits for that
                // callback to be answered.
                mUploadCallbackAboveL = filePathCallback;
                boolean image = false;
                // Any accept type starting with "image", e.g. image/png, opens the album; if none
                // does, the file picker opens.
                for (String type : params.getAcceptTypes()) {
                    if (type != null && type.startsWith("image")) image = true;
                }
                openChooser(image);
                return true;
            }
        });
    }

    /** 旧系统 (5.0 以前) 的文件选择入口 */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Same flow as onShowFileChooser, but the result goes to the single-Uri callback.
        mUploadCallbackBelow = uploadMsg;
        openChooser(acceptType != null && acceptType.startsWith("image"));
    }

    private void openChooser(boolean image) {
        // The context must be an Activity, since both pickers report back through its activity
        // results.
        Activity activity = (Activity) getContext();
        accessAlbumByH5 = image;
        if (image) {
            // The album is limited to one image in single-selection mode.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE).forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            // Uses the same request code as the album, so isAccessAlbumByH5 is how the host tells
            // the two apart.
            activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), PictureConfig.CHOOSE_REQUEST);
        }
    }

    public void setCallBacklListener(CromeClientListener listener) {
        this.listener = listener;
    }

    public boolean isAccessAlbumByH5() {
        return accessAlbumByH5;
    }

    /** 相册选图的结果交给 H5; 取消时也要回调 null, 否则 H5 不能再选 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first, so the flag is false whether or not an image came back.
        accessAlbumByH5 = false;
        Uri uri = null;
        // No data, or an empty selection, delivers null, which tells the page the choice was
        // cancelled.
        if (data != null) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Only the first picked image is used, turned into a file Uri.
            if (list != null && list.size() > 0) uri = Uri.fromFile(new File(list.get(0).getPath()));
        }
        deliver(uri);
    }

    public ValueCallback<Uri> getmUploadCallbackBelow() {
        return mUploadCallbackBelow;
    }

    public ValueCallback<Uri[]> getmUploadCallbackAboveL() {
        return mUploadCallbackAboveL;
    }

    /**
     * Both methods take the picker's data Uri, which is null when cancelled, and pass it to
     * deliver for whichever callback is stored.
     */
    public void chooseBelow(Intent data) {
        deliver(data == null ? null : data.getData());
    }

    public void chooseAbove(Intent data) {
        deliver(data == null ? null : data.getData());
    }

    private void deliver(Uri uri) {
        // The array form wraps the single Uri, so one file gives a one-element array; null stays
        // null.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Each callback is cleared after use, so it is answered once.
            mUploadCallbackAboveL = null;
        }
        if (mUploadCallbackBelow != null) {
            mUploadCallbackBelow.onReceiveValue(uri);
            mUploadCallbackBelow = null;
        }
    }
}
