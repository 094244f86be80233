/*
 * Holds paging counters: page number and size, row and page counts, and neighbouring page numbers.
 */
package velmerex.register.bean;

/**
 * 页码
 */
public class PageTurn {
    private int pageNo;
    private int pageSize;
    private int rowCount;
    private int firstPage;
    private int prevPage;
    private int nextPage;

    private int pageCount;
}
