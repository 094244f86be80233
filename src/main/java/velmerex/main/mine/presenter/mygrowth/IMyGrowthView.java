/*
 * View contract for the growth screen: one summary value and one list of growth items.
 */
package velmerex.main.mine.presenter.mygrowth;

import velmerex.crm3.bean.MyGrowthBean;
import velmerex.crm3.bean.MyGrowthItemBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IMyGrowthView extends IBaseView {
    void setData(MyGrowthBean bean);
    void setList(MyGrowthItemBean.DataBean dataBean);
}
