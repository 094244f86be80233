/*
 * Holds the paging block of a list reply: current page, page size, total rows, next page and page
 * count. Only pageNo has a setter; the other fields keep the values read from the reply.
 */
package repository.model.page;

/**
 * 分页信息 (回复中的 pageTurn)
 */
public class PageTurn {
    private int pageNo;
    private int pageSize;
    private int rowCount;
    private int nextPage;
    private int pageCount;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageCount() {
        return pageCount;
    }
}
