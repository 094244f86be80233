/*
 * Full-screen image view. It only forwards its XML constructor to AppCompatImageView and adds
 * nothing beyond it.
 */
package velmerex.crm4.sfim.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 全屏看图
 */
public class ZoomImageView extends android.support.v7.widget.AppCompatImageView {

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
