/*
 * Tracks paging for list requests. The caller supplies the requested page and size, rowCount holds
 * the total row count, and getNextPage derives the page to ask for next.
 */
package velmerex.crm4.training.model;

/**
 * 分页 (接口 data.pageTurn)
 */
public class PageTurnBean {
    private int rowCount;
    private int pageNo;
    private int pageSize;

    public PageTurnBean(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getRowCount() {
        return rowCount;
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

    /** 下一页; 已是最后一页时等于当前页 */
    public int getNextPage() {
        // Ceiling division gives the page count: rowCount 45 with pageSize 20 gives (45+19)/20 =
        // 3. A size of zero or less yields 0 pages, so the division never runs.
        int pageCount = pageSize <= 0 ? 0 : (rowCount + pageSize - 1) / pageSize;
        // From page 2 of 3 this returns 3. From page 3, or when the page count is 0, it returns
        // pageNo unchanged.
        return pageNo < pageCount ? pageNo + 1 : pageNo;
    }
}
