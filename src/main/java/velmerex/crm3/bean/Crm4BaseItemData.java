/*
 * The four-argument constructor fills only the option fields and leaves realName, avatar and
 * createTime null. The no-argument constructor leaves every field at its default, and since no
 * setter exists, the comment fields can only be filled from outside.
 */
package velmerex.crm3.bean;

/**
 * CRM4 列表项：跟进方式选项（fcode、标题、说明、图标）与跟进评论（评论人、头像、时间、内容）共用。
 */
public class Crm4BaseItemData {
    private int fcode;
    private String ftitle;
    private String content;
    private int headRes;
    private String realName;
    private String avatar;
    private String createTime;

    public Crm4BaseItemData() {
    }

    public Crm4BaseItemData(int fcode, String ftitle, String content, int headRes) {
        this.fcode = fcode;
        this.ftitle = ftitle;
        this.content = content;
        this.headRes = headRes;
    }

    public int getFcode() {
        return fcode;
    }

    public String getFtitle() {
        return ftitle;
    }

    public String getContent() {
        return content;
    }

    public int getHeadRes() {
        return headRes;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }
}
