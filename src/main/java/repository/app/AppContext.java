/*
 * Holds app-wide static state shared by every caller: a lazily cached copy of the screen's display
 * metrics, two maps keyed by server video address (cover bitmaps and local file paths), and one
 * Glide request setup that the nested loader applies when drawing NineGridView images.
 */
package repository.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.NineGridView;

import java.util.HashMap;
import java.util.Map;

import velmerex.com.cn.R;

public class AppContext {
    public  static String DOWNLOAD_FILE="";
    public static Context mc;
    /**  屏幕的显示参数 */
    public static DisplayMetrics dm;
  /**  获取屏幕的高宽 */
    public static DisplayMetrics getDm(Context mContext)
    {
        // The first context passed in fixes dm, and later calls return that cached object whatever
        // context they pass.
        if(dm==null)
        {
            dm=mContext.getResources().getDisplayMetrics();
        }
        return  dm;
    }

    /**视频截图集合=》key:服务器视频地址  value:截图*/
    public static Map<String,Bitmap> coverMap=new HashMap<String, Bitmap>();
    /**所有本地视频集合 =>key:服务器地址 value:本地地址 */
    public static  Map<String,String> videopaths=new HashMap<String, String>();

    /**
     * Built once at class load: the bundled picture mipmap shows while loading and on failure,
     * images are fit-centered, and only the transformed resource goes to the disk cache.
     */
    private static  RequestOptions options=new RequestOptions()
            .placeholder(R.mipmap.picture)
            .error(R.mipmap.picture)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    public static class GlideImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            // Rebuilds the same settings if the shared field is null.
            if(options==null)
            {
                options=new RequestOptions()
                        .placeholder(R.mipmap.picture)
                        .error(R.mipmap.picture)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            }
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            // No cached bitmap is offered for any url, so images arrive only through
            // onDisplayImage.
            return null;
        }
    }
}
