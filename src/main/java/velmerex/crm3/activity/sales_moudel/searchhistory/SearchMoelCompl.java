/*
 * Implements the history model by passing each call to the storage returned by
 * SpHistoryStorage.getInstance for the given limit. Sorted results go straight to the listener on
 * the calling thread.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

import android.content.Context;

public class SearchMoelCompl implements SearchModel {
    private BaseHistoryStorage historyStorage;

    public SearchMoelCompl(Context context, int max) {
        // max is handed to the storage factory; SearchPresenterCompl passes 10.
        this.historyStorage = SpHistoryStorage.getInstance(context, max);
    }

    @Override
    public void save(String s) {
        historyStorage.save(s);
    }

    @Override
    public void clear() {
        historyStorage.clear();
    }

    @Override
    public void remove(String s) {
        historyStorage.remove(s);
    }

    @Override
    public void sortHistory(OnSearchListener listener) {
        // The listener runs before this method returns.
        listener.onSortSuccess(historyStorage.sortHistory());
    }
}
