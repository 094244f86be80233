/*
 * Binds shopping-cart rows from a list of ShoppingCarEntity and leaves the actions to listeners
 * the caller passes in. Every bind tags each clickable view with its row position under
 * R.id.item_pos, so one shared listener can tell which row was hit. setData chooses the title,
 * price and label, the enabled state of plus, minus and the check area, and whether the customize
 * button shows. refreshItemPic then loads the thumbnail through Glide and pauses Glide while the
 * caller reports scrolling. Tapping the thumbnail opens ImageVtActivity with the full picture.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.ShoppingCarEntity;
import velmerex.crm3.widget.imageview.ImageVtActivity;

public class ShoppingCarAdpter extends velmerex.crm3.base.BaseAdapter<ShoppingCarAdpter.ViewHolder,ShoppingCarEntity> {
    /**
     * Shared by minus, plus, the row and the check area. It is attached once per holder and finds
     * its row only through the item_pos tag.
     */
    private View.OnClickListener jiajian;
    private View.OnClickListener countChangeListener;
    private View.OnClickListener dzListener;
    private List<ShoppingCarEntity> list;
    private Context mContext;
    /**
     * Set by the caller through setScrolling and read only in refreshItemPic when a row is bound.
     */
    private boolean isScrolling;
    /**
     * Compared with "1" only for cart type "1" rows without a discount whose goods type is "4" or
     * "5", so it must be non-null whenever such a row is bound.
     */
    private String isSGoodsCanCustomInCart;

    public ShoppingCarAdpter(Context context, List<ShoppingCarEntity> list, View.OnClickListener jiajian, View.OnClickListener countChangeListener, View.OnClickListener dzListener, String isSGoodsCanCustomInCart) {
        super(context);
        this.mContext=context;
        this.list=list;
        this.jiajian=jiajian;
        this.countChangeListener=countChangeListener;
        this.dzListener=dzListener;
        this.isSGoodsCanCustomInCart=isSGoodsCanCustomInCart;
        isScrolling = false;
    }

    /**
     * Only later binds see the new value. Nothing here resumes Glide on its own, so paused
     * requests restart when the next row binds with scrolling off.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adpter_shoppingcar, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so the position tags are rewritten on every bind; a stale tag
        // would make the shared listeners act on another row.
        holder.setData(list.get(position),position);
        holder.txt_count.setTag(R.id.item_pos, position);
        holder.tvf_custom_modify.setTag(R.id.item_pos, position);
        holder.rlfItem.setTag(R.id.item_pos, position);
        holder.img_jian.setTag(R.id.item_pos, position);
        holder.img_jia.setTag(R.id.item_pos, position);
        holder.view_check.setTag(R.id.item_pos, position);
        // These two listeners are attached on each bind and the others once in the holder
        // constructor; either way, the same objects serve all rows.
        holder.txt_count.setOnClickListener(countChangeListener);
        holder.tvf_custom_modify.setOnClickListener(dzListener);
    }

    @Override
    public void notifyDataSetChanged(List<ShoppingCarEntity> list) {
        // Replaces the list reference and redraws every row. setList below swaps the list without
        // notifying, so the caller must notify after using it.
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (list==null)?0:list.size();
    }

    public List<ShoppingCarEntity> getList() {
        return list;
    }

    public void setList(List<ShoppingCarEntity> list) {
        this.list = list;
    }

    /**
     * The class is non-static, so the constructor and imgOnViewClick can reach the adapter's
     * listeners, list and context fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_spimg;
        TextView txt_title;
        TextView txt_size;
        TextView txt_goodscode;
        TextView txt_price;
        TextView tvf_custom_modify;
        TextView txt_count;
        TextView rlvHuoDong;
        TextView txt_limitNum;
        TextView tv_overDue;
        CheckBox rb_checked;
        RelativeLayout rlfItem;
        ImageView img_jian;
        ImageView img_jia;
        View view_check;
        ShoppingCarEntity bean;

        public ViewHolder(View itemView) {
            super(itemView);
            img_spimg = (ImageView) itemView.findViewById(R.id.img_spimg);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_size = (TextView) itemView.findViewById(R.id.txt_size);
            txt_goodscode=(TextView) itemView.findViewById(R.id.txt_goodscode);
            txt_price=(TextView) itemView.findViewById(R.id.txt_price);
            tvf_custom_modify = (TextView) itemView.findViewById(R.id.txt_custom_modify);
            txt_count=(TextView) itemView.findViewById(R.id.txt_count);
            rlfItem=(RelativeLayout) itemView.findViewById(R.id.rlfItem);
            view_check=itemView.findViewById(R.id.view_check);
            rb_checked = (CheckBox) itemView.findViewById(R.id.rb_checked);

            img_jian = (ImageView) itemView.findViewById(R.id.img_jian);
            img_jia = (ImageView) itemView.findViewById(R.id.img_jia );
            img_jian.setOnClickListener(jiajian);
            img_jia.setOnClickListener(jiajian);
            rlfItem.setOnClickListener(jiajian);
            view_check.setOnClickListener(jiajian);
            rlvHuoDong=(TextView) itemView.findViewById(R.id.rlvHuoDong);
            txt_limitNum=(TextView) itemView.findViewById(R.id.txt_limitNum);
            tv_overDue=(TextView) itemView.findViewById(R.id.tv_overdue);
            // imgOnViewClick is a field initializer, which Java runs before the rest of this
            // constructor body, so it is already set here.
            img_spimg.setOnClickListener(imgOnViewClick);
        }

        public void setData(ShoppingCarEntity bean,int position) {
            String ensizedesc = "";
            // Null or empty size and name parts are left out of the title. For example, name G,
            // fensizedesc S and fename E give G;S;E, and with only fename set the title is G;E.
            if (bean.getFename()!=null && !"".equals(bean.getFename())){
                ensizedesc = ";" + bean.getFename();
            }
            String sizedesc = "";
            if (bean.getFensizedesc()!=null && !"".equals(bean.getFensizedesc())){
                sizedesc = ";" + bean.getFensizedesc();
            }
            txt_title.setText(bean.getfGoodsName()+sizedesc+ensizedesc);
            txt_count.setText(bean.getfQty());
            rb_checked.setChecked(bean.isChecked());

            // Rows without an activity, meaning discount id 0 or an empty activity name, depend
            // only on fifuse. A value of "0" shows the overdue label, disables plus, minus and the
            // check area, and hides the checkbox; any other value enables them.
            if (bean.getFdiscountid() == 0 || bean.getFactivityname().equals("")){
                if(bean.getFifuse().equals("0")) {
                    tv_overDue.setVisibility(View.VISIBLE);
                    img_jia.setEnabled(false);
                    img_jian.setEnabled(false);
                    view_check.setEnabled(false);
                    rb_checked.setVisibility(View.GONE);
                }else{
                    tv_overDue.setVisibility(View.GONE);
                    img_jia.setEnabled(true);
                    img_jian.setEnabled(true);
                    view_check.setEnabled(true);
                    rb_checked.setVisibility(View.VISIBLE);
                }
            }else {
                // For activity items, the row is disabled when fifuse and fifdisableactivity are
                // both "1", or when fifuse is "0". It is enabled when fifuse is "1" and
                // fifdisableactivity is "0".
                if (bean.getFifuse().equals("1") && bean.getFifdisableactivity().equals("1")){
                    tv_overDue.setVisibility(View.VISIBLE);
                    img_jia.setEnabled(false);
                    img_jian.setEnabled(false);
                    rb_checked.setVisibility(View.GONE);
                    view_check.setEnabled(false);
                }else if (bean.getFifuse().equals("1") && bean.getFifdisableactivity().equals("0")){
                    tv_overDue.setVisibility(View.GONE);
                    img_jia.setEnabled(true);
                    img_jian.setEnabled(true);
                    rb_checked.setVisibility(View.VISIBLE);
                    view_check.setEnabled(true);
                }else if (bean.getFifuse().equals("0")){
                    tv_overDue.setVisibility(View.VISIBLE);
                    img_jia.setEnabled(false);
                    img_jian.setEnabled(false);
                    rb_checked.setVisibility(View.GONE);
                    view_check.setEnabled(false);
                }
            }
            FgoodsTypeBean ftBean = bean.getFtBean(false);
            // Cart goods type "2" is a package row. It shows the package code, the style and the
            // fup price under the 套餐 label, and the customize button follows ftBean alone.
            if (bean.getFcartgoodstype().equals("2")) {
                txt_size.setText("套餐代号：" + bean.getfGoodsCode());
                txt_goodscode.setText("款式：" + bean.getFstylename());
                // Double.parseDouble throws on a null, empty or non-numeric fup, so the price
                // fields must hold a number.
                txt_price.setText("¥ " + ComTools.big2(Double.parseDouble(bean.getFup())));
                txt_limitNum.setVisibility(View.GONE);
                rlvHuoDong.setText("套餐");
                rlvHuoDong.setBackgroundResource(R.color.bg_taocan);
                if (ftBean.getFifcustom() == 1){
                    tvf_custom_modify.setVisibility(View.VISIBLE);
                }else {
                    tvf_custom_modify.setVisibility(View.GONE);
                }

            }else  {
                // The goods-code line is blanked when the code is null or empty, so a recycled
                // holder shows no old code.
                if ((bean.getfGoodsCode() != null && !bean.getfGoodsCode().equals(""))){
                    txt_size.setText("规格：" + bean.getfSizeDesc());
                    txt_goodscode.setText("品号：" + bean.getfGoodsCode());
                }else {
                    txt_size.setText("规格：" + bean.getfSizeDesc());
                    txt_goodscode.setText("");
                }
                // Goods type "6" only gets the 申请 label. It shows no price, limit or customize
                // button, also in a holder another row has used.
                if (bean.getFgoodstype().equals("6")) {
                    rlvHuoDong.setText("申请");
                    rlvHuoDong.setBackgroundResource(R.color.bg_apply);
                    txt_price.setText("");
                    txt_limitNum.setVisibility(View.GONE);
                    tvf_custom_modify.setVisibility(View.GONE);
                }else if (bean.getFcartgoodstype().equals("1")) {
                    if (bean.getFgoodstype().equals("1")) {
                        txt_price.setText("¥ " + ComTools.big2(Double.parseDouble(bean.getFup())));
                    }else{
                        txt_price.setText("¥ " + ComTools.big2(Double.parseDouble(bean.getFcstafup())));
                    }
                    // Without a discount, the customize button shows when ftBean allows
                    // customizing, except for goods type "4", which also needs the cart flag "1".
                    // When ftBean forbids customizing, only goods type "5" with flag "1" shows it.
                    // For example, type "5" with fifcustom 0 and flag "1" gives visible, and type
                    // "4" with fifcustom 1 and flag "0" gives hidden.
                    if (bean.getFdiscountid()==0) {
                        if (ftBean.getFifcustom()==1) {
                            if (bean.getFgoodstype().equals("4")){
                                if (isSGoodsCanCustomInCart.equals("1")){
                                    tvf_custom_modify.setVisibility(View.VISIBLE);
                                }else{
                                    tvf_custom_modify.setVisibility(View.GONE);
                                }
                            }else{
                                tvf_custom_modify.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (bean.getFgoodstype().equals("5")){
                                if (isSGoodsCanCustomInCart.equals("1")){
                                    tvf_custom_modify.setVisibility(View.VISIBLE);
                                }else{
                                    tvf_custom_modify.setVisibility(View.GONE);
                                }
                            }else{
                                tvf_custom_modify.setVisibility(View.GONE);
                            }
                        }
                        rlvHuoDong.setText(ftBean.getFtypename());
                        rlvHuoDong.setBackgroundResource(ftBean.getFbackgroundres());
                        txt_limitNum.setVisibility(View.GONE);
                    }else{
                        // Activity rows hide the limit line for factobj "1" or "2" and show it
                        // otherwise. This branch does not set the customize button.
                        if (bean.getFactobj().equals("1") || bean.getFactobj().equals("2")
                                ){
                            txt_limitNum.setVisibility(View.GONE);
                        }else{
                            txt_limitNum.setVisibility(View.VISIBLE);
                        }
                        rlvHuoDong.setText(ComTools.formatString(bean.getFactivityname()));
                        rlvHuoDong.setBackgroundResource(R.color.bg_huodong);
                    }
                    txt_limitNum.setText("单人限购数: "+ ComTools.formatString(bean.getFlimitqty()));
                }
            }
            // item_pos lets imgOnViewClick find the row. item_msg is reset to 0 so refreshItemPic
            // treats the new row's picture as not yet loaded.
            img_spimg.setTag(R.id.item_pos,position);
            img_spimg.setTag(R.id.item_msg, 0);
            refreshItemPic(img_spimg, bean);
        }
        private View.OnClickListener imgOnViewClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is checked against the current list, so a tag left over after the
                // list shrank opens nothing.
                int pos = (int) v.getTag(R.id.item_pos);
                if (pos >= 0 && pos < list.size()) {
                    ArrayList<String> images = new ArrayList<String>();
                    ShoppingCarEntity bean = list.get(pos);
                    // The viewer gets a one-element list holding the full-size path from
                    // backGlideLoadPicPath and opens at index 0. Rows without a picture file do
                    // nothing.
                    if (bean!=null && !bean.getfSimplePicFile().equals("")){
                        images.add(ComTools.backGlideLoadPicPath(context,bean.getfSimplePicFile()));
                        Intent lookImgInt = new Intent(mContext, ImageVtActivity.class);
                        lookImgInt.putExtra("position", 0);
                        lookImgInt.putExtra("images", images);
                        mContext.startActivity(lookImgInt);
                    }
                }
            }
        };

    }

    /**
     * Pausing and resuming act on Glide's whole request manager for context, not just this
     * ImageView. Because setData has just set item_msg to 0, the pause branch runs for every row
     * bound while isScrolling is true.
     */
    private void refreshItemPic(ImageView img,ShoppingCarEntity bean){
        // item_msg is 0 until the picture has loaded
        if(isScrolling && (int)img.getTag(R.id.item_msg) == 0){
            Glide.with(context).pauseRequests();
        }else{
            Glide.with(context).resumeRequests();
        }
        if (bean!=null && !bean.getfSimplePicFile().equals("")) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.zanuw);
            options.error(R.mipmap.zanuw);

            // The thumbnail path is built from the file name with 105, 105 and "w"; the tap viewer
            // uses the path without these.
            String picPath = ComTools.backGlideLoadPicPath_sl(context, bean.getfSimplePicFile(), 105, 105, "w");
            Glide.with(context).load(picPath)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to show the error image, and
                            // item_msg 0 marks the picture as not loaded.
                            img.setTag(R.id.item_msg,0);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // item_msg 1 marks a loaded picture, and returning false lets Glide
                            // put the image into img as usual.
                            img.setTag(R.id.item_msg,1);
                            return false;
                        }
                    })
                    .into(img);
        } else {
            img.setTag(R.id.item_msg,0);
            img.setImageResource(R.mipmap.zanuw);
        }
    }
}
