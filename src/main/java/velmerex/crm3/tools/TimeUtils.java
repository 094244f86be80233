/*
 * Turns a time string into relative Chinese text for times within the last day, otherwise into a
 * formatted absolute time.
 */
package velmerex.crm3.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示。
 */
public class TimeUtils {
    /**
     * 与现在比较：1 分钟内"刚刚"，1 小时内"N分钟前"，24 小时内"N小时前"，否则按 format 显示原时间。
     * 解析不了时原样返回。
     */
    public static String fromCompareToMoment(String date, String format) {
        if (date == null || date.length() == 0) return "";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date d;
        try {
            // parse reads from the start of the text and may stop before the end, so extra text
            // after the pattern, such as seconds after "HH:mm", is ignored.
            d = sdf.parse(date);
        } catch (ParseException e) {
            return date;
        }
        long diff = System.currentTimeMillis() - d.getTime();
        // A future time gives a negative diff, skips the relative text and falls through to the
        // formatted date.
        if (diff >= 0) {
            long minutes = diff / 60000;
            if (minutes < 1) return "刚刚";
            if (minutes < 60) return minutes + "分钟前";
            // Integer division truncates: 150 minutes gives "2小时前".
            if (minutes < 24 * 60) return (minutes / 60) + "小时前";
        }
        return sdf.format(d);
    }

    /**
     * 与现在比较同 fromCompareToMoment (date 为 yyyy-MM-dd HH:mm...)；24 小时前的时间在 thisYear 年内显示
     * "M月d日 HH:mm"，否则显示"yyyy年M月d日 HH:mm"。
     */
    public static String getMYRCompareToMoment(String date, String thisYear) {
        String s = fromCompareToMoment(date, "yyyy-MM-dd HH:mm");
        // Only a result in yyyy-MM-dd HH:mm form is converted; relative text, the empty string and
        // unparsed input come back unchanged.
        if (!s.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) return s;
        // Parsing month and day as ints drops leading zeros, so "07-05 09:30" becomes "7月5日
        // 09:30".
        String md = Integer.parseInt(s.substring(5, 7)) + "月" + Integer.parseInt(s.substring(8, 10)) + "日 " + s.substring(11);
        // thisYear is matched as a prefix, so it has to be the four-digit year text.
        return s.startsWith(thisYear) ? md : s.substring(0, 4) + "年" + md;
    }
}
