/*
 * Encodes raw PCM audio into an AAC file and puts an ADTS header on every frame, using the
 * platform MediaCodec encoder. init configures and starts the codec and opens the output file.
 * encode can then be called any number of times; each call feeds input buffers and writes whatever
 * frames are ready. uninit sends end of stream, writes the remaining frames and releases the codec
 * and the file. All these calls share the codec, the stream, the running timestamp and the format
 * values the headers use, so init must come first.
 */
package mendianmoudle.tools;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * PCM 转 AAC(ADTS) 文件: init 打开编码器和输出文件, encode 逐段编入 PCM, uninit 结束流并关闭
 */
public class AACEncoder {

    private MediaCodec codec;
    private FileOutputStream out;
    private int sampleRate;
    private int channels;
    /**
     * Timestamp in microseconds for the next input buffer; it grows by the duration of each PCM
     * chunk that is queued.
     */
    private long presentationUs;
    private int bytesPerSecond;

    /**
     * @param bitRate       码率
     * @param channels      声道数
     * @param sampleRate    采样率
     * @param bitsPerSample 采样位数
     * @param aacFile       输出 aac 文件路径
     */
    public void init(int bitRate, int channels, int sampleRate, int bitsPerSample, String aacFile) throws IOException {
        this.sampleRate = sampleRate;
        this.channels = channels;
        // Raw PCM bytes per second, used to turn a byte count into a duration; 16000 Hz, 1 channel
        // and 16 bits give 32000.
        this.bytesPerSecond = sampleRate * channels * bitsPerSample / 8;
        this.presentationUs = 0;
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        out = new FileOutputStream(aacFile);
    }

    /** 编入一段 PCM(可多次调用), 取出已编好的帧 */
    public void encode(byte[] pcm) throws IOException {
        int offset = 0;
        while (offset < pcm.length) {
            // Waits up to 10 ms for a free input buffer. When none is free, this pass only drains
            // output and then tries again. A chunk larger than one buffer is split across several
            // buffers.
            int inIndex = codec.dequeueInputBuffer(10000);
            if (inIndex >= 0) {
                ByteBuffer in = codec.getInputBuffer(inIndex);
                in.clear();
                int len = Math.min(in.remaining(), pcm.length - offset);
                in.put(pcm, offset, len);
                offset += len;
                codec.queueInputBuffer(inIndex, 0, len, presentationUs, 0);
                // A 4096-byte chunk at 32000 bytes per second moves the timestamp forward by
                // 128000 µs.
                presentationUs += 1000000L * len / bytesPerSecond;
            }
            drain(false);
        }
    }

    /** 取出编好的帧; end 时一直取到流结束 */
    private void drain(boolean end) throws IOException {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int outIndex = codec.dequeueOutputBuffer(info, 10000);
            // A negative index means no buffer is ready yet or the format changed. A normal drain
            // returns here, while the final drain keeps polling until end of stream.
            if (outIndex < 0) {
                if (end) continue;
                return;
            }
            // Codec configuration buffers and empty buffers are skipped. Each written frame gets
            // the 7-byte header first, and the header's length field counts header plus payload.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                ByteBuffer o = codec.getOutputBuffer(outIndex);
                byte[] frame = new byte[info.size + 7];
                addAdtsHeader(frame, frame.length);
                o.position(info.offset);
                o.get(frame, 7, info.size);
                out.write(frame);
            }
            codec.releaseOutputBuffer(outIndex, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return;
            }
        }
    }

    /** 结束流, 写完余下的帧, 关闭编码器和文件 */
    public void uninit() throws IOException {
        if (codec != null) {
            int inIndex;
            // Output is drained while waiting for an input buffer that can carry the empty
            // end-of-stream marker.
            while ((inIndex = codec.dequeueInputBuffer(10000)) < 0) {
                drain(false);
            }
            codec.queueInputBuffer(inIndex, 0, 0, presentationUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            drain(true);
            codec.stop();
            codec.release();
            codec = null;
        }
        if (out != null) {
            out.close();
            out = null;
        }
    }

    /** ADTS 头(AAC LC) */
    private void addAdtsHeader(byte[] packet, int packetLen) {
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        // Uses index 8 (16000 in the table) when the sample rate is not listed.
        int freqIdx = 8;
        for (int i = 0; i < rates.length; i++) {
            if (rates[i] == sampleRate) {
                freqIdx = i;
            }
        }
        int profile = 2;
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (channels >> 2));
        // The 13-bit frame length is split: the top 2 bits go here, the next 8 go in byte 4 and
        // the low 3 go in byte 5.
        packet[3] = (byte) (((channels & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }
}
