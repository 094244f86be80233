/*
 * Send button in the chat bar. Only the XML constructor is defined, so all behaviour comes from
 * AppCompatButton.
 */
package velmerex.crm4.sfim.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 聊天发送按钮
 */
public class StateButton extends android.support.v7.widget.AppCompatButton {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
