/*
 * Same callbacks as the shortcut function view, here for the shortcut settings screen.
 */
package velmerex.main.home.IView;

import velmerex.crm3.bean.ShortcutFunctionBean;

public interface IShortcutSettingView extends velmerex.crm3.presenter.base.IBaseView {
    public void setListData(ShortcutFunctionBean.DataBean data);
}
