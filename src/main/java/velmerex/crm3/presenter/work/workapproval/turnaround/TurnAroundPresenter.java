/*
 * Presenter for the turn-around screen that meets IBasePresenter. It keeps no reference to the
 * activity, and its data calls do nothing.
 */
package velmerex.crm3.presenter.work.workapproval.turnaround;

import velmerex.crm3.activity.work.TurnAroundActivity;
import velmerex.crm3.presenter.base.IBasePresenter;

public class TurnAroundPresenter implements IBasePresenter {

    public TurnAroundPresenter(TurnAroundActivity turnAroundActivity) {
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }
}
