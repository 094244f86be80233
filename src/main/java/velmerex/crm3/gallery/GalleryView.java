/*
 * Gallery subclass that adds no behaviour of its own and only provides the constructor that XML
 * layout inflation calls.
 */
package velmerex.crm3.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 横向滑动的卡片画廊（审批详情的单据卡片），数据由 GalleryAdapter 提供。
 */
public class GalleryView extends Gallery {

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
