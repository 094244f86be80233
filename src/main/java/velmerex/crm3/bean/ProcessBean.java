package velmerex.crm3.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单跟踪明细 (/sfapi/Customers/GetOrderTimelines): 每一步有主流程/子流程编码 (A01 预定单 ...)
 */
public class ProcessBean {

    private int msgcode;
    private DataBean data;

    public int getMsgcode() { return msgcode; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private CustomerStageBean customerStage;
            private String depositPrice;
            private String taskStartDate;
            private String orderNo;
            private String personName;
            private String taskNo;

            public CustomerStageBean getCustomerStage() { return customerStage; }
            public String getDepositPrice() { return depositPrice; }
            public String getTaskStartDate() { return taskStartDate; }
            public String getOrderNo() { return orderNo; }
            public String getPersonName() { return personName; }
            public String getTaskNo() { return taskNo; }

            /** 客户阶段 (也用于客户列表 CustomBean) */
            public static class CustomerStageBean implements Serializable {
                private String mainProcess;
                private String subProcess;
                private int status;

                public String getMainProcess() { return mainProcess; }
                public String getSubProcess() { return subProcess; }
                public int getStatus() { return status; }
            }
        }
    }
}
