/*
 * Applies one shared style to a GravityStepView: the step texts, text size 10, and colours in
 * which completed lines and texts share a highlight colour and uncompleted ones use R.color.line.
 * The two public methods differ only in the highlight colour, R.color.blue or R.color.txtblue.
 */
package velmerex.crm3.tools;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.widget.stepview.GravityStepView;
import velmerex.crm3.widget.stepview.bean.StepBean;

/**
 * 流程步骤条的统一样式
 */
public class StepViewUtils {

    public static void initCommonStep(GravityStepView stepView, List<StepBean> steps, Context context) {
        init(stepView, steps, context, R.color.blue);
    }

    public static void initCrm4CommonStep(GravityStepView stepView, List<StepBean> steps, Context context) {
        init(stepView, steps, context, R.color.txtblue);
    }

    private static void init(GravityStepView stepView, List<StepBean> steps, Context context, int completedColor) {
        // Each setter returns the view, which lets the calls chain; ContextCompat.getColor turns
        // the resource ids into colour ints.
        stepView.setStepViewTexts(steps)
                .setTextSize(10)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(context, completedColor))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(context, R.color.line))
                .setStepViewComplectedTextColor(ContextCompat.getColor(context, completedColor))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(context, R.color.line));
    }
}
