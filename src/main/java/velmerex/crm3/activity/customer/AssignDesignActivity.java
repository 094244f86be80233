/*
 * Design assignment screen on the shared AssignFormActivity form. It sets the title and the task
 * type design, and each load requests the presenter's data and the task points for the order's
 * process.
 */
package velmerex.crm3.activity.customer;

import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.presenter.customer.assigndesign.AssignDesignPresenter;

/**
 * 描述: 设计派工
 */
public class AssignDesignActivity extends AssignFormActivity<AssignDesignPresenter> {

    @Override
    protected String title() {
        return "设计派工";
    }

    @Override
    protected String taskType() {
        return "design";
    }

    @Override
    protected void assign(AssignBean bean) {
        presenter.assign(bean);
    }

    @Override
    protected void initPresenter() {
        presenter = new AssignDesignPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is passed on, and processNo and orderNo are the values initViews read from the
        // intent.
        presenter.getData(isRefresh);
        presenter.getTaskPoint(processNo, orderNo);
    }
}
