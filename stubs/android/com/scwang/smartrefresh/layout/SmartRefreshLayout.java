// Stand-in for SmartRefreshLayout 1.0.4 (library not served): lays out its content child; a
// pull down at the top starts a refresh, a pull up at the bottom (or a scroll that ends at the
// bottom, while auto load-more is on) starts a load-more; it calls the listeners, shows a
// progress indicator at the top or bottom while busy and tracks the refreshing, loading and
// no-more-data states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** How long a refresh or load-more with no listener stays shown. */
    private static final int NO_LISTENER_FINISH_DELAY = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressBar indicator;
    private final int touchSlop;
    private final int triggerDistance;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, else 0. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        // One plain ProgressBar serves as both header and footer, whereas the library draws
        // separate header and footer views that follow the pull.
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bringChildToFront(indicator); // drawn over the content inflated after it
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != indicator) return getChildAt(i);
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View content = content();
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int w = resolveSize((content == null ? 0 : content.getMeasuredWidth()) + padW, widthMeasureSpec);
        int h = resolveSize((content == null ? 0 : content.getMeasuredHeight()) + padH, heightMeasureSpec);
        setMeasuredDimension(w, h);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - padW), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h - padH), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        int iw = indicator.getMeasuredWidth();
        int ih = indicator.getMeasuredHeight();
        int left = (r - l - iw) / 2;
        int top = loading ? (b - t - getPaddingBottom() - ih) : getPaddingTop();
        indicator.layout(left, top, left + iw, top + ih);
    }

    private boolean canRefreshNow() {
        return isEnabled() && enableRefresh && !refreshing && !loading;
    }

    private boolean canLoadmoreNow() {
        return isEnabled() && enableLoadmore && !noMoreData && !refreshing && !loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        View content = content();
        // Auto load-more: a scroll that leaves the content at its end loads the next page.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && enableAutoLoadmore && content != null
                && canLoadmoreNow() && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            // This check runs only when the finger lifts, so a fling that reaches the end
            // afterwards loads nothing until the next touch. The library starts auto load-more as
            // the content scrolls to its end, flings included.
            startLoadmore();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragDirection = dragDirection(ev.getY() - downY);
        }
        return dragDirection != 0;
    }

    private int dragDirection(float dy) {
        View content = content();
        if (content == null) return 0;
        if (dy > touchSlop && canRefreshNow() && !content.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && canLoadmoreNow() && !content.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) dragDirection = dragDirection(dy);
                if (dragDirection != 0 && content != null) {
                    content.setTranslationY(dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && dragDirection > 0 && dy >= triggerDistance) startRefresh();
                if (released && dragDirection < 0 && -dy >= triggerDistance) startLoadmore();
                dragDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        updateIndicator();
        if (refreshListener != null) refreshListener.onRefresh(this);
        else finishRefresh(NO_LISTENER_FINISH_DELAY);
    }

    private void startLoadmore() {
        loading = true;
        updateIndicator();
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
        else finishLoadmore(NO_LISTENER_FINISH_DELAY, true);
    }

    private void updateIndicator() {
        indicator.setVisibility(refreshing || loading ? VISIBLE : GONE);
        requestLayout();
    }

    /** Runs the change now, or after the delay. */
    private void later(int delayed, Runnable change) {
        if (delayed <= 0) change.run();
        else handler.postDelayed(change, delayed);
    }

    @Override
    public boolean autoRefresh() {
        if (!canRefreshNow()) return false;
        refreshing = true;
        updateIndicator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) return;
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
                else finishRefresh(NO_LISTENER_FINISH_DELAY);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                updateIndicator();
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(0, true);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed, boolean success) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                loading = false;
                updateIndicator();
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadmoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadmore();
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        noMoreData = finished;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    /** The indicator is drawn over the content, so the content never moves for it. */
    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
