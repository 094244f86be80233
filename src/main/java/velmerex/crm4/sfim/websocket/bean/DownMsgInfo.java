/*
 * Data part of an upload reply: the file's url, its name and its size as a long.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 上传文件的回复 data
 */
public class DownMsgInfo implements Serializable {

    private String url;
    private String fileName;
    private long fileSize;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

}
