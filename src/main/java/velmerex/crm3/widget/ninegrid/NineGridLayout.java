/*
 * Lays image thumbnails out in a three-column grid. setUrlList rebuilds one RatioImageView child
 * per url, then posts a pass that hands each child to the subclass to load. onMeasure sizes square
 * cells from the width, or sizes a single child from the explicit params set through
 * setOneImageLayoutParams. onLayout then places the children row by row, and clicks reach
 * onClickImage with the index and the whole list.
 */
package velmerex.crm3.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片布局: 一张图时由子类按图片比例定大小 (displayOneImage), 多张时三列方格, 最多九张
 * (isShowAll 为 true 时显示全部). 子类负责加载图片与点击.
 */
public abstract class NineGridLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;

    private float spacing = 3;
    /**
     * Read only inside setUrlList, so it must be set before the list is passed in to change the
     * child count.
     */
    private boolean isShowAll = false;
    private List<String> urlList = new ArrayList<>();

    public NineGridLayout(Context context) {
        super(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        // Null becomes an empty list, which leaves no children and a measured height of 0.
        this.urlList = urlList == null ? new ArrayList<String>() : urlList;
        removeAllViews();
        // Example: 12 urls give 9 children normally and 12 with show-all on.
        int count = isShowAll ? this.urlList.size() : Math.min(this.urlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int index = i;
            RatioImageView imageView = new RatioImageView(getContext());
            imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(index, NineGridLayout.this.urlList.get(index), NineGridLayout.this.urlList);
                }
            });
            addView(imageView);
        }
        requestLayout();
        // Posted so it runs after the layout pass, when getWidth() holds the real width that
        // single-image sizing needs.
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < getChildCount(); i++) {
                    RatioImageView child = (RatioImageView) getChildAt(i);
                    String url = NineGridLayout.this.urlList.get(i);
                    // With exactly one child the subclass may size it from its own ratio; if it
                    // returns false, or there are several children, the normal loader is used.
                    if (getChildCount() != 1 || !displayOneImage(child, url, getWidth())) {
                        displayImage(child, url);
                    }
                }
            }
        });
    }

    /** 一张图时定大小 */
    protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height) {
        imageView.setLayoutParams(new LayoutParams(width, height));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // Example: width 300 and spacing 3 give (300 - 6) / 3 = 98 px per cell.
        int cell = (int) ((width - spacing * (COLUMNS - 1)) / COLUMNS);
        int height = 0;
        // Children added by setUrlList get default wrap-content params, whose height is negative,
        // so this branch applies only after setOneImageLayoutParams set a positive height.
        if (count == 1 && getChildAt(0).getLayoutParams() != null && getChildAt(0).getLayoutParams().height > 0) {
            LayoutParams lp = getChildAt(0).getLayoutParams();
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            height = lp.height;
        } else if (count > 0) {
            // Ceiling division: 4 children give 2 rows, so with 98 px cells the height is 2 * 98 +
            // 3 = 199.
            int rows = (count + COLUMNS - 1) / COLUMNS;
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            height = (int) (rows * cell + (rows - 1) * spacing);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child's measured size is the step, so a single resized image sits at the
            // top-left corner.
            int left = (int) ((i % COLUMNS) * (child.getMeasuredWidth() + spacing));
            int top = (int) ((i / COLUMNS) * (child.getMeasuredHeight() + spacing));
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** 一张图时: 返回 false 则按普通方格显示 */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentWidth);

    protected abstract void displayImage(RatioImageView imageView, String url);

    protected abstract void onClickImage(int position, String url, List<String> urlList);
}
