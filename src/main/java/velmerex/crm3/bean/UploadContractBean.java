/*
 * One contract attachment record tied to an order number, with its name, URL and size; every field
 * has a getter and a setter.
 */
package velmerex.crm3.bean;

/**
 * 上传合同附件的一条记录.
 */
public class UploadContractBean {

    private String orderNo;
    private String attachName;
    private String attachUrl;
    /**
     * fileSize is a string here, whereas CollectFileBean keeps size as a long, so conversion is
     * left to the caller.
     */
    private String fileSize;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
