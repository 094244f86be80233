/*
 * A mutable holder for one share request: text fields, an image as a Bitmap or raw bytes, a share
 * type, a target platform, and an applet user name and path. Each String getter passes its field
 * through ComTools.ToString before returning it. getContent also falls back to the link when the
 * content is blank and the share type is 0.
 */
package repository.widget.share;

import android.graphics.Bitmap;

import repository.tools.ComTools;

public class ShareBean {
    private String name;//昵称
    private String content;//内容
    private String link;//链接
    private String url;
    private Bitmap bitmap;
    /**
     * getFileByts returns this same array rather than a copy, and the setter stores the caller's
     * array as given.
     */
    private byte[] fileByts;
    /**
     * 0 is the only value this class treats specially: it turns on the link fallback in
     * getContent.
     */
    private int shareType;//分享类型
    private int sharePlatform;//分享平台
    private String appletUsername;//小程序用户名
    private String appletPath;//小程序页面路径


    public String getName() {
        return ComTools.ToString(name);
    }

    /**
     * Reading the content also writes the normalised value back into the field, so the getter
     * changes state.
     */
    public String getContent() {
        this.content = ComTools.ToString(content);
        // With any other share type, blank content is returned as it is. With type 0 the link is
        // stored as the content, so later calls return that stored link even if setLink changes it
        // afterwards.
        if (this.content.trim().equals("") && shareType == 0)
            this.content = getLink();

        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return ComTools.ToString(link);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrl() {
        return ComTools.ToString(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getFileByts() {
        return fileByts;
    }

    public void setFileByts(byte[] fileByts) {
        this.fileByts = fileByts;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(int sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    public String getAppletUsername() {
        return ComTools.ToString(appletUsername);
    }

    public void setAppletUsername(String appletUsername) {
        this.appletUsername = appletUsername;
    }

    public String getAppletPath() {
        return ComTools.ToString(appletPath);
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }
}
