package velmerex.crm4.widget.reception;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 网页/接待页的音频播放：同一时间只放一段，stop() 停止并释放（页面关闭时调用）。
 */
public class MediaUtil {
    private static MediaPlayer player;

    /** onPrepared 收到时长（毫秒）；播放完或出错都走 onCompletion */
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
        player = mp;
        mediaPlayer = mp;
        try {
            mp.setDataSource(url);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer m) {
                    m.start();
                    if (listener != null) listener.onPrepared(m.getDuration());
                public void onPrepared(MediaPlayer p) {
                    p.start();
                    if (listener != null) listener.onPrepared(p.getDuration());
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    if (listener != null) listener.onCompletion();
                    if (player == m) stop();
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
        if (player != null) {
            player.release();
            player = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
