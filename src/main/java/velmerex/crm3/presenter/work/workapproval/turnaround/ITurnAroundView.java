/*
 * Marker view contract for the turn-around screen, adding no members to IBaseView.
 */
package velmerex.crm3.presenter.work.workapproval.turnaround;

import velmerex.crm3.presenter.base.IBaseView;

public interface ITurnAroundView extends IBaseView {
}
