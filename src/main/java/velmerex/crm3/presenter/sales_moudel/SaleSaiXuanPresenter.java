/*
 * Implements IBasePresenter with empty paging hooks; it holds no state and sends no requests.
 */
package velmerex.crm3.presenter.sales_moudel;

import velmerex.crm3.base.IBasePresenter;

public class SaleSaiXuanPresenter implements IBasePresenter{

    @Override
    public void getData(boolean isLoadMore) {

    }

    @Override
    public void getMoreData() {

    }
}
