/*
 * Callbacks a home fragment implements to receive loaded data. They cover menu data in a typed 3.0
 * bean form or a 4.0 JSON array, menu counts, roles, banners, store and zone lists, evaluation
 * task counts and profile data. They also control the loading dialog and show a group list for
 * selection.
 */
package velmerex.main.home.IView;

import java.util.List;

import org.json.JSONArray;

import velmerex.crm3.bean.Dealer.DealerShopBean;
import velmerex.crm3.bean.UserBean;
import velmerex.crm4.training.model.GrpBean;
import velmerex.crm4.training.model.HomeActBnnerBean;
import velmerex.crm4.training.model.HomeDataBean;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.main.home.bean.CustomerStaticBean;
import velmerex.main.home.bean.HomeRoleList;
import velmerex.main.home.bean.HomeZoneList;

public interface IHomeFragmentView {
    //3.0
    public void setHomeMenuData3(HomeDataBean.DataBean menuData);
    /**
     * The 4.0 menu arrives as a raw JSON array, unlike the typed 3.0 bean form.
     */
    public void setHomeMenuData4(JSONArray menuData);
    public void setIsCanChangeLogin();
    //4.0
    public void setMenuCount(List<CustomerStaticBean.DataBean.ListBean> menuCount);
    public void afterGetRoles(UserBean bean);

    //获取轮播图数据
    public void afterGetBannerData(List<HomeActBnnerBean> list);
    public void setGetRoleList(List<HomeRoleList.HomeRole> data);//获取门店角色列表
    public void afterChangeGrp();
    public void setGetDealerShopBean(List<DealerShopBean> beans);
    public void setGetMyZoneList(List<HomeZoneList.Zone> list);
    /**
     * Three separate counts, for tasks not started, in progress and finished.
     */
    public void setEvaTaskCount(int notStartCount, int doingCount, int finsihCount);
    public void setMineData(MeMineBean.DataBean dataBean);

    void showLoadingDialog();

    void hideDialog();
    void showSelGrpList(List<GrpBean> grpBeans,boolean flag);
}
