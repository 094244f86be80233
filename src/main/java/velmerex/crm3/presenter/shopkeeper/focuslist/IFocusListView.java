/*
 * Marker view type for the followed-task list, adding nothing to IBaseView.
 */
package velmerex.crm3.presenter.shopkeeper.focuslist;

import velmerex.crm3.presenter.base.IBaseView;

public interface IFocusListView extends IBaseView {
}
