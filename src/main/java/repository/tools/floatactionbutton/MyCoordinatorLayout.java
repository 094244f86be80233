/*
 * Keeps a dragged floating button where it was left: after the standard coordinator layout pass,
 * the first DraggableFloatingButton child is laid out again at the bounds it reports.
 */
package repository.tools.floatactionbutton;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;

public class MyCoordinatorLayout extends CoordinatorLayout{

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for(int i=0;i<getChildCount();i++){
            if(getChildAt(i) instanceof DraggableFloatingButton){
                DraggableFloatingButton btn = (DraggableFloatingButton) getChildAt(i);
                // A reported left of -1 means no bounds are kept, so the position from the normal
                // layout stays; only the first such child is checked because of the break.
                if(btn.getLastLeft()!=-1){
                    btn.layout(btn.getLastLeft(),btn.getLastTop(),btn.getLastRight(),btn.getLastBottom());
                }
                break;
            }
        }
    }

}
