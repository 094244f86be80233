/*
 * Photo entry with an id, a URL and a picker LocalMedia object. getLocalMedia builds the
 * LocalMedia from the URL on first use and caches it in the field. The id, URL and media are
 * written to and read from a Parcel in one fixed order.
 */
package velmerex.crm3.bean.mark;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import velmerex.crm3.http.api.UserInfo;

public class MarkPhoto implements Parcelable {
    private String id;
    private String url;

    private LocalMedia localMedia;

    public MarkPhoto() {

    }

    protected MarkPhoto(Parcel in) {
        id = in.readString();
        url = in.readString();
        localMedia = in.readParcelable(LocalMedia.class.getClassLoader());
    }

    public static final Creator<MarkPhoto> CREATOR = new Creator<MarkPhoto>() {
        @Override
        public MarkPhoto createFromParcel(Parcel in) {
            return new MarkPhoto(in);
        }

        @Override
        public MarkPhoto[] newArray(int size) {
            return new MarkPhoto[size];
        }
    };

    /**
     * Returns "" instead of null so callers can use string methods on the result directly; getUrl
     * does the same.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The media is built only once. Later setUrl calls do not change an existing LocalMedia; only
     * setLocalMedia replaces it.
     */
    public LocalMedia getLocalMedia() {
        if (null == localMedia) {
            localMedia = new LocalMedia();
            // URLs starting with "http", "/storage/" or "/data/" are treated as complete and used
            // as both compress path and path. Any other value is prefixed, so "img/1.jpg" becomes
            // the download prefix plus "img/1.jpg". A null url is read as "" and gets only the
            // prefix.
            if (getUrl().startsWith("http") ||
                    getUrl().startsWith("/storage/") ||
                    getUrl().startsWith("/data/")) {
                localMedia.setCompressPath(getUrl());
                localMedia.setPath(getUrl());
            } else {
                String upload = UserInfo.getDownloadFile();
                localMedia.setCompressPath(upload + getUrl());
                localMedia.setPath(upload + getUrl());
            }
        }
        return localMedia;
    }

    public void setLocalMedia(LocalMedia media) {
        localMedia = media;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        // Written last, to match the constructor's read order. A null media comes back as null and
        // getLocalMedia then builds it again.
        dest.writeParcelable(localMedia, flags);
    }
}
