/*
 * View contract that adds nothing beyond IBaseView.
 */
package velmerex.crm3.presenter.sales_moudel;

import velmerex.crm3.base.IBaseView;

public interface ISaleSaiXuanView extends IBaseView {

}
