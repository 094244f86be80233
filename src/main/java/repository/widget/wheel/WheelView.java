/*
 * A NumberPicker with no added behaviour; its two constructors let it be created in code or
 * inflated from layout XML.
 */
package repository.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择 (系统 NumberPicker)
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
