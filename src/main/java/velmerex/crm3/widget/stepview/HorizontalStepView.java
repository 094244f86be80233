/*
 * Adds no behaviour of its own; both constructors forward to GravityStepView, so this layout name
 * draws exactly as that view does.
 */
package velmerex.crm3.widget.stepview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 横向步骤条 (布局里用的名字); 画法与 GravityStepView 相同: 上面圆点与连线, 下面各步名称
 */
public class HorizontalStepView extends GravityStepView {

    public HorizontalStepView(Context context) {
        super(context);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
