/*
 * Paging state: total row count, current page number and page size, with the page count derived
 * from them.
 */
package velmerex.crm3.base;

/**
 * 分页信息（接口 data.pageTurn：rowCount、pageNo、pageSize）。
 */
public class PageTurnBean {
    private int rowCount;
    private int pageNo;
    private int pageSize;

    public PageTurnBean() {
    }

    public PageTurnBean(int rowCount, int pageNo, int pageSize) {
        this.rowCount = rowCount;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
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

    /** 总页数 = rowCount / pageSize 向上取整；pageSize 为 0 时 0 页 */
    public int getPageCount() {
        if (pageSize <= 0) return 0;
        // Rounds up: rowCount 45 with pageSize 20 gives (45 + 19) / 20 = 3, and rowCount 0 gives
        // 0.
        return (rowCount + pageSize - 1) / pageSize;
    }
}
