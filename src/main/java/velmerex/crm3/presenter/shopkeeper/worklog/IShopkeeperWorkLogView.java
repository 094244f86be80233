/*
 * Marker view contract for a work-log screen; it adds no methods.
 */
package velmerex.crm3.presenter.shopkeeper.worklog;

import velmerex.crm3.presenter.base.IBaseView;

public interface IShopkeeperWorkLogView extends IBaseView {
}
