package velmerex.crm4.widget.reception;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * H5 页面 (接待录音、线索) 播放网络音频: 同一时间只放一段, 再次 play 或 stop 时停掉前一段
 */
public class MediaUtil {
    private static MediaPlayer mediaPlayer;

    public interface MediPlaterListener {
        void onPrepared(int duration);

        void onCompletion();
    }

    public static void play(Context context, String url, final MediPlaterListener listener) {
        stop();
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        try {
            mp.setDataSource(url);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    p.start();
                    if (listener != null) listener.onPrepared(p.getDuration());
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    if (mediaPlayer == p) stop();
                    if (listener != null) listener.onCompletion();
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            stop();
            if (listener != null) listener.onCompletion();
        }
    }

    public static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
