/*
 * Model contract for search history: change entries, and deliver the sorted list through a
 * callback.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

public interface SearchModel {
    void save(String s);

    void clear();

    void remove(String s);

    void sortHistory(OnSearchListener listener);
}
