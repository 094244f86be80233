/*
 * Supplies wheel items as Android views: an item count, a view per index or an empty filler view,
 * each allowed to reuse convertView, plus observer registration for data changes.
 */
package repository.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

 public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);


    View getEmptyItem(View convertView, ViewGroup parent);

 
    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
