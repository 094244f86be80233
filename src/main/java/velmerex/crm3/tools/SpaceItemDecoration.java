/*
 * Puts a left gap of space pixels before every RecyclerView item except the one at adapter
 * position 0, so items are separated without a leading gap.
 */
package velmerex.crm3.tools;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距（除第一项外左边留 space px）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items being removed report NO_POSITION (-1) here and also get the gap.
        if (parent.getChildAdapterPosition(view) != 0) outRect.left = space;
    }
}
