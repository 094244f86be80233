package velmerex.crm3.presenter.shopkeeper.shopkeeper;

import velmerex.crm3.presenter.base.IBaseView;

public interface IStoreTaskView extends IBaseView {
    void showErrorMsg(String errorTitle, String errorMsg);
}
