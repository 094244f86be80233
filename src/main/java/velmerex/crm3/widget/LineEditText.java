/*
 * Draws an EditText with a coloured underline and a left icon, both chosen by a status: focused,
 * unfocused or error. Focus changes switch between focused and unfocused; error is set from
 * outside. A right-hand delete icon appears while the field is focused and holds text, and a tap
 * released over the right-hand strip clears the text. The left drawable, the colour and the
 * hasFocus flag are shared by the focus, text and touch callbacks.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import velmerex.com.cn.R;

public class LineEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    public final static int STATUS_FOCUSED = 1;
    public final static int STATUS_UNFOCUSED = 2;
    public final static int STATUS_ERROR = 3;

    private int status = STATUS_UNFOCUSED;
    /**
     * Written by both focus callbacks. onTextChanged hides the delete icon while this is false.
     */
    private boolean hasFocus = false;
    private int color;
    private Paint mPaint;

    private int focusedDrawableId = R.drawable.login_username_focus;
    private int unfocusedDrawableId = R.drawable.login_username;
    private int errorDrawableId = R.drawable.login_username;

    private Drawable del_btn, del_btn_down;
    /**
     * Left icon for the current status. Every call that shows or hides the delete icon passes it
     * along so the left icon is kept.
     */
    Drawable left = null;
    private Context mContext;
    private int xUp = 0;

    public LineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LineEditText(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * setStatus runs before the delete drawables load, which works because it only sets the left
     * icon. Both delete drawables load the same resource, so the pressed state looks the same.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(3);
        color = Color.parseColor("#bfbfbf");
        setStatus(status);
        //删除按钮的引用
        del_btn = mContext.getResources().getDrawable(R.drawable.ic_delete_input);
        del_btn_down = mContext.getResources().getDrawable(R.drawable.ic_delete_input);

        addListeners();
        //设置起始的删除按钮图片，即一进来在没有编辑时，没有删除按钮
        this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        // The canvas is shifted by the scroll offset, so adding getScrollX lets the line reach the
        // visible right edge after horizontal scrolling. The line sits one pixel above the bottom
        // and uses a 3-pixel stroke.
        int fromX = getScrollX();
        int toX = fromX + getMeasuredWidth();
        canvas.drawLine(0, getHeight() - 1, toX, getHeight() - 1, mPaint);

    }

    private void setDrawable() {
        if (this.length() < 1)
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        else
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, del_btn, null);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (del_btn != null && event.getAction() == MotionEvent.ACTION_UP) {
            // 手指抬起的位置在右侧清除按钮区域时清空文本
            xUp = (int) event.getX();
            Log.e("xUp", "" + xUp);
            // The compound right padding covers the right drawable plus its padding. Example:
            // width 600, right compound padding 60, release at x=560 gives 40 <= 60, so the text
            // is cleared.
            if ((getWidth() - xUp) <= getCompoundPaddingRight()) {
                if (!TextUtils.isEmpty(getText().toString())) {
                    setText("");
                }
            }
        } else if (del_btn != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getText().length() == 0) {
            } else {
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, del_btn_down, null);
            }
        } else {
            if (getText().length() != 0) {
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, del_btn, null);
            }
        }

        // The event always reaches EditText, so cursor and keyboard handling still run, even on a
        // clearing tap.
        return super.onTouchEvent(event);
    }

    /**
     * Each status picks its left icon and colour. If the icon is missing, the previous left
     * drawable stays. Setting only the left drawable also removes the delete icon until the next
     * text change or touch.
     */
    public void setStatus(int status) {
        this.status = status;
        if (status == STATUS_ERROR) {
            try {
                left = getResources().getDrawable(errorDrawableId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            setColor(Color.parseColor("#f57272"));
        } else if (status == STATUS_FOCUSED) {
            try {
                left = getResources().getDrawable(focusedDrawableId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            setColor(Color.parseColor("#5e99f3"));
        } else {
            try {
                left = getResources().getDrawable(unfocusedDrawableId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            setColor(Color.parseColor("#bfbfbf"));
        }
        if (left != null) {
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        }
        postInvalidate();
    }


    /**
     * Re-applying the current status shows the new icons at once.
     */
    public void setLeftDrawable(int focusedDrawableId, int unfocusedDrawableId, int errorDrawableId) {
        this.focusedDrawableId = focusedDrawableId;
        this.unfocusedDrawableId = unfocusedDrawableId;
        this.errorDrawableId = errorDrawableId;
        setStatus(status);
    }

    private void addListeners() {
        try {
            this.setOnFocusChangeListener(this);
            this.addTextChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        if (focused) {
            setStatus(LineEditText.STATUS_FOCUSED);
        } else {
            setStatus(LineEditText.STATUS_UNFOCUSED);
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);

        }
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public void setColor(int color) {
        this.color = color;
        setTextColor(color);
        invalidate();
    }


    @Override
    public void afterTextChanged(Editable text) {

        postInvalidate();
    }


    /**
     * Receives the old text. onTextChanged runs next with the new text and decides the final icon.
     * Example: deleting the last "a" shows the icon here, then hides it there.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (TextUtils.isEmpty(s)) {
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);

        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, del_btn, null);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus, for instance when text is set from code, the delete icon stays hidden.
        if (!hasFocus) {
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            return;
        }

        if (TextUtils.isEmpty(s)) {
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(left, null, del_btn, null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            this.hasFocus = hasFocus;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
