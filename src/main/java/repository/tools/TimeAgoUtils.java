/*
 * Turns an instant into a Chinese relative label, or formats it as a date. format(Date) and
 * formatInDay use the same minute, hour and day cut-offs. Their unit conversions chain through
 * toSeconds to toYears, so a month is 30 days and a year is 360 days. Beyond one day, formatInDay
 * switches to the reformatted date, and drops the year when it is the current year. format(long,
 * String) is a plain formatter.
 */
package repository.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeAgoUtils {

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;

    /**
     * @param date Date对象
     * @return 相对当前时间的描述
     */
    public static String format(final Date date) {
        final long delta = new Date().getTime() - date.getTime();

        // delta is in milliseconds. A future date gives a negative delta, lands here and shows 1
        // because of the clamp. For example, 30000 ms gives 30 seconds.
        if (delta < 1L * ONE_MINUTE) {
            final long seconds = toSeconds(delta);
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        }

        if (delta < 45L * ONE_MINUTE) {
            final long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        }

        // From 45 minutes to under 24 hours the label is in hours. At 50 minutes toHours gives 0,
        // which is clamped to 1 hour.
        if (delta < 24L * ONE_HOUR) {
            final long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }

        // Any delta from 24 up to 48 hours gives the yesterday label, whatever the calendar day.
        if (delta < 48L * ONE_HOUR) {
            return "昨天";
        }

        if (delta < 30L * ONE_DAY) {
            final long days = toDays(delta);
            return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        }

        // 12 * 4 weeks is 336 days, with months counted as days/30, so 300 days gives 10. Beyond
        // that, years are days/30/12, so 340 days gives 0, which is clamped to 1.
        if (delta < 12L * 4L * ONE_WEEK) {
            final long months = toMonths(delta);
            return (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            final long years = toYears(delta);
            return (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
    }

    /**
     * @param date 待解析的date
     * @param from 解析date的格式
     * @return 相对当前时间的描述，解析失败返回""
     */
    public static String format(final String date, final String from) {
        // from is the pattern used to parse date. A parse failure returns "".
        final SimpleDateFormat sdf = new SimpleDateFormat(from);
        Date mDate = null;
        try {
            mDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (mDate != null) {
            return format(mDate);
        }
        return "";
    }

    /**
     * 一天内显示相对时间，否则显示日期
     */
    public static String formatInDay(final String date, String from) {
        // A null pattern defaults to "yyyy-MM-dd HH:mm", which is also the output pattern below.
        if (from == null) from = "yyyy-MM-dd HH:mm";
        final SimpleDateFormat sdf = new SimpleDateFormat(from);
        Date mDate = null;
        try {
            mDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (mDate != null) {
            final long delta = new Date().getTime() - mDate.getTime();

            if (delta < 1L * ONE_MINUTE) {
                final long seconds = toSeconds(delta);
                return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
            }

            if (delta < 45L * ONE_MINUTE) {
                final long minutes = toMinutes(delta);
                return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
            }

            if (delta < 24L * ONE_HOUR) {
                final long hours = toHours(delta);
                return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
            }

            // After one day, the text is the date re-formatted with the same pattern used for
            // parsing.
            String newDate = "" + sdf.format(mDate);

            if (delta < 48L * ONE_HOUR) {
                String str = "";
                try {
                    // This keeps the text after the first space, normally the time. If the pattern
                    // has no space, indexOf gives -1 and the whole string is kept.
                    str = newDate.substring(newDate.indexOf(" ") + 1);
                } catch (Exception ignored) {
                }
                return "昨天 " + str;
            }
            // The year is read as the text before the first '-'. The pattern must therefore start
            // with the year followed by '-', or parseInt throws.
            final int newYear = Integer.parseInt(newDate.substring(0, newDate.indexOf("-")).trim());

            final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            if (newYear != currentYear) {//不是今年，还显示年份
                return newDate;
            }

            // In the current year the year prefix and its '-' are dropped. For example, the
            // default pattern gives "MM-dd HH:mm".
            return newDate.substring(newDate.indexOf("-") + 1);
        }
        return "";
    }

    /**
     * @param date 毫秒时间
     * @param from 输出的格式
     * @return 格式化后的时间，date<=0时返回""
     */
    public static String format(final long date, final String from) {
        // Non-positive milliseconds return "" instead of a formatted time.
        if (date <= 0) return "";
        Date mDate = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat(from);
        return sdf.format(mDate);
    }

    private static long toSeconds(final long date) {
        return date / 1000L;
    }

    private static long toMinutes(final long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(final long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(final long date) {
        return toHours(date) / 24L;
    }

    /**
     * Months are counted as 30 days, and years below as 12 of these months.
     */
    private static long toMonths(final long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(final long date) {
        return toMonths(date) / 12L;
    }

}
