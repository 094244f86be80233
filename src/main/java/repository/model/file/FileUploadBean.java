/*
 * Holds the reply to a file upload; error 0 means success. Every field has only a getter, and
 * filesize (text) and fileSize (number) are stored as two separate fields.
 */
package repository.model.file;

/**
 * 上传文件的返回: error 为 0 表示成功, filepath 为服务器上的路径
 */
public class FileUploadBean {
    private int error;
    private String filepath;
    private String title;
    private String filesize;
    private String fileName;
    private long fileSize;

    public int getError() {
        return error;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getTitle() {
        return title;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }
}
