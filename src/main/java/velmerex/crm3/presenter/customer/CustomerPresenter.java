/*
 * Implements the presenter contract with empty getData and getMoreData bodies.
 */
package velmerex.crm3.presenter.customer;

import velmerex.crm3.presenter.base.IBasePresenter;

public class CustomerPresenter implements IBasePresenter {
    @Override
    public void getData(boolean showLoading) {

    }

    @Override
    public void getMoreData() {

    }
}
