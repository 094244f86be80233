/*
 * A clickable text span, drawn in the app's blue color, that passes each click to a Listener given
 * at construction.
 */
package repository.widget.textview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import velmerex.com.cn.R;

public class MyClickText extends ClickableSpan {

    private Context context;
    private Resources res;
    private Listener listener;

    public MyClickText(Context context, Listener listener) {
        this.context = context;
        res = context.getResources();
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // The color is set after the base styling, so it replaces the default link color and keeps
        // whatever else the base class applies.
        paint.setColor(res.getColor(R.color.blue));
    }

    @Override
    public void onClick(View view) {

        // The listener is called without a null check, so a non-null listener must be passed to
        // the constructor.
        listener.onClick();
    }

    public interface Listener {
        void onClick();
    }

}
