/*
 * Chat input field. Only the XML inflation constructor is defined, so all behaviour comes from
 * AppCompatEditText.
 */
package velmerex.crm4.sfim.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 聊天输入框
 */
public class CopyInputEditText extends android.support.v7.widget.AppCompatEditText {

    public CopyInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
