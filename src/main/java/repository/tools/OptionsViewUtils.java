/*
 * Opens wheel-style pickers from the bigkoo picker library: a one-column list picker and three
 * date pickers that allow a past range, a future range or a birthday range. Each date picker
 * preselects a row computed by getShowDate, which uses getMillisecondByFormatTime to compare the
 * caller's date string with the range bound and falls back to a default Calendar. Selections reach
 * the caller through the two listener interfaces. The past and future pickers replace a pick
 * outside their bound with the bound itself and show a toast.
 */
package repository.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;

public class OptionsViewUtils {

	public static void showOptionsText(Activity context, List<String> list,
			TextView tv, OptionsSelectTextListener listener) {
		// The first row is the default. If the trimmed TextView text matches several entries, the
		// last match wins because the loop does not break.
		int index = 0;
		if (tv != null) {
			String str = tv.getText().toString().trim();
			if (str.length() > 0) {
				for (int i = 0; i < list.size(); i++) {
					if (str.equals(list.get(i))) {
						index = i;
					}
				}
			}
		}
		OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				// options1 is the row index in list. The other two wheels are ignored because only
				// one level of data is set.
				if (listener != null)
					listener.onOptionsSelect(options1);
			}

		}).setCancelColor(context.getResources().getColor(R.color.player_panel))
				.setLineSpacingMultiplier(2).build();
		pickerView.setPicker(list);
		pickerView.setSelectOptions(index);
		pickerView.show();

	}

	/**
	 * Receives the index of the chosen row in the list passed to showOptionsText.
	 */
	public interface OptionsSelectTextListener {
		public void onOptionsSelect(int options1);
	}

	/**
	 * The allowed range runs from January 1 of (current year minus beforeyear) at 01:01 up to the
	 * moment the picker is built. type is passed to setType, so it holds the wheel flags in the
	 * library's order from year to second.
	 */
	public static void choiceBeforeDate(final Context context, final int beforeyear, String date, final OptionsSelectTimeListener callBack, boolean[] type) {
		final Calendar endDate = Calendar.getInstance();
		Calendar startDate = Calendar.getInstance();
		startDate.set(endDate.get(Calendar.YEAR) - beforeyear, 0, 1, 1, 1);
		// With -1, a supplied date at or after now makes getShowDate return the current moment. An
		// empty or unparsable string falls back to endDate.
		Calendar currentDate = getShowDate(date, endDate, -1);
		/**时间选择器*/
		TimePickerView pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				Calendar tempDate = Calendar.getInstance();
				tempDate.add(Calendar.YEAR, beforeyear);
				// endDate was captured when the dialog opened. A later pick is replaced by that
				// moment, and a toast says times after now are not allowed.
				if (date.getTime() > endDate.getTimeInMillis()) {
					callBack.returnDate(endDate.getTime());
					MyToast.showToast(context, "不可选择在当前时间之后");
				} else {
					callBack.returnDate(date);
				}
			}
		}).setCancelColor(context.getResources().getColor(R.color.player_panel))
				.setLineSpacingMultiplier(2).setType(type).setRangDate(startDate, endDate).setDate(currentDate).build();
		pvCustomTime.show();
	}

	public interface OptionsSelectTimeListener {
		/**
		 * 返回选择的日期
		 *
		 * @param date
		 */
		void returnDate(Date date);
	}

	/**
	 * 选择当前时间之后的时间:今天到laterYear年后
	 */
	public static void choiceLaterDate(final Context context, final int laterYear, String date, final OptionsSelectTimeListener callBack, final boolean type[]) {
		Calendar startDate = Calendar.getInstance();// 获取当前系统时间;
		// Today's year, month and day are read from DateTools strings, and the month is shifted to
		// Calendar's zero-based index.
		final int currentYear = Integer.parseInt(DateTools.getTodayDateTime("yyyy"));
		// Calendar 的月份从0开始
		final int currentMonth = Integer.parseInt(DateTools.getTodayDateTime("MM")) - 1;
		final int currentDay = Integer.parseInt(DateTools.getTodayDateTime("dd"));
		// With 1, a supplied date at or before now gives the current moment.
		Calendar currentDate = getShowDate(date, startDate, 1);
		/**设置能够选择的最后时间 */
		Calendar endDate = Calendar.getInstance();
		// type[4] is the minute flag. When minutes are shown, both the preselection and the end
		// keep the preselected hour and minute. The end is laterYear years after today.
		if (type[4]) {


			currentDate.set(currentYear, currentMonth, currentDay, currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE));
			endDate.set(currentYear + laterYear, currentMonth, currentDay, currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE));

		} else {


			// In date-only mode only the date fields are set. currentDate keeps its own time of
			// day, and endDate keeps the time of day at which it was created.
			currentDate.set(currentYear, currentMonth, currentDay);
			endDate.set(currentYear + laterYear, currentMonth, currentDay);

		}
		/**时间选择器*/
		TimePickerView pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				Calendar tempDate = Calendar.getInstance();
				tempDate.add(Calendar.YEAR, 0 - laterYear);
				// A pick before the current instant is first rounded up to the last second of its
				// minute, or to 23:59:59 of its day in date-only mode, before it is compared with
				// startDate. For example, picking today in date-only mode gives 23:59:59 today,
				// which is not before startDate, so the original pick is returned.
				if (date.getTime() < System.currentTimeMillis()) {
					// 取所选分钟或当天的最后一刻再与开始时间比较
					String dateStr = type[4] ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date) + ":59"
							: new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date) + " 23:59:59";
					SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					long time = date.getTime();
					try {
						time = f.parse(dateStr).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// startDate is the moment the dialog was built. A pick still earlier than that
					// is replaced by it, and a toast is shown.
					if (time < startDate.getTimeInMillis()) {
						callBack.returnDate(startDate.getTime());
						MyToast.showToast(context, "不可选择在当前时间之前");
					} else {
						callBack.returnDate(date);
					}
				} else {
					callBack.returnDate(date);
				}
			}
		}).setCancelColor(context.getResources().getColor(R.color.player_panel))
				.setLineSpacingMultiplier(2).setType(type)
				.setRangDate(startDate, endDate).setDate(currentDate).build();
		pvCustomTime.show();
	}

	/**
	 * Returns the Calendar to preselect. An empty string returns calendar unchanged. With type -1
	 * or 1, a date on the wrong side of calendar returns the current moment. Otherwise the string
	 * is parsed as "y-M-d", "y-M-d H:m" or "y-M-d H:m:s". Any exception while parsing returns
	 * calendar.
	 */
	public static Calendar getShowDate(String date, Calendar calendar, int type) {
		if (!date.equals("")) {//判断当前值是否为空
			Calendar pickerViewDate = Calendar.getInstance();
			switch (type) {
				case -1:
					// getMillisecondByFormatTime yields 0 for unparsable text. For case 1 that is
					// at or below the bound and gives now. For case -1 it falls through to the
					// parse below.
					if (getMillisecondByFormatTime(date) >= calendar.getTimeInMillis())
						return pickerViewDate;
					break;
				case 1:
					if (getMillisecondByFormatTime(date) <= calendar.getTimeInMillis())
						return pickerViewDate;
					break;
			}
			try {
				if (date.trim().contains(" ")) {
					date = date.trim();
					String[] ymd = date.substring(0, date.indexOf(" ")).split("-");
					// If the string has a space but no colon, no field is set and the current
					// moment is returned.
					if (date.contains(":")) {
						String[] hms = date.substring(date.indexOf(" ") + 1, date.length()).split(":");
						// Three parts also set seconds. With a single part, hms[1] throws, and the
						// catch below returns calendar.
						if (hms.length > 2) {
							pickerViewDate.set(Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()) - 1, Integer.parseInt(ymd[2].trim()), Integer.parseInt(hms[0].trim()), Integer.parseInt(hms[1].trim()), Integer.parseInt(hms[2].trim()));
						} else if (hms.length > 0) {
							pickerViewDate.set(Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()) - 1, Integer.parseInt(ymd[2].trim()), Integer.parseInt(hms[0].trim()), Integer.parseInt(hms[1].trim()));
						} else {
							pickerViewDate.set(Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()) - 1, Integer.parseInt(ymd[2].trim()));
						}
					}
				} else {
					// Without a space, the string must split into year, month and day. Fewer parts
					// throw and fall back to calendar.
					String[] ymd = date.split("-");
					pickerViewDate.set(Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()) - 1, Integer.parseInt(ymd[2].trim()));
				}
				return pickerViewDate;
			} catch (Exception ignored) {
			}
		}
		return calendar;
	}

	/**
	 * 选择生日:110年前到今天
	 */
	public static void choiceBirBirthDate(Context context, String date, final OptionsSelectTimeListener callBack) {
		int currentYear = Integer.parseInt(DateTools.getTodayDateTime("yyyy"));
		// Calendar 的月份从0开始
		int currentMonth = Integer.parseInt(DateTools.getTodayDateTime("MM")) - 1;
		int currentDay = Integer.parseInt(DateTools.getTodayDateTime("dd"));
		// 设置时间区域
		Calendar startDate = Calendar.getInstance();
		// Calendar months count from 0, so month index 1 here is February of the year 110 years
		// back.
		startDate.set(currentYear - 110, 1, 1);


		Calendar endDate = Calendar.getInstance();
		endDate.set(currentYear, currentMonth, currentDay);
		/**显示上次选择时间*/
		Calendar currentDate = getShowDate(date, endDate, -1);
		TimePickerView pvCustomTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				Calendar tempDate = Calendar.getInstance();
				tempDate.add(Calendar.YEAR, 110);
				// The pick is returned unchanged. The only limit is the range set on the picker.
				callBack.returnDate(date);
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})
				.setCancelColor(context.getResources().getColor(R.color.player_panel))
				.setLineSpacingMultiplier(2.0f)
				.setRangDate(startDate, endDate).setDate(currentDate).build();
		pvCustomTime.show();
	}

	/**
	 * 判断是否能整理成自定义时间格式 只支持2015-xx-xx xx:xx:xx:xxx或2015-xx-xx 的时间格式
	 *
	 * @param intime 被整理的时间
	 * @return 时间毫秒数
	 */
	public static long getMillisecondByFormatTime(String intime) throws NullPointerException {
		if (intime == null || intime.trim().equals("")) return 0;
		Calendar myCalendar = Calendar.getInstance();
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss:SSS");

		String nowTime = sDateFormat.format(myCalendar.getTime());
		String myTime = intime;
		if (myTime.trim().contains(" ")) {//带时间部分:2015-xx-xx xx:xx...
			if (!myTime.contains(":")) {
				myTime += nowTime.substring(nowTime.indexOf(":"));
			} else {
				if (myTime.lastIndexOf(":") - myTime.indexOf(":") > 0) {
					myTime += nowTime.substring(nowTime.lastIndexOf(":"));
				} else {
					myTime += nowTime.substring(nowTime.indexOf(":") + 3);
				}
			}
		} else {
			myTime += nowTime.substring(nowTime.indexOf(" "));
		}
		try {
			myCalendar.setTime(sDateFormat.parse(myTime));
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		return myCalendar.getTimeInMillis();
	}

}
