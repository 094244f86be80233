/*
 * Presenter for the pending-approval screen that meets the IBasePresenter contract. Its
 * constructor keeps neither the activity nor the list view, and both getData and getMoreData
 * return without doing anything.
 */
package velmerex.crm3.presenter.work.workapproval.pendingapproval;

import android.support.v7.widget.RecyclerView;

import velmerex.crm3.activity.work.PendingApprovalActivity;
import velmerex.crm3.presenter.base.IBasePresenter;

public class PendingApprovalPresenter implements IBasePresenter {
    public PendingApprovalPresenter(PendingApprovalActivity pendingApprovalActivity, RecyclerView orderTurnAroundRv) {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
