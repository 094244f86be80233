/*
 * Carries a delivery sign-off: delivery number, signature path, receipt status remark and date,
 * plus image paths. Values are set through setters, and there are no getters here.
 */
package velmerex.crm3.bean.fastdelivery;

import java.util.List;

public class PostDlvSignBean {

    private String revStatusRemark;
    private String signPath;
    private String dlvNo;
    private String revStatusDate;
    private List<ImgItem> imgitem;

    public void setRevStatusRemark(String revStatusRemark) {
        this.revStatusRemark = revStatusRemark;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }

    public void setDlvNo(String dlvNo) {
        this.dlvNo = dlvNo;
    }

    public void setRevStatusDate(String revStatusDate) {
        this.revStatusDate = revStatusDate;
    }

    public void setImgitem(List<ImgItem> imgitem) {
        this.imgitem = imgitem;
    }

    /**
     * A separate class from the finish bean's ImgItem, though it has the same shape; each holds
     * one path that only the constructor sets.
     */
    public static class ImgItem {

        private String path;

        public ImgItem(String path) {
            this.path = path;
        }
    }
}
