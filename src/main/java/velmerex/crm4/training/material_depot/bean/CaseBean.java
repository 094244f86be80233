/*
 * Carries one design case, with its labels, text, image links, counters and like and collect
 * flags, and lets it travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same fields in the same order, so the two must change together. Most
 * text getters pass their field through ComTools.ToString, the four counters go through
 * ComTools.formatNum, and setters store values as given.
 */
package velmerex.crm4.training.material_depot.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import repository.tools.ComTools;

public class CaseBean implements Parcelable {
    private String id;
    private String spaceName;
    private String areaName;
    private String styleName;
    private String priceName;
    private String huxingId;
    private String houseName;
    private String title;
    private String remark;
    private String panorama;
    private String creator;
    /**
     * Kept as a long and parceled with writeLong and readLong; unlike the string fields it has no
     * null form and defaults to 0.
     */
    private long createTime;
    private String content;
    private String surfacePlotUrl;
    private String contentPageUrl;
    /**
     * May be null; the getter hides that by handing back an empty list.
     */
    private ArrayList<String> effectImageUrlList;
    private String views;
    private String likes;
    private String collects;
    private String comments;
    private int flagLike;
    private int flagCollect;
    private String buildName;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel holds no field names,
     * so any mismatch in order or type shifts every later field.
     */
    protected CaseBean(Parcel in) {
        id = in.readString();
        spaceName = in.readString();
        areaName = in.readString();
        styleName = in.readString();
        priceName = in.readString();
        huxingId = in.readString();
        houseName = in.readString();
        title = in.readString();
        remark = in.readString();
        panorama = in.readString();
        creator = in.readString();
        createTime = in.readLong();
        content = in.readString();
        surfacePlotUrl = in.readString();
        contentPageUrl = in.readString();
        // createStringArrayList rebuilds a new ArrayList from what writeStringList wrote, and
        // gives null back if null was written.
        effectImageUrlList = in.createStringArrayList();
        views = in.readString();
        likes = in.readString();
        collects = in.readString();
        comments = in.readString();
        flagLike = in.readInt();
        flagCollect = in.readInt();
        buildName = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android finds this static field by name to rebuild
     * CaseBean objects and arrays from a Parcel.
     */
    public static final Creator<CaseBean> CREATOR = new Creator<CaseBean>() {
        @Override
        public CaseBean createFromParcel(Parcel in) {
            return new CaseBean(in);
        }

        @Override
        public CaseBean[] newArray(int size) {
            return new CaseBean[size];
        }
    };

    public String getId() {
        return ComTools.ToString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpaceName() {
        return ComTools.ToString(spaceName);
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getAreaName() {
        return ComTools.ToString(areaName);
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStyleName() {
        return ComTools.ToString(styleName);
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getPriceName() {
        return ComTools.ToString(priceName);
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    /**
     * Returns the field as stored, without ComTools.ToString, so a null field comes back as null.
     */
    public String getHuxingId() {
        return huxingId;
    }

    public void setHuxingId(String huxingId) {
        this.huxingId = huxingId;
    }

    public String getHouseName() {
        return ComTools.ToString(houseName);
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getTitle() {
        return ComTools.ToString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return ComTools.ToString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPanorama() {
        return ComTools.ToString(panorama);
    }

    public void setPanorama(String panorama) {
        this.panorama = panorama;
    }

    public String getCreator() {
        return ComTools.ToString(creator);
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return ComTools.ToString(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSurfacePlotUrl() {
        return ComTools.ToString(surfacePlotUrl);
    }

    public void setSurfacePlotUrl(String surfacePlotUrl) {
        this.surfacePlotUrl = surfacePlotUrl;
    }

    /**
     * Counters are stored as strings and shown through ComTools.formatNum; the setters keep the
     * raw value, and only the getter applies the formatting.
     */
    public String getLikes() {
        return ComTools.formatNum(likes);
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCollects() {
        return ComTools.formatNum(collects);
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public String getComments() {
        return ComTools.formatNum(comments);
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getViews() {
        return ComTools.formatNum(views);
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getBuildName() {
        return ComTools.ToString(buildName);
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    /**
     * When the field is null a fresh empty list is returned but not stored, so adding items to it
     * does not change the bean; a non-null list is returned as the same instance, so changes to it
     * do.
     */
    public ArrayList<String> getEffectImageUrlList() {
        return effectImageUrlList == null ? new ArrayList<>() : effectImageUrlList;
    }

    public void setEffectImageUrlList(ArrayList<String> effectImageUrlList) {
        this.effectImageUrlList = effectImageUrlList;
    }

    public int getFlagLike() {
        return flagLike;
    }

    public void setFlagLike(int flagLike) {
        this.flagLike = flagLike;
    }

    public int getFlagCollect() {
        return flagCollect;
    }

    public void setFlagCollect(int flagCollect) {
        this.flagCollect = flagCollect;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes raw fields rather than getter results, so nulls and unformatted counter strings cross
     * the Parcel unchanged. The order here must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(spaceName);
        dest.writeString(areaName);
        dest.writeString(styleName);
        dest.writeString(priceName);
        dest.writeString(huxingId);
        dest.writeString(houseName);
        dest.writeString(title);
        dest.writeString(remark);
        dest.writeString(panorama);
        dest.writeString(creator);
        dest.writeLong(createTime);
        dest.writeString(content);
        dest.writeString(surfacePlotUrl);
        dest.writeString(contentPageUrl);
        dest.writeStringList(effectImageUrlList);
        dest.writeString(views);
        dest.writeString(likes);
        dest.writeString(collects);
        dest.writeString(comments);
        dest.writeInt(flagLike);
        dest.writeInt(flagCollect);
        dest.writeString(buildName);
    }
}
