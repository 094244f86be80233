/*
 * Records microphone audio to an AMR-NB file and reports progress through one listener.
 * startRecord creates a file named by the current time under the external record directory, starts
 * a MediaRecorder and begins a polling loop. updateMicStatus reads the peak amplitude, converts it
 * to decibels, reports it with the elapsed time and re-posts itself through the Handler every
 * SPACE ms while a recorder exists. stopRecord stops the recorder, and release cancels the pending
 * poll and drops the recorder, which ends the loop.
 */
package velmerex.crm3.tools;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

/**
 * 录音(MediaRecorder, amr), 录音中每 100ms 回调分贝和时长, 停止后回调文件路径
 */
public class AudioRecoderUtils {

    public interface OnAudioStatusUpdateListener {
        /**
         * @param db   当前声音分贝
         * @param time 录音时长(毫秒)
         */
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }

    /**
     * Milliseconds between amplitude readings.
     */
    private static final int SPACE = 100;// 间隔取样时间
    private MediaRecorder mMediaRecorder;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so that thread needs
     * a Looper, and every poll runs on it.
     */
    private final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * 开始录音, 文件放在 SD 卡 record 目录
     */
    public void startRecord() {
        File dir = new File(Environment.getExternalStorageDirectory(), "record");
        dir.mkdirs();
        // The name is the epoch time in milliseconds plus .amr, so two recordings started in the
        // same millisecond would share one path.
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs source, then output format, then encoder, then output file
            // before prepare; calling these in another order throws IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Taken after start, so reported durations leave out setup time.
            startTime = System.currentTimeMillis();
            // The first reading is reported at once; later ones follow every SPACE ms.
            updateMicStatus();
        } catch (Exception e) {
            LogUtils.e("录音失败: " + e.getMessage());
            // After a setup failure mMediaRecorder is null, so a later stopRecord returns without
            // any callback.
            release();
        }
    }

    /**
     * 停止录音, 回调 onStop(文件路径); 未在录音或停止失败时不回调
     */
    public void stopRecord() {
        // Covers both "never started" and "start failed", since both leave the recorder null.
        if (mMediaRecorder == null) {
            return;
        }
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            LogUtils.e("停止录音失败: " + e.getMessage());
            release();
            new File(filePath).delete();
            return;
        }
        // Releasing first cancels the poll, so no amplitude update can arrive after the final
        // update and onStop.
        release();
        if (audioStatusUpdateListener != null) {
            // A closing zero-decibel update carries the total length: a stop 3500 ms after start
            // reports onUpdate(0, 3500).
            audioStatusUpdateListener.onUpdate(0, System.currentTimeMillis() - startTime);
            audioStatusUpdateListener.onStop(filePath);
        }
    }

    private void release() {
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            int ratio = mMediaRecorder.getMaxAmplitude();
            // getMaxAmplitude gives the peak since the previous call, so each reading covers one
            // interval. A peak of 1000 gives 20 × log10(1000) = 60 dB, and 0 or 1 report 0, which
            // avoids log10(0).
            double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
            }
            // Re-posting only while a recorder exists is what stops the loop once release sets it
            // to null.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }
}
