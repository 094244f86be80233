/*
 * Holds one page of follow-up records: paging details in a PageTurnBean and a list of ListBean
 * entries. Each entry describes one follow-up with its customer, date, communication type and
 * remark, comment count, attached files and author. Getters handle missing values in different
 * ways, so check each field's null handling before relying on it.
 */
package velmerex.crm4.customer.bean;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.tools.CommonUtils;

/**
 * 我的跟进数据bean
 */

public class UserFollowBean {


    /**
     * list : 跟进记录列表
     * pageTurn : {"currPage":1,"pageSize":10,"totalPages":91,"start":0,"totalCount":908}
     */

    private PageTurnBean pageTurn;
    private List<ListBean> list;

    /**
     * When pageTurn is null, a new PageTurnBean is returned on each call and not kept, so changes
     * to it are lost. getList does the same with a new empty ArrayList.
     */
    public PageTurnBean getPageTurn() {
        return pageTurn==null?new PageTurnBean():pageTurn;
    }

    public void setPageTurn(PageTurnBean pageTurn) {
        this.pageTurn = pageTurn;
    }

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One follow-up record, whose getters differ in null handling. customerId, communicateType,
     * isFocus and moFileList come back exactly as stored and may be null. personType, personName,
     * communicateId, buildName, communicateTypeDesc and followDate fall back to an empty string.
     * cname, communicateRemark and avatar pass through format helpers.
     */
    public static class ListBean {
        /**
         * customerId : xxx
         * cname : xxx
         * isFocus : 0
         * followDate : yyyy-MM-dd
         * buildName : 小区/楼盘
         * commentCount : 53  评论总数
         *
         */

        private String customerId;
        private String cname;
        private String isFocus;
        private String followDate;
        private String buildName;
        private String communicateType;
        private String communicateRemark;
        private String communicateTypeDesc;
        private int commentCount;
        private String communicateId;
        private List<AttachDto> moFileList;
        private String avatar;
        private String personName;
        private String personType;


        public String getPersonType() {
            return personType==null?"":personType;
        }

        public void setPersonType(String personType) {
            this.personType = personType;
        }

        public String getPersonName() {
            return personName==null?"":personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCommunicateId() {
            return communicateId==null?"":communicateId;
        }

        public void setCommunicateId(String communicateId) {
            this.communicateId = communicateId;
        }

        public String getCommunicateType() {
            return communicateType;
        }

        public void setCommunicateType(String communicateType) {
            this.communicateType = communicateType;
        }

        public String getCommunicateRemark() {
            return ComTools.formatStr(communicateRemark);
        }

        public void setCommunicateRemark(String communicateRemark) {
            this.communicateRemark = communicateRemark;
        }

        public String getCname() {
            return ComTools.formatStr(cname);
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getBuildName() {
            return buildName==null?"":buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getCommunicateTypeDesc() {
            return communicateTypeDesc==null?"":communicateTypeDesc;
        }

        public void setCommunicateTypeDesc(String communicateTypeDesc) {
            this.communicateTypeDesc = communicateTypeDesc;
        }

        public String getFollowDate() {
            return followDate==null?"":followDate;
        }

        public void setFollowDate(String followDate) {
            this.followDate = followDate;
        }

        public String getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(String isFocus) {
            this.isFocus = isFocus;
        }

        /**
         * Read with this getter name, which differs from the setter's setCommentCount. The value
         * is a plain int that defaults to 0.
         */
        public int getCommenCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Uses CommonUtils.formatStr, while cname and communicateRemark use ComTools.formatStr.
         */
        public String getAvatar() {
            return CommonUtils.formatStr(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns the stored list, which is null when never set, unlike the outer getList, which
         * substitutes an empty list.
         */
        public List<AttachDto> getMoFileList(){
            return moFileList;
        }

        public void setMoFileList(List<AttachDto> moFileList){
            this.moFileList = moFileList;
        }
    }


}
