/*
 * Holds a page of follow-up records: a status code, a message and a DataBean that pairs
 * PageTurnBean paging with ListBean rows. Each row names the customer, the person who followed up
 * with an avatar and a type, how and what was communicated, a linked task, and two attachment
 * lists of AttachDto. Nothing here assigns a field, so every value comes from whatever fills the
 * object.
 */
package velmerex.crm3.bean;

import velmerex.crm3.base.PageTurnBean;

import java.io.Serializable;
import java.util.List;

/**
 * 跟进记录
 */
public class CustomFollowRecordBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private PageTurnBean pageTurn;
        private List<ListBean> list;

        public PageTurnBean getPageTurn() {
            return pageTurn;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String customerId;
            private String customerName;
            private String userID;  // 跟进人
            private String personName;
            /**
             * personType is a primitive int, so an unassigned value reads 0, while the type fields
             * communicateType and taskType are text.
             */
            private int personType;
            private String avatar;
            private String communicateType;
            private String communicateRemark;
            private String taskNo;
            private String taskType;
            private String taskCompleteDate;
            /**
             * attaches and moFileList share the element type AttachDto but are separate lists, and
             * neither has a default, so a caller merging them must null-check both.
             */
            private List<AttachDto> attaches;
            private List<AttachDto> moFileList;

            public String getCustomerId() {
                return customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getUserID() {
                return userID;
            }

            public String getPersonName() {
                return personName;
            }

            public int getPersonType() {
                return personType;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCommunicateType() {
                return communicateType;
            }

            public String getCommunicateRemark() {
                return communicateRemark;
            }

            public String getTaskNo() {
                return taskNo;
            }

            public String getTaskType() {
                return taskType;
            }

            public String getTaskCompleteDate() {
                return taskCompleteDate;
            }

            public List<AttachDto> getAttaches() {
                return attaches;
            }

            public List<AttachDto> getMoFileList() {
                return moFileList;
            }
        }
    }
}
