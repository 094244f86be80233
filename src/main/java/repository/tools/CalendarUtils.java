/*
 * Computes common dates as yyyy-MM-dd strings in the default locale, starting from the current
 * clock. Week dates come from monday, which finds this week's Monday and shifts it by whole weeks.
 * Month dates come from firstOfMonth. End dates add six days to a Monday, or step back one day
 * from the first day of a following month.
 */
package repository.tools;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 常用日期 (yyyy-MM-dd): 今天、昨天、本周/下周、本月/下月的起止日; 一周从周一开始
 */
public class CalendarUtils {

    private static CalendarUtils instance;

    /**
     * The context is not used; the single instance is created on the first call.
     */
    public static CalendarUtils getInstance(Context context) {
        if (instance == null) instance = new CalendarUtils();
        return instance;
    }

    public String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /** 今天所在周的周一, 往后移 weeks 周 */
    private static Calendar monday(int weeks) {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d+5)%7 gives Monday 0, Wednesday 2 and
        // Sunday 6. On a Sunday the result is therefore the Monday six days earlier.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // 周一为 0
        c.add(Calendar.DAY_OF_MONTH, -back + 7 * weeks);
        return c;
    }

    /** 本月 1 号, 往后移 months 月 */
    private static Calendar firstOfMonth(int months) {
        Calendar c = Calendar.getInstance();
        // The day is set to 1 before months are added, so starting on the 31st cannot clamp or
        // spill into a wrong day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return c;
    }

    public String getYesterday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return format(c);
    }

    public String getMondayOFWeek() {
        return format(monday(0));
    }

    public String getSundayWeekday() {
        Calendar c = monday(0);
        c.add(Calendar.DAY_OF_MONTH, 6);
        return format(c);
    }

    public String getNextMonday() {
        return format(monday(1));
    }

    public String getNextSunday() {
        Calendar c = monday(1);
        c.add(Calendar.DAY_OF_MONTH, 6);
        return format(c);
    }

    public String getFirstDayOfMonth() {
        return format(firstOfMonth(0));
    }

    /** 本月最后一天 */
    public String getDefaultDayOfMonth() {
        Calendar c = firstOfMonth(1);
        // The first day of next month minus one day gives this month's last day, whether the month
        // has 28, 29, 30 or 31 days.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return format(c);
    }

    public String getNextMonthFirst() {
        return format(firstOfMonth(1));
    }

    public String getNextMonthEnd() {
        Calendar c = firstOfMonth(2);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return format(c);
    }
}
