/*
 * Message search hits as a read-only list of ChatMsg entries, one per conversation. Each entry has
 * an id, icon, name, sender, content, a chatType code and a count.
 */
package velmerex.crm4.sfim.model;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天记录搜索结果(按会话聚合)
 */
public class SearchMsgBean implements Serializable {

    private List<ChatMsg> data;

    public List<ChatMsg> getData() {
        return data;
    }

    public static class ChatMsg implements Serializable {

        private String id;
        private String icon;
        private String name;
        private String from;
        private String content;
        private int chatType;
        /**
         * The number of hits grouped into this entry; it reads as 0 when the field is absent.
         */
        private int count;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getFrom() {
            return from;
        }

        public String getContent() {
            return content;
        }

        public int getChatType() {
            return chatType;
        }

        public int getCount() {
            return count;
        }

    }
}
