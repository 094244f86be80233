package velmerex.crm3.base;

/**
 * 与 velmerex.crm3.presenter.base.IBasePresenter 相同：首次加载 getData，加载更多 getMoreData。
 */
public interface IBasePresenter extends velmerex.crm3.presenter.base.IBasePresenter {
}
