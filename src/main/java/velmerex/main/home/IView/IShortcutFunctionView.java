/*
 * Base view callbacks plus one that hands shortcut function data to a list.
 */
package velmerex.main.home.IView;

import velmerex.crm3.bean.ShortcutFunctionBean;

public interface IShortcutFunctionView extends velmerex.crm3.presenter.base.IBaseView{
    public void setListData(ShortcutFunctionBean.DataBean data);
}
