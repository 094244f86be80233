/*
 * Read-only data of a push frame, holding id, title, content, sender and an int msgType with its
 * text description. msgType defaults to 0 when the field is absent. Because 0 is below 6, such a
 * frame falls in the chat range the class note gives.
 */
package velmerex.crm4.home.notices.push;

import java.io.Serializable;
import velmerex.crm4.sfim.websocket.bean.UserBean;

/**
 * 推送帧的 data: 聊天消息(msgType <6 或 9)或业务通知
 */
public class PushDataBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private int msgType;
    private String msgTypeDesc;
    private UserBean fromUser;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgTypeDesc() {
        return msgTypeDesc;
    }

    public UserBean getFromUser() {
        return fromUser;
    }

}
