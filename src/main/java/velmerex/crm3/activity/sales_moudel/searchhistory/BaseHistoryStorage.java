/*
 * Declares the abstract store behind search history: saving, removing and clearing entries,
 * returning them sorted, and generating a key.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

import java.util.ArrayList;

public abstract class BaseHistoryStorage {
    public abstract void save(String s);

    public abstract void clear();

    public abstract void remove(String s);

    public abstract ArrayList<SearchHistoryModel> sortHistory();

    public abstract String generateKey();
}
