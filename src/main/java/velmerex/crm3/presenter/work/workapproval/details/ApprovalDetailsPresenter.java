/*
 * Placeholder presenter for ApprovalDetailsActivity. The constructor ignores its argument, and
 * getData and getMoreData do nothing, so no details are ever loaded.
 */
package velmerex.crm3.presenter.work.workapproval.details;

import velmerex.crm3.activity.work.ApprovalDetailsActivity;
import velmerex.crm3.presenter.base.IBasePresenter;

public class ApprovalDetailsPresenter implements IBasePresenter {


    public ApprovalDetailsPresenter(ApprovalDetailsActivity approvalDetailsActivity) {
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
