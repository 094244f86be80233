/*
 * Text view for chat messages. setSpanText shows the text through Utils.getEmotionContent, which
 * keeps it unchanged and turns null into an empty string.
 */
package velmerex.crm4.sfim.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import velmerex.crm4.sfim.util.Utils;

/**
 * 显示带表情的聊天文字
 */
public class GifTextView extends AppCompatTextView {

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanText(Handler handler, String text, boolean isGif) {
        setText(Utils.getEmotionContent(getContext(), this, text));
    }
}
