/*
 * Marker view contract for the dealer home screen, adding nothing to IBaseView.
 */
package velmerex.crm3.presenter.dealer;

import velmerex.crm3.base.IBaseView;

public interface DealerHomeView extends IBaseView {
}
