/*
 * Marker view type for the pending approval list; it declares nothing beyond IBaseView.
 */
package velmerex.crm3.presenter.work.workapproval.pendapproval;

import velmerex.crm3.presenter.base.IBaseView;

public interface IPendingApprovalView extends IBaseView {
}
