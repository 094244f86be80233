/*
 * Callbacks a login view provides: it shows and closes the loading dialog, fills in a saved
 * password and sets the user name.
 */
package velmerex.login.view;

import velmerex.crm3.presenter.base.IBaseView;

public interface ILoginView extends IBaseView{

    void showLoadingDialog();

    void closeLoadingDialog();

    void showSavedPassword(String password);

    void userName(String name);
}
