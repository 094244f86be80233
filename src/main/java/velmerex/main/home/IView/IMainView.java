/*
 * Base view callbacks plus a callback delivering the fetched system code.
 */
package velmerex.main.home.IView;

public interface IMainView extends velmerex.crm3.presenter.base.IBaseView {
    public void backSysCode(String sysCode);
}
