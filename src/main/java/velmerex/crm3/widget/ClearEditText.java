/*
 * An AppCompatEditText with only the two-argument constructor, so it can be inflated from XML
 * layouts.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框 (昵称等).
 */
public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
