package velmerex.crm3.bean;

import java.util.List;

public class FocusBean {
    private int msgcode;
    private String msg;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String taskNo;
            private String taskType;
            private String customerName;
            private String mobile;
            private String taskTypeName;
            private String status;

            public String getTaskNo() {
                return taskNo;
            }

            public String getTaskType() {
                return taskType;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTaskTypeName() {
                return taskTypeName;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
