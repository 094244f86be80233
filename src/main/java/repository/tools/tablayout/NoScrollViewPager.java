/*
 * ViewPager that ignores swipes: both touch hooks return false, so touches pass on and pages
 * change only through setCurrentItem.
 */
package repository.tools.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的 ViewPager: 只由代码 (底部标签) 切换页面
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /** 切换时不做滑动动画 */
    @Override
    public void setCurrentItem(int item) {
        // One-argument calls jump without animation; the two-argument overload still animates when
        // asked.
        super.setCurrentItem(item, false);
    }
}
