/*
 * Presenter contract: load data, optionally showing a loading indicator, or load more.
 */
package velmerex.crm3.presenter.base;

public interface IBasePresenter {
    public void getData(boolean showLoading);
    public void getMoreData();
}
