/*
 * Reuses the inherited customer-to-me list screen but fetches pages through getN_EvaluatedList.
 * showNList forwards to showYList, so unevaluated results are rendered by the same method.
 */
package velmerex.crm3.evaluate.activity.fragment;

import java.util.List;

import velmerex.crm3.evaluate.base.PageTurnEvalBean;
import velmerex.crm3.evaluate.bean.Evaluate_CustomersToMeBean;

/**
 * 顾客评价-客户对我评价-未评价：与已评价列表相同，只是请求未评价的工单。
 */
public class UnEvaluated_CustomersToMeFragment extends Evaluated_CustomersToMeFragment {

    @Override
    public void RefreshData(boolean isLoaded) {
        // Resets the inherited page state before requesting page 1, so loadmoredata starts again
        // from that state.
        pageTurnBean = new PageTurnEvalBean(0, 1, 10);
        presenter.getN_EvaluatedList(1);
    }

    @Override
    protected void loadmoredata() {
        if (pageTurnBean != null && pageTurnBean.getPageCount() > pageTurnBean.getPageNo()) {
            // Asks for the next page only while pageCount is greater than pageNo.
            presenter.getN_EvaluatedList(pageTurnBean.getPageNo() + 1);
        } else {
            finishRefresh();
        }
    }

    @Override
    public void showNList(boolean isLoaded, PageTurnEvalBean bean, List<Evaluate_CustomersToMeBean> entityList, String type) {
        showYList(isLoaded, bean, entityList, type);
    }
}
