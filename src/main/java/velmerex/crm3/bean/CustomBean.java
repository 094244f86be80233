package velmerex.crm3.bean;

import velmerex.crm3.base.PageTurnBean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户列表 (/sfapi/Customers/GetCustomerList 等)
 */
public class CustomBean implements Serializable {
    private int msgcode;
    private DataBean data;

    public int getMsgcode() {
        return msgcode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private PageTurnBean pageTurn;
        private List<ListBean> list;

        public PageTurnBean getPageTurn() {
            return pageTurn;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String customerId;
            private String customerName;
            private String sexType;
            private String phone;
            private String customerType;  // 客户状态
            private String buildName;
            private String houseAddress;
            private String cDate;  // 登记时间
            private String lastFollowDate;
            private String lastFollowPerson;
            private String fnavusrname;  // 导购
            private String fsname;
            private String importantNote;
            private CustomerStage customerStage;  // 客户阶段
            private ProcessBean.DataBean.ListBean.CustomerStageBean customerStage;  // 客户阶段 (主流程、子流程、状态)
            private String ordID;
            private String orderNo;
            private String ordType;
            private String sfimOrdType;
            private String taskNo;
            private String dlvNo;
            private String depositPrice;
            private String receiptAmount;
            private double facallamt;  // 专款专用应充值金额
            private int receivePackCount;
            private int unReceivePackCount;
            private int wishGoodsCount;

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getSexType() {
                return sexType;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCustomerType() {
                return customerType;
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

            public String getcDate() {
                return cDate;
            }

            public String getLastFollowDate() {
                return lastFollowDate;
            }

            public String getLastFollowPerson() {
                return lastFollowPerson;
            }

            public String getFnavusrname() {
                return fnavusrname;
            }

            public String getFsname() {
                return fsname;
            }

            public String getImportantNote() {
                return importantNote;
            }

            public CustomerStage getCustomerStage() {
            public ProcessBean.DataBean.ListBean.CustomerStageBean getCustomerStage() {
                return customerStage;
            }

            public String getOrdID() {
                return ordID;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrdType() {
                return ordType;
            }

            public String getSfimOrdType() {
                return sfimOrdType;
            }

            public String getTaskNo() {
                return taskNo;
            }

            public String getDlvNo() {
                return dlvNo;
            }

            public String getDepositPrice() {
                return depositPrice;
            }

            public String getReceiptAmount() {
                return receiptAmount;
            }

            public double getFacallamt() {
                return facallamt;
            }

            public int getReceivePackCount() {
                return receivePackCount;
            }

            public int getUnReceivePackCount() {
                return unReceivePackCount;
            }

            public int getWishGoodsCount() {
                return wishGoodsCount;
            }
        }
    }

    /** 客户阶段: 主/子流程编号, 子流程状态 (列表的步骤条用 status, 2 为已完成) */
    public static class CustomerStage implements Serializable {
        private String mainProcess;
        private String subProcess;
        private int status;

        public String getMainProcess() {
            return mainProcess;
        }

        public String getSubProcess() {
            return subProcess;
        }

        public int getStatus() {
            return status;
        }
    }
}
