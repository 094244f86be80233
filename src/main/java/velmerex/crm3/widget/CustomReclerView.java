/*
 * RecyclerView whose height is always measured against an AT_MOST bound of Integer.MAX_VALUE >> 2,
 * so it can grow to fit its content.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class CustomReclerView extends RecyclerView {
    public CustomReclerView(Context context) {
        super(context);
    }

    public CustomReclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomReclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's heightSpec is discarded, including EXACTLY ones.
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightMeasureSpec_custom);
    }
}
