/*
 * All players share one static current instance, and starting a player releases the previous one.
 * Subclasses react to playback starting and stopping through the onStartPlay and onRelease hooks.
 */
package velmerex.com.cn.jzvd;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 视频播放: setUp 给地址, 点一下开始/暂停播放; 同一时间只播放一个
 */
public class JZVideoPlayer extends FrameLayout implements View.OnClickListener {

    /** 正在播放的那个 */
    private static JZVideoPlayer current;

    protected VideoView videoView;
    protected String url;

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
    }

    /**
     * @param url    视频地址
     * @param screen 显示方式 (只有列表内一种)
     * @param objects 标题等, 不显示
     */
    public void setUp(String url, int screen, Object... objects) {
        // Releasing first stops a stream that belongs to the old address.
        if (this == current) releaseAllVideos();
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (url == null || url.equals("")) return;
        // A tap on the playing player pauses it; a tap on a paused current player resumes it
        // without reloading the address.
        if (this == current && videoView.isPlaying()) {
            videoView.pause();
            return;
        }
        // Only a switch from another player sets the video URI, after the old player has been
        // stopped.
        if (this != current) {
            releaseAllVideos();
            current = this;
            videoView.setVideoURI(Uri.parse(url));
        }
        onStartPlay();
        videoView.start();
    }

    protected void onStartPlay() {
    }

    protected void onRelease() {
    }

    /** 停止正在播放的视频 (离开页面时) */
    public static void releaseAllVideos() {
        if (current != null) {
            current.videoView.stopPlayback();
            // onRelease runs before current is cleared, so subclasses can restore their UI.
            current.onRelease();
            current = null;
        }
    }
}
