package velmerex.crm3.presenter.shopkeeper.shopkeeper;

import velmerex.crm3.presenter.base.IBaseView;

public interface IShopkeeperView extends IBaseView {
}
