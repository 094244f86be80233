/*
 * One message row in the chat list. Routing, content and type fields are fixed at construction.
 * The send status and the sender name can change afterwards through setters.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 聊天列表的一条消息; sendStatus 0 失败, 1 发送中, 2 已发送
 */
public class ChatMessageBean implements Serializable {

    private int chatType;
    private int cmd;
    private String content;
    private long createTime;
    private String from;
    private String groupId;
    private String id;
    private int msgType;
    private String to;
    /**
     * The only constructor value with a setter, so a row's status can move from 1 to 2 or 0 in
     * place, without rebuilding the row.
     */
    private int sendStatus;
    /** 发送人的名字 (别人的消息在左边显示) */
    private String fromName;

    public int getChatType() {
        return chatType;
    }

    public int getCmd() {
        return cmd;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFrom() {
        return from;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTo() {
        return to;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    /**
     * Takes ten values in field order. fromName is not among them and stays null until setFromName
     * is called.
     */
    public ChatMessageBean(int chatType, int cmd, String content, long createTime, String from, String groupId,
                           String id, int msgType, String to, int sendStatus) {
        this.chatType = chatType;
        this.cmd = cmd;
        this.content = content;
        this.createTime = createTime;
        this.from = from;
        this.groupId = groupId;
        this.id = id;
        this.msgType = msgType;
        this.to = to;
        this.sendStatus = sendStatus;
    }

}
