/*
 * Static helpers for a SmartRefreshLayout. They set the refresh listener, can tie pull-to-refresh
 * to an AppBarLayout so it works only while the bar is fully expanded, and toggle enablement or
 * the refreshing state with null checks.
 */
package repository.tools;

import android.support.design.widget.AppBarLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SwipeRefreshHelper {

	/**
	 * Throwing here blocks instantiation, including through reflection.
	 */
	private SwipeRefreshHelper() {
		throw new AssertionError();
	}

	//初始化刷新，AppBarLayout 完全展开时才允许下拉刷新
	public static void init(final SmartRefreshLayout refreshLayout, final AppBarLayout appBarLayout, OnRefreshListener onRefreshListener) {

		refreshLayout.setOnRefreshListener(onRefreshListener);

		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// An offset of 0 means the bar is fully expanded. Any collapse gives a negative
				// offset and disables refreshing.
				if (verticalOffset >= 0) {
					refreshLayout.setEnabled(true);
				} else {
					refreshLayout.setEnabled(false);
				}
			}
		});
	}

	public static void init(final SmartRefreshLayout refreshLayout, OnRefreshListener onRefreshListener) {

		refreshLayout.setOnRefreshListener(onRefreshListener);

	}

	//启用/禁用刷新
	public static void enableRefresh(SmartRefreshLayout refreshLayout, boolean b) {
		if (refreshLayout != null)
			refreshLayout.setEnabled(b);
	}
	/**
	 * 控制自动刷新的显示，true显示
	 */
	public static void controlRefresh(SmartRefreshLayout refreshLayout, boolean refresh) {
		if (refreshLayout != null) {
			// Acts only when the requested state differs from the current one, so a matching call
			// does nothing.
			if (refresh != refreshLayout.isRefreshing()) {
				if (refresh) {
					refreshLayout.autoRefresh();
				} else {//关闭
					refreshLayout.finishRefresh();
				}
			}
		}
	}

}
