/*
 * Response wrapper for a task detail lookup: msgcode and msg give the outcome and data holds the
 * task. DataBean carries the task's title and description, date strings, priority, result and
 * source codes, customer contact, executor id and attachment list. Only data, and in DataBean the
 * task number, title, customer name, phone and house address, can be set from outside; every other
 * field is read-only.
 */
package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 任务详情 (GetCustomerTaskInfo 的返回).
 */
public class TaskDetailBean implements Serializable {

    /**
     * msgcode is a String here, while several other response beans in this package use int, so
     * checks against it must compare strings.
     */
    private String msgcode;
    private String msg;
    private DataBean data;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole detail object; the wrapper's msgcode and msg are left unchanged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String taskNo;
        private String taskTitle;
        private String taskDesc;
        private String taskStartDate;
        private String taskCompleteDate;
        /**
         * taskStartDate, taskCompleteDate and finishDate are three separate strings; setting or
         * reading one never touches the others, and none is parsed here.
         */
        private String finishDate;
        /** 优先级 PriorityType */
        private String priorityType;
        /** 任务结果 TaskResultType */
        private String taskResultType;
        /** 任务来源, "2" 为手动添加 */
        private String taskSourceType;
        /** "1" 为我的任务 */
        private String isMyTask;
        private String note;
        private String customerId;
        private String customerName;
        private String phone;
        private String buildName;
        private String houseAddress;
        private String executorId;
        /**
         * Attachment list; it stays null until populated, so callers should check before
         * iterating.
         */
        private List<AttachDto> attaches;

        public String getTaskNo() {
            return taskNo;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public String getTaskStartDate() {
            return taskStartDate;
        }

        public String getTaskCompleteDate() {
            return taskCompleteDate;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public String getPriorityType() {
            return priorityType;
        }

        public String getTaskResultType() {
            return taskResultType;
        }

        public String getTaskSourceType() {
            return taskSourceType;
        }

        public String getIsMyTask() {
            return isMyTask;
        }

        public String getNote() {
            return note;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public String getExecutorId() {
            return executorId;
        }

        public List<AttachDto> getAttaches() {
            return attaches;
        }
    }
}
