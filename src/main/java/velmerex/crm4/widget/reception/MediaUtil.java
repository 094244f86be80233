/*
 * Static audio helper with a single player: play prepares the URL asynchronously, starts playback
 * once ready and reports duration and end to an optional listener.
 */
package velmerex.crm4.widget.reception;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 网页/接待页的音频播放：同一时间只放一段，stop() 停止并释放（页面关闭时调用）。
 */
public class MediaUtil {
    private static MediaPlayer player;

    /** onPrepared 收到时长（毫秒）；播放完或出错都走 onCompletion */
    public interface MediPlaterListener {
        void onPrepared(int duration);

        void onCompletion();
    }

    public static void play(Context context, String url, final MediPlaterListener listener) {
        stop();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(url);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer m) {
                    m.start();
                    if (listener != null) listener.onPrepared(m.getDuration());
                }
            });
            // No error listener is set, so MediaPlayer reports playback errors through this
            // completion callback.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    if (listener != null) listener.onCompletion();
                    // The identity check stops a completion from an older player from releasing a
                    // newer one started since.
                    if (player == m) stop();
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            stop();
            if (listener != null) listener.onCompletion();
        }
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
