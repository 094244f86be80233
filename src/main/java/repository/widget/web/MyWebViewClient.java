/*
 * Wraps an HTML fragment in a full page before it is loaded, and makes its images tappable once
 * the page has loaded.
 */
package repository.widget.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import repository.tools.DataTools;

/**
 * 显示富文本内容: getSettedUrl 让图片适应屏幕宽度、相对地址的图片补上图片服务器;
 * 页面加载完后给每张图片加点击, 通过 "imglistener" 调用 JavascriptInterface.openImage
 */
public class MyWebViewClient extends WebViewClient {

    public String getSettedUrl(String html) {
        if (html == null) return "";
        String base = DataTools.getServiceAddress(3);
        if (!base.equals("")) {
            // Adds the server base to img sources that are not http(s) or data URLs, dropping one
            // leading slash, so src="/a.png" becomes src="BASE/a.png"; the match is
            // case-sensitive.
            html = html.replaceAll("(<img[^>]*?src=[\"'])(?!https?:|data:)/?", "$1" + base + "/");
        }
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + html + "</body></html>";
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every page load, so the images from each load get the click handler.
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imglistener.openImage(this.src);};}})()");
    }
}
