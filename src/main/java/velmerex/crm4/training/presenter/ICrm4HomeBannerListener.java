/*
 * Receives taps on a home banner item, or on one of its buttons together with that button's bean.
 */
package velmerex.crm4.training.presenter;

import velmerex.crm4.training.model.HomeActBnnerBean;

public interface ICrm4HomeBannerListener {

    void onItemBannerClick(HomeActBnnerBean bean);

    void onItemBannerBtnClick(HomeActBnnerBean bean, HomeActBnnerBean.BtnBean btnbean);
}
