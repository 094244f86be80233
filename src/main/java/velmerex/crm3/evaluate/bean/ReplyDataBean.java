/*
 * Holds one reply's text, date and image paths, with getters that clean raw values. Text and date
 * pass through CommonUtils.formatStr, and the image getter gives a new empty list when none was
 * set.
 */
package velmerex.crm3.evaluate.bean;

import java.util.ArrayList;

import velmerex.crm3.tools.CommonUtils;

public class ReplyDataBean {
    private String freply;
    private String freplydate;
    private ArrayList<String> replyimgs;

    public String getFreply() {
        return CommonUtils.formatStr(freply);
    }

    public void setFreply(String freply) {
        this.freply = freply;
    }

    public String getFreplydate() {
        String s = CommonUtils.formatStr(freplydate);
        // A date that formats to "0" is treated as absent and shown as empty.
        return s.equals("0") ? "" : s;
    }

    public void setFreplydate(String freplydate) {
        this.freplydate = freplydate;
    }

    public ArrayList<String> getReplyimgs() {
        return replyimgs == null ? new ArrayList<>() : replyimgs;
    }

    public void setReplyimgs(ArrayList<String> replyimgs) {
        this.replyimgs = replyimgs;
    }
}
