/*
 * Adds no behavior; its one constructor just passes the context to
 * repository.tools.CustomLinearLayoutManager.
 */
package velmerex.crm3.adapter.customzation;

import android.content.Context;

/**
 * 与 repository.tools.CustomLinearLayoutManager 相同 (可关掉竖向滚动)
 */
public class CustomLinearLayoutManager extends repository.tools.CustomLinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
