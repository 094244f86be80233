/*
 * Fills the nine-grid layout's image cells with Picasso and opens a picture viewer on tap. A
 * single image is first loaded into a Picasso Target, so the bitmap's real size can choose the
 * cell size. Multiple images load straight into their views.
 */
package velmerex.crm3.widget.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repository.widget.image.ShowPicActivity;

/**
 * 描述：九宫格显示
 */
public class VelmeRexNineGird extends NineGridLayout {

	/**
	 * A bitmap taller than this many widths counts as a long image.
	 */
	protected static final int MAX_W_H_RATIO = 3;

	private Context context;

	/**
	 * PicassoTarget
	 */
	private Map<String, Target> mTargetMap;

	public VelmeRexNineGird(Context context) {
		super(context);
		this.context = context;
		mTargetMap = new HashMap<>();
	}

	public VelmeRexNineGird(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mTargetMap = new HashMap<>();
	}

	@Override
	protected boolean displayOneImage(final RatioImageView imageView, String url, final int parentWidth) {
		// 设置目标的图片Target
		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
				// 异步回调的时候利用加载的图片调整一下ImageView的宽高
				int pW;
				int pH;
				// The cell size comes from the parent width and the bitmap shape. With parentWidth
				// 600: a 100x400 bitmap is long and gets 300x500; a 400x300 bitmap is wide and
				// gets 400x266; a 400x600 bitmap gets 300x450.
				int bW = bitmap.getWidth();
				int bH = bitmap.getHeight();
				if (bH > bW * MAX_W_H_RATIO) { // 特殊长图
					pW = parentWidth / 2;
					pH = pW * 5 / 3;
				} else if (bH < bW) { // 宽图
					pW = parentWidth * 2 / 3;
					pH = pW * 2 / 3;
				} else { // 正常图片
					pW = parentWidth / 2;
					pH = pW * bH / bW;
				}

				setOneImageLayoutParams(imageView, pW, pH);
			}

			@Override
			public void onBitmapFailed(Drawable drawable) {

			}

			@Override
			public void onPrepareLoad(Drawable drawable) {

			}
		};

		// 在map中保留对target的引用
		mTargetMap.put("target", target);
		// Picasso holds targets only weakly, so the map keeps this one reachable until its
		// callback runs; the fixed key means each call replaces the previous target.
		Picasso.with(context)
				.load(url)
				.into(mTargetMap.get("target"));
		return true;
	}

	@Override
	protected void displayImage(RatioImageView imageView, String url) {
		Picasso.with(context)
				.load(url)
				.into(imageView);
	}

	@Override
	protected void onClickImage(int i, String url, List<String> urlList) {
		// urlList must really be an ArrayList or the cast throws ClassCastException; i is the
		// tapped index.
		ShowPicActivity.open(context, (ArrayList<String>) urlList, i);
	}
}
