/*
 * Serializable holder for the material that a comment or edit screen acts on. The constructor
 * fixes id, title, name and type, and the counters and like/collect flags are filled in later
 * through setters. Setters store values unchanged, while text getters pass them through
 * ComTools.ToString and counter getters through ComTools.formatNum, so a value read back may
 * differ from what was stored.
 */
package velmerex.crm4.training.model;

import java.io.Serializable;
import java.util.ArrayList;

import repository.tools.ComTools;

public class CommentEditBean implements Serializable {
    private String id;//素材id
    private String title;//标题
    private String name;//昵称
    private String views;//浏览数
    private String collects;//收藏数
    private String likes;//点赞数
    private String comments;//评论数

    private int isLike;//是否点赞 0-未点 1-已点
    private int isCollect;//是否收藏 0-未藏 1-已藏
    /**
     * Caller-chosen category passed to the constructor; this class never interprets its value.
     */
    private int type;

    /**
     * The counters stay null and both flags stay 0 until their setters are called.
     */
    public CommentEditBean(String id, String title, String name, int type) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return ComTools.ToString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return ComTools.ToString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return ComTools.ToString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getViews() {
        return ComTools.formatNum(views);
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getCollects() {
        return ComTools.formatNum(collects);
    }

    public void setCollects(String collects) {
        this.collects = collects;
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

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Builds a new one-element list from the raw id field, skipping the ToString step that getId
     * applies, so a null id gives a list holding null.
     */
    public ArrayList<String> getIds() {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(id);
        return ids;
    }
}
