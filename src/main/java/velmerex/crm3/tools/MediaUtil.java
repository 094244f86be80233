/*
 * Plays an audio file through a new MediaPlayer on each call, after setting the music stream to
 * its maximum volume. A name that is not a full path is appended to UserInfo.getDownloadFile().
 * Preparation is asynchronous: playback starts in the prepared callback and the player releases
 * itself on completion. The listener overload also reports the duration at start and calls
 * onCompletion once, whether playback ends, fails or setup throws.
 */
package velmerex.crm3.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

import velmerex.crm3.http.api.UserInfo;

public class MediaUtil {

    public static void play(Context context, String soundFile, boolean isFullPath) {

        if (!isFullPath){
            // The name is appended with no separator, so any separator must already be part of the
            // download path or of soundFile.
            soundFile = UserInfo.getDownloadFile() + soundFile;

        }
        LogUtils.e("播放音频：" + soundFile);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The stream is set to maximum on every call and is not restored afterwards.
        // FLAG_PLAY_SOUND also plays the system volume-change sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                AudioManager.FLAG_PLAY_SOUND);

        // The player is released in the completion listener, or in the catch block if setup fails.
        MediaPlayer mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(soundFile);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mp.setVolume(1.0f, 1.0f);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null) mp.release();
                }
            });
            mediaPlayer.prepareAsync();//同步的方法会造成阻塞
        } catch (IOException e) {
            mediaPlayer.release();
            e.printStackTrace();
        }
    }

    /**
     * onPrepared receives the duration in milliseconds as MediaPlayer reports it. onCompletion
     * also stands for failure, so it alone does not show whether the sound played.
     */
    public interface MediPlaterListener {
        void onPrepared(int duration);

        void onCompletion();
    }

    /**
     * Uses the same path resolution and volume setup as the first overload, but adds an error
     * listener and catches any exception from setup.
     */
    public static void play(Context context, String soundFile, boolean isFullPath, final MediPlaterListener platerListener) {

        if (!isFullPath){
            soundFile = UserInfo.getDownloadFile() + soundFile;

        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                AudioManager.FLAG_PLAY_SOUND);

        final MediaPlayer mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(soundFile);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mp.setVolume(1.0f, 1.0f);
                    if (null != platerListener) platerListener.onPrepared(mp.getDuration());
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (null != platerListener) platerListener.onCompletion();
                    if (mp != null) mp.release();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true keeps MediaPlayer from also calling the completion listener,
                    // so the player is released here and platerListener.onCompletion runs once.
                    if (null != platerListener) platerListener.onCompletion();
                    mp.release();
                    return true;
                }
            });
            mediaPlayer.prepareAsync();//同步的方法会造成阻塞
        } catch (Exception e) {
            // A setup failure, such as a missing file, still calls onCompletion once, and the
            // player is released because no callback will run.
            if (null != platerListener) platerListener.onCompletion();
            mediaPlayer.release();
            e.printStackTrace();
        }
    }
}
