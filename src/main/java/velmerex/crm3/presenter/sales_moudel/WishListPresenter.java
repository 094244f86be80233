/*
 * Keeps the WishListActivity it was created for; both IBasePresenter methods are empty, so it
 * sends no requests.
 */
package velmerex.crm3.presenter.sales_moudel;

import velmerex.crm3.activity.wish_list.WishListActivity;
import velmerex.crm3.base.IBasePresenter;

public class WishListPresenter implements IBasePresenter {

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    WishListActivity activity;

    public WishListPresenter(WishListActivity activity) {
        this.activity = activity;
    }

}
