/*
 * Presenter contract for the search screen: remove, clear, list, and record a search.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

public interface SearchPresenter {
    void remove(String s);

    void clear();

    //排序并返回
    void sortHistory();

    //搜索
    void search(String s);
}
