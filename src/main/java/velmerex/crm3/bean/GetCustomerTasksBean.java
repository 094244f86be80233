package velmerex.crm3.bean;

/**
 * 获取客户任务列表的请求体.
 */
public class GetCustomerTasksBean {

    private String customerId;
    private int pageNo;
    private int pageSize;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
