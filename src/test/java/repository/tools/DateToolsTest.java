/*
 * DateTools is called with fixed server strings, so these checks do not depend on today's date.
 */
package repository.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Server dates are reformatted for display and compared the way the check-in and filter screens need. */
public class DateToolsTest {

    @Test
    public void reformatsServerDatesAndKeepsUnparsableText() {
        assertEquals("2021-03-04 05:06", DateTools.getTimeTimestamp("2021-03-04 05:06:07", "yyyy-MM-dd HH:mm"));
        // The 'T' separator of ISO timestamps is accepted as well.
        assertEquals("03/04", DateTools.getTimeFormat("2021-03-04T05:06:07", "MM/dd"));
        assertEquals("2021-03", DateTools.formateYM("2021-03-04"));
        // Empty input gives null, unparsable text such as "无" comes back as given, and null input
        // gives "".
        assertNull(DateTools.formateYM(""));
        assertEquals("无", DateTools.getTimeFormat("无", "MM/dd"));
        assertEquals("", DateTools.getFormatDate(null, null));
    }

    @Test
    public void compareSaysWhichIsEarlier() {
        // timeCompare codes: 1 when the first is later, 2 when equal, 3 when earlier, 0 when
        // either fails to parse.
        assertEquals(1, DateTools.timeCompare("2021-03-05", "2021-03-04", "yyyy-MM-dd"));
        assertEquals(2, DateTools.timeCompare("2021-03-05 10", "2021-03-05 10", "yyyy-MM-dd HH"));
        assertEquals(3, DateTools.timeCompare("2021-03-05", "2021-03-06", "yyyy-MM-dd"));
        assertEquals(0, DateTools.timeCompare("x", "2021-03-06", "yyyy-MM-dd"));
    }
}
