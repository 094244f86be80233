/*
 * One page of message history as deserialized: a list of records plus a PageTurn with the total
 * row count, page number and page size. Every field is read-only.
 */
package velmerex.crm4.sfim.model;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天记录分页 (/im/message/pageMessage 的 data)
 */
public class MsgRecordBean implements Serializable {

    private List<MessageRecord> list;
    private PageTurn pageTurn;

    public List<MessageRecord> getList() {
        return list;
    }

    public PageTurn getPageTurn() {
        return pageTurn;
    }

    public static class MessageRecord implements Serializable {

        /**
         * id and createTime are longs. Unlike the string dates in the other beans, the creation
         * time arrives as a number.
         */
        private long id;
        /**
         * chatType and msgType are int codes that read as 0 when the response omits them.
         */
        private int chatType;
        private String content;
        private long createTime;
        private String from;
        private String fromName;
        private String fromAvatar;
        private String groupId;
        private String to;
        private int msgType;

        public long getId() {
            return id;
        }

        public int getChatType() {
            return chatType;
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

        public String getFromName() {
            return fromName;
        }

        public String getFromAvatar() {
            return fromAvatar;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getTo() {
            return to;
        }

        public int getMsgType() {
            return msgType;
        }

    }

    public static class PageTurn implements Serializable {

        /**
         * The page count follows from these fields: rowCount 45 with pageSize 20 gives ceil(45 /
         * 20) = 3 pages.
         */
        private int rowCount;
        private int pageNo;
        private int pageSize;

        public int getRowCount() {
            return rowCount;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

    }
}
