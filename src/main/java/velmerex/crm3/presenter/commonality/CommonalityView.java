/*
 * Base view that can also display one result of type T.
 */
package velmerex.crm3.presenter.commonality;

import velmerex.crm3.presenter.base.IBaseView;

public interface CommonalityView<T> extends IBaseView {
    public void showData(T t);
}
