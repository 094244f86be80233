/*
 * Wraps a group-avatar change notification: command, code and message at the top level, with the
 * group's details in DataBean. Only getters are declared, so the values come from whatever fills
 * the private fields when the message is parsed.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;

/**
 * 群头像修改通知(command 47)
 */
public class UpdateGroupAvator implements Serializable {

    private String command;
    private int code;
    private String msg;
    private DataBean data;

    public String getCommand() {
        return command;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Carries a whole group snapshot (id, name, avatar, notice, and top as an int), not just the
     * new avatar. It is a separate type from UpdateGroupInfo.DataBean although the fields match.
     */
    public static class DataBean implements Serializable {

        private String groupId;
        private String name;
        private String avatar;
        private String notification;
        private int top;

        public String getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNotification() {
            return notification;
        }

        public int getTop() {
            return top;
        }

    }
}
