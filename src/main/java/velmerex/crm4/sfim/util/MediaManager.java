/*
 * Plays voice messages through one static MediaPlayer shared by all callers, so only one clip
 * plays at a time.
 */
package velmerex.crm4.sfim.util;

import android.media.MediaPlayer;

/**
 * 语音消息播放: 同一时间只放一段
 */
public class MediaManager {

    private static MediaPlayer mPlayer;

    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        // Releasing first stops any clip still playing, so a new call replaces it.
        release();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(listener);
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            // Errors are only logged. The completion listener is then never called, and the player
            // stays in the field until the next release.
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            // Releasing and nulling together mean that further pause or release calls do nothing
            // until playSound runs again.
            mPlayer.release();
            mPlayer = null;
        }
    }
}
