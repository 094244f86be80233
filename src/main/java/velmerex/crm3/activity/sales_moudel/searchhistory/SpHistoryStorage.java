/*
 * Stores searches in a SharedPreferences file with one entry per search: the key is the save time
 * to the millisecond and the value is the text. save deletes any entry with the same text and then
 * writes a new one. sortHistory reads every entry, orders them newest first by key, and deletes
 * those beyond max. getInstance shares one instance on the "search_history" file, while the public
 * constructor lets callers pick another file.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 用 SharedPreferences 保存搜索历史：键为保存时间，值为搜索内容；最多保留 max 条，新的在前。
 * 即时通讯的搜索历史（velmerex.crm4.sfim.util.SpHistoryStorage）也存在这里，用另一个文件名。
 */
public class SpHistoryStorage extends BaseHistoryStorage {
    private static SpHistoryStorage instance;
    private Context context;
    private String spName;
    private int max;

    public SpHistoryStorage(Context context, String spName, int max) {
        // Holding the application context keeps the shared instance from retaining an activity.
        this.context = context.getApplicationContext();
        this.spName = spName;
        this.max = max;
    }

    /**
     * Only the first call's max is used; later values are ignored once the instance exists.
     */
    public static synchronized SpHistoryStorage getInstance(Context context, int max) {
        if (instance == null) {
            instance = new SpHistoryStorage(context, "search_history", max);
        }
        return instance;
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    @Override
    public String generateKey() {
        // Fixed-width digits make text order match time order; two saves within the same
        // millisecond get the same key, so the second replaces the first.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    @Override
    public void save(String s) {
        // 相同内容只留最新一条
        remove(s);
        // commit writes to the file before returning.
        sp().edit().putString(generateKey(), s).commit();
    }

    @Override
    public void clear() {
        sp().edit().clear().commit();
    }

    @Override
    public void remove(String s) {
        SharedPreferences.Editor editor = sp().edit();
        for (Map.Entry<String, ?> entry : sp().getAll().entrySet()) {
            // String.valueOf compares any stored value by its text.
            if (String.valueOf(entry.getValue()).equals(s)) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }

    @Override
    public ArrayList<SearchHistoryModel> sortHistory() {
        ArrayList<SearchHistoryModel> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sp().getAll().entrySet()) {
            list.add(new SearchHistoryModel(entry.getKey(), String.valueOf(entry.getValue())));
        }
        Collections.sort(list, new Comparator<SearchHistoryModel>() {
            @Override
            public int compare(SearchHistoryModel a, SearchHistoryModel b) {
                // Reversed comparison puts the newest key first.
                return b.getTime().compareTo(a.getTime());
            }
        });
        // 超出上限的旧记录删掉
        SharedPreferences.Editor editor = sp().edit();
        // The limit is applied only here on reading, not on save; e.g. with max 10 and 12 entries,
        // the two oldest are removed from the list and the file.
        while (list.size() > max) {
            editor.remove(list.remove(list.size() - 1).getTime());
        }
        editor.commit();
        return list;
    }
}
