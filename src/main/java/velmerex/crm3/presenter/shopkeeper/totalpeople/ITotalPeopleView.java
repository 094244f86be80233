package velmerex.crm3.presenter.shopkeeper.totalpeople;

import velmerex.crm3.bean.StaffsBean;
import velmerex.crm3.presenter.base.IBaseView;

/**
 * View for the staff list; it receives only the data part of a StaffsBean response.
 */
public interface ITotalPeopleView extends IBaseView{
    void setData(StaffsBean.DataBean dataArray);
}
