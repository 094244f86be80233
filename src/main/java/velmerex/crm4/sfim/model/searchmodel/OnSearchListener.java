/*
 * Callback that receives the sorted search history as a list of SearchHistoryModel.
 */
package velmerex.crm4.sfim.model.searchmodel;

import java.util.ArrayList;

import velmerex.crm4.sfim.websocket.bean.SearchHistoryModel;

public interface OnSearchListener {
    void onSortSuccess(ArrayList<SearchHistoryModel> list);
}
