/*
 * Read-only per-day follow-up tally filled from a server response. It has no setters, so every
 * value comes from deserialization, and count stays 0 when the field is absent.
 */
package velmerex.crm4.customer.bean;

/**
 * 按日期统计的跟进提交数(右侧日期列表的一项)
 */
public class FollowDateBean {
    /** 日期, 查询该日跟进时回传 */
    private String dateTime;
    /** 日期显示文字 */
    private String dateTimeDesc;
    private String dayOfWeek;
    /** 当日提交人数 */
    private int count;

    public String getDateTime() {
        return dateTime;
    }

    public String getDateTimeDesc() {
        return dateTimeDesc;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public int getCount() {
        return count;
    }
}
