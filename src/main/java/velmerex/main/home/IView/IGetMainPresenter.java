/*
 * Main screen presenter calls: system code lookup, bottom menu, and token login.
 */
package velmerex.main.home.IView;

import repository.tools.LoadingDailog;

public interface IGetMainPresenter {
    void getSysCode(String baseUrl);

    void getPcd();

    void getBottomRootMenu();

    void loginPc(String token,LoadingDailog dailog);
}
