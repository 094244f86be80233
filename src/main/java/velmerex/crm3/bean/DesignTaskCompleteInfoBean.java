package velmerex.crm3.bean;

import java.util.List;

/**
 * 设计任务的完成信息: 设计方案 (getTaskCompleteInfo, 设计).
 */
public class DesignTaskCompleteInfoBean {

    private int msgcode;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CommonTaskInfoBean.TaskProgressBean taskProgress;
        private DesignInfosBean designInfo;

        public CommonTaskInfoBean.TaskProgressBean getTaskProgress() {
            return taskProgress;
        }

        public DesignInfosBean getDesignInfo() {
            return designInfo;
        }

        public static class DesignInfosBean {
            /** 上传时间, 毫秒时间戳 */
            private long designTime;
            /** 待审核、待接收 ... */
            private String status;
            private List<ProjectList> projectList;

            public long getDesignTime() {
                return designTime;
            }

            public String getStatus() {
                return status;
            }

            public List<ProjectList> getProjectList() {
                return projectList;
            }

            /** 一个设计方案: 效果图与全景图地址 */
            public static class ProjectList {
                private String name;
                private String number;
                private List<String> renders;
                private String overallView;

                public String getName() {
                    return name;
                }

                public String getNumber() {
                    return number;
                }

                public List<String> getRenders() {
                    return renders;
                }

                public String getOverallView() {
                    return overallView;
                }
            }
        }
    }
}
