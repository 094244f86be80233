/*
 * Runs the copy on a new thread and reports through CompressListener. onStart fires on the calling
 * thread, and then onProgress with onSuccess, or onFail alone, is posted to the main looper.
 */
package repository.widget.videocompressorr;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 视频"压缩": 没有视频编码器可用, 所以只把源文件原样复制到目标路径 (不缩小);
 * 复制成功回调 onSuccess, 源文件不存在或写入失败回调 onFail. 回调都在主线程
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        // The handler is bound to the main looper so the callbacks can touch views, whatever
        // thread called this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = copy(srcPath, destPath);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // No intermediate progress is reported; the single call passes 100
                            // just before onSuccess.
                            listener.onProgress(100);
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean copy(String srcPath, String destPath) {
        File src = new File(srcPath);
        // A missing path or a directory fails at once, without creating the destination.
        if (!src.isFile()) return false;
        File dest = new File(destPath);
        // Parent folders of the destination are created first, and the copy overwrites any
        // existing file.
        if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
