/*
 * RelativeLayout that never intercepts touches itself; for each event it sees, it tells the linked
 * ScrollView whether that ScrollView may intercept.
 */
package velmerex.crm4.widget.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * 放地图的容器: 手指在地图上时不让外层 ScrollView 抢走滑动
 */
public class MapContainer extends RelativeLayout {

    private ScrollView scrollView;

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            int action = ev.getAction();
            // Interception is blocked for down and move and released on up or cancel, so the
            // ScrollView scrolls normally after the finger lifts; this does nothing until
            // setScrollView is called.
            scrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
