/*
 * View contract for the message-record screen: results with their request code and row count,
 * error text, and dialog control.
 */
package velmerex.crm4.sfim.view;

import java.util.List;

import velmerex.crm4.sfim.model.MsgRecordBean;

/**
 * 聊天记录页(聊天、记录、文件)
 */
public interface IMsgRecordView {

    void showMessgageRecord(List<MsgRecordBean.MessageRecord> list, int requestCode, int rowCount);

    void showError(String msg);

    void showHideDialog();

    void hideDialog();
}
