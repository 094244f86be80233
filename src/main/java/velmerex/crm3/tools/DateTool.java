/*
 * Static helpers that reshape date and time strings. Most of them parse "yyyy-MM-dd HH:mm" text
 * with SimpleDateFormat and reformat the resulting millis through getTimeTimestamp(long, pattern).
 * Others turn epoch timestamps into text, milliseconds into a duration text, compare two times, or
 * build start and end Calendar ranges. Most methods return "" for null or blank input and give
 * back the input unchanged when it cannot be parsed. Each call creates its own formatters in the
 * device's default locale and time zone.
 */
package velmerex.crm3.tools;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTool
{

	/*
* 原始时间（2017-07-22 17:53:51），转换后的时间（2017-07-22 17:53）
* */
	public static String commonFormat3(String time)
	{
		// Cuts at the last colon, so seconds are dropped; with no ':' lastIndexOf is -1 and
		// substring throws.
		return time.substring(0, time.lastIndexOf(":"));
	}

	/*
	* 原始时间（2017-07-24 09:32），转换后的时间（2017-07-24）
	* */
	public static String commonFormat2(String time)
	{
		// Keeps the text before the first space; input with no space makes substring throw.
		return time.substring(0, time.indexOf(" "));
	}
	/**
	 * 获得当前系统时间
	 *
	 * @param format 日期格式，比如：yyyy-MM-dd HH:mm:ss
	 * @return 当前系统日期
	 */
	public static String getTodayDateTime(String format)
	{
		// Formats the current instant in the default locale and the device time zone.
		Locale locale = Locale.getDefault();
		SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
		Date date = new Date();
		return sdf.format(date);
	}

	/**
	 * 格式化时间，时间戳转换成时间
	 *
	 * @param timeStamp 时间戳
	 * @param pattern   dataFormat
	 * @return
	 */
	public static String formatTime(String timeStamp, String pattern)
	{
		String result = timeStamp;
		if (timeStamp == null || timeStamp.equals(""))
		{
			return "";
		}

		// Only strings of 10 or 13 digits are treated as epoch seconds or milliseconds, for
		// example "1427949124"; anything else, such as "2017-07-22", is returned as it came in.
		if (timeStamp.length() == 10 || timeStamp.length() == 13)
		{
			if (!timeStamp.contains("-") && !timeStamp.contains(" ") && !timeStamp.contains(":") && TextUtils.isDigitsOnly(timeStamp))
			{
				result = getTimeTimestamp(timeStamp, pattern);
			}
		}

		return result;
	}
	/**
	 * Parses with pattern and re-renders with RealTimernormal; if parsing fails, d stays null and
	 * the original text is returned.
	 */
	public static String timeTurnToIdeaTime(String timeSource, String pattern,String RealTimernormal){
		if(null==timeSource||timeSource.equals("")){
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
		Date d = null;
		try {
			d = formatter.parse(timeSource);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat formatter1 = new SimpleDateFormat(RealTimernormal, Locale.getDefault());
		return d!=null?formatter1.format(d):timeSource;
	}
	/**
	 * Parsing and formatting with the same pattern normalizes the text, for example "2017-7-2 9:5"
	 * becomes "2017-07-02 09:05"; unparseable text comes back untouched.
	 */
	public static String getTimeDefault(String time)
	{
		if (null == time || time.equals(""))
			return "";
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date d = null;
		try
		{
			d = formatter.parse(time);
		} catch (ParseException e)
		{
			e.printStackTrace();
			return time;
		}
		return getTimeTimestamp(d.getTime(), "yyyy-MM-dd HH:mm");
	}
	/**
	 * Only null is screened, so "" reaches the parser, fails, and is returned as "".
	 */
	public static String getTimeDefault6(String time)
	{
		if (null == time )
			return "";
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date d = null;
		try
		{
			d = formatter.parse(time);
		} catch (ParseException e)
		{
			e.printStackTrace();
			return time;
		}
		// Text after the minutes is ignored by the parse, so "2017-07-22 17:53:51" comes out as
		// "2017-07-22 17:53:00".
		return getTimeTimestamp(d.getTime(), "yyyy-MM-dd HH:mm:ss");
	}
	/**
	 * 格式化时间，毫秒转成天、小时、分、秒
	 */
	public static String formatTime(Long ms)
	{
		// Splits ms into days, hours, minutes and seconds by successive subtraction. For example
		// 90,061,001 becomes "1天1小时1'1''". Zero units are skipped, so any value under 1000 gives
		// "".
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		Integer dd = hh * 24;

		Long day = ms / dd;
		Long hour = (ms - day * dd) / hh;
		Long minute = (ms - day * dd - hour * hh) / mi;
		Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

		StringBuffer sb = new StringBuffer();
		if (day > 0)
		{
			sb.append(day + "天");
		}
		if (hour > 0)
		{
			sb.append(hour + "小时");
		}
		if (minute > 0)
		{
			sb.append(minute + "'");
		}
		if (second > 0)
		{
			sb.append(second + "''");
		}
		return sb.toString();
	}

	/**
	 * Normalizes to "yyyy-MM-dd HH:mm", then drops the year when it equals thisYear (see
	 * getThisYear): with "2017", "2017-07-24 09:32" becomes "07-24 09:32".
	 */
	public static String getTMMddHHmm(String time, String thisYear)
	{
		if (time == null || time.trim().equals(""))
			return "";
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date d = null;
		try
		{
			d = formatter.parse(time);
		} catch (ParseException e)
		{
			e.printStackTrace();
			return time;
		}
		time = getTimeTimestamp(d.getTime(), format);
		if (time.contains("-"))
		{
			if (time.substring(0, time.indexOf("-")).trim().equals(thisYear))
				return time.substring(time.indexOf("-") + 1);
			else
				return time;
		} else
			return time;

	}

	public static String getThisYear()
	{
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		return year + "";
	}

	public static String getTimeDefault3(String time)
	{
		if (time == null || time.trim().equals(""))
			return "";
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date d = null;
		try
		{
			d = formatter.parse(time);
		} catch (ParseException e)
		{
			// Unlike its siblings, this method returns the unparseable input without printing a
			// stack trace.
			return time;
		}
		return getTimeTimestamp(d.getTime(), "yyyy-MM-dd");
	}

	public static String getTimespanString(String time)
	{
		if (time == null || time.trim().equals(""))
			return "";
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date d = null;
		try
		{
			d = formatter.parse(time);
		} catch (ParseException e)
		{
			e.printStackTrace();
			return time;
		}
		// Android renders the time relative to the current moment, for example "5 minutes ago", in
		// the device language.
		return DateUtils.getRelativeTimeSpanString(d.getTime()).toString();
	}

	public static String getTimeDefault4(String time)
	{
		if (time == null || time.trim().equals(""))
			return "";
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date d = null;
		try
		{
			d = formatter.parse(time);
		} catch (ParseException e)
		{
			e.printStackTrace();
			return time;
		}
		// "2017-07-24 09:32" gives "07/24".
		return d != null ? getTimeTimestamp(d.getTime(), "MM/dd") : "";
	}

	public static String getTimeDefault7(String time)
	{
		if (time == null || time.trim().equals(""))
			return "";
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date d = null;
		try
		{
			d = formatter.parse(time);
		} catch (ParseException e)
		{
			e.printStackTrace();
			return time;
		}
		return getTimeTimestamp(d.getTime(), format);
	}

	public static String getTimeDefault5(String time)
	{
		if (time == null || time.trim().equals(""))
			return "";
		// This variant needs seconds: "2017-07-24 09:32" fails this pattern and is returned
		// unchanged.
		String format = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date d = null;
		try
		{
			d = formatter.parse(time);
		} catch (ParseException e)
		{
			e.printStackTrace();
			return time;
		}
		return getTimeTimestamp(d.getTime(), "MM/dd");
	}

	public static String getTimeDefault(String time, String dataFormat)
	{
		// Only null is screened; the input must still match "yyyy-MM-dd HH:mm", and dataFormat
		// chooses the output.
		if (null == time )
			return "";
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date d = null;
		try
		{
			d = formatter.parse(time);
		} catch (ParseException e)
		{
			e.printStackTrace();
			return time;
		}
		return getTimeTimestamp(d.getTime(), dataFormat);
	}

	/**
	 * 时间戳转时间
	 *
	 * @param timestamp time stamp = 1427949124
	 * @param dataFormat yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getTimeTimestamp(String timestamp, String dataFormat)
	{
		String result = "";
		if (null == timestamp || TextUtils.isEmpty(timestamp) || timestamp.equals(""))
		{
			return result;
		}
		// Text that already looks formatted passes straight through; any other non-digit character
		// makes Long.valueOf throw NumberFormatException.
		if (timestamp.contains("-") || timestamp.contains(" ") || timestamp.contains(":"))
		{
			return timestamp;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(dataFormat, Locale.getDefault());
		long lt = Long.valueOf(timestamp).longValue();
		// Ten digits are read as seconds and scaled to milliseconds, so 1427949124 becomes
		// 1427949124000; any other length is used as milliseconds.
		if (String.valueOf(timestamp).length() == 10)
		{
			lt = lt * 1000;
		}
		Date date = new Date(lt);
		result = formatter.format(date);
		return result;
	}

	/**
	 * 时间戳转时间
	 *
	 * @param timestamp time stamp = 1427949124
	 * @param dataFormat yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getTimeTimestamp(long timestamp, String dataFormat)
	{
		String result = "";
		// timestamp is epoch milliseconds, rendered in the device time zone.
		SimpleDateFormat formatter = new SimpleDateFormat(dataFormat, Locale.getDefault());
		long lt = timestamp;
		Date date = new Date(lt);
		result = formatter.format(date);

		return result;
	}

	private static String getWeek(long time)
	{
		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); each value maps to the short
		// weekday name.
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(time));
		if (ca.get(Calendar.DAY_OF_WEEK) == 1)
		{
			return "周日";
		} else if (ca.get(Calendar.DAY_OF_WEEK) == 2)
		{
			return "周一";
		} else if (ca.get(Calendar.DAY_OF_WEEK) == 3)
		{
			return "周二";
		} else if (ca.get(Calendar.DAY_OF_WEEK) == 4)
		{
			return "周三";
		} else if (ca.get(Calendar.DAY_OF_WEEK) == 5)
		{
			return "周四";
		} else if (ca.get(Calendar.DAY_OF_WEEK) == 6)
		{
			return "周五";
		} else if (ca.get(Calendar.DAY_OF_WEEK) == 7)
		{
			return "周六";
		}
		return null;
	}

	public String week(String nowTime)
	{
		// Expects a string such as "2017年11月13日08时00分00秒"; if parsing fails, now stays 0 and the
		// method returns null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
		Date date = null;
		int now = 0;
		try
		{
			date = sdf.parse(nowTime); // trans String type to Date type
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			now = cal.get(Calendar.DAY_OF_WEEK);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		if (now == 1)
		{
			nowTime = "星期日";
		} else if (now == 2)
		{
			nowTime = "星期一";
		} else if (now == 3)
		{
			nowTime = "星期二";
		} else if (now == 4)
		{
			nowTime = "星期三";
		} else if (now == 5)
		{
			nowTime = "星期四";
		} else if (now == 6)
		{
			nowTime = "星期五";
		} else if (now == 7)
		{
			nowTime = "星期六";
		} else
		{
			nowTime = null;
		}
		return nowTime;
	}

	/**
	 * 20171113 ->>>2017-11-13
	 * @param date
	 * @return
	 */
	public static String formatDate(String date){
		// Returns null when the text is not in yyyyMMdd form.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d = sdf.parse(date);
			return sdf2.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 20171113 ->>>17-11-13
	 * @param date
	 * @return
	 */
	public static String formatDate2(String date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yy-MM-dd");
		try {
			Date d = sdf.parse(date);
			return sdf2.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getDateByString(String time)
	{
		if (time == null || time.trim().equals(""))
			return "";
		String result;
		time = time.trim();
		if (time.contains(" "))
		{
			// "2017-07-24 09:32" gives "2017-07-24"; text with no space is returned trimmed.
			result = time.substring(0, time.indexOf(" "));
		} else
		{
			result = time;
		}
		return result;
	}

	public static String getMTimeByString(String time)
	{
		if (time == null || time.trim().equals(""))
			return "";
		String result;
		time = time.trim();
		//上边判断来的时分一样的话，就不直接截取了
		if (time.lastIndexOf(":") != time.indexOf(":"))
		{
			// Reached only when there are at least two colons: "2017-07-24 09:32:10" becomes
			// "2017-07-24 09:32", while "09:32" has one colon and stays whole.
			result = time.substring(0, time.lastIndexOf(":"));
		} else
		{
			result = time;
		}
		return result;
	}


	/*       时间对比    */
	public static int timeCompare(String beforeTime, String afterTime)
	{
		// Returns 1 if afterTime is earlier, 2 if the two are equal, 3 if afterTime is later, and
		// 0 if either fails to parse.
		int result = 0;
		String mFormat = "yyyy-MM-dd HH:mm";
		SimpleDateFormat formatter = new SimpleDateFormat(mFormat);
		Date start = null;
		Date end = null;
		try
		{
			// Date-only values are widened to the whole day, so ("2017-07-24", "2017-07-24")
			// compares 00:00 with 23:59 and returns 3.
			if (!beforeTime.trim().contains(" "))
				beforeTime += " 00:00";
			start = formatter.parse(beforeTime);
			if (!afterTime.trim().contains(" "))
				afterTime += " 23:59";
			end = formatter.parse(afterTime);
			if (end.getTime() < start.getTime())
				result = 1;
			else if (end.getTime() == start.getTime())
				result = 2;
			else if (end.getTime() > start.getTime())
				result = 3;
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static Calendar[] getStartAndEndDate(String beginTime, String endTime)
	{
		Calendar start = Calendar.getInstance();
		if (!beginTime.trim().equals(""))
		{
			String[] times;
			if (beginTime.trim().contains(" "))
			{
				String str = beginTime.substring(0, beginTime.indexOf(" "));
				times = str.trim().split("-");
			} else
			{
				times = beginTime.trim().split("-");
			}
			// Calendar months are zero-based, hence the -1; set(y, m, d) keeps the current time of
			// day from getInstance().
			start.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]));
		} else
		{
			// A blank begin becomes 1900-01-01 00:00 and a blank end becomes 2200-12-31 00:00
			// (month 11 is December), giving an open-ended range.
			start.set(1900, 0, 1, 0, 0);
		}

		Calendar end = Calendar.getInstance();
		if (!endTime.trim().equals(""))
		{
			String[] times;
			if (endTime.trim().contains(" "))
			{
				String str = endTime.substring(0, endTime.indexOf(" "));
				times = str.trim().split("-");
			} else
			{
				times = endTime.trim().split("-");
			}
			end.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]));
		} else
		{
			end.set(2200, 11, 31, 0, 0);
		}

		return new Calendar[]{start, end};
	}

	public static Calendar[] getStartAndEndDate( int index, String beginTime, String endTime)
	{
		Calendar start = Calendar.getInstance();
		start.setTime(new Date());
		// Index 0 keeps the current moment; index 1 uses beginTime's date, or the current moment
		// when beginTime is blank; any other index also keeps the current moment.
		if (index == 0)
		{
			start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
		}else if (index == 1){
			if (!beginTime.trim().equals(""))
			{
				String[] times;
				if (beginTime.trim().contains(" "))
				{
					String str = beginTime.substring(0, beginTime.indexOf(" "));
					times = str.trim().split("-");
				} else
				{
					times = beginTime.trim().split("-");
				}
				start.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]));
			} else
			{
				start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
			}
		}

		Calendar end = Calendar.getInstance();
		if (!endTime.trim().equals(""))
		{
			String[] times;
			if (endTime.trim().contains(" "))
			{
				String str = endTime.substring(0, endTime.indexOf(" "));
				times = str.trim().split("-");
			} else
			{
				times = endTime.trim().split("-");
			}
			end.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]));
		} else
		{
			end.set(2200, 11, 31, 0, 0);
		}

		return new Calendar[]{start, end};
	}

	/**
	 * 毫秒转换成时间
	 * @param Ms
	 * @param pattern
	 * @return
	 */
	public static String LongToString(Long Ms, String pattern)
	{
		// A null Ms gives null rather than "".
		if (Ms!=null){
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			return sdf.format(new Date(Ms));
		}
		return null;
	}
}
