/*
 * Search history for chat search, handing each operation to the sales-module history store created
 * under its own file name. The single instance is made on first use; later calls return it and
 * ignore the context and max they pass. sortHistory copies each entry of the delegate's result
 * into this package's SearchHistoryModel, keeping time, content and order.
 */
package velmerex.crm4.sfim.util;

import android.content.Context;

import java.util.ArrayList;

import velmerex.crm4.sfim.websocket.bean.SearchHistoryModel;

/**
 * 即时通讯的搜索历史：与 CRM 搜索历史同样的存储（velmerex.crm3...searchhistory.SpHistoryStorage），另一个文件名
 */
public class SpHistoryStorage extends BaseHistoryStorage {
    private static SpHistoryStorage instance;
    private final velmerex.crm3.activity.sales_moudel.searchhistory.SpHistoryStorage store;

    private SpHistoryStorage(Context context, int max) {
        store = new velmerex.crm3.activity.sales_moudel.searchhistory.SpHistoryStorage(context, "sfim_search_history", max);
    }

    /**
     * synchronized, so two threads cannot both create an instance.
     */
    public static synchronized SpHistoryStorage getInstance(Context context, int max) {
        if (instance == null) {
            instance = new SpHistoryStorage(context, max);
        }
        return instance;
    }

    @Override
    public String generateKey() {
        return store.generateKey();
    }

    @Override
    public void save(String s) {
        store.save(s);
    }

    @Override
    public void clear() {
        store.clear();
    }

    @Override
    public void remove(String s) {
        store.remove(s);
    }

    @Override
    public ArrayList<SearchHistoryModel> sortHistory() {
        // A new list is built on every call, so changing it does not affect the stored history.
        ArrayList<SearchHistoryModel> list = new ArrayList<>();
        for (velmerex.crm3.activity.sales_moudel.searchhistory.SearchHistoryModel m : store.sortHistory()) {
            list.add(new SearchHistoryModel(m.getTime(), m.getContent()));
        }
        return list;
    }
}
