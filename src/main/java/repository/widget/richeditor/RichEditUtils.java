/*
 * Video helper that takes a still frame from a local video file with MediaMetadataRetriever.
 */
package repository.widget.richeditor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 富文本/视频工具
 */
public class RichEditUtils {

    /**
     * 本地视频的第一帧, 取不到时为 null
     */
    public static Bitmap getLocalVideoBitmap(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // getFrameAtTime with no argument lets the retriever pick the frame. A bad path or
            // unreadable file lands in the catch, which logs it and returns null.
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // release runs on both paths so the retriever's resources are freed; a failure here is
            // only logged and does not change the returned value.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
