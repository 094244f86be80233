/*
 * Keeps an image view's height tied to its width by a ratio, and tints its drawable gray while a
 * finger is down on it. The ratio comes from the first attribute of the RatioImageView styleable
 * when the two-argument constructor inflates it from XML, or from setRatio. A ratio of 0 leaves
 * measuring to ImageView.
 */
package velmerex.crm3.widget.ninegrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import velmerex.com.cn.R;

/**
 * 描述：按比例显示的ImageView
 */
public class RatioImageView extends ImageView {
	
    /**
     * Width divided by height; 0 means no ratio is applied.
     */
    private float mRatio=0.0f;			//比例
    
    public RatioImageView(Context context) {
        super(context);
    }
    
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Index 0 is the first attribute declared in the RatioImageView styleable; a missing
        // attribute yields 0.
        mRatio = a.getFloat(0, 0.0f);
        a.recycle();
    }
    
    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Does not request a layout, so the new ratio applies on the next measure pass.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mRatio != 0.0f) {
            // Height is forced to width / ratio whatever the parent allowed: width 300 with ratio
            // 1.5 gives an exact height of 200, and any fraction is truncated.
            int heightSpec = MeasureSpec.makeMeasureSpec((int)((float) width / mRatio),MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Drawable drawable1 = getDrawable();
                if (drawable1 != null) {
                    // mutate() gives this view its own drawable state, so the gray multiply filter
                    // does not tint other views sharing the same drawable.
                    drawable1.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            // Cancel clears the tint as well as up, so a gesture taken over by a parent does not
            // leave the image gray.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    drawable.mutate().clearColorFilter();
                }
                break;
            default:
                break;
        }
        // The tint does not consume the event, so normal click handling still runs.
        return super.onTouchEvent(event);
    }
}
