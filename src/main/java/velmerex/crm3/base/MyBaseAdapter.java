/*
 * A ListView adapter base that keeps rows in myList. appendData adds or replaces rows and redraws,
 * getView hands off to the subclass's getMyView, and item ids are just positions.
 */
package velmerex.crm3.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类：数据在 myList，子类只写 getMyView。
 */
public abstract class MyBaseAdapter<T> extends android.widget.BaseAdapter {
    protected LayoutInflater inflater;
    protected List<T> myList = new ArrayList<T>();

    public MyBaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * @param clear true 时先清空原数据
     */
    public void appendData(List<T> list, boolean clear) {
        // Clear with a null list empties the display; no clear with a null list keeps the rows but
        // still redraws. The new list's elements are copied into myList, not the list object
        // itself.
        if (clear) myList.clear();
        if (list != null) myList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public T getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getMyView(position, convertView, parent);
    }

    public abstract View getMyView(int position, View convertView, ViewGroup parent);
}
