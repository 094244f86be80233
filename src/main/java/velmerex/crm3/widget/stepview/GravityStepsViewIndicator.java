/*
 * Draws a horizontal row of step icons joined by line bands, one per StepBean, choosing each icon
 * from the bean's state. setStepNum stores the list and requests layout. onSizeChanged derives the
 * vertical center, the band and one x center per step, and onDraw paints the bands and then the
 * icons from those values. Both onSizeChanged and onDraw notify the registered listener, so a
 * companion view can place text at the published centers. All sizes scale from a 35dp base.
 */
package velmerex.crm3.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.bean.StepBean;

public class GravityStepsViewIndicator extends View {


    private int mComplectingPosition;
    private float mLinePadding;
    /**
     * 35dp converted to pixels; the radius, circle gap, band thickness and default measured size
     * all derive from it.
     */
    private int defaultStepIndicatorNum = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
    private int mStepNum = 0;//步骤个数
    private float mCompletedLineHeight;
    private float mCircleRadius;
    private Drawable mCompleteIcon;
    private Drawable mAttentionIcon;
    private Drawable mDefaultIcon;
    private Drawable mLastIcon;
    private float mLeftY;
    private float mRightY;
    private int screenWidth;
    private Path mPath;
    private Paint mCompletedPaint;
    private PathEffect mEffects;
    private List<StepBean> mStepBeanList;
    private OnDrawIndicatorListener mOnDrawListener;
    private List<Float> mCircleCenterPointPositionList;
    private Paint mUnCompletedPaint;
    /**
     * These are defaults until the setters run; onDraw copies the current values into the paints
     * on each pass.
     */
    private int mUnCompletedLineColor = Color.RED;
    private int mCompletedLineColor = Color.WHITE;
    private float mCenterY;

    public void setOnDrawListener(OnDrawIndicatorListener onDrawListener) {
        mOnDrawListener = onDrawListener;
    }


    public float getCircleRadius() {
        return mCircleRadius;
    }

    public GravityStepsViewIndicator(Context context) {
        this(context, null);
    }

    public GravityStepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GravityStepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mStepBeanList = new ArrayList<>();
        mPath = new Path();
        // Dashes of 8px on and 8px off, starting 1px into the pattern.
        mEffects = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);
        mCircleCenterPointPositionList = new ArrayList<>();
        mUnCompletedPaint = new Paint();
        mCompletedPaint = new Paint();
        mUnCompletedPaint.setAntiAlias(true);
        mUnCompletedPaint.setColor(mUnCompletedLineColor);
        mUnCompletedPaint.setStyle(Paint.Style.STROKE);
        mUnCompletedPaint.setStrokeWidth(2);
        mCompletedPaint.setAntiAlias(true);
        mCompletedPaint.setColor(mCompletedLineColor);
        mCompletedPaint.setStyle(Paint.Style.STROKE);
        mCompletedPaint.setStrokeWidth(2);
        mUnCompletedPaint.setPathEffect(mEffects);
        // This later FILL style replaces STROKE, so the completed paint fills the bands and the
        // white disc.
        mCompletedPaint.setStyle(Paint.Style.FILL);
        // At 2 pixels per dp the base is 70px, giving a band 2.1px thick, a 14px radius and an
        // 84px gap between circles.
        mCompletedLineHeight = defaultStepIndicatorNum * 0.03f;
        mCircleRadius = defaultStepIndicatorNum * 0.2f;
        mLinePadding = defaultStepIndicatorNum * 1.2f;

        mCompleteIcon = ContextCompat.getDrawable(getContext(), R.drawable.complted);
        mAttentionIcon = ContextCompat.getDrawable(getContext(), R.drawable.attention);
        mDefaultIcon = ContextCompat.getDrawable(getContext(), R.drawable.flow_fail);
        mLastIcon = ContextCompat.getDrawable(getContext(), R.drawable.default_icon);
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes the full offered size unless it is unconstrained, then falls back to the
        // base. Height never exceeds the base.
        int width = defaultStepIndicatorNum;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);//全屏宽
            screenWidth = width;
        }
        int height = defaultStepIndicatorNum;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);//根据用户输入参数和xml的设置决定
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is centered vertically: with a height of 70 and a thickness of 2.1 it spans
        // 33.95 to 36.05.
        mCenterY = getHeight() * 0.5f;
        mLeftY = mCenterY - mCompletedLineHeight / 2;
        mRightY = mCenterY + mCompletedLineHeight / 2;
        mCircleCenterPointPositionList.clear();
        // Centers start one radius plus 50px from the left and step by one diameter plus the gap.
        // With radius 14 and gap 84 they fall at 64, 176 and 288. Centers are recomputed only
        // here, when the size changes.
        for (int i = 0; i < mStepNum; i++) {
            mCircleCenterPointPositionList.add(mCircleRadius+50 + mCircleRadius * i * 2 + mLinePadding * i);
        }
        if (mOnDrawListener != null) {
            mOnDrawListener.ondrawIndicator();
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The listener rebuilds its labels on every frame this view draws.
        if (mOnDrawListener != null) {
            mOnDrawListener.ondrawIndicator();
        }
        // Recoloring on each pass picks up setter changes and undoes the white that the state 0
        // branch below sets.
        mUnCompletedPaint.setColor(mUnCompletedLineColor);
        mCompletedPaint.setColor(mCompletedLineColor);


        //画步骤线
        for (int i = 0; i < mCircleCenterPointPositionList.size() - 1; i++) {
            float preComplete = mCircleCenterPointPositionList.get(i);
            float afterComplete = mCircleCenterPointPositionList.get(i + 1);

            if (i <= mComplectingPosition && mStepBeanList.get(0).getState() != -1) {
                canvas.drawRect(preComplete + mCircleRadius, mLeftY, afterComplete - mCircleRadius, mRightY, mCompletedPaint);
            } else
                canvas.drawRect(preComplete + mCircleRadius, mLeftY, afterComplete - mCircleRadius, mRightY, mCompletedPaint);
        }

        //画图标
        for (int i = 0; i < mCircleCenterPointPositionList.size(); i++) {
            float cx = mCircleCenterPointPositionList.get(i);
            Rect rect = new Rect((int) (cx - mCircleRadius), (int) (mCenterY - mCircleRadius), (int) (cx + mCircleRadius), (int) (mCenterY + mCircleRadius));
            StepBean bean = mStepBeanList.get(i);
            // State -1 draws the default icon; 0 draws a white disc at 1.1 times the radius behind
            // the attention icon; 1 draws the complete icon; any other value draws the last icon.
            // The bean list must be at least as long as the position list.
            if (bean.getState() == -1) {
                mDefaultIcon.setBounds(rect);
                mDefaultIcon.draw(canvas);
            } else if (bean.getState() == 0) {
                mCompletedPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, mCenterY, mCircleRadius*1.1f, mCompletedPaint);
                mAttentionIcon.setBounds(rect);
                mAttentionIcon.draw(canvas);
            } else if (bean.getState() == 1) {
                mCompleteIcon.setBounds(rect);
                mCompleteIcon.draw(canvas);
            } else {
                mLastIcon.setBounds(rect);
                mLastIcon.draw(canvas);
            }
        }
    }


    /**
     * Returns the live list itself, which onSizeChanged clears and refills, so holders see new
     * positions without fetching again.
     */
    public List<Float> getCircleCenterPointPositionList() {
        return mCircleCenterPointPositionList;
    }

    /**
     * size() is read before the null test, so the list must be non-null.
     */
    public void setStepNum(List<StepBean> list) {
        mStepBeanList = list;
        mStepNum = mStepBeanList.size();
        if (mStepBeanList != null && mStepBeanList.size() > 0) {
            for (int i = 0; i < mStepNum; i++) {
                StepBean stepBean = mStepBeanList.get(i);
                if (stepBean.getState() == 1) {
                    // Keeps the last index with state 1, matching the count kept by
                    // GravityStepView.
                    mComplectingPosition = i;
                }
                // Names longer than five characters get a line break after the fifth, e.g. ABCDEFG
                // becomes ABCDE, a newline, then FG. The beans are changed in place, so the
                // caller's list sees the split names.
                if (stepBean.getName().length() > 5) {
                    String name = stepBean.getName();
                    stepBean.setName(name.substring(0, 5) + "\n" + name.substring(5, name.length()));
                    mStepBeanList.set(i, stepBean);
                }
            }
        }

        // Requests a new measure pass; the centers are recomputed only if that pass changes the
        // size.
        requestLayout();
    }


    /**
     * No redraw is requested here, and neither color setter below requests one; the new color
     * appears at the next onDraw.
     */
    public void setUnCompletedLineColor(int unCompletedLineColor) {
        mUnCompletedLineColor = unCompletedLineColor;
    }


    public void setCompletedLineColor(int completedLineColor) {
        mCompletedLineColor = completedLineColor;
    }


    /**
     * Replaces the icon drawn for state -1, starting from the next draw.
     */
    public void setDefaultIcon(Drawable defaultIcon) {
        mDefaultIcon = defaultIcon;
    }


    /**
     * Replaces the icon drawn for state 1, starting from the next draw.
     */
    public void setCompleteIcon(Drawable completeIcon) {
        mCompleteIcon = completeIcon;
    }


    /**
     * Replaces the icon drawn for state 0, starting from the next draw.
     */
    public void setAttentionIcon(Drawable attentionIcon) {
        mAttentionIcon = attentionIcon;
    }


    /**
     * This view calls it after each size change and at the start of each draw.
     */
    public interface OnDrawIndicatorListener {
        void ondrawIndicator();
    }
}
