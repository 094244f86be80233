/*
 * Holds one banner picture. Both fields start as "", and getUrl also turns a null url into "", so
 * callers can test for no link.
 */
package repository.model.home;

/**
 * 轮播图: imgUrl 图片地址, url 点击打开的页面 ("" 不跳转)
 */
public class BannerPicsBean {
    private String imgUrl = "";
    private String url = "";

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
