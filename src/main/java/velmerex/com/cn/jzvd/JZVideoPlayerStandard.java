/*
 * Adds a cover image over the video and shows or hides it through the parent's play and release
 * hooks.
 */
package velmerex.com.cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 带封面图的视频播放: 播放时隐藏封面, 停止后再显示
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    public ImageView thumbImageView;

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the video view, so it draws on top and covers the video until playback
        // starts.
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onStartPlay() {
        thumbImageView.setVisibility(View.GONE);
    }

    @Override
    protected void onRelease() {
        thumbImageView.setVisibility(View.VISIBLE);
    }
}
