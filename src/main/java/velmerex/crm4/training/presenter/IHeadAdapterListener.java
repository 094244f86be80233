/*
 * Callbacks a header adapter fires for scan login, settings, profile, shop and role taps.
 */
package velmerex.crm4.training.presenter;

public interface IHeadAdapterListener {

    void scanLogin();

    void onClickMenuSetting();

    void onClickQuickAccessSetting();

    void onClickPersionInfo();

    void onClickSelectShop();

    void onClickRoleName();
}
