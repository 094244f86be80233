/*
 * Shows the BannerInfo images as ViewPager pages, one per url, loaded through
 * OnFrescoImageViewLoader. A tap opens ImageVtActivity with the whole url list and the tapped
 * index. The urls are copied when the view is created, so setBannerInfos has to be called before
 * that for the pages to show them.
 */
package velmerex.crm3.widget.LoopPager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.why168.modle.BannerInfo;

import java.util.ArrayList;

import velmerex.crm3.widget.imageview.ImageVtActivity;

/**
 * 商品图片轮播：每页一张图，点击打开大图浏览（ImageVtActivity）
 */
public class ZoomLoopViewPagerFragment extends Fragment {
    private ArrayList<BannerInfo> bannerInfos = new ArrayList<>();

    /**
     * Returns a new fragment with an empty list. The images come only from setBannerInfos.
     */
    public static ZoomLoopViewPagerFragment getInstance() {
        return new ZoomLoopViewPagerFragment();
    }

    public void setBannerInfos(ArrayList<BannerInfo> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final OnFrescoImageViewLoader loader = new OnFrescoImageViewLoader();
        final ArrayList<String> urls = new ArrayList<>();
        for (BannerInfo info : bannerInfos) {
            // String.valueOf turns a null url into the text "null" rather than null.
            urls.add(String.valueOf(info.url));
        }
        ViewPager pager = new ViewPager(getActivity());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returned.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = loader.createImageView(getActivity());
                loader.onLoadImageView(imageView, urls.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ImageVtActivity.class);
                        // The viewer receives the tapped index under "position" and the full url
                        // list under "images".
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("images", urls);
                        startActivity(intent);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added for this page.
                container.removeView((View) object);
            }
        });
        return pager;
    }
}
