/*
 * Callbacks the announcement presenter uses to drive its screen's loading and refresh state.
 */
package velmerex.crm4.training.presenter.announcement;

public interface ITrainAnnouncementView {
    void showLoadingDialog();
    void finishRefresh();
}
