/*
 * ExpandableListView that measures to the full height of all its rows, for use inside a scrolling
 * parent.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/*------------------------------------------------------------------------
 * 描述  内嵌listview
 ----------------------------------------------------------------------*/
public class NestedExpandableListView extends ExpandableListView {
    public NestedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so shifting right by two keeps the size
        // in range. AT_MOST with this huge limit lets the list grow as tall as its rows need.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
