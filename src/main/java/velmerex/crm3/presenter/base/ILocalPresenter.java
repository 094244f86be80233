/*
 * Presenter that can also insert, batch-update and delete local items of type T.
 */
package velmerex.crm3.presenter.base;

import java.util.List;

public interface ILocalPresenter<T> extends IBasePresenter {
    public void insert(T t);
    public void update(List<T> list);
    public void delete(T t);
}
