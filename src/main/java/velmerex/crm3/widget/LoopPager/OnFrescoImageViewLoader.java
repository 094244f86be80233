/*
 * Supplies a pager library with image views and fills them. createImageView builds a
 * SimpleDraweeView and remembers its context. onLoadImageView then uses that context to load the
 * String in obj into the view with center-crop scaling.
 */
package velmerex.crm3.widget.LoopPager;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.why168.listener.OnLoadImageViewListener;

import repository.tools.ComTools;

public class OnFrescoImageViewLoader implements OnLoadImageViewListener {
    Context mContext;

    @Override
    public SimpleDraweeView createImageView(Context context) {
        mContext = context;
        return new SimpleDraweeView(context);
    }

    @Override
    public void onLoadImageView(ImageView view, Object obj) {
        if (view != null) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ComTools.loadPicByGlide(mContext, view, (String) obj);
        }
    }
}
