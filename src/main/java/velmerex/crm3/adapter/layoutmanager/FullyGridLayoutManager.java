/*
 * A grid layout manager whose vertical scrolling can be switched off, so that an enclosing
 * scrolling page takes the gesture.
 */
package velmerex.crm3.adapter.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在滚动页面里的网格用的 GridLayoutManager; 可关掉竖向滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private boolean canScroll = true;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolls only when both the flag and the grid itself allow it; a horizontal grid still
        // reports false.
        return canScroll && super.canScrollVertically();
    }
}
