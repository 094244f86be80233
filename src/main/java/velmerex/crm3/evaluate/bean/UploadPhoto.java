/*
 * Pairs a picked LocalMedia with its server URL. UploadImageView leaves url null until the upload
 * succeeds, or sets it at once when the path already starts with http.
 */
package velmerex.crm3.evaluate.bean;

import com.luck.picture.lib.entity.LocalMedia;

public class UploadPhoto {
    private LocalMedia localMedia;
    private String url;

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
