/*
 * Lets FastDlvNoteListPresenter drive its list screen without a concrete Activity: it toggles the
 * loading dialog, reports errors and results, and pushes notes or default city IDs.
 */
package velmerex.crm3.presenter.fastdelivery;

import java.util.List;

import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.fastdelivery.FastDlvNoteListBean;

public interface IFastDlvNoteListView {
    void showLoadingDialog();
    void closeLoadingDialog();
    void setError(String erroReason);
    void afterDeleteDlv(String msg);
    void updateItemData(FastDlvNoteListBean fastDlvNoteListBean);
    void setDataToView(PageTurnBean pageTurn, List<FastDlvNoteListBean> list);
    void afterGetCity(String provinceId, String cityId);
}
