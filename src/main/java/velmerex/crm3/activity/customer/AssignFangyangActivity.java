/*
 * Fangyang assignment screen on the shared AssignFormActivity form, with task type mark. Each load
 * asks the presenter for the staff list and the order's task points, and setWorkPoint puts the
 * returned points text into the form.
 */
package velmerex.crm3.activity.customer;

import velmerex.crm3.bean.AssignBean;
import velmerex.crm3.presenter.customer.assignfangyang.AssignFangyangPresenter;

/**
 * 描述: 放样派工
 */
public class AssignFangyangActivity extends AssignFormActivity<AssignFangyangPresenter> {

    @Override
    protected String title() {
        return "放样派工";
    }

    @Override
    protected String taskType() {
        return "mark";
    }

    @Override
    protected void assign(AssignBean bean) {
        presenter.assign(bean);
    }

    @Override
    protected void initPresenter() {
        presenter = new AssignFangyangPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // processNo and orderNo are the values initViews read from the intent.
        presenter.getStaff();
        presenter.getTaskPoint(processNo, orderNo);
    }

    public void setWorkPoint(String points) {
        setTvWorkPoints(points);
    }
}
