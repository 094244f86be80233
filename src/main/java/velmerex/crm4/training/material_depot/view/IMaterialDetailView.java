/*
 * View callback handed one MaterialBean whose details it should display.
 */
package velmerex.crm4.training.material_depot.view;

import repository.base.IBaseView;

import velmerex.crm4.training.material_depot.bean.MaterialBean;

public interface IMaterialDetailView extends IBaseView {

    void showMaterialDetailView(MaterialBean materialBean);
}
