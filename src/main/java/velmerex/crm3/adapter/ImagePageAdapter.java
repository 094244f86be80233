/*
 * Pages through a fixed list of image URLs, building one ImageView per URL up front in the
 * constructor. A non-empty URL loads its image, and tapping it opens a full picture viewer at that
 * index; an empty URL leaves a blank page. The pager adds and removes these prebuilt views by
 * position, and each page's key object is its own view.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import repository.widget.image.ShowPicActivity;

import velmerex.crm3.tools.ImageUtil;

public class ImagePageAdapter extends PagerAdapter {
    private List<ImageView> view = new ArrayList<>();

    public ImagePageAdapter(final Context context, final List<String> list) {
        // A null or empty list leaves no pages, so getCount returns 0.
        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            ImageView v = new ImageView(context);
            if (!TextUtils.isEmpty(list.get(i))){
                ImageUtil.loadImage2(context, list.get(i), v);
                // index is a copy of i made for each pass of the loop, so each click opens the
                // viewer at its own image.
                final int index = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPicActivity.open(context, (ArrayList<String>) list, index);
                    }
                });
            }
            view.add(v);
        }
    }

    @Override
    public int getCount() {
        return view ==null?0:view.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(view.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(view.get(position), 0);
        return view.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
