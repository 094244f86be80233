/*
 * View contract for the activity screen: it receives a list of DiscountActivityBean items, the
 * qiandaoResult for a Discountid, or an error string.
 */
package velmerex.crm3.presenter.sales_moudel;

import java.util.List;

import velmerex.crm3.base.IBaseView;
import velmerex.crm3.bean.DiscountActivityBean;

/*
 *@Description:活动界面view
 */
public interface IActivityInfoView extends IBaseView {

    void setDatas(List<DiscountActivityBean> discountActivityBeans);

    void qiandaoResult(String Discountid);

    void setError(String s);
}
