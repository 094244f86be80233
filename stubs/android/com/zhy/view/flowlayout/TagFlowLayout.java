// Stand-in for zhy FlowLayout's TagFlowLayout (library not served): a FlowLayout filled with
// its adapter's tag views. The layout itself takes a tap on a tag that has no click listener of
// its own and toggles the tag's selected state, up to the maximum selection count (-1: no limit,
// 0: no selection); the tag stays unclickable, so its own touch listener sees only the finger
// going down, as with the library.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() != MotionEvent.ACTION_UP) return true;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (e.getX() >= v.getLeft() && e.getX() < v.getRight() && e.getY() >= v.getTop() && e.getY() < v.getBottom()
                    && (v.isSelected() || maxSelectCount < 0 || selectedCount() < maxSelectCount)) {
                v.setSelected(!v.isSelected());
            }
        }
        return true;
    }

    private int selectedCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) count++;
        }
        return count;
    }
}
