/*
 * Full-screen pager that shows a list of pictures one per page on black, with a "current/total"
 * label at the bottom. onCreate reads the list through pics(), builds the layout in code and
 * starts on a clamped position. Each page is an ImageView filled by loadPic, and tapping it closes
 * the activity. Subclasses can override pics and loadPic to change the source list or how each
 * picture is loaded.
 */
package repository.widget.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import repository.widget.richeditor.utils.ImageUtils;
import velmerex.com.cn.R;

/**
 * 大图浏览: extras "piclists" (图片地址或相对路径) 和 "position" (先显示第几张), 点图片关闭
 */
public class ShowPicActivity extends AppCompatActivity {
    protected ArrayList<String> pics;
    private TextView tvIndex;

    public static void open(Context context, ArrayList<String> pics, int position) {
        Intent intent = new Intent(context, ShowPicActivity.class);
        intent.putStringArrayListExtra("piclists", pics);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pics = pics();
        // A missing extra becomes an empty list, so getCount and showIndex never see null.
        if (pics == null) pics = new ArrayList<>();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // A fixed id lets the pager's state be saved and restored with the activity.
        pager.setId(R.id.k1_pic_pager);
        root.addView(pager);
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        root.addView(tvIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the ImageViews themselves, because instantiateItem returns the view it
                // adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ShowPicActivity.this);
                loadPic(iv, pics.get(position));
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page the pager drops, undoing the addView in instantiateItem.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the requested index into range. With 3 pictures, 7 becomes 2 and -1 becomes 0.
        // With none, min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), pics.size() - 1));
        pager.setCurrentItem(position);
        // Labels the first page shown; later pages update the label through the listener above.
        showIndex(position);
    }

    /** 要显示的图片（子类可换 extras） */
    protected ArrayList<String> pics() {
        return getIntent().getStringArrayListExtra("piclists");
    }

    /** 加载一张图（子类可换加载方式） */
    protected void loadPic(ImageView iv, String url) {
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageUtils.loadImageWithCache(this, url, iv, R.mipmap.zanuw);
    }

    private void showIndex(int position) {
        // Shows a one-based index, so position 0 of 3 reads "1/3"; an empty list shows nothing.
        tvIndex.setText(pics.isEmpty() ? "" : (position + 1) + "/" + pics.size());
    }
}
