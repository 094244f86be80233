/*
 * Lets a vertical list switch its own scrolling off, so a list inside a scrolling page moves with
 * that page. canScrollVertically needs both the flag and the normal orientation check.
 */
package repository.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可以关掉竖向滚动的 LinearLayoutManager (列表嵌在可滚动的页面里时)
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
