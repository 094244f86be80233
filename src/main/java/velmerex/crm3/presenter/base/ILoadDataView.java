/*
 * Generic view that receives loaded data of type T on top of the base view callbacks.
 */
package velmerex.crm3.presenter.base;

public interface ILoadDataView<T> extends IBaseView {
    public void loadData(T t);// 刷新或者首加载数据
    public void loadMoreData(T t);// 加载更多数据
    public void loadNoData();// 没有更多数据
}
