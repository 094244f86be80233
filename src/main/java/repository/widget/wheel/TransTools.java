/*
 * Date helpers built around string arrays of year, month and day. getFormatTime parses such an
 * array into integers, and compareToDate orders two arrays with it. The getPureDateArry overloads
 * either strip a trailing unit character or zero-pad numbers, and getFormatFromPureDateArry joins
 * the parts with hyphens.
 */
package repository.widget.wheel;

import java.util.Calendar;

public class TransTools {
	/**
	 * @function:比较日期大小
	 * @return=1，strdate1>strdate2;return=0,strdate1=strdate2;return=-1,strdate1<strdate2
	 */
	public static int compareToDate(String[] strdate1, String[] strdate2) {
		// Compares numerically field by field and stops at the first difference. Example:
		// {"1","10","5"} vs {"1","9","30"} has equal years, then 10 > 9 gives 1 before the days
		// are read. As strings, "10" would sort below "9".
		int returnValue = -1;
		Integer[] date1 = getFormatTime(strdate1);
		Integer[] date2 = getFormatTime(strdate2);
		// An unparseable or too-short array yields 0, the same as equal dates.
		if (date1 == null || date2 == null) {
			return 0;
		}

		if (date1[0] > date2[0]) {
			returnValue = 1;
		} else if (date1[0] < date2[0]) {
			returnValue = -1;
		} else {
			if (date1[1] > date2[1]) {
				returnValue = 1;
			} else if (date1[1] < date2[1]) {
				returnValue = -1;
			} else {
				if (date1[2] > date2[2]) {
					returnValue = 1;
				} else if (date1[2] < date2[2]) {
					returnValue = -1;
				} else {
					returnValue = 0;
				}
			}
		}
		return returnValue;
	}

	/**
	 * @function: 将传入的String类型日期转换成Integer类型日期
	 * @param:传入的String类型日期
	 * @return Integer[],Integer类型的年、月、日
	 */
	static Integer[] getFormatTime(String[] strtime) {
		try {
			Integer[] time = new Integer[3];
			// 判断是否为默认空时间
			if (strtime[0].equals("")) {
				time[0] = Calendar.getInstance().get(Calendar.YEAR);
				time[1] = Calendar.getInstance().get(Calendar.MONTH) + 1;
				time[2] = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			} else {
				time[0] = Integer.parseInt(strtime[0]);
				time[1] = Integer.parseInt(strtime[1]);
				time[2] = Integer.parseInt(strtime[2]);
			}
			return time;
		} catch (Exception e) {
			// A parse failure, a null array or fewer than three elements all end here.
			return null;
		}
	}

	/**
	 * @function:将String类型的中文日期转换成不包含中文的数字日期
	 * @param date
	 *            String类型的中文日期
	 * @return String[] String[0]年，String[1]月，String[2]日
	 */
	public static String[] getPureDateArry(String[] date) {
		if (date == null) {
			return null;
		}

		String[] pureDateArry = new String[date.length];
		for (int i = 0; i < date.length; i++) {
			String d = date[i].trim();
			// Drops the last character (the unit suffix), then pads one digit: " 5月" trims to
			// "5月", then becomes "5", then "05".
			d = d.substring(0, d.length() - 1);
			// 日期是个位数的情况下补0
			if (d.length() == 1) {
				d = "0" + d;
			}
			pureDateArry[i] = d;
		}
		return pureDateArry;
	}

	/**
	 * @function:将将String[]类型的无中文日期转换成String类型的无中文格式化日期
	 * @param date
	 *            String[]类型的无中文日期
	 * @return String 日期,2012-5-20
	 */
	public static String getFormatFromPureDateArry(String[] date) {
		// Uses exactly the first three elements and adds no padding.
		return date[0] + "-" + date[1] + "-" + date[2];
	}	

	/**
	 * @function: 将传进来的date数据转换成String[]类型的数组
	 * @param:Integer数组
	 * @return String[] String类型的年、月、日
	 */
	public static String[] getPureDateArry(Integer... date) {
		String[] pureDateArry = new String[date.length];
		for (int i = 0; i < date.length; i++) {
			String d = "" + date[i];
			// Values below 10 get a leading zero: 7 becomes "07", 12 stays "12".
			if (date[i] < 10) {
				d = "0" + d;
			}
			pureDateArry[i] = d;
		}
		return pureDateArry;
	}

}
