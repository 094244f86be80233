/*
 * Holds the task information of a dispatched job: a status code plus one DataBean that groups the
 * task status, three times, work points, texts and three nested records for the customer, the
 * assigned staff member and the task's progress. The nested classes are static members of the
 * wrapper, so other beans can reuse them, as DeliveryCompleteInfoBean does with TaskProgressBean.
 */
package velmerex.crm3.bean;

/**
 * 派工任务的任务信息 (getProgressTaskInfo 的返回): 量尺、放样, 设计见 DesignTaskInfoBean.
 * 时间为毫秒时间戳的文本.
 */
public class CommonTaskInfoBean {

    private int msgcode;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String taskStatus;
        /**
         * The three times are Strings; turning one into a date needs a parse such as
         * Long.parseLong, which throws on null or non-numeric text, so check the value first.
         */
        private String dispatchTime;
        private String executionTime;
        private String finishTime;
        /**
         * workPoints is a double, so fractional points are kept; it reads 0.0 when nothing assigns
         * it.
         */
        private double workPoints;
        private String description;
        /** 客户需求 (设计) */
        private String customerNeeds;
        private CustomerInfoBean customerInfo;
        private StaffInfoBean staffInfo;
        private TaskProgressBean taskProgress;

        public String getTaskStatus() {
            return taskStatus;
        }

        public String getDispatchTime() {
            return dispatchTime;
        }

        public String getExecutionTime() {
            return executionTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public double getWorkPoints() {
            return workPoints;
        }

        public String getDescription() {
            return description;
        }

        public String getCustomerNeeds() {
            return customerNeeds;
        }

        public CustomerInfoBean getCustomerInfo() {
            return customerInfo;
        }

        public StaffInfoBean getStaffInfo() {
            return staffInfo;
        }

        public TaskProgressBean getTaskProgress() {
            return taskProgress;
        }
    }

    /** 客户 */
    public static class CustomerInfoBean {
        private String name;
        private String phone;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }

    /** 执行人 */
    public static class StaffInfoBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /** 任务进度: 主流程、子流程编号, 子流程状态 (2 为异常) */
    public static class TaskProgressBean {
        private String mainProcess;
        private String subProcess;
        private String processType;
        /**
         * status is a primitive int, so an absent value reads as 0 and cannot be told apart from a
         * real status of 0.
         */
        private int status;

        public String getMainProcess() {
            return mainProcess;
        }

        public String getSubProcess() {
            return subProcess;
        }

        public String getProcessType() {
            return processType;
        }

        public int getStatus() {
            return status;
        }
    }
}
