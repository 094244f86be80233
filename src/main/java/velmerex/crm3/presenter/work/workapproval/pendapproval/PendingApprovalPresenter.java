/*
 * Placeholder presenter for PendingApprovalFragment. The fragment passed in is not kept, and both
 * loading methods are empty, so no request is sent.
 */
package velmerex.crm3.presenter.work.workapproval.pendapproval;

import velmerex.crm3.activity.work.fragment.PendingApprovalFragment;
import velmerex.crm3.presenter.base.IBasePresenter;

public class PendingApprovalPresenter implements IBasePresenter {



    public PendingApprovalPresenter(PendingApprovalFragment pendingApprovalFragment) {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
