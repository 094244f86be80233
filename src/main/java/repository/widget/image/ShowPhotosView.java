/*
 * Read-only four-column photo grid that opens a full-screen preview of the tapped picture.
 * initShowPhotosView must run first: it creates the grid only once but installs a new adapter and
 * click listener on every call. notifyDatas then hands the list to both that adapter and the click
 * handler.
 */
package repository.widget.image;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import repository.widget.image.adapter.AddItemImagesAdapter;
import repository.widget.image.bean.BitmapItem;
import repository.widget.richeditor.utils.ImageUtils;

/**
 * 只读的图片九宫格, 点击看大图
 */
public class ShowPhotosView extends LinearLayout {
    private CustomGridView gridView;
    private AddItemImagesAdapter adapter;
    private List<BitmapItem> items = new ArrayList<>();

    public ShowPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @param number 最多显示几张
     */
    public void initShowPhotosView(final Activity activity, int number) {
        if (gridView == null) {
            gridView = new CustomGridView(activity);
            gridView.setNumColumns(4);
            addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // A new adapter is made on every call, so the number limit can change while the grid view
        // is reused.
        adapter = new AddItemImagesAdapter(activity, null, number, 1);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond the stored item count are ignored.
                if (position >= items.size()) return;
                List<String> urls = new ArrayList<>();
                // The preview gets every item's path in list order and opens at the tapped index.
                for (BitmapItem item : items) urls.add(item.getbPath());
                ImageUtils.previewLargerImage(activity, urls, position);
            }
        });
    }

    public void notifyDatas(List<BitmapItem> list) {
        // The reference is kept, not copied, for the click handler; adapter must already exist
        // from initShowPhotosView.
        items = list;
        adapter.appendData(list, gridView);
    }
}
