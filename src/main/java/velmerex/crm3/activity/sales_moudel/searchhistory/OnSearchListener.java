/*
 * Callback through which the sorted search history list is handed back to its requester.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

import java.util.ArrayList;

public interface OnSearchListener {
    void onSortSuccess(ArrayList<SearchHistoryModel> list);
}
