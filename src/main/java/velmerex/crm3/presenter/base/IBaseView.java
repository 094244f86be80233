/*
 * View callbacks a presenter uses to toggle loading, report network errors and end a refresh.
 */
package velmerex.crm3.presenter.base;

public interface IBaseView {
    public void showLoading();
    public void showNetError();
    public void hideLoading();
    public void finishRefresh();
}
