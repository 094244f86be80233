/*
 * Shows wish-list items as RecyclerView rows inflated from item_wishlist, one XhkdEntity per row.
 * notifyDataSetChanged(List) replaces the adapter's own list, and onBindViewHolder fills each row
 * from it. Every clickable view in a row is tagged with its position under R.id.item_pos and sent
 * to the one listener given to the constructor, which uses that tag to find the item.
 * refreshItemPic loads the thumbnail with Glide and records success in the image's R.id.item_msg
 * tag, 1 for loaded and 0 otherwise. It also pauses or resumes Glide depending on the flag set by
 * setScrolling.
 */
package velmerex.crm3.wishlist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm4.widget.RoundCornerImageView;

public class WishListAdpter extends BaseAdapter {

    private View.OnClickListener itemOnClick;
    private List<XhkdEntity> beans = new ArrayList<>();
    private boolean isScrolling = false;
    private Resources res;
    private Resources.Theme resTheme;
    private boolean isLessthan21 = false;

    public WishListAdpter(Context context, View.OnClickListener OnClick) {
        super(context);
        itemOnClick = OnClick;
        res = context.getResources();
        resTheme = context.getTheme();
        if (Build.VERSION.SDK_INT < 21) {     // 系统版本小于5.0
            isLessthan21 = true;
        } else {
            isLessthan21 = false;
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until this is called again. The raw List must hold only XhkdEntity, or the cast in
     * onBindViewHolder fails when the row is bound.
     */
    @Override
    public void notifyDataSetChanged(List list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_wishlist, parent, false);
        return new WishListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        WishListHolder holder1 = (WishListHolder) holder;
        XhkdEntity item = beans.get(position);
        holder1.txt_title.setText(item.getFgoodsname());
        holder1.txt_count.setText(item.getFqty());
        holder1.cbSelect.setChecked(item.getChecked());

        //标准商品和套餐商品的显示
        FgoodsTypeBean ftBean = item.getFtBean(true);
        // The type bean supplies the label text and its background, and its type code picks the
        // size line below.
        holder1.tv_huodong.setText(ftBean.getFtypename());
        holder1.iv_huodong.setBackgroundResource(ftBean.getFbackgroundres());

        // The sell price string is parsed to a double and formatted by ComTools.big2 behind a yen
        // sign and a space. An empty or non-numeric string makes parseDouble throw here.
        holder1.txt_price.setText("\u00a5 " + ComTools.big2(Double.valueOf(Double.parseDouble(item.getFstdsellup()))));
        // Items of type "package" show their style name. Every other type shows its size
        // description.
        if (ftBean.getFtypecode().equals("package")) {
            holder1.txt_size.setText("款式：" + item.getFstylename());
        } else {
            holder1.txt_size.setText("规格：" + item.getFsizedesc());
        }
        // A style id of "0" hides the find-similar text. Any other id shows it only when the
        // AppCrmVersions check passes, and attaches the listener in either case.
        if (item.getFstyleid().equals("0")) {
            holder1.txt_samegoods.setVisibility(View.GONE);
        } else {
            if (AppCrmVersions.isCanUse(0.0, 1.2)) {
                holder1.txt_samegoods.setVisibility(View.VISIBLE);
            }
            holder1.txt_samegoods.setOnClickListener(itemOnClick);
        }

        // Positions are stored on the views so the shared click listener can look the item up in
        // the list. A view's own id tells the listener which action was clicked.
        holder1.txt_samegoods.setTag(R.id.item_pos, Integer.valueOf(position));
        holder1.txt_count.setTag(R.id.item_pos, Integer.valueOf(position));
        holder1.rlfItem.setTag(R.id.item_pos, Integer.valueOf(position));
        holder1.img_jian.setTag(R.id.item_pos, Integer.valueOf(position));
        holder1.img_jia.setTag(R.id.item_pos, Integer.valueOf(position));
        holder1.view_check.setTag(R.id.item_pos, Integer.valueOf(position));
        holder1.imgSpimg.setTag(R.id.item_pos, Integer.valueOf(position));
        // Resets the loaded flag before loading, so a recycled view does not keep the previous
        // item's value of 1. With this reset, the pause check in refreshItemPic depends only on
        // isScrolling when it is called from here.
        holder1.imgSpimg.setTag(R.id.item_msg, Integer.valueOf(0));
        refreshItemPic(holder1.imgSpimg, item);
        holder1.rlfItem.setOnClickListener(itemOnClick);
        holder1.view_check.setOnClickListener(itemOnClick);
        holder1.img_jian.setOnClickListener(itemOnClick);
        holder1.img_jia.setOnClickListener(itemOnClick);
        holder1.txt_count.setOnClickListener(itemOnClick);
    }

    /**
     * refreshItemPic reads this flag on the next bind. It does not pause or resume Glide by
     * itself.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * pauseRequests and resumeRequests act on the RequestManager for the whole context, not just
     * this view. Requests paused while scrolling resume only when a later bind finds isScrolling
     * false.
     */
    private void refreshItemPic(final ImageView itemIv, XhkdEntity item) {
        if (isScrolling && (Integer) itemIv.getTag(R.id.item_msg) == 0) {
            Glide.with(context).pauseRequests();
        } else {
            Glide.with(context).resumeRequests();
        }
        // With no item or an empty picture name, the placeholder is shown directly and the flag
        // stays 0.
        if (item == null || item.getFsimplepicfile().equals("")) {
            itemIv.setTag(R.id.item_msg, Integer.valueOf(0));
            itemIv.setImageResource(R.mipmap.zanuw);
        } else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.zanuw);
            options.error(R.mipmap.zanuw);
            // ComTools builds the load path for a 105 by 105 thumbnail from the stored file name.
            String path = ComTools.backGlideLoadPicPath_sl(context, item.getFsimplepicfile(),
                    105, 105, "w");
            Glide.with(context).load(path).apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            itemIv.setTag(R.id.item_msg, Integer.valueOf(0));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            itemIv.setTag(R.id.item_msg, Integer.valueOf(1));
                            return false;
                        }
                    }).into(itemIv);
        }
    }

    /**
     * Looks up each child view once per inflated row, so binding a recycled row needs no
     * findViewById calls.
     */
    public class WishListHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;//选择商品
        RoundCornerImageView imgSpimg;//商品图片
        TextView tv_huodong;//活动标签
        ImageView iv_huodong;//活动背景
        TextView txt_title;//商品名称
        TextView txt_size;//商品规格
        TextView txt_price;//商品价格
        TextView txt_samegoods;//找相似
        ImageView img_jian;//数量加减
        ImageView img_jia;//数量加减
        TextView txt_count;//商品数量
        View view_check;//点击事件
        RelativeLayout rlfItem;//点击事件

        /**
         * Each id must exist in item_wishlist with the cast type. A missing id leaves that field
         * null, and a different view type makes the cast throw.
         */
        public WishListHolder(View itemView) {
            super(itemView);
            cbSelect = (CheckBox) itemView.findViewById(R.id.rb_checked);
            imgSpimg = (RoundCornerImageView) itemView.findViewById(R.id.img_spimg);
            tv_huodong = (TextView) itemView.findViewById(R.id.tv_huodong);
            iv_huodong = (ImageView) itemView.findViewById(R.id.iv_huodong);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_size = (TextView) itemView.findViewById(R.id.txt_size);
            txt_price = (TextView) itemView.findViewById(R.id.txt_price);
            txt_samegoods = (TextView) itemView.findViewById(R.id.txt_samegoods);
            img_jian = (ImageView) itemView.findViewById(R.id.img_jian);
            txt_count = (TextView) itemView.findViewById(R.id.txt_count);
            img_jia = (ImageView) itemView.findViewById(R.id.img_jia);
            view_check = itemView.findViewById(R.id.view_check);
            rlfItem = (RelativeLayout) itemView.findViewById(R.id.rlfItem);
        }
    }
}
