/*
 * Implements SearchModel by delegating each call to the history storage returned by
 * SpHistoryStorage.getInstance for the given context and type.
 */
package velmerex.crm4.sfim.model.searchmodel;

import android.content.Context;

import velmerex.crm4.sfim.util.BaseHistoryStorage;
import velmerex.crm4.sfim.util.SpHistoryStorage;

public class SearchModelCompl implements SearchModel{

    private BaseHistoryStorage historyStorage;
    public SearchModelCompl(Context context, int type){
        historyStorage = SpHistoryStorage.getInstance(context, type);
    }

    @Override
    public void save(String keyword) {
        historyStorage.save(keyword);
    }

    @Override
    public void remove(String keyword) {
        historyStorage.remove(keyword);
    }

    @Override
    public void clear() {
        historyStorage.clear();
    }

    @Override
    public void sortHistory(OnSearchListener onSearchListener) {
        // The listener is called synchronously with the sorted list, so it must not be null.
        onSearchListener.onSortSuccess(historyStorage.sortHistory());
    }
}
