/*
 * View contract adding loading-dialog show and close calls to IBaseView.
 */
package velmerex.crm4.training.material_depot.view;

import repository.base.IBaseView;

public interface IMaterialBaseView extends IBaseView {

    void showLoadingDialog();
    void closeLoadingDialog();
}
