/*
 * An ArrayAdapter for autocomplete suggestions. An item matches when its String.valueOf text
 * contains the typed text, ignoring case. The full item set stays in allItems, and each filter
 * pass rebuilds the shown list from it.
 */
package velmerex.crm3.adapter.customzation;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 输入联想下拉: 过滤出包含输入内容的项(不只是开头匹配)
 * maxMatch: 最多显示几项, -1 不限
 */
public class SearchAdapter<T> extends ArrayAdapter<T> {

    private List<T> allItems;
    private int maxMatch;

    public SearchAdapter(Context context, int resource, T[] objects, int maxMatch) {
        // The shown list is a modifiable copy because publishResults clears and refills it, and
        // the fixed-size list from Arrays.asList would throw on clear.
        super(context, resource, new ArrayList<>(Arrays.asList(objects)));
        this.allItems = Arrays.asList(objects);
        this.maxMatch = maxMatch;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> list = new ArrayList<>();
                String key = constraint == null ? "" : constraint.toString().toLowerCase();
                for (T item : allItems) {
                    // With maxMatch 3, the loop stops after the third hit; -1 removes the limit.
                    if (maxMatch != -1 && list.size() >= maxMatch) break;
                    if (String.valueOf(item).toLowerCase().contains(key)) list.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Turning off auto-notify keeps clear and addAll from each firing a change. The
                // single notifyDataSetChanged that follows also switches auto-notify back on, as
                // ArrayAdapter does.
                setNotifyOnChange(false);
                clear();
                addAll((List<T>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
