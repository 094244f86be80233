package velmerex.crm3.bean;

import java.util.ArrayList;

/**
 * 安装任务的完成信息 (getTaskCompleteInfo, 安装).
 */
public class InstallCompleteInfoBean {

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
        private InstallInfoBean installInfo;

        public CommonTaskInfoBean.TaskProgressBean getTaskProgress() {
            return taskProgress;
        }

        public InstallInfoBean getInstallInfo() {
            return installInfo;
        }

        public static class InstallInfoBean {
            private String staffName;
            private String staffPhone;
            /** 毫秒时间戳的文本 */
            private String completeTime;
            private ArrayList<String> uninstallPhotos;
            private ArrayList<String> installingPhotos;
            private ArrayList<String> installedPhotos;
            private ArrayList<String> customerConfirmPhotos;
            private ArrayList<String> customerRecordings;

            public String getStaffName() {
                return staffName;
            }

            public String getStaffPhone() {
                return staffPhone;
            }

            public String getCompleteTime() {
                return completeTime;
            }

            public ArrayList<String> getUninstallPhotos() {
                return uninstallPhotos;
            }

            public ArrayList<String> getInstallingPhotos() {
                return installingPhotos;
            }

            public ArrayList<String> getInstalledPhotos() {
                return installedPhotos;
            }

            public ArrayList<String> getCustomerConfirmPhotos() {
                return customerConfirmPhotos;
            }

            public ArrayList<String> getCustomerRecordings() {
                return customerRecordings;
            }
        }
    }
}
