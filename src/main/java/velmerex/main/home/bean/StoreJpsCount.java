/*
 * Maps the evaluation task overview reply for Gson: data holds three task counts, read as ints.
 */
package velmerex.main.home.bean;

/**
 * 评价任务概况 (/storejps/evatask/getEvaTaskOverView).
 */
public class StoreJpsCount {
    private int msgcode;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A count missing from the reply reads as 0, so an absent count and a true zero look the same.
     */
    public static class DataBean {
        private int preAssignTask;
        private int assignTask;
        private int dualTask;

        public int getPreAssignTask() {
            return preAssignTask;
        }

        public int getAssignTask() {
            return assignTask;
        }

        public int getDualTask() {
            return dualTask;
        }
    }
}
