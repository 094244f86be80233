/*
 * Envelope of a chat message frame: command string, result code, message text and a nested Msg
 * holding the chat fields. Msg has the same fields as ChatMessageBean except sendStatus. A list
 * row built from it must therefore add a status of its own.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 聊天消息帧(command 11 收到, 12 发送回执)
 */
public class MessageBean implements Serializable {

    private String command;
    private int code;
    private String msg;
    private Msg data;

    public String getCommand() {
        return command;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Msg getData() {
        return data;
    }

    /**
     * Exposes only getters. No setter or constructor here fills the values, so they come from
     * outside this class.
     */
    public static class Msg implements Serializable {

        private int chatType;
        private int cmd;
        private String content;
        private long createTime;
        private String from;
        private String groupId;
        private String id;
        private int msgType;
        private String to;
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

        public String getFromName() {
            return fromName;
        }

    }
}
