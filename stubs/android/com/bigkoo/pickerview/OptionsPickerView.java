// Stand-in for Android-PickerView 3.2.x's OptionsPickerView (library not served): a one-wheel
// picker over the items' toString(); 确定 returns the chosen index to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> items = new ArrayList<>();
    private int selectedIndex;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void setSelectOptions(int option1) {
        selectedIndex = option1;
    }

    /** With no items there is nothing to pick, and nothing is shown. */
    public void show() {
        if (items.isEmpty()) return;
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        final NumberPicker wheel = new NumberPicker(builder.context);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selectedIndex, labels.length - 1)));
        PickerDialog.show(builder.context, builder.cancelColor, wheel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = wheel.getValue();
                builder.listener.onOptionsSelect(selectedIndex, 0, 0, v);
            }
        });
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int cancelColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /** The framework wheel has its own spacing. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            // The multiplier is ignored in this stub, unlike Android-PickerView, which applies it
            // to the wheel's line spacing.
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
