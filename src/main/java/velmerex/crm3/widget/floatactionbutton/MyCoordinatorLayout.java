/*
 * A CoordinatorLayout that, after its normal layout pass, moves a dragged DraggableFloatingButton
 * back to the edges the button recorded, since the standard pass would otherwise reset it.
 */
package velmerex.crm3.widget.floatactionbutton;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

/**
 * 处理CoordinatorLayout重绘子View时的情况，恢复DraggableFloatingButton拖动后的位置
 */

public class MyCoordinatorLayout extends CoordinatorLayout {

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Only the first DraggableFloatingButton child is handled; the loop breaks after it
        // whether or not it has been dragged.
        for (int index = 0; index < this.getChildCount(); index++) {
            //略过非悬浮按钮
            if (!(this.getChildAt(index) instanceof DraggableFloatingButton)) {
                continue;
            }
            DraggableFloatingButton child = (DraggableFloatingButton) this.getChildAt(index);
            //未拖动过时保持默认布局位置
            if (child.getLastLeft() != -1) {
                child.layout(child.getLastLeft(), child.getLastTop(), child.getLastRight(), child.getLastBottom());
            }
            break;
        }
    }

}
