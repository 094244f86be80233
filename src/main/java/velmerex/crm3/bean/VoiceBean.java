/*
 * Serializable recording: the constructor sets path and duration; path is fixed afterwards, while
 * duration can be replaced with setDuration.
 */
package velmerex.crm3.bean;

import java.io.Serializable;

/**
 * 录音 (文件地址与时长, 秒)
 */
public class VoiceBean implements Serializable {
    private String path;
    private long duration;

    public VoiceBean(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
