/*
 * A ScrollView that passes each change in its vertical scroll offset to one optional listener,
 * which setOnScrollListener stores and can replace or clear with null.
 */
package repository.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    private OnScrollListener mOnScrollListener;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The base class handles the change first; only the new top offset goes to the listener, while
     * horizontal and old positions are dropped, and nothing is sent while no listener is set.
     */
    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (mOnScrollListener != null) {
            //回调当前y轴滚动位置
            mOnScrollListener.onScroll(top);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    //滑动的接口回调
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

}
