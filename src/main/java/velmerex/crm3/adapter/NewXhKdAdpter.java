/*
 * Binds each XhkdEntity into a goods list row. It fills the title, the spec or style line, the
 * price and an activity badge, and chooses which action buttons to show from the item's
 * FgoodsTypeBean type code, custom flag and discount id. Every click goes to an
 * AdapterChangeListener callback, which reads the entity or layout position from a tag on the
 * clicked view rather than from a captured variable. Thumbnails load through Glide into a
 * SimpleTarget. An item_msg tag records the load state, and an item_pos tag stops a late result
 * from landing on a view that has since been bound to another row.
 */
package velmerex.crm3.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import repository.tools.ComTools;
import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.tools.AppCrmVersions;

public class NewXhKdAdpter extends BaseQuickAdapter<XhkdEntity, BaseViewHolder> {

    /**
     * Built once in the constructor and applied to every thumbnail load: the same mipmap serves as
     * placeholder and error image, the memory cache is skipped, and the disk cache keeps all
     * versions.
     */
    private RequestOptions requestOptions;
    private AdapterChangeListener adapterListener;
    private boolean isScrolling;
    /**
     * When true, goods rows show the style name instead of the goods code, and the same-style
     * entry is never offered.
     */
    private boolean isShowSameGoods = false;

    public NewXhKdAdpter(int layoutResId, @Nullable List<XhkdEntity> data, boolean isShowSameGoods, AdapterChangeListener adapterListener) {
        super(layoutResId, data);
        this.isShowSameGoods = isShowSameGoods;
        this.isScrolling = false;
        this.adapterListener = adapterListener;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(velmerex.com.cn.R.mipmap.zanuw).error(velmerex.com.cn.R.mipmap.zanuw).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public void setScrolling(boolean scrolling) {
        this.isScrolling = scrolling;
    }

    @Override
    protected void convert(BaseViewHolder helper, XhkdEntity item) {
        // Both buttons are fetched before branching because every branch sets their visibility and
        // their click handlers are attached after the branches.
        TextView txt_dz = (TextView) helper.getView(velmerex.com.cn.R.id.txt_dz);
        TextView txt_jrgwc = (TextView) helper.getView(velmerex.com.cn.R.id.txt_jrgwc);
        FgoodsTypeBean ftBean = item.getFtBean(false);
        // Package rows show the package code and style, hide the apply button and the purchase
        // limit, and label the badge with a fixed package text.
        if (ftBean.getFtypecode().equals("package")) {
            helper.setText(velmerex.com.cn.R.id.txt_title, item.getFgoodsname());
            helper.setText(velmerex.com.cn.R.id.txt_size, "套餐代号：" + item.getFgoodscode());
            helper.setText(velmerex.com.cn.R.id.txt_pinhao, "款式：" + item.getFstylename());
            helper.setGone(velmerex.com.cn.R.id.txt_goodsapply, false);
            helper.setGone(velmerex.com.cn.R.id.txt_limitNum, false);
            helper.getView(R.id.rlvHuoDong).setVisibility(View.VISIBLE);
            helper.setText(velmerex.com.cn.R.id.rlvHuoDong, "套餐");
            helper.setBackgroundRes(velmerex.com.cn.R.id.rlvHuoDong, ftBean.getFbackgroundres());
            // A custom flag of 1 swaps the add-to-cart button for the customize button.
            if (ftBean.getFifcustom() == 1) {
                txt_jrgwc.setVisibility(View.GONE);
                txt_dz.setVisibility(View.VISIBLE);
            } else {
                txt_jrgwc.setVisibility(View.VISIBLE);
                txt_dz.setVisibility(View.GONE);
            }
        } else {
            // Each optional suffix is added only when it is non-null and non-empty, e.g. name
            // "Sofa", ensizedesc "L", ename "Oak" gives "Sofa;L;Oak".
            String enameStr = "";
            if (item.getFename() != null && !"".equals(item.getFename())) {
                enameStr = ";" + item.getFename();
            }
            String ensizedescStr = "";
            if (item.getFensizedesc() != null && !"".equals(item.getFensizedesc())) {
                ensizedescStr = ";" + item.getFensizedesc();
            }
            helper.setText(velmerex.com.cn.R.id.txt_title, item.getFgoodsname() + ensizedescStr + enameStr);
            helper.setText(velmerex.com.cn.R.id.txt_size, "规格：" + item.getFsizedesc());
            if (isShowSameGoods) {
                helper.setText(velmerex.com.cn.R.id.txt_pinhao, "款式：" + item.getFstylename());
            } else {
                helper.setText(velmerex.com.cn.R.id.txt_pinhao, "品号：" + item.getFgoodscode());
            }
            helper.setGone(velmerex.com.cn.R.id.txt_goodsapply, false);
            // A discount id of 0 means no activity, so the badge takes the type's name and
            // background; any other id shows the activity name on bg_huodong.
            if (item.getFdiscountid() == 0) {
                // Goods type "0" hides the badge, although its text and background are still set
                // below.
                if (item.getFgoodstype().equals("0")) {
                    helper.getView(R.id.rlvHuoDong).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.rlvHuoDong).setVisibility(View.VISIBLE);
                }
                if (ftBean.getFifcustom() == 1) {
                    // Custom goods always show the customize button; add-to-cart stays visible
                    // only for the "stardard_again" type code.
                    if (ftBean.getFtypecode().equals("stardard_again")) {
                        txt_jrgwc.setVisibility(View.VISIBLE);
                    } else {
                        txt_jrgwc.setVisibility(View.GONE);
                    }
                    helper.setGone(velmerex.com.cn.R.id.txt_dz, true);
                } else {
                    helper.setGone(velmerex.com.cn.R.id.txt_dz, false);
                    // The "goods_apply" type replaces add-to-cart with the apply button, whose
                    // click forwards the tagged entity to ApplyGoods.
                    if (ftBean.getFtypecode().equals("goods_apply")) {
                        txt_jrgwc.setVisibility(View.GONE);
                        TextView txt_goodsapply = (TextView) helper.getView(velmerex.com.cn.R.id.txt_goodsapply);
                        txt_goodsapply.setVisibility(View.VISIBLE);
                        // The handler reads the entity from this tag, so a recycled row reports
                        // the entity from its latest bind.
                        txt_goodsapply.setTag(item);
                        txt_goodsapply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!NoDoubleClickUtils.isFastDoubleClick(velmerex.com.cn.R.id.txt_goodsapply)) {
                                    XhkdEntity itemData = (XhkdEntity) view.getTag();
                                    adapterListener.ApplyGoods(itemData);
                                }
                            }
                        });
                    } else {
                        txt_jrgwc.setVisibility(View.VISIBLE);
                    }
                }
                helper.setText(R.id.rlvHuoDong, ftBean.getFtypename());
                helper.setBackgroundRes(R.id.rlvHuoDong, ftBean.getFbackgroundres());
                helper.setGone(R.id.txt_limitNum, false);
            } else {
                helper.getView(R.id.rlvHuoDong).setVisibility(View.VISIBLE);
                txt_jrgwc.setVisibility(View.VISIBLE);
                txt_dz.setVisibility(View.GONE);
                helper.setText(R.id.rlvHuoDong, item.getFactivityname());
                helper.setBackgroundRes(R.id.rlvHuoDong, R.color.bg_huodong);
                // Activity objects "1" and "2" hide the purchase limit; any other value shows the
                // per-person limit formatted by ComTools.
                if (item.getFactobj().equals("1") || item.getFactobj().equals("2")) {
                    helper.setGone(R.id.txt_limitNum, false);
                } else {
                    helper.setGone(R.id.txt_limitNum, true);
                    helper.setText(R.id.txt_limitNum, "单人限购数: " + ComTools.formatString(item.getFlimitqty()));
                }
            }
        }
        // The price string goes through Double.parseDouble, so a non-numeric value throws
        // NumberFormatException during binding; the parsed value is formatted by ComTools.big2 and
        // shown after a yuan sign.
        helper.setText(R.id.txt_price, "¥ " + ComTools.big2(Double.valueOf(Double.parseDouble(item.getFstdsellup()))));
        // The layout position at bind time is stored in tags for the add-to-cart and picture
        // callbacks, which take a position rather than an entity.
        final int pos = helper.getLayoutPosition();
        // Style id "0" always hides the same-style entry. Otherwise it shows only when
        // AppCrmVersions.isCanUse(1.0, 1.2) holds and the list is not already showing same-style
        // goods.
        if (item.getFstyleid().equals("0")) {
            helper.setGone(R.id.txt_samegoods, false);
        } else if (AppCrmVersions.isCanUse(1.0, 1.2) && !isShowSameGoods) {//款式筛选入口
            TextView txt_samegoods = (TextView) helper.getView(velmerex.com.cn.R.id.txt_samegoods);
            txt_samegoods.setVisibility(View.VISIBLE);
            txt_samegoods.setTag(item);
            txt_samegoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XhkdEntity itemData = (XhkdEntity) view.getTag();
                    adapterListener.QuerySameStyle(itemData);
                }
            });
        } else {
            helper.setGone(R.id.txt_samegoods, false);
        }
        // Add-to-cart hands the listener the tagged position and the clicked view, not the entity.
        txt_jrgwc.setTag(velmerex.com.cn.R.id.item_pos, pos);
        txt_dz.setTag(item);
        txt_jrgwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isFastDoubleClick(velmerex.com.cn.R.id.txt_jrgwc)) {
                    int pos = (int) view.getTag(velmerex.com.cn.R.id.item_pos);
                    adapterListener.ToAddCart(pos, view);
                }
            }
        });
        txt_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isFastDoubleClick(velmerex.com.cn.R.id.txt_dz)) {
                    XhkdEntity itemData = (XhkdEntity) view.getTag();
                    adapterListener.ToCustomView(itemData);
                }
            }
        });
        // A tap anywhere else on the row opens the detail view for the tagged entity.
        RelativeLayout rlfItem = (RelativeLayout) helper.getView(R.id.rlfItem);
        rlfItem.setTag(item);
        rlfItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.rlfItem)) {
                    XhkdEntity itemData = (XhkdEntity) view.getTag();
                    adapterListener.ToDetailView(itemData);
                }
            }
        });
        final ImageView imgPic = (ImageView) helper.getView(R.id.img_spimg);
        imgPic.setTag(velmerex.com.cn.R.id.item_pos, pos);
        // Resetting the load flag to 0 on every bind makes refreshItemPic start a new load for
        // this row instead of keeping the state left by the row previously bound to this view.
        imgPic.setTag(R.id.item_msg, 0);
        refreshItemPic(imgPic, item, pos);
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.img_spimg)) {
                    int pos = (int) view.getTag(velmerex.com.cn.R.id.item_pos);
                    adapterListener.ToLookBigPic(pos);
                }
            }
        });
    }

    /**
     * Starts a Glide load only when the item has a picture file and the view's item_msg tag is 0;
     * items without a picture get the placeholder and are marked 1.
     */
    private void refreshItemPic(final ImageView imageView, final XhkdEntity item, final int position) {
        if (item != null && !item.getFsimplepicfile().equals("")) {
            if ((int) imageView.getTag(R.id.item_msg) == 0){
                // The request is sized 100 by 100 through ComTools before it is handed to Glide.
                String path = ComTools.backGlideLoadPicPath_sl(mContext, item.getFsimplepicfile(), 100, 100,"w");
                Glide.with(mContext).load(path).apply(requestOptions).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failure puts the flag back to 0 so a later refresh retries. Returning
                        // false leaves Glide's normal error handling in place.
                        imageView.setTag(velmerex.com.cn.R.id.item_msg, 0);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Marks this view as loaded. Returning false still lets Glide deliver the
                        // drawable to the target.
                        imageView.setTag(R.id.item_msg, 1);
                        return false;
                    }
                }).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // If the view has been rebound to another position while loading, the
                        // drawable belongs to the old row and is dropped.
                        if (position != (int) imageView.getTag(R.id.item_pos)) {
                            return;
                        }
                        imageView.setImageDrawable(resource);
                    }
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // A SimpleTarget has no view of its own, so the placeholder is set on the
                        // ImageView here by hand.
                        imageView.setImageResource(R.mipmap.zanuw);
                    }
                });

            }
        }else {
            imageView.setTag(R.id.item_msg, 1);
            imageView.setImageResource(R.mipmap.zanuw);
        }
    }


    /**
     * Replaces the backing list reference and redraws every row.
     */
    public void notifyDataSetChanged(List<XhkdEntity> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * Swaps the backing list without notifying, so the caller must trigger a refresh before the
     * rows change.
     */
    public void setDataList(List<XhkdEntity> list) {
        this.mData = list;
    }

    /**
     * Implemented by the screen hosting the list. Add-to-cart and big-picture calls receive the
     * bound position; the other calls receive the tagged entity.
     */
    public interface AdapterChangeListener {
        void ToCustomView(XhkdEntity item);

        void ToAddCart(int i, View v);

        void ToDetailView(XhkdEntity item);

        void ApplyGoods(XhkdEntity item);

        void ToLookBigPic(int i);

        void QuerySameStyle(XhkdEntity item);
    }
}
