/*
 * One page of an image viewer. newInstance packs the url and a fallback drawable id into the
 * fragment arguments. onCreateView builds an ImageView and has Glide load the resolved path into
 * it, using the same drawable while loading and on error.
 */
package velmerex.crm3.widget.imageview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import repository.tools.ComTools;

/**
 * 大图浏览的一页：加载一张图片，加载中或失败时显示默认图
 */
public class ImageFragment extends Fragment {
    private static final String URL = "url";
    private static final String DEFAULT_ID = "defaultImageId";

    /**
     * The values go into arguments rather than constructor fields so they survive the system
     * recreating the fragment.
     */
    public static ImageFragment newInstance(String url, int defaultImageId) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putInt(DEFAULT_ID, defaultImageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created in code, not inflated, so container is not used; FIT_CENTER shows
        // the whole image inside the page.
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int defaultId = getArguments().getInt(DEFAULT_ID);
        Glide.with(this).load(ComTools.backGlideLoadPicPath(getActivity(), getArguments().getString(URL)))
                .apply(new RequestOptions().placeholder(defaultId).error(defaultId))
                .into(imageView);
        return imageView;
    }
}
