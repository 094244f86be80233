/*
 * Formats chat timestamps as text and shortens such text for display.
 */
package velmerex.crm4.sfim.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间显示
 */
public class TimeUtils {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒时间戳 -> yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDate(long stamp) {
        // A new formatter is made for each call rather than sharing one SimpleDateFormat. The
        // device time zone applies.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date(stamp));
    }

    /**
     * 聊天气泡上的时间: 今天只显示时分, 否则显示月日时分
     */
    public static String subTime(String date) {
        // Null, or text shorter than "yyyy-MM-dd HH:mm", is returned as is.
        if (date == null || date.length() < 16) {
            return date;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // Characters 11 to 16 are HH:mm, and 5 to 16 are MM-dd HH:mm.
        return date.startsWith(today) ? date.substring(11, 16) : date.substring(5, 16);
    }

    /**
     * 最近联系人列表的时间: 今天显示时分, 否则显示日期
     */
    public static String subCreateTime(String date) {
        if (date == null || date.length() < 16) {
            return date;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The same prefix test; other days keep characters 0 to 10, the yyyy-MM-dd part.
        return date.startsWith(today) ? date.substring(11, 16) : date.substring(0, 10);
    }
}
