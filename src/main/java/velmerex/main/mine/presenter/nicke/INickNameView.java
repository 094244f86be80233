/*
 * View contract letting the presenter show and hide a loading dialog.
 */
package velmerex.main.mine.presenter.nicke;

import velmerex.crm3.presenter.base.IBaseView;

public interface INickNameView extends IBaseView {
    void showLoadingDialog();
    void closeLoadingDialog();
}
