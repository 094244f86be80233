/*
 * Marker view contract for the pending-approval screen, adding no members to IBaseView.
 */
package velmerex.crm3.presenter.work.workapproval.pendingapproval;

import velmerex.crm3.presenter.base.IBaseView;

public interface IPendingApprovalView extends IBaseView {
}
