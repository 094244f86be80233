package velmerex.crm4.customer.base;

/**
 * mvp中的view层接口
 */
public interface BaseView4_0 {

    /**
     * Implementations drive the loading bar through this pair; hideLoading is not tied to
     * finishRefresh.
     */
    public void showLoading();//展示加载条
    public void hideLoading();//关闭加载条
    /**
     * Kept separate from hideLoading, so implementations end the refresh state and close the
     * loading bar independently.
     */
    public void finishRefresh();//结束刷新

    public void showNetError();//网络请求出错，主要展示于界面中心

}
