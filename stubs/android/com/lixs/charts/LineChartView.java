// Stand-in for lixs charts' LineChartView (library not served): draws the values as a line of
// points over their labels, scaled to the largest value. A tap on a point with click animation
// on enlarges that point.
package com.lixs.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<Double> values = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private boolean canClickAnimation;
    private int touchedIndex = -1;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCanClickAnimation(boolean canClickAnimation) {
        this.canClickAnimation = canClickAnimation;
    }

    public void setDatas(List<Double> values, List<String> labels) {
        this.values = values == null ? new ArrayList<Double>() : values;
        this.labels = labels == null ? new ArrayList<String>() : labels;
        touchedIndex = -1;
        invalidate();
    }

    private float pointX(int i) {
        float step = (float) getWidth() / Math.max(1, values.size());
        return step * i + step / 2;
    }

    private float pointY(int i, double max) {
        float top = 16 * density, bottom = getHeight() - 24 * density;
        return (float) (bottom - (bottom - top) * (max <= 0 ? 0 : values.get(i) / max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double max = 0;
        for (Double v : values) max = Math.max(max, v == null ? 0 : v);
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == null) continue;
            float x = pointX(i), y = pointY(i, max);
            if (i > 0 && values.get(i - 1) != null) canvas.drawLine(pointX(i - 1), pointY(i - 1, max), x, y, linePaint);
            canvas.drawCircle(x, y, (i == touchedIndex ? 6 : 3) * density, linePaint);
            if (i < labels.size()) canvas.drawText(String.valueOf(labels.get(i)), x, getHeight() - 6 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canClickAnimation || values.isEmpty()) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchedIndex = Math.min(values.size() - 1, (int) (event.getX() * values.size() / Math.max(1, getWidth())));
            invalidate();
        }
        return true;
    }
}
