/*
 * Receiving-note detail response: getData() returns one DataBean with the note number, staff name,
 * status, remark, completion time and a list of SubPackagesBean packages. Each package records its
 * ids, description, sale order number, arrival status, abnormal mark and storage location. Every
 * value inside DataBean and the packages is text, and any missing one comes back null.
 */
package velmerex.crm3.bean;

import java.util.List;

/**
 * 收货单详情 (GetRecDetails 的返回).
 */
public class ReceiveOrderBean {

    private int msgcode;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String receiptNo;
        private String staffName;
        /** 正常 / 异常 */
        private String orderStatus;
        private String remark;
        /** 毫秒时间戳的文本 */
        private String completeTime;
        private List<SubPackagesBean> subPackages;

        public String getReceiptNo() {
            return receiptNo;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Returns the raw text; a caller must parse it to a long before turning it into a time.
         */
        public String getCompleteTime() {
            return completeTime;
        }

        public List<SubPackagesBean> getSubPackages() {
            return subPackages;
        }

        /** 包件 */
        public static class SubPackagesBean {
            private String spId;
            private String spNo;
            private String spDesc;
            private String saleOrderNo;
            private String arrivalStatus;
            /** 正常 / 异常 */
            private String isAbnormal;
            private String storageLocation;

            public String getSpId() {
                return spId;
            }

            public String getSpNo() {
                return spNo;
            }

            public String getSpDesc() {
                return spDesc;
            }

            public String getSaleOrderNo() {
                return saleOrderNo;
            }

            public String getArrivalStatus() {
                return arrivalStatus;
            }

            /**
             * Returns the status text, not a boolean, so any test on it must compare strings.
             */
            public String getIsAbnormal() {
                return isAbnormal;
            }

            public String getStorageLocation() {
                return storageLocation;
            }
        }
    }
}
