package velmerex.crm3.base;

/**
 * Callbacks a view implements for refresh, loading, empty-data and network-error states.
 */
public interface IBaseView {

    //刷新列表
    void RefreshData(boolean isRefresh);

    //展示页面数据
    void showDataToView(String msg);

    //下拉加载完毕
    void finishRefresh();

    //无数据展示
    void showNoDataHint(String msg);

    //网络异常
    void showNetError();

    //显示加载框
    void showLoading();

    //隐藏加载框
    void hideLoading();
}
