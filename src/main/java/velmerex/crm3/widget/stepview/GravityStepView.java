/*
 * Lays out step names under the circles drawn by a GravityStepsViewIndicator, coloring names up to
 * the last completed step differently from the rest. setStepViewTexts hands the step list to the
 * indicator, which computes circle centers on resize and calls back ondrawIndicator on resize and
 * on every draw. Each callback clears the text container and rebuilds one TextView per step,
 * centered on its circle. Setters return this so calls can be chained; color and size changes only
 * reach labels built at the next callback.
 */
package velmerex.crm3.widget.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.bean.StepBean;

public class GravityStepView extends LinearLayout implements GravityStepsViewIndicator.OnDrawIndicatorListener {

    private GravityStepsViewIndicator mStepsViewIndicator;
    /**
     * Field initializers run after the super constructor, so getContext() is already set when
     * these colors are read.
     */
    private int mUnComplectedTextColor = ContextCompat.getColor(getContext(), R.color.line);
    private int mComplectedTextColor = ContextCompat.getColor(getContext(), android.R.color.white);
    private RelativeLayout mTextContainer;
    /**
     * Labels at indices up to and including this one get the completed color.
     */
    private int mComplectingPosition;
    private TextView mTextView;
    private int mTextSize = 10;
    private List<StepBean> mStepBeanList;

    public GravityStepView(Context context) {
        this(context, null);
    }

    public GravityStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GravityStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_gravity_stepsview, this);
        mStepsViewIndicator = (GravityStepsViewIndicator) view.findViewById(R.id.steps_indicator);
        mStepsViewIndicator.setOnDrawListener(this);
        mTextContainer = (RelativeLayout) view.findViewById(R.id.rl_text_container);
    }


    //设置步骤视图的数据; mComplectingPosition becomes the last index whose state is 1, or 0 if none is
    public GravityStepView setStepViewTexts(List<StepBean> stepsBeanList) {
        mStepBeanList = stepsBeanList;
        mComplectingPosition = 0;
        for (int i = 0; i < mStepBeanList.size(); i++) {
            if (mStepBeanList.get(i).getState() == 1) mComplectingPosition = i;
        }
        // The indicator may insert line breaks into long names of these same beans, so labels
        // built afterwards show the split names.
        mStepsViewIndicator.setStepNum(mStepBeanList);
        return this;
    }

    public GravityStepView setStepViewUnComplectedTextColor(int unComplectedTextColor) {
        mUnComplectedTextColor = unComplectedTextColor;
        return this;
    }

    public GravityStepView setStepViewComplectedTextColor(int complectedTextColor) {
        mComplectedTextColor = complectedTextColor;
        return this;
    }


    /**
     * 设置未完成的线段的颜色
     */
    public GravityStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        mStepsViewIndicator.setUnCompletedLineColor(color);
        return this;
    }

    /**
     * 设置完成线段的颜色
     */
    public GravityStepView setStepsViewIndicatorCompletedLineColor(int color) {
        mStepsViewIndicator.setCompletedLineColor(color);
        return this;
    }


    /**
     * 设置未完成时的ICON
     */
    public GravityStepView setStepsViewIndicatorDefaultIcon(Drawable drawable) {
        mStepsViewIndicator.setDefaultIcon(drawable);
        return this;
    }


    /**
     * 设置完成时的ICON
     */
    public GravityStepView setStepsViewIndicatorCompleteIcon(Drawable drawable) {
        mStepsViewIndicator.setCompleteIcon(drawable);
        return this;
    }


    /**
     * 设置正在进行时的的ICON
     */
    public GravityStepView setStepsViewIndicatorAttentionIcon(Drawable drawable) {
        mStepsViewIndicator.setAttentionIcon(drawable);
        return this;
    }

    /**
     * The size is applied in sp below. Zero or negative values are ignored and the previous size
     * stays.
     */
    public GravityStepView setTextSize(int textSize) {
        if (textSize > 0) {
            mTextSize = textSize;
        }
        return this;
    }


    @Override
    public void ondrawIndicator() {
        // This runs on every indicator draw, so the labels are discarded and recreated each time
        // rather than updated.
        if (mTextContainer != null) {
            mTextContainer.removeAllViews();
            List<Float> complectedXPosition = mStepsViewIndicator.getCircleCenterPointPositionList();
            // Nothing is built until the indicator has published center positions, which it does
            // in onSizeChanged. Positions are read by step index, so the list is expected to hold
            // one entry per step.
            if (mStepBeanList != null && complectedXPosition != null && complectedXPosition.size() > 0) {
                for (int i = 0; i < mStepBeanList.size(); i++) {
                    mTextView = new TextView(getContext());
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                    mTextView.setText(mStepBeanList.get(i).getName());
                    // Measuring with UNSPECIFIED specs gives the text's natural width before it is
                    // placed.
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    mTextView.measure(w, h);
                    int measuredWidth = mTextView.getMeasuredWidth();
                    // Centers the label on its circle: a center at 120px and a 40px-wide label
                    // give x = 100.
                    mTextView.setX(complectedXPosition.get(i) - measuredWidth / 2);
                    if (i <= mComplectingPosition) {
                        mTextView.setTextColor(mComplectedTextColor);
                    } else {
                        mTextView.setTextColor(mUnComplectedTextColor);
                    }
                    // Each pass overwrites this width, so the container ends up as wide as the
                    // last center plus the last label's width, e.g. 288 + 40 = 328px.
                    mTextContainer.getLayoutParams().width = Math.round(complectedXPosition.get(i) + measuredWidth);
                    mTextContainer.addView(mTextView);
                }
            }
        }
    }
}
