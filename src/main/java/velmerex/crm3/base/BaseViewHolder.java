/*
 * Caches a ListView row's child views in a SparseArray kept as the row's tag, so each id is looked
 * up once per row view.
 */
package velmerex.crm3.base;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView 的 ViewHolder：子 View 按 id 缓存在 convertView 的 tag 里。
 */
public class BaseViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The row's tag must be unused or this array; any other tag object throws
        // ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A missing id caches null, so its lookup is repeated on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
