/*
 * Carries one contact linked to a customer, both as read from the server and as sent back on save.
 * Portraits travel in two separate lists. The one set through setCusTagParam is only written, and
 * the one read through getLinkManTagDto is only filled by deserialization. Nothing in the class
 * copies data from one list to the other. Most other fields have setters only, and a few also have
 * getters.
 */
package velmerex.crm4.customer.bean;

import java.util.List;

/**
 * 客户关联人(联系人)及其画像
 */
public class RelativesPortraitBean {
    private String cid;
    private String name;
    private String nickName;
    private String mobile;
    private String qq;
    private String weixin;
    private String email;
    private String city;
    private String relation;
    /**
     * Sex, job and age phase are int codes with setters only; each is 0 until set and is always
     * serialized.
     */
    private int sex;
    private int job;
    private int agePhase;
    /** 保存时提交的画像 */
    private List<CustomerPortraitBean> cusTagParam;
    /** 查询返回的画像 */
    private List<CustomerPortraitBean> linkManTagDto;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public void setAgePhase(int agePhase) {
        this.agePhase = agePhase;
    }

    public void setCusTagParam(List<CustomerPortraitBean> cusTagParam) {
        this.cusTagParam = cusTagParam;
    }

    public List<CustomerPortraitBean> getLinkManTagDto() {
        return linkManTagDto;
    }
}
