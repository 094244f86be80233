/*
 * View contract for global search, with separate success callbacks for message and contact
 * results, plus failure and dialog control.
 */
package velmerex.crm4.sfim.view;

import velmerex.crm4.sfim.model.SearchBean;
import velmerex.crm4.sfim.model.SearchMsgBean;

/**
 * 全局搜索(消息 + 联系人)
 */
public interface IallSearchView {

    void successMsg(SearchMsgBean bean);

    void successContact(SearchBean bean);

    void onFail(String msg);

    void showDialog();

    void hideDialog();
}
