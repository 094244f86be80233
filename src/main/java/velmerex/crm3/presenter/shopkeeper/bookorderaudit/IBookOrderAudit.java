package velmerex.crm3.presenter.shopkeeper.bookorderaudit;

import velmerex.crm3.presenter.base.IBaseView;

/**
 * 预约下单
 */

public interface IBookOrderAudit extends IBaseView{

}
