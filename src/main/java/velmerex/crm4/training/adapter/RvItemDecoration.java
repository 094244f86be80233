/*
 * Puts a divider of dividerHeight pixels under list items. getItemOffsets reserves the gap below
 * each item, and onDraw paints a rectangle of one fixed color into that gap across the list's
 * padded width.
 */
package velmerex.crm4.training.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RvItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private Paint dividerPaint = new Paint();

    public RvItemDecoration(Context context, int dividerHeight) {
        dividerPaint.setColor(Color.parseColor("#F5F5F5"));
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        // Stops one short of the child count, so the last attached child gets no painted divider
        // although its gap is still reserved; 5 children give 4 rectangles.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            int bottom = top + dividerHeight;

            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

}
