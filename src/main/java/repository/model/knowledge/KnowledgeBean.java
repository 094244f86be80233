/*
 * Describes one knowledge list item and lets it pass between Android components as a Parcelable.
 * String getters turn null into "", and the three count getters turn null or "" into "0", so views
 * can show values without checks. The like and collect setters let a screen update the item after
 * a user action. writeToParcel writes the fields in a fixed order and the Parcel constructor reads
 * them back in that same order. The publisher is reduced to its nickname in the process.
 */
package repository.model.knowledge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 知识 (列表项): 标题, 摘要, 图片, 视频, 点赞/推荐/评论数, 是否置顶, 发布人
 */
public class KnowledgeBean implements Parcelable {
    private String id;
    private String title;
    private String summary;
    private ArrayList<String> picList;
    private String video;
    private String framePath;
    private String publishTime;
    private int isTop;
    private int isLike;
    private String likeCount;
    private int isCollect;
    private String collectCount;
    private String commentCount;
    /**
     * May be null when no publisher was set. getUserInfo then returns a new empty UserInfo on each
     * call, so changes made to that object are not kept.
     */
    private UserInfo userInfo;

    public String getId() {
        return str(id);
    }

    public String getTitle() {
        return str(title);
    }

    public String getSummary() {
        return str(summary);
    }

    /**
     * Unlike the other getters, this one can return null when no picture list was set.
     */
    public ArrayList<String> getPicList() {
        return picList;
    }

    public String getVideo() {
        return str(video);
    }

    public String getFramePath() {
        return str(framePath);
    }

    public String getPublishTime() {
        return str(publishTime);
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getLikeCount() {
        return likeCount == null || likeCount.equals("") ? "0" : likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getCollectCount() {
        return collectCount == null || collectCount.equals("") ? "0" : collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getCommentCount() {
        return commentCount == null || commentCount.equals("") ? "0" : commentCount;
    }

    public UserInfo getUserInfo() {
        return userInfo == null ? new UserInfo() : userInfo;
    }

    /** 发布人 */
    public static class UserInfo {
        private String nickName;

        public String getNickName() {
            return str(nickName);
        }
    }

    public KnowledgeBean() {
    }

    /**
     * Shared helper that turns null into "". It is static so the nested UserInfo can use it as
     * well.
     */
    private static String str(String s) {
        return s == null ? "" : s;
    }

    /**
     * Reads 14 values in exactly the order writeToParcel writes them. Adding or moving a field
     * means changing both methods together, or later values land in the wrong fields.
     */
    protected KnowledgeBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        summary = in.readString();
        picList = in.createStringArrayList();
        video = in.readString();
        framePath = in.readString();
        publishTime = in.readString();
        isTop = in.readInt();
        isLike = in.readInt();
        likeCount = in.readString();
        isCollect = in.readInt();
        collectCount = in.readString();
        commentCount = in.readString();
        // A parceled item always gets a UserInfo holding only the nickname, even if the original
        // had no publisher.
        userInfo = new UserInfo();
        userInfo.nickName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeStringList(picList);
        dest.writeString(video);
        dest.writeString(framePath);
        dest.writeString(publishTime);
        dest.writeInt(isTop);
        dest.writeInt(isLike);
        dest.writeString(likeCount);
        dest.writeInt(isCollect);
        dest.writeString(collectCount);
        dest.writeString(commentCount);
        // getUserInfo keeps a missing publisher from being null here, so such an item is written
        // with an empty nickname.
        dest.writeString(getUserInfo().getNickName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild items, and arrays of them, from a Parcel.
     */
    public static final Creator<KnowledgeBean> CREATOR = new Creator<KnowledgeBean>() {
        @Override
        public KnowledgeBean createFromParcel(Parcel in) {
            return new KnowledgeBean(in);
        }

        @Override
        public KnowledgeBean[] newArray(int size) {
            return new KnowledgeBean[size];
        }
    };
}
