/*
 * Marker view type for the approved list; it declares nothing beyond IBaseView.
 */
package velmerex.crm3.presenter.work.workapproval.approved;

import velmerex.crm3.presenter.base.IBaseView;

public interface IApprovedView extends IBaseView {
}
