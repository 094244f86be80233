package velmerex.crm3.presenter.shopkeeper.bookorderlist;

import velmerex.crm3.presenter.base.IBaseView;

/**
 * 预约下单
 */

public interface IBookOrderListView extends IBaseView{

}
