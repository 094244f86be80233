/*
 * Response for a task's work points: an int msgcode plus a DataBean whose value holds the points
 * as a double, so fractional points are kept.
 */
package velmerex.crm3.bean;

/**
 * 派工时任务的工分 (getTaskPoint 的返回).
 */
public class TaskPointBean {

    private int msgcode;
    private String msg;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 工分 */
        private double value;

        public double getValue() {
            return value;
        }
    }
}
