/*
 * Carries an uploaded voice or video message: the file address, a long duration-or-size value and
 * a cover image address, all fixed at construction.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 语音/视频消息的内容: 地址, 时长(或大小), 视频封面
 */
public class SocketUploadBean implements Serializable {

    private String url;
    private long duration;
    private String imgurl;

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public String getImgurl() {
        return imgurl;
    }

    public SocketUploadBean(String url, long duration, String imgurl) {
        this.url = url;
        this.duration = duration;
        this.imgurl = imgurl;
    }

}
