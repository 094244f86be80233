/*
 * ListView that measures against a bounded AT_MOST height instead of the parent's spec, so it can
 * take the height of all its rows. It also adds checks for whether the first or last item is on
 * screen.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CustomListView extends ListView {

    private static final String TAG = "CustomListView";

    // ⾃定义ListView
    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30 bits MeasureSpec leaves for size beside its two mode
        // bits. Example: parent AT_MOST 800 gives AT_MOST 800, and UNSPECIFIED gives AT_MOST
        // 536870911.
        int height = Integer.MAX_VALUE >> 2;
        int expandSpec = MeasureSpec.makeMeasureSpec(
                measureHight(heightMeasureSpec, height), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private int measureHight(int measureSpec, int height) {

        int size = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            height = size; // 精确值模式，使用给定的尺寸
        } else if (mode == MeasureSpec.AT_MOST) {
            // 最大值模式，取两者中较小的值
            height = Math.min(height, size);
        }
        return height;

    }

    /**
     * 判断是否滚到底部
     */
    public boolean isBottom() {
        // True once the last item has a child view, e.g. first position 5 with 10 children and 15
        // items. An empty list also counts as bottom.
        if (getFirstVisiblePosition() + getChildCount() >= getCount()) {
            return true;
        }
        return false;
    }


    /**
     * 判断是否滚到顶部
     */
    public boolean isTop() {
        final int firstVisiblePos = getFirstVisiblePosition();
        // Looks only at the position, so a partly scrolled first row still counts as top.
        if (firstVisiblePos == 0) {
            return true;
        } else {
            return false;
        }
    }


}
