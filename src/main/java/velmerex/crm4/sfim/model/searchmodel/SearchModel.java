/*
 * Operations on stored search keywords: save, remove, clear, and sorted retrieval.
 */
package velmerex.crm4.sfim.model.searchmodel;

public interface SearchModel {

    void save(String keyword);

    void remove(String keyword);

    void clear();

    void sortHistory(OnSearchListener onSearchListener);
}
