/*
 * Draws a simple line chart: setDatas stores the values and labels and asks for a redraw. onDraw
 * spaces the points evenly across the width, scales their heights against the largest value, joins
 * each point to the one before it and writes its label below.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单折线图: 各点等距, 纵向按最大值缩放, 下方写标签.
 */
public class LineChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Double> values = new ArrayList<>();
    private List<String> labels = new ArrayList<>();

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        paint.setStrokeWidth(4);
        paint.setTextSize(24);
    }

    public void setDatas(List<Double> values, List<String> labels) {
        // Both lists are kept by reference. A null values list would fail in onDraw.
        this.values = values;
        this.labels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = values.size();
        if (n == 0) return;
        // Starting max at 1 keeps the division nonzero, so values under 1 are scaled against 1.
        // For example, 0.5 sits halfway up.
        double max = 1;
        for (Double v : values) max = Math.max(max, v);
        // Splits the width into n + 1 gaps so no point sits on an edge. For example, width 600 and
        // five points give step 100 and x positions 100 to 500. h keeps the bottom 40 px free for
        // labels.
        float step = getWidth() / (float) (n + 1), h = getHeight() - 40;
        for (int i = 0; i < n; i++) {
            // The top value lands 20 px below the top and zero lands at h. For example, with h 200
            // and max 10, a value of 5 gives y = 200 - 0.5 * 180 = 110.
            float x = step * (i + 1), y = (float) (h - values.get(i) / max * (h - 20));
            if (i > 0) {
                canvas.drawLine(step * i, (float) (h - values.get(i - 1) / max * (h - 20)), x, y, paint);
            }
            canvas.drawCircle(x, y, 6, paint);
            // Points without a matching label are drawn without text. Each label starts 30 px left
            // of its point.
            if (i < labels.size()) canvas.drawText(labels.get(i), x - 30, getHeight() - 8, paint);
        }
    }
}
