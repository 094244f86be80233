/*
 * View callback that receives a list of local items, or notice that there are none.
 */
package velmerex.crm3.presenter.base;

import java.util.List;

public interface ILocalView<T> {
    public void loadData(List<T> list);
    public void noData();
}
