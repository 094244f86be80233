/*
 * Callbacks that SearchHistoryPresenter makes around loading, searching and clearing history.
 */
package velmerex.crm4.training.presenter;

public interface ISearchHistoryView {

    void getData();

    void search(String s);

    void deleteHistory();

    void showLoadingDialog();

    void closeLoadingDialog();
}
