/*
 * Holds home-screen data in one shared instance: the raw menu reply, the list converted from it, a
 * second menu list, banners and a token. Callers get the instance from getInstance, store parsed
 * data through setters, and check isHasHomeData before reusing it. init empties the lists and
 * drops the instance, so the next getInstance builds a new, empty one.
 */
package velmerex.crm4.training.presenter;

import java.util.List;

import velmerex.crm4.training.material_depot.bean.BannerBean;
import velmerex.crm4.training.model.HomeDataBean;
import velmerex.crm4.training.model.NewHomeData;
import velmerex.crm4.training.model.TrainMenuBean;

/**
 * 首页数据缓存单例
 */
public class HomeMainDataCompl {

    private HomeDataBean.DataBean homeDataBean; //原始数据
    private List<NewHomeData> homeDataList; //转换数据list
    private List<TrainMenuBean> mineMuenList;
    private List<BannerBean> bannerList;

    /**
     * Public and also reachable through getToken and setToken; it starts as an empty string, not
     * null.
     */
    public String Token = "";

    private static HomeMainDataCompl singleton;

    private HomeMainDataCompl() {

    }

    /**
     * Synchronized, so two threads calling at once cannot both see null and create two instances.
     */
    public static synchronized HomeMainDataCompl getInstance() {
        if (null == singleton) {
            singleton = new HomeMainDataCompl();
        }
        return singleton;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public HomeDataBean.DataBean getHomeDataBean() {
        return homeDataBean;
    }

    public void setHomeDataBean(HomeDataBean.DataBean homeDataBean) {
        this.homeDataBean = homeDataBean;
    }

    public List<NewHomeData> getHomeDataList() {
        return homeDataList;
    }

    public void setHomeDataList(List<NewHomeData> homeDataList) {
        this.homeDataList = homeDataList;
    }

    /**
     * 是否已有首页数据
     */
    public boolean isHasHomeData() {
        // True only when the raw bean is set and the converted list has at least one entry; a set
        // bean with an empty list gives false.
        return homeDataBean != null && homeDataList != null && homeDataList.size() > 0;
    }

    public List<TrainMenuBean> getMineMuenList() {
        return mineMuenList;
    }

    public void setMineMuenList(List<TrainMenuBean> mineMuenList) {
        this.mineMuenList = mineMuenList;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
    /**
     * The lists are cleared in place, so any caller still holding a list from a getter sees it
     * empty. The dropped instance keeps its homeDataBean and Token.
     */
    public void init(){
        if(bannerList != null)
            bannerList.clear();
        if(homeDataList !=null)
            homeDataList.clear();
        if(mineMuenList !=null)
            mineMuenList.clear();
        singleton = null;
    }

}
