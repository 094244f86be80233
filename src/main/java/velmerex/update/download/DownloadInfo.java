/*
 * Holds the state of one download: the url, fixed at construction, plus the file name, a status
 * string, total bytes and bytes done. DownloadManager keeps one per task and posts copies of it
 * through EventBus.
 */
package velmerex.update.download;

/**
 * 下载进度，经 EventBus 发出。状态：download / over / pause / cancel / error
 */
public class DownloadInfo {
    private String url;
    private String fileName;
    private String downloadStatus;
    /**
     * total is -1 while the server gives no length; DownloadManager sets it to the bytes written
     * once the download ends.
     */
    private long total;
    /**
     * progress counts the bytes in the file, including any part from an earlier run, so progress
     * divided by total is the overall fraction.
     */
    private long progress;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
