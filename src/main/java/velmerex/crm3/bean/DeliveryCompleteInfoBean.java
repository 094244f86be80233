/*
 * Holds a delivery task's completion info: a status code and a DataBean that pairs the shared
 * TaskProgressBean from CommonTaskInfoBean with a DeliveryInfoBean of staff name and phone, the
 * receipt time and two picture lists.
 */
package velmerex.crm3.bean;

import java.util.ArrayList;

/**
 * 送货任务的完成信息 (getTaskCompleteInfo, 送货).
 */
public class DeliveryCompleteInfoBean {

    private int msgcode;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * taskProgress reuses CommonTaskInfoBean.TaskProgressBean, so changing that class changes
         * the shape of this bean too.
         */
        private CommonTaskInfoBean.TaskProgressBean taskProgress;
        private DeliveryInfoBean deliveryInfo;

        public CommonTaskInfoBean.TaskProgressBean getTaskProgress() {
            return taskProgress;
        }

        public DeliveryInfoBean getDeliveryInfo() {
            return deliveryInfo;
        }

        public static class DeliveryInfoBean {
            private String staffName;
            private String staffPhone;
            /** 毫秒时间戳的文本 */
            private String receiptTime;
            /**
             * deliveryPictures and receiptPictures are declared as ArrayList, and their getters
             * return the fields themselves, so changes a caller makes to a returned list affect
             * the bean. Either list may be null when unassigned.
             */
            private ArrayList<String> deliveryPictures;
            private ArrayList<String> receiptPictures;

            public String getStaffName() {
                return staffName;
            }

            public String getStaffPhone() {
                return staffPhone;
            }

            public String getReceiptTime() {
                return receiptTime;
            }

            public ArrayList<String> getDeliveryPictures() {
                return deliveryPictures;
            }

            public ArrayList<String> getReceiptPictures() {
                return receiptPictures;
            }
        }
    }
}
