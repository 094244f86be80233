/*
 * Holds a customer's tasks as a DataBean list of ListBean rows. Each row gives the task number,
 * type, title, start and completion dates, source, result and priority codes, a my-task flag, the
 * customer's name, phone and building, the assigned person, and a list of AttachesBean files with
 * a type and a location. Every row field is text, and nothing here assigns a value.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 客户的任务列表 (GetCustomerTasks 的返回).
 */
public class CustomerTaskBean {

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

        public static class ListBean {
            private String taskNo;
            private String taskType;
            private String taskTitle;
            private String taskStartDate;
            /**
             * taskStartDate and taskCompleteDate are text with no fixed format here, so any date
             * math needs parsing first.
             */
            private String taskCompleteDate;
            private String taskSourceType;
            private String taskResultType;
            private String priorityType;
            /**
             * isMyTask is a String, not a boolean, so it must be compared as text, and it is null
             * when unassigned.
             */
            private String isMyTask;
            private String customerName;
            private String phone;
            private String buildName;
            /** 执行人 */
            private String userID;
            private String personName;
            /**
             * attaches has no default and may be null, so check it before iterating.
             */
            private List<AttachesBean> attaches;

            public String getTaskNo() {
                return taskNo;
            }

            public String getTaskType() {
                return taskType;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public String getTaskStartDate() {
                return taskStartDate;
            }

            public String getTaskCompleteDate() {
                return taskCompleteDate;
            }

            public String getTaskSourceType() {
                return taskSourceType;
            }

            public String getTaskResultType() {
                return taskResultType;
            }

            public String getPriorityType() {
                return priorityType;
            }

            public String getIsMyTask() {
                return isMyTask;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getPhone() {
                return phone;
            }

            public String getBuildName() {
                return buildName;
            }

            public String getUserID() {
                return userID;
            }

            public String getPersonName() {
                return personName;
            }

            public List<AttachesBean> getAttaches() {
                return attaches;
            }

            public static class AttachesBean {
                /**
                 * attachType is an int that reads 0 when absent, so a missing type looks the same
                 * as type 0.
                 */
                private int attachType;
                private String location;

                public int getAttachType() {
                    return attachType;
                }

                public String getLocation() {
                    return location;
                }
            }
        }
    }
}
