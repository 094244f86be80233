/*
 * Downloads files over HTTP, each on its own thread, and resumes a partly written file when the
 * server answers 206 Partial Content. The tasks map, keyed by URL and guarded by its own lock,
 * decides whether a running load may go on. pauseDownload and cancelDownload remove the entry, and
 * a new download for the same URL replaces it; in each case the old thread stops at its next
 * chunk. Progress and the final state are posted through EventBus as copies of DownloadInfo.
 * FILE_PATH must be set before download is called.
 */
package velmerex.update.download;

import org.greenrobot.eventbus.EventBus;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * APK 下载：断点续传，下载到 FILE_PATH，进度以 DownloadInfo 经 EventBus 发出
 */
public class DownloadManager {
    /**
     * FILE_PATH is the directory shared by all tasks. Files are named after the last URL segment,
     * so two URLs ending in the same segment use the same file.
     */
    public static String FILE_PATH = "";
    /**
     * instance is created lazily in getInstance, which is synchronized so every thread gets the
     * same object.
     */
    private static DownloadManager instance;
    /**
     * The map holds running tasks only; load removes its own entry at the end, and isActive
     * compares entries by identity.
     */
    private final Map<String, DownloadInfo> tasks = new HashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * @param restart true 重新下载(删除旧文件)，false 从已下载处继续
     */
    public void download(final String url, final boolean restart) {
        if (url == null) {
            return;
        }
        final DownloadInfo info = new DownloadInfo(url);
        // Example: a URL ending in /app/crm.apk gives crm.apk, and a URL ending in a slash gives
        // an empty name.
        info.setFileName(url.substring(url.lastIndexOf("/") + 1));
        synchronized (tasks) {
            // Putting a new DownloadInfo for a URL that is already running makes the old thread's
            // isActive false, so that thread stops.
            tasks.put(url, info);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                load(info, restart);
            }
        }).start();
    }

    private void load(DownloadInfo info, boolean restart) {
        File file = new File(FILE_PATH, info.getFileName());
        HttpURLConnection conn = null;
        RandomAccessFile out = null;
        InputStream in = null;
        try {
            // Creates the target directory if it is missing.
            file.getParentFile().mkdirs();
            if (restart) {
                file.delete();
            }
            // The bytes already on disk are the resume point; after a restart the file is gone, so
            // this is 0.
            long done = file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            conn.setConnectTimeout(10 * 1000);
            if (done > 0) {
                // Asks only for the rest of the file. Example: a 3000000-byte partial file sends
                // bytes=3000000-. The header must be set before getResponseCode, which sends the
                // request.
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            // A server that ignores Range answers 200 with the whole file, so the count drops to 0
            // and the file is truncated below. Only a 206 reply keeps the partial data.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            long length = conn.getContentLength();
            // For a 206 reply the content length is what remains, so total = done + length.
            // Example: 3000000 bytes on disk plus 2000000 remaining gives 5000000. An unknown
            // length of -1 sets total to -1.
            info.setTotal(length < 0 ? -1 : done + length);
            out = new RandomAccessFile(file, "rw");
            // setLength cuts the file at the resume point, or to 0 when starting over, so no stale
            // bytes are left after the new data.
            out.setLength(done);
            out.seek(done);
            in = conn.getInputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                // This is checked once per chunk. After a pause, a cancel or a replacing download,
                // the loop returns without removing the entry or posting, because whoever removed
                // the entry has already posted.
                if (!isActive(info)) {
                    in.close();
                    out.close();
                    return;
                }
                out.write(buf, 0, n);
                done += n;
                info.setProgress(done);
                info.setDownloadStatus("download");
                // A copy is posted for every chunk of up to 8192 bytes, so a large file sends many
                // events.
                post(info);
            }
            in.close();
            out.close();
            // When no length was known, the final total becomes the bytes written, so listeners
            // see progress equal to total at the end.
            if (info.getTotal() < 0) {
                info.setTotal(done);
            }
            info.setDownloadStatus("over");
        } catch (Exception e) {
            // Any exception, including a connect timeout, ends with status error. The partial file
            // stays on disk, so a later download with restart false resumes from it.
            info.setDownloadStatus("error");
        } finally {
            // Closing again after the explicit closes does no harm, and it covers the paths that
            // threw before reaching them.
            closeQuietly(in);
            closeQuietly(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
        // This is reached only after over or error, since a stop in the loop returns earlier; the
        // final state is posted once.
        synchronized (tasks) {
            tasks.remove(info.getUrl());
        }
        post(info);
    }

    /** 每次发出一份快照：接收方在主线程处理时，下载线程已可能改了状态 */
    private static void post(DownloadInfo info) {
        // Copies every field of DownloadInfo, so a new field must be copied here too or listeners
        // never see it.
        DownloadInfo s = new DownloadInfo(info.getUrl());
        s.setFileName(info.getFileName());
        s.setDownloadStatus(info.getDownloadStatus());
        s.setTotal(info.getTotal());
        s.setProgress(info.getProgress());
        EventBus.getDefault().post(s);
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private boolean isActive(DownloadInfo info) {
        synchronized (tasks) {
            // This compares by identity, so a newer DownloadInfo for the same URL counts as a
            // different task.
            return tasks.get(info.getUrl()) == info;
        }
    }

    public void pauseDownload(String url) {
        DownloadInfo info;
        synchronized (tasks) {
            // Removing the entry is what stops the loop. The file is kept, so a later download
            // with restart false resumes it.
            info = tasks.remove(url);
        }
        // Pausing a URL that is not running posts nothing.
        if (info != null) {
            info.setDownloadStatus("pause");
            post(info);
        }
    }

    public void cancelDownload(DownloadInfo info) {
        if (info == null) {
            return;
        }
        synchronized (tasks) {
            tasks.remove(info.getUrl());
        }
        // The file is deleted even when no task is running, so cancelling also clears a paused
        // download.
        new File(FILE_PATH, info.getFileName()).delete();
        // The status is set on the object passed in, which may be a posted copy rather than the
        // task's own object.
        info.setDownloadStatus("cancel");
        post(info);
    }
}
