/*
 * Serializable, write-only attachment record for a collection slip: setters for business type,
 * file type, URL, file name and size as a long, with no getters.
 */
package velmerex.crm3.bean.collection;

import java.io.Serializable;

/**
 * 收款单附件
 */
public class CollectFileBean implements Serializable {
    private int businessType;
    private int fileType;
    private String url;
    private String fileName;
    private long fileSize;

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
