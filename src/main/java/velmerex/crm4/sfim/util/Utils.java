/*
 * Holds the twenty emoji offered by the chat panel. getEmotionContent wraps text in a
 * SpannableString without adding spans and maps null to empty.
 */
package velmerex.crm4.sfim.util;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * 表情文字: 表情就是 Unicode 字符, 原样显示
 */
public class Utils {

    public static final String[] EMOTIONS = {"😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎", "😢", "😭",
            "😡", "😱", "👍", "👏", "🙏", "💪", "🌹", "🎉", "❤", "👌"};

    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        return new SpannableString(source == null ? "" : source);
    }
}
