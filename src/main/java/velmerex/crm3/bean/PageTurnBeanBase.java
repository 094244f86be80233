package velmerex.crm3.bean;

/**
 * 分页 (接口 pageTurn)
 */
public class PageTurnBeanBase {
    private int pageNo;
    private int pageSize;
    private int nextPage;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getNextPage() {
        return nextPage;
    }
}
