/*
 * Contract for maintaining a list of saved search history entries.
 */
package velmerex.crm4.sfim.presenter.searchpresenter;

public interface SearchPresenter {
    void save(String item);

    void remove(String item);

    void clear();

    void sortHistory();
}
