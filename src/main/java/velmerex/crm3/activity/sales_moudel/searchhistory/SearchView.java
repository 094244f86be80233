/*
 * View callback that receives the sorted history list to display.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

import java.util.ArrayList;

public interface SearchView {
    void showHistories(ArrayList<SearchHistoryModel> list);
}
