/*
 * A frame layout that the user drags with a finger inside its parent and that still reports taps
 * as clicks. A down event records the time, each move shifts the view by the finger's raw screen
 * delta, clamps it inside the parent minus its own margins and stores the resulting edges, and an
 * up event decides from elapsed time and movement whether to click. The stored edges stay -1 until
 * the first drag, so a parent layout can tell whether there is a dragged position to restore.
 */
package velmerex.crm3.widget.floatactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import velmerex.crm3.tools.LogUtils;

/**
 * 自定义悬浮按钮可拖动
 */

public class DraggableFloatingButton extends FrameLayout {
    /**
     * Raw screen coordinates of the previous event; they are updated at the end of every handled
     * event, so the first move measures from the down point.
     */
    private int mLastX;
    private int mLastY;
    /**
     * Cleared on down and set by any move; a click fires on up when it is still false or when the
     * press was short.
     */
    private Boolean isMove;
    private long mUpTime,mDownTime;
    private int mLastLeft = -1, mLastRight = -1, mLastTop = -1, mLastBottom = -1;//按钮拖动后的左右上下位置，-1表示未拖动过

    public DraggableFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableFloatingButton(Context context) {
        super(context);
    }

    public int getLastLeft(){
        return mLastLeft;
    }
    public int getLastRight() {
        return mLastRight;
    }
    public int getLastTop() {
        return mLastTop;
    }
    public int getLastBottom() {
        return mLastBottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int rawX = (int) e.getRawX();
        int rawY = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownTime = System.currentTimeMillis();
                isMove = false;
                break;
            case MotionEvent.ACTION_UP:
                mLastX = rawX;
                mLastY = rawY;

                mUpTime = System.currentTimeMillis();
                // A press shorter than 150 ms counts as a click even if the finger moved, so a
                // quick flick acts like a tap.
                if(!isMove  || (mUpTime-mDownTime)<150){
                    performClick();
                }
                // Presses of up to 200 ms are also passed to the FrameLayout's own handling;
                // longer ones are consumed here.
                if (mUpTime - mDownTime <= 200) {
                    return super.onTouchEvent(e);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                isMove = true;
                // Raw coordinates are used because the view itself moves, which would shift any
                // coordinates measured relative to it.
                int dX = rawX - mLastX;
                int dY = rawY - mLastY;
                int left = getLeft() + dX;
                int right = getRight() + dX;
                int top = getTop() + dY;
                int bottom = getBottom() + dY;

                // 考虑带有Margin的情况(最终位置=原始位置 + 拖动的位置 ± Margin)
                int leftMargin = 0;
                int rightMargin = 0;
                int topMargin = 0;
                int bottomMargin = 0;
                if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    leftMargin = params.leftMargin;
                    rightMargin = params.rightMargin;
                    topMargin = params.topMargin;
                    bottomMargin = params.bottomMargin;
                }

                if (getParent() != null && getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) getParent();
                    int parent_width = parent.getWidth();
                    int parent_height = parent.getHeight();

                    // 不允许超出父控件
                    if (left < leftMargin) {
                        left = leftMargin;
                        right = left + getWidth();
                    }
                    if (right > parent_width - rightMargin) {
                        right = parent_width - rightMargin;
                        left = right - getWidth();
                    }
                    if (top < topMargin) {
                        top = topMargin;
                        bottom = top + getHeight();
                    }
                    if (bottom > parent_height - bottomMargin) {
                        bottom = parent_height - bottomMargin;
                        top = bottom - getHeight();
                    }

                    // layout() moves the view without changing its layout params, so the parent's
                    // next layout pass would put it back; the stored edges let that parent restore
                    // the drag.
                    layout(left, top, right, bottom);
                    mLastLeft = left;
                    mLastRight = right;
                    mLastTop = top;
                    mLastBottom = bottom;
                }
                break;
        }
        mLastX = rawX;
        mLastY = rawY;


        LogUtils.e("悬浮按钮-X:" + rawX + "-Y:" +rawY + "-触摸时间" + (mUpTime - mDownTime));
        return true;
    }

}
