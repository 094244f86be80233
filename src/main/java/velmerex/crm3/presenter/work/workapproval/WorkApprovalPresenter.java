/*
 * Placeholder presenter for WorkApprovalActivity. The constructor keeps no reference to the
 * activity, and both loading methods are empty, so nothing is requested.
 */
package velmerex.crm3.presenter.work.workapproval;

import velmerex.crm3.activity.work.WorkApprovalActivity;
import velmerex.crm3.presenter.base.IBasePresenter;

public class WorkApprovalPresenter implements IBasePresenter {


    public WorkApprovalPresenter(WorkApprovalActivity workApprovalActivity) {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
