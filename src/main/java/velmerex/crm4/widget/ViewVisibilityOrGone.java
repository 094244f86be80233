package velmerex.crm4.widget;

import android.view.View;

/**
 * 列表滚动时收起/展开一个视图 (搜索栏等)
 */
public class ViewVisibilityOrGone {
    private View view;

    public ViewVisibilityOrGone(View view) {
        this.view = view;
    }

    /**
     * @param move true 向上滚动时收起, false 回到顶部时显示
     */
    public void setCurrentMove(boolean move) {
        view.setVisibility(move ? View.GONE : View.VISIBLE);
    }
}
