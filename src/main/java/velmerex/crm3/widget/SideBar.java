/*
 * A vertical index of 27 entries, A to Z and "#", each drawn in an equal slice of the height.
 * Touches map the y position to an entry and highlight it. On each change of entry the listener is
 * told and the optional dialog TextView shows the letter. Releasing or cancelling clears the
 * highlight and hides the dialog.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条: 按住滑动时把当前字母告诉监听者, 并在提示框中显示
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means nothing is highlighted, so the first letter touched always counts as a change.
     */
    private int mChoose = -1;
    private TextView mTextViewDialog;
    private onLetterTouchedChangeListener mListener;

    public interface onLetterTouchedChangeListener {
        void onTouchedLetterChange(String letter);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextViewDialog(TextView textViewDialog) {
        mTextViewDialog = textViewDialog;
    }

    public void setOnLetterTouchedChangeListener(onLetterTouchedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, height 540 gives 20 px per letter, and each baseline sits three quarters of
        // the way down its slice.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399FF") : Color.GRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // For example, y 100 on a 540 px bar gives 100 / 540 * 27 = 5, which is "F". The cast
        // truncates toward zero, so y -10 gives -0.5, then 0, which is "A". Points further above
        // or below the bar give indexes that the range check rejects.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextViewDialog != null) {
                mTextViewDialog.setVisibility(View.GONE);
            }
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchedLetterChange(LETTERS[index]);
            }
            if (mTextViewDialog != null) {
                mTextViewDialog.setText(LETTERS[index]);
                mTextViewDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep coming here.
        return true;
    }
}
