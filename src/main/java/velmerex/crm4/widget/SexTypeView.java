/*
 * Offers two side-by-side choices built in code, each bound to a code string. A tap redraws both
 * choices for that code, then notifies the Change listener if one is set. updateSexTypeView only
 * redraws, so callers can show a stored value without triggering the listener.
 */
package velmerex.crm4.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 性别单选: "1" 男, "2" 女
 */
public class SexTypeView extends LinearLayout {

    private TextView tvMale;
    private TextView tvFemale;
    /**
     * Set by initSexTypeView and null until then, so earlier taps only redraw.
     */
    private Change change;

    public interface Change {
        void OnChangeListener(String type);
    }

    public SexTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tvMale = addItem(context, "男", "1");
        tvFemale = addItem(context, "女", "2");
    }

    private TextView addItem(Context context, String text, final String type) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(32, 8, 32, 8);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws before the callback, so the new selection is already shown when the
                // listener runs.
                updateSexTypeView(type);
                if (change != null) {
                    change.OnChangeListener(type);
                }
            }
        });
        addView(tv);
        return tv;
    }

    /**
     * Stores the listener and shows the initial type without calling it.
     */
    public void initSexTypeView(Activity activity, String type, Change change) {
        this.change = change;
        updateSexTypeView(type);
    }

    /**
     * 只改显示, 不回调
     */
    public void updateSexTypeView(String type) {
        // Any value other than "1" or "2", including null, leaves both choices unselected. Calling
        // equals on the literal avoids a null check.
        boolean male = "1".equals(type);
        boolean female = "2".equals(type);
        tvMale.setSelected(male);
        tvFemale.setSelected(female);
        // The selected choice gets white text on its own background color; an unselected choice
        // uses the shared text and background colors.
        tvMale.setTextColor(male ? Color.WHITE : Color.parseColor("#333333"));
        tvMale.setBackgroundColor(male ? Color.parseColor("#3A8DEB") : Color.parseColor("#F5F5F5"));
        tvFemale.setTextColor(female ? Color.WHITE : Color.parseColor("#333333"));
        tvFemale.setBackgroundColor(female ? Color.parseColor("#EB433A") : Color.parseColor("#F5F5F5"));
    }
}
