/*
 * Holds one collection record for display, covering amount, bank, coupon, currency, card fee and
 * approval details, with its attachments as a list of the inner FileBean. Only cflag,
 * approveright, filelist and id have setters here. The getters differ in how they treat values.
 * Some return the field raw, some go through ComTools.formatStr, collectamt goes through
 * ComTools.formatNum, and getCollectsource defaults a missing source to "1" and stores it. A
 * maintainer who switches a getter from one style to another changes what callers see for null or
 * "null" values.
 */
package velmerex.crm3.bean.collection;

import java.io.Serializable;
import java.util.List;

import repository.tools.ComTools;

public class CollectionDetailBean implements Serializable {

    private String actualamt;//实收金额
    private String bankaccount;//银行卡号
    private String bankname;//银行名称
    private String cflag;//客户昵称
    private String checkstatus;//审核状态
    private String cname;//客户名称
    private String collectamt;//收款金额
    private String collectdate;//收款日期
    private String collectman;//收款人
    private String collectno;//收款单编号
    private String collectsource;
    private String collecttype;//收款类型
    private String coupamt;
    private String coupcash;//现金券金额
    private String coupno;
    private String couptypename;//现金券类型
    private String createtime;//创建时间
    private String creator;
    private String cryname;//币种名称
    private String cryrate;//币种汇率
    private String cstid;
    private String diffcryamt;
    private String id;
    private String oribillid;
    private String oribillno;
    private String pmid;
    private String remark;//备注
    private String cardfee;//刷卡费
    /**
     * A primitive flag, so it reads 0 when never filled rather than null.
     */
    private int ifcardfee;// 是否包含刷卡费
    private String ifdiffcry;
    private String ifssecoup;
    private String mobile;//手机号
    private int sex;// 性别 0：女 1：男
    private String buildname;//楼盘名
    private String paymethodname;//收款方式
    private String mallpayamt;//商城支付金额（微赞）
    private String mallrate;//商城与人民币的汇率
    /**
     * Starts at 0 and changes only through setApproveright.
     */
    private int approveright = 0;// 查询被回审收款审批权限标志

    private String collectsourcename;

    private String collecttypename;//收款类型
    private String approver;//回审人id
    private String approvedate;//回审时间
    private String approvername;//回审人名
    /**
     * Has no initializer and stays null until setFileList runs; getFileList does not replace null
     * with an empty list.
     */
    private List<FileBean> filelist;//附件列表

    public String getActualamt() {
        return actualamt;
    }

    public String getBankaccount() {
        return ComTools.formatStr(bankaccount);
    }

    public String getBankname() {
        return ComTools.formatStr(bankname);
    }

    public String getCflag() {
        return cflag;
    }

    public String getCname() {
        return ComTools.formatStr(cname);
    }

    public String getCheckstatus() {
        return checkstatus;
    }

    /**
     * Only the collected amount is normalised with formatNum; actualamt, coupamt and cardfee are
     * returned raw or through formatStr.
     */
    public String getCollectamt() {
        return ComTools.formatNum(collectamt);
    }

    public String getCollectdate() {
        return collectdate;
    }

    public String getCollectman() {
        return ComTools.formatStr(collectman);
    }

    public String getCollectno() {
        return ComTools.formatStr(collectno);
    }

    /**
     * If collectsource is null, empty or the exact text "null", it becomes "1" and stays "1"
     * afterwards. For example, an unset bean reads "1" on every call.
     */
    public String getCollectsource() {
        if (collectsource == null || collectsource.equals("") || collectsource.equals("null")) {
            collectsource = "1";
        }
        return collectsource;
    }

    public String getCollecttype() {
        return ComTools.formatStr(collecttype);
    }

    public String getCoupamt() {
        return coupamt;
    }

    public String getCoupcash() {
        return coupcash;
    }

    public String getCoupno() {
        return coupno;
    }

    public String getCouptypename() {
        return couptypename;
    }

    public String getCreatetime() {
        return ComTools.formatStr(createtime);
    }

    public String getCreator() {
        return creator;
    }

    public String getCryname() {
        return cryname;
    }

    public String getCryrate() {
        return cryrate;
    }

    public String getCstid() {
        return cstid;
    }

    public String getDiffcryamt() {
        return diffcryamt;
    }

    public String getId() {
        return ComTools.formatStr(id);
    }

    public int getIfcardfee() {
        return ifcardfee;
    }

    public String getCardfee() {
        return ComTools.formatStr(cardfee);
    }

    public String getIfdiffcry() {
        return ifdiffcry;
    }

    public String getIfssecoup() {
        return ifssecoup;
    }

    public String getMallpayamt() {
        return mallpayamt;
    }

    public String getMallrate() {
        return mallrate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOribillid() {
        return ComTools.formatStr(oribillid);
    }

    public String getOribillno() {
        return ComTools.formatStr(oribillno);
    }

    public String getPmid() {
        return pmid;
    }

    public String getRemark() {
        return ComTools.formatStr(remark);
    }

    public int getSex() {
        return sex;
    }

    public void setCflag(String cflag) {
        this.cflag = cflag;
    }

    public String getBuildname() {
        return ComTools.formatStr(buildname);
    }

    public String getCollectsourcename() {
        return ComTools.formatStr(collectsourcename);
    }

    public String getCollecttypename() {
        return ComTools.formatStr(collecttypename);
    }

    public String getPaymethodname() {
        return ComTools.formatStr(paymethodname);
    }

    public int getApproveright() {
        return approveright;
    }

    public void setApproveright(int approveright) {
        this.approveright = approveright;
    }

    public String getApprover() {
        return approver;
    }

    /**
     * The getter names here use camel case (ApproveDate, ApproverName, FileList) while the fields
     * are all lower case. Tools that match by getter name therefore see different property names
     * than tools that match by field name.
     */
    public String getApproveDate() {
        return ComTools.formatStr(approvedate);
    }

    public String getApproverName() {
        return ComTools.formatStr(approvername);
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean.
     */
    public List<FileBean> getFileList() {
        return filelist;
    }

    public void setFileList(List<FileBean> filelist) {
        this.filelist = filelist;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A non-static inner class, so every FileBean needs an enclosing CollectionDetailBean instance
     * to be created and holds a reference to it. Serializing a FileBean therefore also serializes
     * that outer bean.
     */
    public class FileBean implements Serializable {

        private int businesstype;
        /**
         * filename starts as "" while url and the creator fields start as null, so only the file
         * name is non-null on a fresh instance.
         */
        private String filename = "";
        private long filesize;
        private int filetype;
        private String url;
        /**
         * The three fields share one declaration. Their accessors use camel-case names
         * (getCreateTime, getCreator, getCreatorName).
         */
        private String creator, creatorname, createtime;

        public int getBusinessType() {
            return businesstype;
        }

        public void setBusinessType(int businesstype) {
            this.businesstype = businesstype;
        }

        public String getFileName() {
            return filename;
        }

        public void setFileName(String filename) {
            this.filename = filename;
        }

        public long getFileSize() {
            return filesize;
        }

        public void setFileSize(long filesize) {
            this.filesize = filesize;
        }

        public int getFileType() {
            return filetype;
        }

        public void setFileType(int filetype) {
            this.filetype = filetype;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreateTime() {
            return createtime;
        }

        public void setCreateTime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreatorName() {
            return creatorname;
        }

        public void setCreatorName(String creatorname) {
            this.creatorname = creatorname;
        }


    }

}
