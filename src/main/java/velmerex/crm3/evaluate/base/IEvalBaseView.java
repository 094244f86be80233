/*
 * Declares the callbacks a screen offers for loading state, network errors, refresh, data display
 * and a no-data hint.
 */
package velmerex.crm3.evaluate.base;

public interface IEvalBaseView {
    void showLoading();
    void hideLoading();
    void showNetError();
    void RefreshData(boolean isUp);
    void showDataToView(String s);
    void showNoDataHint(String s);
    void finishRefresh();

}
