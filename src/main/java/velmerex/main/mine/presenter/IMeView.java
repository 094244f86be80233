/*
 * Callback contract a presenter uses to push profile, sales-target, ranking and evaluation data
 * into the screen and to show or hide its loading dialog.
 */
package velmerex.main.mine.presenter;

import velmerex.crm3.bean.MyRankingBean;
import velmerex.crm3.bean.SaleTargetBean;
import velmerex.crm3.evaluate.bean.EvaluateViewBean;
import velmerex.crm3.presenter.base.IBaseView;
import velmerex.crm4.training.model.MeMineBean;

public interface IMeView extends IBaseView{

    void setMine(MeMineBean.DataBean bean);
    void setSaleTarget(SaleTargetBean bean);
    void setRanking(MyRankingBean bean);
    void setEvaluateInfoToView(EvaluateViewBean bean);

    void showLoadingDialog();
    void closeLoadingDialog();

}
