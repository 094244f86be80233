/*
 * Declares the callbacks a web page host must offer: showing and closing a loading dialog, payment
 * results, wish-list navigation, drawer visibility and message finishing.
 */
package velmerex.crm4.web;

import android.webkit.WebView;

public interface IWebView {

    void showLoadingDialog();

    void closeLoadingDialog();

    void abcPayed(boolean isSuccess);

    void toWishList(String token, String orderCode, String deptName);

    /**
     *
     * @param isShow true 左侧菜单显示，false 左侧菜单隐藏
     */
    void checkDrawerIfShow(WebView webView, String openUrl, boolean isShow, String openType);

    void finishWebGetMessage();

}
