/*
 * Reply envelope for the recent-contacts list. Each DataBean entry carries the peer's display
 * fields, the msgNum count and a nested last message with content, type and time. Every field is
 * exposed through getters only, so values come from outside this class.
 */
package velmerex.crm4.sfim.websocket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 最近联系人的回复(command 28); type 1 群聊, 2 私聊
 */
public class RecentlyUserContact implements Serializable {

    private String command;
    private int code;
    private String msg;
    private List<DataBean> data;

    public String getCommand() {
        return command;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Compare against 1 and 2 as described above. The code defines no other values.
         */
        private int type;
        private String userId;
        private String nick;
        private String avatar;
        private String deptName;
        private String dutyName;
        private int msgNum;
        /**
         * An object field with no initializer, so it is null unless filled. Check it before
         * reading content or time.
         */
        private LastMessageBean lastMessage;

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDutyName() {
            return dutyName;
        }

        public int getMsgNum() {
            return msgNum;
        }

        public LastMessageBean getLastMessage() {
            return lastMessage;
        }

        public static class LastMessageBean implements Serializable {

            private String content;
            private int msgType;
            /**
             * A long, so showing it with TimeUtils.subCreateTime first needs TimeUtils.stampToDate
             * to turn it into text.
             */
            private long createTime;

            public String getContent() {
                return content;
            }

            public int getMsgType() {
                return msgType;
            }

            public long getCreateTime() {
                return createTime;
            }

        }
    }
}
