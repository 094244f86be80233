/*
 * Image view used inside chat bubbles. It only forwards its XML constructor to AppCompatImageView.
 */
package velmerex.crm4.sfim.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 聊天气泡里的图片
 */
public class BubbleImageView extends android.support.v7.widget.AppCompatImageView {

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
