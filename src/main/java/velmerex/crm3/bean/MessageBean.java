package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息通知列表 (/sfapi/Customers/GetMsgList): data.list[].
 */
public class MessageBean {
    private int msgcode;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String msgtype;
            private String msgtypedesc;
            private String msgtitle;
            private String msgcontent;
            private String cdate;
            private String iffinish;
            private String thumbnail;
            private String val;

            public int getId() {
                return id;
            }

            public String getMsgtype() {
                return msgtype;
            }

            public String getMsgtypedesc() {
                return msgtypedesc;
            }

            public String getMsgtitle() {
                return msgtitle;
            }

            public String getMsgcontent() {
                return msgcontent;
            }

            public String getCdate() {
                return cdate;
            }

            public String getIffinish() {
                return iffinish;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getVal() {
                return val;
            }
        }
    }
}
