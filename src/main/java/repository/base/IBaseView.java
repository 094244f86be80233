/*
 * View callbacks for showing string data, empty and network-error hints, loading dialogs and
 * indicators, and ending a refresh.
 */
package repository.base;

public interface IBaseView {
    void showDataToView(String data);
    void showNoDataHint(String hint);
    void showNetError(String error);
    void showLoadingDialog();
    void closeLoadingDialog();
    void showLoadingDialog(String hint);
    void finishRefresh();
    void showLoading();
    void hideLoading();
}
