/*
 * Operations a presenter offers to load home screen data, such as option types, customer
 * statistics, menus, roles, banners, and store and zone lists, and to switch the login
 * organization.
 */
package velmerex.main.home.IView;

import velmerex.crm4.training.model.MeMineBean;

public interface IGetHomeDataPresenter {
    void getAllOptionType();

    void getOption(String optionType);

    void getCustomerStatic(String Date);

    //3.0主页菜单数据
     void getHomeMenuData3(String Date);

    //4.0主页菜单数据
    void getHomeMenuData4(String QueryType, boolean isAutoRefresh);

    void getUserRole();

    void getBannerData();

    void getUserInfo(MeMineBean.DataBean userInfoBean);

    void getStoreJps();

    void getMyZoneList();

    void switchLogin(String orgno);

    void getMendianRoles();

    void getShopList(String location);
}
