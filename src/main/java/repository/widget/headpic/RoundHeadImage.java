/*
 * CircleImageView subclass with only the layout constructor and no behaviour of its own, so it can
 * be named in XML layouts.
 */
package repository.widget.headpic;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import repository.tools.CircleImageView;

/**
 * 圆形图片 (分享平台图标)
 */
public class RoundHeadImage extends CircleImageView {
    public RoundHeadImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
