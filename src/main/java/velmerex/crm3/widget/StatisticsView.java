/*
 * A vertical stack of TextView rows rebuilt on each updateData call. Each row shows name, key and
 * rate on the entity's color, and each row is narrower than the one above by an equal share of the
 * screen width.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 转化率漏斗: 每个阶段一行 (名称、数量、到下一阶段的转化率), 行宽随阶段递减
 */
public class StatisticsView extends LinearLayout {

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void updateData(List<DataEntity> list) {
        // Old rows are cleared, so each call replaces the display. An empty list leaves the view
        // empty.
        removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < list.size(); i++) {
            DataEntity entity = list.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(entity.getName() + "  " + entity.getKey() + "  " + entity.getRate());
            tv.setBackgroundColor(entity.getColor());
            tv.setPadding(16, 16, 16, 16);
            // Widths come from the screen width, not the view's. Row i gets width * (n - i) / n,
            // so four stages on 1080 px give 1080, 810, 540 and 270.
            addView(tv, new LayoutParams(width * (list.size() - i) / list.size(), LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Plain holder for one row. color is an ARGB int for setBackgroundColor, so an unset color of
     * 0 is transparent and unset strings print as "null".
     */
    public static class DataEntity {
        private String name;
        private String key;
        private String rate;
        private int color;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public String getRate() { return rate; }
        public void setRate(String rate) { this.rate = rate; }
        public int getColor() { return color; }
        public void setColor(int color) { this.color = color; }
    }
}
