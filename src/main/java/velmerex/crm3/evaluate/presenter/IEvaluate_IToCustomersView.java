/*
 * View contract that adds loading-dialog show and close calls to the base view.
 */
package velmerex.crm3.evaluate.presenter;

import velmerex.crm3.presenter.base.IBaseView;

public interface IEvaluate_IToCustomersView extends IBaseView {

    void showLoadingDialog();

    void closeLoadingDialog();

}
