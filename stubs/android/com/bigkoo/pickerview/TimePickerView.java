// Stand-in for Android-PickerView 3.2.x's TimePickerView (library not served): one wheel for
// each field that setType turns on (year, month, day, hour, minute, second), starting at the
// given date; 确定 returns the chosen date, kept inside the given range, to the listener.
// Fields without a wheel keep the starting date's values.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        final Calendar start = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        clamp(start);
        // Only the range's years bound the wheels: the month, day and time wheels always span
        // their full ranges, while the library narrows them in the range's first and last year. A
        // choice outside the range is moved to the nearest end of the range on confirm.
        int[] mins = {builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] maxs = {builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= builder.type.length || !builder.type[i]) continue;
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(mins[i]);
            wheels[i].setMaxValue(maxs[i]);
            wheels[i].setValue(start.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            row.addView(wheels[i]);
            TextView unit = new TextView(context);
            unit.setText(UNITS[i]);
            row.addView(unit);
        }
        PickerDialog.show(context, builder.cancelColor, row, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = (Calendar) start.clone();
                int day = chosen.get(Calendar.DAY_OF_MONTH);
                chosen.set(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < FIELDS.length; i++) {
                    if (wheels[i] == null) continue;
                    if (FIELDS[i] == Calendar.DAY_OF_MONTH) day = wheels[i].getValue();
                    else chosen.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                }
                // The day wheel always runs 1 to 31, while the library's day wheel follows the
                // month's length, so the day is capped here instead. For example, 31 picked with
                // February 2023 gives the 28th.
                chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                clamp(chosen);
                builder.listener.onTimeSelect(chosen.getTime(), v);
            }
        });
    }

    private void clamp(Calendar date) {
        if (builder.startDate != null && date.before(builder.startDate)) date.setTimeInMillis(builder.startDate.getTimeInMillis());
        if (builder.endDate != null && date.after(builder.endDate)) date.setTimeInMillis(builder.endDate.getTimeInMillis());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;
        private int cancelColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /** The framework wheels have their own spacing. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
