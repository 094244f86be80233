/*
 * View contract for contact and group search: the result bean, failure text and loading dialog.
 */
package velmerex.crm4.sfim.view;

import velmerex.crm4.sfim.model.SearchBean;

/**
 * 联系人/群搜索页
 */
public interface ISearchView {

    void onSuccess(SearchBean bean);

    void onFail(String msg);

    void showDialog();

    void hideDialog();
}
