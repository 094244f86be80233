/*
 * Draws a ring progress indicator. setProgress clamps the value to 0–100 and redraws. onDraw
 * strokes a full grey ring, then a colored arc that starts at the top and runs clockwise.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（0-100）：底环灰色，进度弧为主题色。
 */
public class RingProgressView extends View {
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and the oval is inset by that much. For
        // example, a 200×200 view gives a stroke of 20 and an oval from 20 to 180.
        float w = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(w);
        rect.set(w, w, getWidth() - w, getHeight() - w);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(0xFF2E7DF6);
        // -90 degrees is twelve o'clock, and each percent adds 3.6 degrees. For example, 25 gives
        // a 90-degree arc.
        canvas.drawArc(rect, -90, progress * 3.6f, false, paint);
    }
}
