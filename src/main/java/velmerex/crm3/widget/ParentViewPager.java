package velmerex.crm3.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

public class ParentViewPager extends ViewPager {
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
        // Screen width times density, rounded to the nearest int. For example, 1080 × 3.0 + 0.5
        // gives 3240.
        childVPHeight = (int) (mScreenWidth * density + 0.5f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On page 1, touches above childVPHeight go to the child and are not taken for paging.
        if (getCurrentItem() == 1 && ev.getY() < childVPHeight) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
