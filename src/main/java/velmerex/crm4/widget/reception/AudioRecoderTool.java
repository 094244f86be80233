/*
 * Records 16 kHz stereo 16-bit PCM from the microphone into a .pcm file named from the caller's
 * string, and reports elapsed time to a listener while recording. startRecord creates the
 * AudioRecord when none exists, sets the status to recording, starts a 100 ms repeating timer on
 * the handler, and passes the read loop to a thread pool. The loop reads quarter-buffer chunks and
 * appends them to the file until the status leaves the recording value. The status field is shared
 * between the caller's thread and the writer thread; pause, stop, release and cancel work by
 * changing it or the recorder.
 */
package velmerex.crm4.widget.reception;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import velmerex.crm3.tools.LogUtils;

public class AudioRecoderTool {
    /**
     * The three status values: 1 while recording, 2 when paused, 0 when ended; status starts at 0.
     */
    public static int recoding = 1, recodPasue = 2, recodEnd = 0;

    private static final int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
    private static final int AUDIO_SAMPLE_RATE = 16000;  //16KHz
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_STEREO;     //双声道
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;   //16bit

    private AudioRecord audioRecord;
    private int bufferSizeInBytes = 0;

    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private int status = recodEnd; //记录当前的状态
    private String fileName;
    private long startTime;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * tool, and the timer runs on that thread.
     */
    private final Handler mHandler = new Handler();
    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中...
         *
         * @param db 当前声音分贝度
         * @param time 录音时长
         */
        void onUpdate(double db, long time);

        void onStop(String fileName);
    }
    /**
     * Reposts itself through updateMicStatus only while the status is recording, so a pause or
     * stop ends the chain at the next tick.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            if (status == recoding) {
                updateMicStatus();
            }
        }
    };
    //创建录音对象
    private void initAudio() {
        //获得缓冲区字节大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE,
                AUDIO_CHANNEL, AUDIO_ENCODING);
        //创建AudioRecord对象
        audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL,
                AUDIO_ENCODING, bufferSizeInBytes);
    }

    private void updateMicStatus() {
        if (audioRecord != null) {
            if (audioStatusUpdateListener != null) {
                // The level argument is always 0; only the elapsed time since startRecord carries
                // data, for example 2500 ms after 2.5 seconds.
                audioStatusUpdateListener.onUpdate(0,
                        System.currentTimeMillis() - startTime);
            }
            // Reposts every SPACE (100) milliseconds, which gives about ten updates a second while
            // recording.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }
    public void setOnAudioStatusUpdateListener(
            OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    private int SPACE = 100;// 间隔取样时间
    /**
     * 开始录制
     */
    public void startRecord(final String fileName) {
        // Only one writer thread runs at a time, so a second start while recording is ignored.
        if (status == recoding) {
            LogUtils.e("正在录音~");
            return;
        }
        this.fileName = fileName;
        // Release and cancel set the recorder to null, so the next start builds a new one; a
        // paused recorder is kept and reused.
        if (audioRecord == null) {
            initAudio();
        }
        status = recoding;
        Log.d("AudioRecorder", "===startRecord===" + audioRecord.getState());
        startTime = System.currentTimeMillis();
        updateMicStatus();

        // The writer opens the file in "rw" mode without truncating it and seeks to the end before
        // each write, so restarting after a pause with the same name continues the same file.
        mExecutorService.execute(new Runnable()
        {
            public void run()
            {
                writeDataTOFile(fileName); // 往文件中写入裸数据
            }
        });
    }

    /**
     * 暂停录制
     */
    public void pauseRecord() {
        // Only the status changes here. The writer loop notices after its current read, stops the
        // recorder and closes the file without releasing, so a later start can resume. The
        // listener gets its final time and onStop right away, possibly before the writer has
        // finished.
        status = recodPasue;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(0,
                    System.currentTimeMillis() - startTime);
            audioStatusUpdateListener.onStop(fileName);
        }
    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        Log.d("AudioRecorder", "===stopRecord===");
        // When paused, the writer has already left its loop, so the recorder is stopped and
        // released here. While recording, only the status changes, and the writer thread does the
        // release after its loop ends.
        if (status == recodEnd) {
            LogUtils.e("录音尚未开始");
        } else if (status == recodPasue) {
            audioRecord.stop();
            status = recodEnd;
            release();
        }else {
            status = recodEnd;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Sets the recorder to null so the next start rebuilds it, then reports a final time and
        // onStop with the current file name.
        Log.d("AudioRecorder", "===release===");

        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(0,
                    System.currentTimeMillis() - startTime);
            audioStatusUpdateListener.onStop(fileName);
        }
        status = recodEnd;
    }

    /**
     * 取消录制
     */
    public void canel() {
        // Unlike release, this clears the file name and sends no listener callbacks.
        fileName = null;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status = recodEnd;
    }

    /**
     * A cached pool creates threads as needed, so each start runs its writer loop off the calling
     * thread.
     */
    private ExecutorService mExecutorService = Executors.newCachedThreadPool();

    /**
     * 用一个线程来读取录音状态,Buffer,同时写入文件
     *
     * @param fileName
     */
    private void writeDataTOFile(String fileName){
        RandomAccessFile randomAccessFile = null;
        try
        {
            // 新建一个随机访问文件流
            randomAccessFile = new RandomAccessFile(new File(
                    FileUtils.getRecordSdcardPCMFile(fileName)), "rw");

            // The chunk is a quarter of the minimum buffer size. Only the bytes read are appended
            // on each pass.
            byte[] audiodata = new byte[bufferSizeInBytes / 4]; // 读取缓冲区大小的四分之一
            // Recording starts on the writer thread just before the loop begins reading.
            audioRecord.startRecording();
            while (status == recoding)
            {
                // In blocking mode a read returns the number of bytes read or a negative error
                // code; only positive counts are written.
                int readsize = audioRecord.read(audiodata, 0, audiodata.length);
                randomAccessFile.seek(randomAccessFile.length());// 将文件记录指针移动到randomAccessFile的结尾
                if (readsize > 0)
                    randomAccessFile.write(audiodata, 0, readsize);
            }
            audioRecord.stop();
            randomAccessFile.close();
            // Only a full stop releases here; after a pause the recorder is left for the next
            // start.
            if (status == recodEnd)
            {
                release();
            }
            LogUtils.e("保存成功");
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            LogUtils.e("异常关闭文件流");
            e.printStackTrace();
        }
        catch (Exception e){
            LogUtils.e("录音异常");
            e.printStackTrace();
            release();
        }
        finally
        {
            // On the normal path the file is already closed, and closing a RandomAccessFile a
            // second time has no effect.
            if (randomAccessFile != null)
            {
                try
                {
                    randomAccessFile.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

}
