// Stand-in for why168 LoopViewPagerLayout's OnLoadImageViewListener (library not served): makes
// a page's ImageView and loads a BannerInfo's image into it.
package com.github.why168.listener;

import android.content.Context;
import android.widget.ImageView;

public interface OnLoadImageViewListener {
    ImageView createImageView(Context context);

    void onLoadImageView(ImageView view, Object parameter);
}
