package velmerex.crm4.sfim.util;

import java.util.regex.Pattern;

/**
 * 判断聊天文本里是否有网址(有则按链接消息发送)
 */
public class UrlUtils {

    private static final Pattern URL = Pattern.compile("(https?://|www\\.)[\\w\\-.]+\\S*", Pattern.CASE_INSENSITIVE);

    public static boolean isContainsUrl(String text) {
        return text != null && URL.matcher(text).find();
    }
}
