/*
 * Immutable record of a finished voice recording: the local file path and its length as a long.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 录好的一段语音
 */
public class VoiceInfo implements Serializable {

    private String filePath;
    private long duration;

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }

    public VoiceInfo(String filePath, long duration) {
        this.filePath = filePath;
        this.duration = duration;
    }

}
