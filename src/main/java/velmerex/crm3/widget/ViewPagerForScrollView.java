/*
 * ViewPager that measures itself at the full display height, and whose layout height can be
 * switched per page from a table filled by addHeight. resetHeight records the page, looks up its
 * stored height and applies it to the layout params; a page with no stored height leaves the
 * params unchanged. The context must be a BaseActivity, because onMeasure reads the display
 * through it.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import velmerex.crm3.base.BaseActivity;

/**
 * 高度可以自己设置的ViewPager, 已适用于ScrollView的嵌套
 */
public class ViewPagerForScrollView extends ViewPager {
    private Context context;
    /**
     * Maps a page position to the height, in the units the caller passes, to apply for that page.
     */
    private Map<Integer, Integer> map = new HashMap<>(2); //保存child的高度
    private int currentPage; //当前page

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ViewPagerForScrollView(Context context) {
        this(context, null);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Throws a ClassCastException if the view was created with a context that is not a
        // BaseActivity.
        Display display = ((BaseActivity)context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        //高度设置为屏幕的高度
        int maxHeight = size.y;
        // Replacing the incoming spec with an EXACTLY spec makes the pager as tall as the display,
        // whatever its parent allows, for example the unbounded height a ScrollView passes.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 根据不同的page设置不同的高度
     *
     * @param currentPage 哪个page
     */
    public void resetHeight(int currentPage) {
        this.currentPage = currentPage;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // A page with no stored height returns here with its layout params untouched, although
        // currentPage is still updated.
        if (map.size() > 0 && map.containsKey(this.currentPage)) {
            if (layoutParams == null) {
                // With no layout params yet, a new set is created with full width and the stored
                // height.
                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, map.get(currentPage));

            } else {
                layoutParams.height = map.get(currentPage);
            }
            setLayoutParams(layoutParams);
        }

    }


    /**
     * 保存不同page对应的高度
     */
    public void addHeight(int position, int height) {
        // Calling this again for the same position replaces the earlier height.
        map.put(position, height);
    }

}
