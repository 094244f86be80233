/*
 * Records microphone audio on a background thread, then turns it into a playable file. startRecord
 * starts the recorder and a thread that streams 16-bit little-endian samples into a fixed raw
 * file, raising each sample's volume five times and clamping it. stopRecord clears isRecord and
 * releases the recorder. The loop then ends, and the thread copies the raw data to the chosen path
 * behind a 44-byte header, leaving out the last 90 blocks of 320 bytes, and fires the callback.
 * close() nulls the recorder, so each instance records only once.
 */
package velmerex.crm3.tools;

import android.media.AudioRecord;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioMessageRecord {
    /**
     * Intermediate raw sample file, deleted and rewritten at the start of each recording.
     */
    private static final String AudioName = "/sdcard/audio.raw";
    private static int audioFormat = 2;
    private static int channelConfig = 12;
    private static int sampleRateInHz = 8000;
    private static final String TAG = "MessageRecord";
    private AudioRecord audioRecord;
    AudioMessageRecordCallback mAudioMessageRecordCallback;
    private int audioSource = 1;
    private int bufferSizeInBytes = 0;
    /**
     * Volatile because close() writes it on the caller's thread while the recording thread polls
     * it.
     */
    private volatile boolean isRecord = false;
    /**
     * Set only once conversion finishes without an IOException; it gates the end callback.
     */
    private boolean waveWritten = false;
    private String outFileName = "/sdcard/audio.wav";

    public AudioMessageRecord() {
        creatAudioRecord();
    }

    private void creatAudioRecord() {
        // The minimum buffer size is also the chunk size used for every read in writeDateTOFile.
        this.bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        Log.e("MessageRecord", "bufferSizeInBytes = " + this.bufferSizeInBytes);
        this.audioRecord = new AudioRecord(this.audioSource, sampleRateInHz, channelConfig, audioFormat, this.bufferSizeInBytes);
    }

    public void startRecord(String path) {
        this.outFileName = path;
        this.audioRecord.startRecording();
        this.isRecord = true;
        // startRecord returns at once; recording, conversion and the callback all run on this
        // thread.
        new Thread(new AudioRecordThread()).start();
    }

    public void stopRecord() {
        close();
    }

    /**
     * Shares this object's lock with the read in writeDateTOFile, so the recorder is never
     * released in the middle of a read. The null check turns a repeated stop into a no-op.
     */
    private synchronized void close() {
        if (this.audioRecord == null) {
            return;
        }
        System.out.println("stopRecord");
        this.isRecord = false;
        this.audioRecord.stop();
        this.audioRecord.release();
        this.audioRecord = null;
    }

    private void writeDateTOFile() {
        byte[] audiodata = new byte[this.bufferSizeInBytes];
        FileOutputStream fos = null;
        try {
            File file = new File(AudioName);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            // If the raw file cannot be opened, nothing is recorded, but run() still goes on to
            // conversion.
            return;
        }
        while (this.isRecord) {
            int readsize;
            // The null check under the lock catches a close() that happened between the isRecord
            // test and this read.
            synchronized (this) {
                if (this.audioRecord == null) {
                    break;
                }
                readsize = this.audioRecord.read(audiodata, 0, this.bufferSizeInBytes);
            }
            // 放大音量
            for (int byteVol = 0; byteVol + 1 < readsize; byteVol += 2) {
                int sample = ((short) ((audiodata[byteVol] & 255) | (audiodata[byteVol + 1] << 8))) * 5;
                sample = Math.max(-32768, Math.min(32767, sample));
                audiodata[byteVol] = (byte) sample;
                audiodata[byteVol + 1] = (byte) (sample >> 8);
            }
            // A zero or negative read size writes nothing.
            if (readsize > 0) {
                try {
                    fos.write(audiodata, 0, readsize);
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        try {
            fos.close();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }

    private void copyWaveFile(String inFilename, String outFilename) {
        long longSampleRate = sampleRateInHz;
        byte[] data = new byte[320];
        // 8000 samples/s × 16 bits × 2 ÷ 8 = 32000 bytes per second, matching the channel count
        // passed to the header.
        long byteRate = ((sampleRateInHz * 16) * 2) / 8;
        try {
            FileInputStream in = new FileInputStream(inFilename);
            FileOutputStream out = new FileOutputStream(outFilename);
            // Length of the kept data: whole 320-byte blocks minus 90, never below 0. Example: a
            // 64,000-byte raw file has 200 blocks, so 110 × 320 = 35,200 bytes are kept, and
            // totalDataLen is 35,236. The 90 dropped blocks are 28,800 bytes, 0.9 s at 32000
            // bytes/s.
            long totalAudioLen = Math.max(0, in.getChannel().size() / 320 - 90) * 320;
            long totalDataLen = 36 + totalAudioLen;
            WriteWaveFileHeader(out, totalAudioLen, totalDataLen, longSampleRate, 2, byteRate);
            Log.i("count", "in.available() = " + in.available());
            // count holds the blocks still unread. A block is copied only while more than 90
            // remain, so with 200 blocks the first 110 reads are written and the rest are dropped.
            int count = in.available() / 320;
            Log.i("count", "all count = " + count);
            // 最后90块数据不写入
            while (in.read(data) != -1) {
                int i = count - 1;
                if (count > 90) {
                    out.write(data);
                }
                count = i;
            }
            in.close();
            out.close();
            // Set only after both streams close, so the callback never fires for a partly written
            // file.
            this.waveWritten = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes 44 bytes. The computed fields are little-endian: totalDataLen at offsets 4–7,
     * channels at 22, sample rate at 24–27, byteRate at 28–31, bytes per frame (channels × 16 ÷ 8)
     * at 32, and totalAudioLen at 40–43. The remaining bytes are fixed.
     */
    private void WriteWaveFileHeader(FileOutputStream out, long totalAudioLen, long totalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];
        header[0] = 82;
        header[1] = 73;
        header[2] = 70;
        header[3] = 70;
        header[4] = (byte) (totalDataLen & 255);
        header[5] = (byte) ((totalDataLen >> 8) & 255);
        header[6] = (byte) ((totalDataLen >> 16) & 255);
        header[7] = (byte) ((totalDataLen >> 24) & 255);
        header[8] = 87;
        header[9] = 65;
        header[10] = 86;
        header[11] = 69;
        header[12] = 102;
        header[13] = 109;
        header[14] = 116;
        header[15] = 32;
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;
        header[21] = 0;
        header[22] = (byte) channels;
        header[23] = 0;
        header[24] = (byte) (longSampleRate & 255);
        header[25] = (byte) ((longSampleRate >> 8) & 255);
        header[26] = (byte) ((longSampleRate >> 16) & 255);
        header[27] = (byte) ((longSampleRate >> 24) & 255);
        header[28] = (byte) (byteRate & 255);
        header[29] = (byte) ((byteRate >> 8) & 255);
        header[30] = (byte) ((byteRate >> 16) & 255);
        header[31] = (byte) ((byteRate >> 24) & 255);
        header[32] = (byte) ((channels * 16) / 8);
        header[33] = 0;
        header[34] = 16;
        header[35] = 0;
        header[36] = 100;
        header[37] = 97;
        header[38] = 116;
        header[39] = 97;
        header[40] = (byte) (totalAudioLen & 255);
        header[41] = (byte) ((totalAudioLen >> 8) & 255);
        header[42] = (byte) ((totalAudioLen >> 16) & 255);
        header[43] = (byte) ((totalAudioLen >> 24) & 255);
        out.write(header, 0, 44);
    }

    /**
     * The callback runs on the recording thread, not the UI thread.
     */
    public void setAudioCallback(AudioMessageRecordCallback audioRecordEnd) {
        this.mAudioMessageRecordCallback = audioRecordEnd;
    }

    public interface AudioMessageRecordCallback {
        void audioRecordEnd();
    }

    class AudioRecordThread implements Runnable {
        AudioRecordThread() {
        }

        @Override 
        public void run() {
            AudioMessageRecord.this.writeDateTOFile();
            AudioMessageRecord.this.copyWaveFile(AudioMessageRecord.AudioName, AudioMessageRecord.this.outFileName);
            // Fires only after a successful conversion; if an IOException occurred, no end signal
            // is sent.
            if (AudioMessageRecord.this.waveWritten && AudioMessageRecord.this.mAudioMessageRecordCallback != null) {
                AudioMessageRecord.this.mAudioMessageRecordCallback.audioRecordEnd();
            }
        }
    }
}
