package velmerex.crm3.bean;

import java.util.List;

/**
 * 送货任务信息 (getDeliveryTaskInfo 的返回); 安装任务信息同形, 见 InstallTaskInfoBean.
 */
public class DeliveryTaskInfoBean {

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
        /** 毫秒时间戳, 0 为未定 */
        private long executionTime;
        private double workPoints;
        private String description;
        /** 安装图纸 */
        private List<String> drawings;
        private CommonTaskInfoBean.CustomerInfoBean customerInfo;
        private CommonTaskInfoBean.StaffInfoBean staffInfo;
        private CommonTaskInfoBean.TaskProgressBean taskProgress;
        private DeliveryInfoBean deliveryInfo;

        public String getTaskStatus() {
            return taskStatus;
        }

        public long getExecutionTime() {
            return executionTime;
        }

        public double getWorkPoints() {
            return workPoints;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getDrawings() {
            return drawings;
        }

        public CommonTaskInfoBean.CustomerInfoBean getCustomerInfo() {
            return customerInfo;
        }

        public CommonTaskInfoBean.StaffInfoBean getStaffInfo() {
            return staffInfo;
        }

        public CommonTaskInfoBean.TaskProgressBean getTaskProgress() {
            return taskProgress;
        }

        public DeliveryInfoBean getDeliveryInfo() {
            return deliveryInfo;
        }

        /** 送货单 */
        public static class DeliveryInfoBean {
            private String deliveryNo;
            private String deliveryMan;
            private int deliveryPackages;
            private String deliveryVolume;
            private List<PackageInfo> packageInfoList;

            public String getDeliveryNo() {
                return deliveryNo;
            }

            public String getDeliveryMan() {
                return deliveryMan;
            }

            public int getDeliveryPackages() {
                return deliveryPackages;
            }

            public String getDeliveryVolume() {
                return deliveryVolume;
            }

            public List<PackageInfo> getPackageInfoList() {
                return packageInfoList;
            }

            public static class PackageInfo {
                private String packNo;
                private String packDesc;
                private String orderNo;

                public String getPackNo() {
                    return packNo;
                }

                public String getPackDesc() {
                    return packDesc;
                }

                public String getOrderNo() {
                    return orderNo;
                }
            }
        }
    }
}
