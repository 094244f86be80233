/*
 * A horizontal row of five NumberPicker wheels whose values feed getFinalTime. setDefault seeds
 * the wheels, and setIsShowTime hides the hour and minute wheels and shortens the output. Each
 * wheel change recomputes the day range and then sends the formatted string to the listener given
 * to initDataWheelView.
 */
package repository.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年、月、日、时、分 五个滚轮; 结果格式 "yyyy-MM-dd HH:mm", 隐藏时间时 "yyyy-MM-dd", 只隐藏分钟时 "yyyy-MM-dd HH"
 */
public class DateWheelView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public interface DateChooseListener {
        void getDateTime(String currentDateTime);
    }

    private WheelView year, month, day, hour, minute;
    private boolean timeGone, minuteGone;
    private DateChooseListener listener;

    public DateWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int y = Calendar.getInstance().get(Calendar.YEAR);
        // Years span ten on either side of the current year; setDefault widens this range for a
        // value outside it.
        year = wheel(context, y - 10, y + 10);
        month = wheel(context, 1, 12);
        day = wheel(context, 1, 31);
        hour = wheel(context, 0, 23);
        minute = wheel(context, 0, 59);
        setDefault(null);
    }

    private WheelView wheel(Context context, int min, int max) {
        WheelView w = new WheelView(context);
        w.setMinValue(min);
        w.setMaxValue(max);
        w.setOnValueChangedListener(this);
        // Zero width with weight 1 gives each visible wheel an equal share of the row.
        addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return w;
    }

    public void initDataWheelView(Context context, DateChooseListener listener) {
        this.listener = listener;
    }

    public void setIsShowTime(boolean timeGone, boolean minuteGone) {
        this.timeGone = timeGone;
        // Hiding the time also hides the minutes, so the output never has minutes without hours.
        this.minuteGone = timeGone || minuteGone;
        hour.setVisibility(timeGone ? View.GONE : View.VISIBLE);
        minute.setVisibility(this.minuteGone ? View.GONE : View.VISIBLE);
    }

    /**
     * @param dateTime "yyyy-MM-dd[ HH[:mm]]", 为空或格式不对时用当前时间
     */
    public void setDefault(String dateTime) {
        Calendar c = Calendar.getInstance();
        int[] v = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
        if (dateTime != null) {
            // An empty string splits into one empty part, fails to parse and keeps the current
            // time; a value with only a date part changes just the first three fields.
            String[] parts = dateTime.trim().split("[- :]");
            try {
                // Parsing stops at the first bad part, keeping the fields parsed before it and the
                // current values after it.
                for (int i = 0; i < parts.length && i < v.length; i++) v[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (v[0] < year.getMinValue()) year.setMinValue(v[0]);
        if (v[0] > year.getMaxValue()) year.setMaxValue(v[0]);
        year.setValue(v[0]);
        month.setValue(v[1]);
        // The month is set before the day range is recomputed, so the day is checked against that
        // month's length.
        updateDays();
        day.setValue(v[2]);
        hour.setValue(v[3]);
        minute.setValue(v[4]);
    }

    /** 当月天数 */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.set(year.getValue(), month.getValue() - 1, 1);
        // Lowering the maximum also lowers a larger current day: day 31 becomes 30 when the month
        // changes to one with 30 days.
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public String getFinalTime() {
        // Locale.US keeps the digits ASCII; hour 9 is written as " 09".
        String s = String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
        if (timeGone) return s;
        s += String.format(Locale.US, " %02d", hour.getValue());
        if (minuteGone) return s;
        return s + String.format(Locale.US, ":%02d", minute.getValue());
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == year || picker == month) updateDays();
        if (listener != null) listener.getDateTime(getFinalTime());
    }
}
