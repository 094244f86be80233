/*
 * Holds the detail of one fast delivery note for reading: customer, warehouse, status, dates,
 * sign-off data, signature and finish images, and item lines of FastDlvDetailItemBean. The class
 * has no setters. Every String getter except getIfPost passes its field through
 * ComTools.formatStr. The three list getters return a new empty ArrayList when the field is null,
 * so callers can loop over them without a null check.
 */
package velmerex.crm3.bean.fastdelivery;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

public class FastDlvDetailBean {

    private String cName;
    private String dlvID;
    private String buildName;
    private String cstID;
    private String stkID;
    private String stkName;
    private String revStatus;
    private String dlvNo;
    private String pdDate;//送货时间
    private String mobile;
    private String sendAddr;
    private String remark;
    private String ifPost;
    private String revStatusSign;//签收人
    private String revStatusDate;//签收时间
    private String revStatusRemark;//签收备注
    private String signPth;
    private String rdDate;//生产时间
    private String dlvRemark;//生产备注
    /**
     * signimg and finishimg both hold PathBean entries; each one is read separately through its
     * own getter.
     */
    private List<PathBean> signimg;
    private List<PathBean> finishimg;
    private List<FastDlvDetailItemBean> dlvitem;



    public String getcName() {
        return ComTools.formatStr(cName);
    }

    public String getDlvID() {
        return ComTools.formatStr(dlvID);
    }

    public String getBuildName() {
        return ComTools.formatStr(buildName);
    }

    public String getCstID() {
        return ComTools.formatStr(cstID);
    }

    public String getStkID() {
        return ComTools.formatStr(stkID);
    }

    public String getStkName() {
        return ComTools.formatStr(stkName);
    }

    public String getRevStatus() {
        return ComTools.formatStr(revStatus);
    }

    public String getDlvNo() {
        return ComTools.formatStr(dlvNo);
    }

    public String getMobile() {
        return ComTools.formatStr(mobile);
    }

    public String getSendAddr() {
        return ComTools.formatStr(sendAddr);
    }

    public String getPdDate() {
        return ComTools.formatStr(pdDate);
    }

    public String getRemark() {
        return ComTools.formatStr(remark);
    }

    public String getRevStatusSign() {
        return ComTools.formatStr(revStatusSign);
    }

    public String getRevStatusDate() {
        return ComTools.formatStr(revStatusDate);
    }

    public String getSignPth() {
        return ComTools.formatStr(signPth);
    }

    public String getRevStatusRemark() {
        return ComTools.formatStr(revStatusRemark);
    }

    /**
     * When signimg is null, each call builds a new empty list that is not stored, so items a
     * caller adds to it are lost. The same applies to getFinishimg and getDlvitem.
     */
    public List<PathBean> getSignimg() {
        return signimg==null?new ArrayList<PathBean>():signimg;
    }

    public String getRdDate() {
        return ComTools.formatStr(rdDate);
    }

    public String getDlvRemark() {
        return ComTools.formatStr(dlvRemark);
    }

    public List<PathBean> getFinishimg() {
        return finishimg==null?new ArrayList<PathBean>():finishimg;
    }

    public List<FastDlvDetailItemBean> getDlvitem() {
        return dlvitem==null?new ArrayList<FastDlvDetailItemBean>():dlvitem;
    }

    /**
     * The only String getter here that returns its field raw, so it can return null or "null"
     * where the others are normalised.
     */
    public String getIfPost() {
        return ifPost;
    }
}
