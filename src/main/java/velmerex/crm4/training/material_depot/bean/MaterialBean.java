/*
 * Carries one material library item and moves it between Android components as a Parcelable. It
 * holds category and brand ids, text, counters, like and collect state, and image links. Several
 * getters fill an empty field from another one and write the result back: the title from the name,
 * the content from the details and the cover image from the image link. Later writeToParcel calls
 * therefore send the filled-in values. The image link may hold a JSON array or a single link, and
 * getImgUrlList turns it into a list.
 */
package velmerex.crm4.training.material_depot.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;

import repository.tools.ComTools;

public class MaterialBean implements Parcelable {
    private String id;              //主键
    private String pid;             //分类Id
    private String bid;             //品牌
    private String title;           //标题
    private String name;            //名称
    private String typename;            //素材分类名称
    private int sort;               //排序
    private String brandId;
    private String details;         //简介
    private String content;         //详情
    private String contentPageUrl;  //详情页链接
    private String remark;          //备注
    private String creator;         //创建人
    private long createTime;        //创建时间
    private int ifCollect;          //0：未收藏；1：已收藏
    private int ifLike;             //0：未点赞；1：已点赞
    private String collects;        //收藏数
    private String views;           //浏览数
    private String likes;           //点赞数
    private String comments;        //评论数
    private String surfacePlotUrl;  //封面图片链接
    private String imgUrl;          //图片
    private ArrayList<String> imgUrlList;  //图片
    private String specification;     //规格型号

    /**
     * Must read fields in the same order and with the same types as writeToParcel; for instance
     * sort is an int between typename and brandId, and swapping a readInt for a readString would
     * shift every later field.
     */
    protected MaterialBean(Parcel in) {
        id = in.readString();
        pid = in.readString();
        bid = in.readString();
        title = in.readString();
        name = in.readString();
        typename = in.readString();
        sort = in.readInt();
        brandId = in.readString();
        details = in.readString();
        content = in.readString();
        contentPageUrl = in.readString();
        remark = in.readString();
        creator = in.readString();
        createTime = in.readLong();
        ifCollect = in.readInt();
        ifLike = in.readInt();
        collects = in.readString();
        views = in.readString();
        likes = in.readString();
        comments = in.readString();
        surfacePlotUrl = in.readString();
        imgUrl = in.readString();
        imgUrlList = in.createStringArrayList();
        specification = in.readString();
    }

    /**
     * Static field Android looks up by name to rebuild MaterialBean objects and arrays from a
     * Parcel.
     */
    public static final Creator<MaterialBean> CREATOR = new Creator<MaterialBean>() {
        @Override
        public MaterialBean createFromParcel(Parcel in) {
            return new MaterialBean(in);
        }

        @Override
        public MaterialBean[] newArray(int size) {
            return new MaterialBean[size];
        }
    };

    public String getId() {
        return ComTools.ToString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return ComTools.ToString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getRemark() {
        return ComTools.ToString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * A null or empty cover is replaced by getImgUrl() and the replacement is stored, so a later
     * setImgUrl does not change it unless setSurfacePlotUrl clears it first.
     */
    public String getSurfacePlotUrl() {
        if (surfacePlotUrl == null || surfacePlotUrl.equals("")) {
            surfacePlotUrl = getImgUrl();
        }
        return surfacePlotUrl;
    }

    /**
     * Counters are kept as the strings received and formatted by ComTools.formatNum only when
     * read; writeToParcel sends the unformatted strings.
     */
    public String getCollects() {
        return ComTools.formatNum(collects);
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public String getViews() {
        return ComTools.formatNum(views);
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getLikes() {
        return ComTools.formatNum(likes);
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComments() {
        return ComTools.formatNum(comments);
    }

    public int getIfCollect() {
        return ifCollect;
    }

    public void setIfCollect(int ifCollect) {
        this.ifCollect = ifCollect;
    }

    public int getIfLike() {
        return ifLike;
    }

    public void setIfLike(int ifLike) {
        this.ifLike = ifLike;
    }

    /**
     * An empty title is filled from getName() and cached. Example: with title null and name "Oak
     * panel" this returns "Oak panel", and a later writeToParcel writes that name as the title.
     */
    public String getTitle() {
        if (title == null || title.equals("")) {
            title = getName();
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPid() {
        return ComTools.ToString(pid);
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBid() {
        return ComTools.ToString(bid);
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBrandId() {
        return ComTools.ToString(brandId);
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getDetails() {
        return ComTools.ToString(details);
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Same fallback as the title: empty content is replaced by getDetails() and stored, so it is
     * taken once until setContent resets it.
     */
    public String getContent() {
        if (content == null || content.equals("")) {
            content = getDetails();
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setSurfacePlotUrl(String surfacePlotUrl) {
        this.surfacePlotUrl = surfacePlotUrl;
    }

    public String getImgUrl() {
        return ComTools.ToString(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Builds the list lazily from imgUrl while the cached list is empty, then keeps returning that
     * same list, so caller changes persist. Text starting with '[' is parsed as a JSON array and
     * each element is turned into a string; for example ["a.jpg","b.jpg"] gives two entries. Any
     * other non-empty text becomes a single entry. A parse failure is printed and leaves whatever
     * was added before it.
     */
    public ArrayList<String> getImgUrlList() {
        if (imgUrlList == null) {
            imgUrlList = new ArrayList<>();
        }
        // Checked on each call, so a list that a caller has emptied is rebuilt from imgUrl on the
        // next read.
        if (imgUrlList.size() == 0) {
            try {
                // Checks the raw field rather than getImgUrl(), so null and empty both leave the
                // list empty.
                if (imgUrl != null && !imgUrl.equals("")) {
                    if (imgUrl.startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(imgUrl);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            imgUrlList.add(jsonArray.get(i).toString());
                        }
                    } else {
                        imgUrlList.add(imgUrl);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imgUrlList;
    }

    public void setImgUrlList(ArrayList<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getSpecification() {
        return ComTools.ToString(specification);
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getTypename() {
        return ComTools.ToString(typename);
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes raw fields, including any values cached by the fallback getters; keep the order
     * identical to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pid);
        dest.writeString(bid);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(typename);
        dest.writeInt(sort);
        dest.writeString(brandId);
        dest.writeString(details);
        dest.writeString(content);
        dest.writeString(contentPageUrl);
        dest.writeString(remark);
        dest.writeString(creator);
        dest.writeLong(createTime);
        dest.writeInt(ifCollect);
        dest.writeInt(ifLike);
        dest.writeString(collects);
        dest.writeString(views);
        dest.writeString(likes);
        dest.writeString(comments);
        dest.writeString(surfacePlotUrl);
        dest.writeString(imgUrl);
        dest.writeStringList(imgUrlList);
        dest.writeString(specification);
    }
}
