/*
 * Presenter for a shopkeeper work-log screen that holds no state: it receives the activity when
 * built but keeps no reference to it.
 */
package velmerex.crm3.presenter.shopkeeper.worklog;

import velmerex.crm3.activity.shopkeeper.ShopkeeperWorkLogActivity;
import velmerex.crm3.presenter.base.IBasePresenter;

public class ShopkeeperWorkLogPresenter implements IBasePresenter {

    public ShopkeeperWorkLogPresenter(ShopkeeperWorkLogActivity shopkeeperWorkLogActivity) {
    }

    @Override
    public void getData(boolean isMore) {

    }
    @Override
    public void getMoreData() {

    }

}
