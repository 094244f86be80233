/*
 * Clips the image content to a rectangle with 8 dp rounded corners, converted to pixels with the
 * screen density, before the normal ImageView drawing.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角 (圆"角") 的 ImageView: 按 8dp 圆角裁剪后绘制.
 */
public class RoundJiaoImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundJiaoImageView(Context context) {
        super(context);
    }

    public RoundJiaoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, density 3 gives a radius of 24 px.
        float r = 8 * getResources().getDisplayMetrics().density;
        // The rounded rectangle covers the whole view, ignoring padding.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, r, r, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
