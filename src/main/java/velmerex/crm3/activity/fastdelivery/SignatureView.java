/*
 * Collects finger strokes into one Path that is drawn in black on every redraw, and can write that
 * drawing to a PNG file on a white background. onTouchEvent extends the path and asks for a
 * redraw, clear empties the path and the signed flag, and save renders a fresh bitmap, can crop it
 * to the strokes plus a margin, and writes it. getSavePath returns null until a save has finished.
 */
package velmerex.crm3.activity.fastdelivery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：手指轨迹画成黑线，save 时写成 PNG
 */
public class SignatureView extends View {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set only on ACTION_MOVE, so a tap with no movement leaves it false even though the path
     * received a moveTo.
     */
    private boolean isTouched = false; //是否已签名
    private String mSavePath;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each DOWN starts a new subpath at the finger, so separate strokes stay unjoined, and
        // each MOVE adds a straight segment; every other action only triggers the redraw below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                isTouched = true;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture; if DOWN were declined, the MOVE events that draw the
        // line would not be delivered here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    public boolean getTouched() {
        return isTouched;
    }

    public void clear() {
        mPath.reset();
        isTouched = false;
        invalidate();
    }

    /**
     * @param clearBlank 是否只保留签名所在区域
     * @param blank      保留区域四周的边距
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        // Bitmap.createBitmap rejects a zero width or height, which a view that has not been laid
        // out reports, so each side is at least 1.
        int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fill with white so the PNG has no transparent background behind the strokes.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        // Crop only after real movement; the bounds of a path with no segments carry no usable
        // area.
        if (clearBlank && isTouched) {
            RectF r = new RectF();
            mPath.computeBounds(r, true);
            // Example: bounds 40.7,10 to 300,120 with blank 20 in a 400x200 view give left 20, top
            // 0 (clamped from -10), right 320 and bottom 140, so the crop is 300x140.
            int left = Math.max((int) r.left - blank, 0), top = Math.max((int) r.top - blank, 0);
            int right = Math.min((int) r.right + blank, w), bottom = Math.min((int) r.bottom + blank, h);
            // A region with no area, which a negative blank can produce, keeps the full bitmap
            // instead of cropping.
            if (right > left && bottom > top) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
        }
        File file = new File(path);
        FileOutputStream out = new FileOutputStream(file);
        // The stream is closed in finally even if compress throws. The constructor above throws
        // before this point when the file cannot be opened.
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        // Updated only after the write succeeds, so a failed save keeps the previous path.
        mSavePath = file.getAbsolutePath();
    }

    public String getSavePath() {
        return mSavePath;
    }
}
