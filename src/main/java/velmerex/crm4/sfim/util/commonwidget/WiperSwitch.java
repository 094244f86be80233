/*
 * Switch that reports changes through its own listener, fired from a click listener. Changes made
 * in code with setChecked therefore do not reach it.
 */
package velmerex.crm4.sfim.util.commonwidget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关: 只有用户点击才通知 OnChangedListener, setChecked 不通知
 */
public class WiperSwitch extends SwitchCompat {

    private OnChangedListener listener;

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CompoundButton toggles before it calls the click listener, so isChecked() already holds
        // the new state. Setting another click listener on this view replaces this one and stops
        // the notifications.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnChanged(WiperSwitch.this, isChecked());
                }
            }
        });
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    public interface OnChangedListener {
        void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
    }
}
