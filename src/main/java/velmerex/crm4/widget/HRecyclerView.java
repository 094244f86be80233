/*
 * Adds nothing to RecyclerView beyond the two-argument constructor that layout inflation calls.
 */
package velmerex.crm4.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在列表里的横向 RecyclerView
 */
public class HRecyclerView extends RecyclerView {

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
