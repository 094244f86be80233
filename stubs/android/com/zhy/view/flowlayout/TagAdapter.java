// Stand-in for zhy FlowLayout's TagAdapter (library not served): makes one view per item for a
// TagFlowLayout, which rebuilds its tags on notifyDataChanged().
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) layout.rebuildTags();
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
