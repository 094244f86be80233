/*
 * A ViewPager that stops intercepting touches in a top band of its second page, so the child views
 * there get the gesture instead of this pager. The band's height equals the screen width and is
 * computed once, during construction.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

public class ParentViewPager extends ViewPager {
    /**
     * Height in pixels of the top band where interception is skipped. It is zero only until init
     * runs.
     */
    private int childVPHeight = 0;

    public ParentViewPager(Context context) {
        super(context);
        init(context);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        DisplayMetrics windowManager = context.getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int mScreenWidth = wm.getDefaultDisplay().getWidth();
        float density = windowManager.density;
        // Screen width, already in pixels. For example, a 1080 pixel wide screen
        // gives 1080.
        childVPHeight = mScreenWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Example: on page index 1 with a 1080 band, a touch at y = 500 returns false and the
        // child handles it, while y = 1500 goes through the normal ViewPager logic.
        if (getCurrentItem() == 1 && ev.getY() < childVPHeight) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
