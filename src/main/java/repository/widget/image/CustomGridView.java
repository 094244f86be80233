/*
 * GridView that measures itself tall enough for all its rows, so an outer scroll view does the
 * scrolling.
 */
package repository.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部行的 GridView（放在滚动布局里）。测量时 isOnMeasure 为 true，适配器此时不加载图片。
 */
public class CustomGridView extends GridView {
    /**
     * True from onMeasure until the next onLayout; an adapter can check it to skip work during
     * measurement passes.
     */
    public boolean isOnMeasure;

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        // An AT_MOST height of Integer.MAX_VALUE >> 2 fits the size bits of a MeasureSpec and lets
        // every row be measured, so the grid takes its full height instead of scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
