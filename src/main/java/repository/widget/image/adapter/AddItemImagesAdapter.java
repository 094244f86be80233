/*
 * Backs an image-picker grid: it shows up to count images from a list of BitmapItem, followed by
 * one add cell while room remains, and sizes the GridView to one or two rows of 88dp. Callers hand
 * a list to appendData, which truncates it, refreshes the grid and then sets its height. getView
 * binds each cell by position and routes delete taps to one shared listener, which reads the
 * position from the button's tag. It also notifies an optional listener after binding each image.
 */
package repository.widget.image.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;
import repository.widget.image.CustomGridView;
import repository.widget.image.bean.BitmapItem;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;

public class AddItemImagesAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<BitmapItem> myList = new ArrayList<>();
    protected View.OnClickListener deletelistener;
    /**
     * Maximum number of images kept; longer lists are cut to this size, and it also bounds which
     * positions are drawn.
     */
    private int count;
    /**
     * Height of one grid row: 88dp converted to pixels in the constructor.
     */
    private int lineHeight = 0;
    private OnImageAdapterListener adapterListener;
    private int type = 0;//1：不显示添加项
    RequestOptions options;

    public AddItemImagesAdapter(Context context, View.OnClickListener deletelistener, int number, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.deletelistener = deletelistener;
        this.count = number;
        lineHeight = ComTools.dip2px(context, 88);
        options = new RequestOptions()
                .placeholder(R.mipmap.zanuw)
                .error(R.mipmap.zanuw)
                .fitCenter()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        this.type = type;
    }

    public void setAdapterListener(OnImageAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * A null list is ignored. setAdapterList must run first because both the cell count and the
     * height are computed from myList.
     */
    public void appendData(List<BitmapItem> mDatas, GridView gridView) {
        if (mDatas == null) return;
        setAdapterList(mDatas);
        notifyDataSetChanged();
        setLayoutParams(gridView);
    }

    /**
     * 动态设置gridview高度
     */
    public void setLayoutParams(GridView grView) {
        int height = lineHeight;
        // Two rows for 5 up to count images, or for exactly 4 images while the add cell is shown
        // (type 0), since the add cell then makes a fifth cell; 3 images stay at one row of
        // lineHeight.
        if (myList.size() > 4 && myList.size() <= count) height = lineHeight * 2;
        else if (myList.size() == 4 && type == 0) height = lineHeight * 2;
        // The cast requires the GridView to sit in a LinearLayout; layout params of any other type
        // throw ClassCastException here.
        ViewGroup.LayoutParams params = (LinearLayout.LayoutParams) grView.getLayoutParams();
        params.height = height;
        grView.setLayoutParams(params);
    }

    /**
     * Returns the image count plus one add slot, and drops the add slot only once the list exceeds
     * count. With count 9, 3 images give 4 cells, and 9 images give 10 cells, whose tenth
     * (position 9) getView hides.
     */
    @Override
    public int getCount() {
        if (myList == null) {
            return 1;
        }
        if (myList.size() > count) {
            return count;
        }
        return myList.size() + 1;
    }

    /**
     * Returns null for the add-slot position and for an empty list, so callers must check the
     * result before using it.
     */
    @Override
    public BitmapItem getItem(int position) {
        if (myList == null || myList.size() <= 0) {
            return null;
        }
        if (position >= myList.size()) {
            return null;
        }
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDeletelistener(View.OnClickListener deletelistener) {
        this.deletelistener = deletelistener;
    }

    /**
     * Keeps the cell's views so a recycled convertView skips repeated findViewById lookups; it is
     * stored as the view's tag.
     */
    class ViewHolder implements Serializable {
        private RelativeLayout rlfItem;
        private FrameLayout flItem;
        private FrameLayout flAddItem;

        private ImageView imgf;
        private ImageView imgfDelete;

        public ViewHolder(View view) {
            rlfItem = view.findViewById(R.id.rlfItem);
            flItem = view.findViewById(R.id.flItem);
            flAddItem = view.findViewById(R.id.flAddItem);
            imgf = view.findViewById(R.id.imgfCpBitmap);
            imgfDelete = view.findViewById(R.id.imgfDelete);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_cpbitmap, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // While CustomGridView reports a measure pass, the view is returned unbound, so no image
        // is loaded just for measuring.
        if (parent instanceof CustomGridView) {
            boolean isOnMeasure = ((CustomGridView) parent).isOnMeasure;
            if (isOnMeasure) {
                return convertView;
            }
        }
        // Positions at or beyond count are hidden, e.g. the trailing slot when the list is full.
        if (position >= count) {
            holder.rlfItem.setVisibility(View.GONE);
        } else {
            holder.rlfItem.setVisibility(View.VISIBLE);
            // The position right after the last image is the add slot; type 1 keeps it hidden.
            if (position == myList.size()) {
                holder.flItem.setVisibility(View.GONE);
                if (type == 1) {
                    holder.flAddItem.setVisibility(View.GONE);
                } else {
                    holder.flAddItem.setVisibility(View.VISIBLE);
                }
            } else {
                BitmapItem mItem = myList.get(position);
                holder.flAddItem.setVisibility(View.GONE);
                holder.flItem.setVisibility(View.VISIBLE);
                try {
                    if (mItem.getbPath() != null) {
                        // Paths beginning with /storage load as local files through Glide with the
                        // shared options; any other path goes through ImageUtils with a different
                        // placeholder.
                        if (mItem.getbPath().startsWith("/storage")) {
                            File pFile = new File(mItem.getbPath());
                            Glide.with(context).load(pFile).apply(options).into(holder.imgf);
                        } else {
                            ImageUtils.loadImage(context, mItem.getbPath(), holder.imgf, R.mipmap.picture);
                        }
                    } else {
                        holder.imgf.setImageResource(R.mipmap.zanuw);
                    }
                } catch (Exception e) {

                }
                // Delete state 0 hides the delete button. Otherwise the button is tagged with the
                // position, so the one shared listener can tell which item was tapped.
                if (mItem.getDelteState() == 0) {
                    holder.imgfDelete.setVisibility(View.GONE);
                } else {
                    holder.imgfDelete.setVisibility(View.VISIBLE);
                    holder.imgfDelete.setTag(position);
                    holder.imgfDelete.setOnClickListener(deletelistener);
                }
                // Called for every bound image cell, but not for the add slot.
                if (adapterListener != null) adapterListener.requestEditFouse();
            }
        }
        return convertView;
    }

    /**
     * Lists longer than count are copied into a new list of their first count items. Shorter lists
     * are kept by reference, so later changes to the caller's list reach the adapter.
     */
    private void setAdapterList(List<BitmapItem> mDatas) {
        if (mDatas.size() > count) {
            myList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                myList.add(mDatas.get(i));
            }
        } else {
            myList = mDatas;
        }
    }

    public interface OnImageAdapterListener {
        void requestEditFouse();
    }
}
