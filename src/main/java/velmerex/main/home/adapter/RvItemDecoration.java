/*
 * Separates RecyclerView rows with a solid band. getItemOffsets reserves dividerHeight pixels
 * under every item, and onDraw paints that gap with a fixed-colour Paint across the parent's width
 * inside its padding.
 */
package velmerex.main.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RvItemDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private int dividerHeight;
    public RvItemDecoration(Context context,int dividerHeight) {
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#F5F5F5"));
        this.dividerHeight = dividerHeight;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, so the space sits below each row, including the last one.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the child count so no band is painted under the last attached child;
        // for example, five children give four bands.
        for(int i = 0; i < childCount-1; i++){
            View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom()+dividerHeight, dividerPaint);
        }
    }
}
