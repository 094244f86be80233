// Stand-in for zhy FlowLayout's TagFlowLayout (library not served): a FlowLayout filled with
// its adapter's tag views. A tap on a tag that has no click listener of its own toggles its
// selected state, up to the maximum selection count (-1: no limit, 0: no selection).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private int maxSelectCount = -1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuildTags();
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    @SuppressWarnings("unchecked")
    void rebuildTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            if (!tag.hasOnClickListeners()) {
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isSelected() || maxSelectCount < 0 || selectedCount() < maxSelectCount) {
                            v.setSelected(!v.isSelected());
                        }
                    }
                });
            }
            addView(tag);
        }
    }

    private int selectedCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) count++;
        }
        return count;
    }
}
