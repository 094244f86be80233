/*
 * Bridge object for page script: openImage shows the single clicked image in the large-image
 * viewer.
 */
package repository.widget.web;

import android.content.Context;

import java.util.Collections;

import repository.widget.richeditor.utils.ImageUtils;

/**
 * 网页图片点击 (MyWebViewClient 注入的脚本调用), 打开大图预览
 */
public class JavascriptInterface {
    private Context context;

    public JavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * Page script can call only methods that carry this annotation.
     */
    @android.webkit.JavascriptInterface
    public void openImage(String img) {
        ImageUtils.previewLargerImage(context, Collections.singletonList(img), 0);
    }
}
