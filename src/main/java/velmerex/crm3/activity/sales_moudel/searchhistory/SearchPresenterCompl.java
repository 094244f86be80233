/*
 * Connects a SearchView to the history model. Remove, clear and search each change storage first
 * and then re-sort, so the view gets the full refreshed list. The presenter is its own
 * OnSearchListener, so showHistories runs before each method returns.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

import android.content.Context;

import java.util.ArrayList;

public class SearchPresenterCompl implements SearchPresenter, OnSearchListener {
    /**
     * Passed to the storage as its max; value 10.
     */
    private static final int historyMax = 10;
    private SearchModel searchModel;
    private SearchView searchView;

    public SearchPresenterCompl(SearchView sv, Context c) {
        this.searchView = sv;
        this.searchModel = new SearchMoelCompl(c, historyMax);
    }

    @Override
    public void remove(String s) {
        searchModel.remove(s);
        searchModel.sortHistory(this);
    }

    @Override
    public void clear() {
        searchModel.clear();
        searchModel.sortHistory(this);
    }

    @Override
    public void sortHistory() {
        searchModel.sortHistory(this);
    }

    @Override
    public void search(String s) {
        // Only records the string in history; no query is run here.
        searchModel.save(s);
        searchModel.sortHistory(this);
    }

    @Override
    public void onSortSuccess(ArrayList<SearchHistoryModel> list) {
        searchView.showHistories(list);
    }
}
