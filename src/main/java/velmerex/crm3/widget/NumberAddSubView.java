/*
 * A horizontal "-", value, "+" counter built in code. Both buttons and outside callers go through
 * setValue, which clamps at zero and has no upper limit.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件: [-] 数量 [+], 数量不小于 0
 */
public class NumberAddSubView extends LinearLayout {
    private final TextView mValueView;
    private int mValue;

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button sub = new Button(context);
        sub.setText("-");
        mValueView = new TextView(context);
        mValueView.setGravity(Gravity.CENTER);
        mValueView.setMinEms(2);
        Button add = new Button(context);
        add.setText("+");
        addView(sub);
        addView(mValueView);
        addView(add);
        sub.setOnClickListener(v -> setValue(mValue - 1));
        add.setOnClickListener(v -> setValue(mValue + 1));
        // Starts the display at 0.
        setValue(0);
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        // Negative input becomes 0. For example, "-" at 0 calls setValue(-1), which gives 0, and
        // "+" at Integer.MAX_VALUE overflows to a negative number that is also clamped to 0.
        mValue = Math.max(0, value);
        mValueView.setText(String.valueOf(mValue));
    }
}
