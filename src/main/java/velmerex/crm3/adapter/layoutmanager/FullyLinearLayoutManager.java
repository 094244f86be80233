/*
 * A linear layout manager with the same two constructors as the platform class; it overrides
 * nothing, so measuring and scrolling are those of LinearLayoutManager.
 */
package velmerex.crm3.adapter.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动页面里的列表用的 LinearLayoutManager (列表随内容全部展开)
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
