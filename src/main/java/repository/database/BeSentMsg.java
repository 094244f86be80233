/*
 * Plain data holder with a Long time key and the message text, filled through its setters or the
 * two-argument constructor.
 */
package repository.database;

/**
 * 还没交给 H5 的 IM 消息 (表 BE_SENT_MSG): 到达时间为主键, 内容为原始消息
 */
public class BeSentMsg {
    /**
     * Boxed, so the key can be null while it is not set.
     */
    private Long timeStamp;
    private String msgContent;

    public BeSentMsg(Long timeStamp, String msgContent) {
        this.timeStamp = timeStamp;
        this.msgContent = msgContent;
    }

    public BeSentMsg() {
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
