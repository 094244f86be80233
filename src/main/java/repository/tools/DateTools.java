/*
 * Turns server date text or numeric timestamps into display strings. parse is the single entry for
 * text: a 10- or 13-digit string is read as a seconds or milliseconds timestamp, and any other
 * text is tried against each entry of PATTERNS in order with strict parsing. Most public getters
 * are thin wrappers that fix a format and pass through getTimeTimestamp, which gives "" for blank
 * input and returns the input unchanged when parse fails; formateYM gives null instead.
 * timeCompare parses both sides with the caller's format only.
 */
package repository.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: 服务器的日期文字 (或毫秒时间戳) 转成显示格式
 */
public class DateTools {
    /** 服务器日期文字可能的格式, 由长到短 */
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd HH", "yyyy-MM-dd", "yyyy-MM", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    public static String getTodayDateTime(String format) {
        return format(new Date(), format);
    }

    /**
     * 解析日期文字; 10 位或 13 位数字当作秒或毫秒时间戳。解析不了时为 null
     */
    static Date parse(String time) {
        if (time == null) return null;
        time = time.trim();
        // Checked before the patterns so a pure digit string is never read as a year; ten digits
        // are seconds and are multiplied by 1000, thirteen are already milliseconds.
        if (time.matches("\\d{10}|\\d{13}")) {
            long lt = Long.parseLong(time);
            return new Date(time.length() == 10 ? lt * 1000 : lt);
        }
        for (String p : PATTERNS) {
            try {
                // A new formatter on each try because SimpleDateFormat keeps mutable state;
                // non-lenient makes out-of-range fields such as month 13 fail instead of rolling
                // over.
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.getDefault());
                f.setLenient(false);
                Date d = f.parse(time);
                if (d != null) return d;
            } catch (ParseException e) {
                // 试下一个格式
            }
        }
        return null;
    }

    private static String format(Date d, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(d);
    }

    /** 毫秒时间戳转成 format 格式 */
    public static String getTimestamp(long time, String format) {
        return format(new Date(time), format);
    }

    /** 日期文字或时间戳转成 format 格式; 空给 "", 解析不了原样返回 */
    public static String getTimestamp(String time, String format) {
        return getTimeTimestamp(time, format);
    }

    /** 毫秒时间戳转成 format 格式 */
    public static String getTimeTimestamp(long time, String format) {
        return getTimestamp(time, format);
    }

    public static String getTimeTimestamp(String time, String format) {
        if (time == null || time.trim().equals("")) return "";
        Date d = parse(time);
        // Unparseable text is shown as it came rather than hidden.
        return d == null ? time : format(d, format);
    }

    /** 同 getTimeTimestamp, format 为 null 时取 yyyy-MM-dd */
    public static String getFormatDate(String time, String format) {
        return getTimeTimestamp(time, format == null ? "yyyy-MM-dd" : format);
    }

    public static String getTimeFormat(String time, String format) {
        return getTimeTimestamp(time, format);
    }

    /** 发布时间, 到分钟 */
    public static String getDataTime(String time) {
        return getTimeTimestamp(time, "yyyy-MM-dd HH:mm");
    }

    public static String getDateDay(long time) {
        return getTimestamp(time, "yyyy-MM-dd");
    }

    public static String getDateDay(String time) {
        return getTimeTimestamp(time, "yyyy-MM-dd");
    }

    /** 年月 yyyy-MM; 空或解析不了时为 null */
    public static String formateYM(String time) {
        Date d = parse(time);
        // Unlike getTimeTimestamp, a failed parse gives null, not the original text.
        return d == null ? null : format(d, "yyyy-MM");
    }

    /**
     * 按 format 比较两个时间: 1 afterTime 早于 beforeTime, 2 相同, 3 afterTime 晚于 beforeTime, 0 解析出错
     */
    public static int timeCompare(String beforeTime, String afterTime, String format) {
        // Both strings must fit this one format; a ParseException or a null argument lands in the
        // catch and gives 0.
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.getDefault());
        try {
            long start = f.parse(beforeTime).getTime();
            long end = f.parse(afterTime).getTime();
            // For example, an end one minute after the start gives 3, equal instants give 2, and
            // an end before the start gives 1.
            return end < start ? 1 : end == start ? 2 : 3;
        } catch (Exception e) {
            return 0;
        }
    }
}
