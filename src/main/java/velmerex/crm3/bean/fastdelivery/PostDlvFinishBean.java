/*
 * Holds the data for finishing a delivery: a delivery number, a remark, a finish date and a list
 * of image paths. It has setters only, so nothing in this class reads the values back.
 */
package velmerex.crm3.bean.fastdelivery;

import java.util.List;

public class PostDlvFinishBean {

    private String dlvNo;
    private String finishRemark;
    private String finishDate;
    private List<ImgItem> imgitem;

    public void setDlvNo(String dlvNo) {
        this.dlvNo = dlvNo;
    }

    public void setFinishRemark(String finishRemark) {
        this.finishRemark = finishRemark;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setImgitem(List<ImgItem> imgitem) {
        this.imgitem = imgitem;
    }

    /**
     * Each ImgItem wraps one path, which only the constructor can set.
     */
    public static class ImgItem {

        private String path;

        public ImgItem(String path) {
            this.path = path;
        }
    }
}
