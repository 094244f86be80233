/*
 * Query body for a paged customer list: search text, customer type, data type, page number and
 * page size.
 */
package velmerex.crm3.bean.post;

/**
 * 客户列表查询条件
 */
public class GetCustomerList {
    private String queryInfo;
    /**
     * custType and getDataType have no setters, so a bean built with new keeps them null.
     */
    private String custType;
    private String getDataType;
    /**
     * pageNo and pageSize are 0 until set, so a caller must set both before sending a page
     * request.
     */
    private int pageNo;
    private int pageSize;

    public String getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(String queryInfo) {
        this.queryInfo = queryInfo;
    }

    public String getCustType() {
        return custType;
    }

    public String getGetDataType() {
        return getDataType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
