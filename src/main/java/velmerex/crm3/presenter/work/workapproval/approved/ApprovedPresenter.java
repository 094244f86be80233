/*
 * Presenter stub for ApprovedFragment. It stores the fragment, but getData and getMoreData are
 * empty, so calling either one sends no request and changes nothing.
 */
package velmerex.crm3.presenter.work.workapproval.approved;

import velmerex.crm3.activity.work.fragment.ApprovedFragment;
import velmerex.crm3.presenter.base.IBasePresenter;

public class ApprovedPresenter implements IBasePresenter {
    private ApprovedFragment fragment;

    public ApprovedPresenter(ApprovedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
