/*
 * A ScrollView that notes where a touch starts and, if the finger lifts farther than the system
 * touch slop from there, reports the lift as handled without passing it to ScrollView. Each
 * constructor loads the slop before any touch arrives.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollview extends ScrollView {

    /**
     * Raw screen Y of the last ACTION_DOWN, compared with the ACTION_UP position.
     */
    private int touch;
    /**
     * Minimum travel, in pixels, before a lift counts as a drag.
     */
    private int slop;

    public RecyclerScrollview(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch = (int) ev.getRawY();
                break;
            // Example: with a slop of 16, a down at 500 and an up at 480 differ by 20, so the up
            // is consumed; an up at 490 reaches super.
            case MotionEvent.ACTION_UP:
                int end = (int) ev.getRawY();
                if (Math.abs(end - touch) > slop) {//如果手指移动超过了slop，则拦截该事件
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    //这里的slop用的是系统默认的touch_slop
    public void setSlop(Context c) {
        ViewConfiguration conf = ViewConfiguration.get(c);
        slop = conf.getScaledTouchSlop();
    }
}
