/*
 * Each CalendarUtils preset is parsed back from yyyy-MM-dd text into a Calendar for today's date,
 * and the presets are checked against each other and their weekdays.
 */
package repository.tools;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/** Filter presets: weeks run Monday..Sunday, month ends are the real last day. */
public class CalendarUtilsTest {

    /**
     * The parsed time is midnight in the default time zone, so a date moved by whole days equals
     * the parse of the later date.
     */
    private static Calendar parse(String s) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(s));
        return c;
    }

    @Test
    public void weekAndMonthBounds() throws Exception {
        // A null argument: the presets under test are expected to work without one.
        CalendarUtils cu = CalendarUtils.getInstance(null);
        Calendar mon = parse(cu.getMondayOFWeek());
        assertEquals(Calendar.MONDAY, mon.get(Calendar.DAY_OF_WEEK));
        assertEquals(Calendar.SUNDAY, parse(cu.getSundayWeekday()).get(Calendar.DAY_OF_WEEK));
        mon.add(Calendar.DAY_OF_MONTH, 7);
        // The next Monday is exactly seven days after this week's Monday.
        assertEquals(mon, parse(cu.getNextMonday()));
        Calendar end = parse(cu.getDefaultDayOfMonth());
        assertEquals(end.getActualMaximum(Calendar.DAY_OF_MONTH), end.get(Calendar.DAY_OF_MONTH));
        end.add(Calendar.DAY_OF_MONTH, 1);
        // The day after the month's last day must be the next month's first, e.g. 2021-02-28 plus
        // one day is 2021-03-01.
        assertEquals(end, parse(cu.getNextMonthFirst()));
        Calendar nextEnd = parse(cu.getNextMonthEnd());
        assertEquals(nextEnd.getActualMaximum(Calendar.DAY_OF_MONTH), nextEnd.get(Calendar.DAY_OF_MONTH));
    }
}
