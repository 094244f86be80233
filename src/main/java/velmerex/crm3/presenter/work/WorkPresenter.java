/*
 * Stateless presenter for the work fragment; the constructor receives the fragment without storing
 * it.
 */
package velmerex.crm3.presenter.work;

import velmerex.crm3.activity.work.fragment.WorkFragment;
import velmerex.crm3.presenter.base.IBasePresenter;

public class  WorkPresenter implements IBasePresenter {

    public WorkPresenter(WorkFragment workFragment) {
    }


    @Override
    public void getData(boolean isMore) {

    }

    @Override
    public void getMoreData() {

    }
}
