/*
 * Renders a list of goods entries as RecyclerView rows, each with a picture, title, price, type
 * badge and a set of action buttons chosen from the entry's type category, activity flag and the
 * adapter's mode flags. onBindViewHolder tags the clickable views with the entry or its position
 * and hands off to ViewHolder.setData, which fills the texts, decides button visibility and then
 * calls refreshItemPic for the picture. Button and row clicks all go to one external listener,
 * which has to read those tags to know which row was hit; picture clicks open ImageVtActivity
 * instead. The scroll flag set through setScrolling decides whether Glide requests are paused
 * while a row is bound.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import velmerex.crm3.widget.imageview.ImageVtActivity;

public class XhKdAdpter extends BaseAdapter<XhKdAdpter.ViewHolder,XhkdEntity>{
    /**
     * May be null, which getItemCount reports as zero rows; it is read by reference, so
     * notifyDataSetChanged(List) is the way to swap in new data.
     */
    private List<XhkdEntity> list;
    /**
     * Read only inside refreshItemPic, so a change takes effect on the next row that gets bound.
     */
    private boolean isScrolling;
    Context mContext;
    View.OnClickListener itemOnClick;
    /**
     * When true, setData never shows the same-style button and non-package rows show the style
     * name instead of the goods code.
     */
    Boolean isShowSameGoods = false;
    /**
     * Checked last in setData, so it overrides every visibility choice made before it.
     */
    private boolean isFromReceptionView;

    /**
     * Leaves isShowSameGoods at false, so non-package rows show the goods code.
     */
    public XhKdAdpter(Context context, List<XhkdEntity> list, View.OnClickListener itemOnClick, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager){
        super(context);
        this.mContext = context;
        this.list = list;
        isScrolling = false;
        this.itemOnClick = itemOnClick;
    }

    public XhKdAdpter(Context context, List<XhkdEntity> list, View.OnClickListener itemOnClick,Boolean isShowSameGoods, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        super(context);
        this.mContext = context;
        this.list = list;
        isScrolling = false;
        this.itemOnClick = itemOnClick;
        this.isShowSameGoods = isShowSameGoods;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    public void setFromReceptionView(boolean fromReceptionView) {
        isFromReceptionView = fromReceptionView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(mInflater.inflate(R.layout.adpter_xhkd, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cart button gets the Integer position while the row, customize, apply and same-style
        // views get the entity, so the shared listener has to cast each tag by which view was
        // clicked.
        XhkdEntity item = list.get(position);
        holder.rlfItem.setTag(item);
        holder.txt_jrgwc.setTag(position);
        holder.txt_dz.setTag(item);
        holder.txt_goodsapply.setTag(item);
        holder.txt_samegoods.setTag(item);
        holder.setData(item, position);
    }
    /**
     * Replaces the list reference and redraws every row.
     */
    public void notifyDataSetChanged(List<XhkdEntity> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }



    /**
     * Inner class so it can read the adapter's list, listener and flags; listeners are attached
     * once per holder, and the row's identity arrives later through tags set in bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_spimg;
        TextView txt_title;
        TextView txt_size;
        TextView txt_pinhao;
        TextView txt_price;
        TextView txt_jrgwc;
        TextView txt_dz;
        RelativeLayout rlfItem;
        TextView txt_goodsapply;
        TextView txt_samegoods;
        TextView rlvHuoDong;
        TextView txt_limitNum;//限购
        public ViewHolder(View itemView) {
            super(itemView);
            this.img_spimg = (ImageView) itemView.findViewById(R.id.img_spimg);
            this.txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            this.txt_size = (TextView) itemView.findViewById(R.id.txt_size);
            this.txt_pinhao = (TextView) itemView.findViewById(R.id.txt_pinhao);
            this.txt_price = (TextView) itemView.findViewById(R.id.txt_price);
            this.txt_jrgwc = (TextView) itemView.findViewById(R.id.txt_jrgwc);
            this.txt_dz =(TextView) itemView.findViewById(R.id.txt_dz);
            this.rlfItem =(RelativeLayout)itemView.findViewById(R.id.rlfItem);
            this.txt_goodsapply =(TextView)itemView.findViewById(R.id.txt_goodsapply);

            this.txt_goodsapply.setOnClickListener(itemOnClick);
            this.rlfItem.setOnClickListener(itemOnClick);
            this.txt_jrgwc.setOnClickListener(itemOnClick);
            this.txt_dz.setOnClickListener(itemOnClick);
            // imgOnViewClick is a field initializer, which runs before this constructor body, so
            // it is already set here.
            this.img_spimg.setOnClickListener(imgOnViewClick);
            rlvHuoDong = (TextView)itemView.findViewById(R.id.rlvHuoDong);
            txt_limitNum = (TextView)itemView.findViewById(R.id.txt_limitNum);
            txt_samegoods = itemView.findViewById(R.id.txt_samegoods);

        }
        private View.OnClickListener imgOnViewClick =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position stored by setData and checks it against the current list,
                // since the list may have been replaced after the bind.
                int position =  (int) v.getTag(R.id.item_pos);
                if(position < 0 || position >= list.size())return;
                List<String> images = new ArrayList<>();
                XhkdEntity picByYscj = list.get(position);
                // An entry with an empty picture name opens nothing.
                if(null == picByYscj || picByYscj.getFsimplepicfile().equals(""))return;
                // Builds a one-image list and starts the viewer at index 0.
                images.add(ComTools.backGlideLoadPicPath(context, picByYscj.getFsimplepicfile()));
                Intent intent =new Intent(mContext, ImageVtActivity.class);
                intent.putExtra("position",0);
                intent.putExtra("images", (ArrayList)images);
                mContext.startActivity(intent);
            }
        };
        public void setData(XhkdEntity item,int pos){
            img_spimg.setTag(R.id.item_pos, pos);
            img_spimg.setTag(R.id.item_msg, 0 );
            // Optional parts get a ";" prefix only when present: name "Chair", size "L" and ename
            // "Oak" give "Chair;L;Oak", while an empty size gives "Chair;Oak".
            String fename= item.getFename()!=null&&!"".equals(item.getFename())?";"+item.getFename():"";
            String fensizedesc =item.getFensizedesc()!=null&&!"".equals(item.getFensizedesc())?";"+item.getFensizedesc():"";
            txt_title.setText(item.getFgoodsname()+fensizedesc+fename);
            // The sell price string is parsed as a double and formatted by ComTools.big2 behind a
            // "¥ " prefix.
            txt_price.setText("¥ "+ComTools.big2(Double.parseDouble(item.getFstdsellup())));
            //同款
            if (item.getFstyleid().equals("0")) {
                txt_samegoods.setVisibility(View.GONE);
            } else {
                // The button is made visible only when AppCrmVersions.isCanUse(1.0, 1.2) passes
                // and isShowSameGoods is false; the click listener is attached for every style id
                // other than "0".
                if (AppCrmVersions.isCanUse(1.0, 1.2) && !isShowSameGoods) {
                    txt_samegoods.setVisibility(View.VISIBLE);
                }
                txt_samegoods.setOnClickListener(itemOnClick);
            }


            // Always shown; each branch below then sets the badge text and background.
            rlvHuoDong.setVisibility(View.VISIBLE);

            FgoodsTypeBean ftB = item.getFtBean(false);//获取大型分类
            // Package rows hide the apply button and the limit label and use a fixed badge; a
            // custom flag of 1 shows the customize button in place of the cart button.
            if(ftB.getFtypecode().equals("package")) { //套餐类型
                txt_size.setText("套餐代号：" + item.getFgoodscode());
                txt_pinhao.setText("款式：" + item.getFstylename());

                txt_goodsapply.setVisibility(View.GONE);
                txt_limitNum.setVisibility(View.GONE);
                rlvHuoDong.setText("套餐");
                rlvHuoDong.setBackgroundResource(R.color.bg_taocan);
                if (ftB.getFifcustom() == 1) {
                    txt_jrgwc.setVisibility(View.GONE);
                    txt_dz.setVisibility(View.VISIBLE);
                } else {
                    txt_jrgwc.setVisibility(View.VISIBLE);
                    txt_dz.setVisibility(View.GONE);
                }
            }else{
                txt_size.setText("规格："+item.getFsizedesc());
                if(isShowSameGoods){
                    txt_pinhao.setText("款式："+item.getFstylename());
                }else {
                    txt_pinhao.setText("品号："+item.getFgoodscode());
                }
                txt_goodsapply.setVisibility(View.GONE);
                // Ordinary goods: with custom flag 1 the customize button shows, and the cart
                // button shows too only for type code "stardard_again"; otherwise type code
                // "goods_apply" swaps the cart button for the apply button.
                if (item.getFdiscountid() == 0) {//是否是活动商品0否1是
                    if (ftB.getFifcustom() == 1) {//是否允许定制
                        if(ftB.getFtypecode().equals("stardard_again"))
                        txt_jrgwc.setVisibility(View.VISIBLE);
                        else
                            txt_jrgwc.setVisibility(View.GONE);

                        txt_dz.setVisibility(View.VISIBLE);
                    } else {
                        txt_dz.setVisibility(View.GONE);
                        if(ftB.getFtypecode().equals("goods_apply")){
                            txt_goodsapply.setVisibility(View.VISIBLE);
                            txt_jrgwc.setVisibility(View.GONE);
                        }else {
                            txt_goodsapply.setVisibility(View.GONE);
                            txt_jrgwc.setVisibility(View.VISIBLE);
                        }
                    }
                    rlvHuoDong.setText(ftB.getFtypename());
                    rlvHuoDong.setBackgroundResource(ftB.getFbackgroundres());
                    txt_limitNum.setVisibility(View.GONE);
                } else {
                    txt_jrgwc.setVisibility(View.VISIBLE);
                    txt_dz.setVisibility(View.GONE);
                    rlvHuoDong.setText(item.getFactivityname());
                    rlvHuoDong.setBackgroundResource(R.color.bg_huodong);
                    if (item.getFactobj().equals("1") || item.getFactobj().equals("2")) {
                        txt_limitNum.setVisibility(View.GONE);
                    } else {
                        txt_limitNum.setVisibility(View.VISIBLE);
                    }
                }
                // The limit text is set for every non-package row, even when the label is hidden.
                txt_limitNum.setText("单人限购数: " + ComTools.formatString(item.getFlimitqty()));
            }
            // Reception mode leaves only the cart button, relabelled as an add-to-wishlist action.
            if (isFromReceptionView) {
                txt_goodsapply.setVisibility(View.GONE);
                txt_dz.setVisibility(View.GONE);
                txt_jrgwc.setVisibility(View.VISIBLE);
                txt_jrgwc.setText("加入心愿单");
            }
            refreshItemPic(img_spimg, item);
        }
    }



    /**
     * The item_msg tag is 0 while a picture is missing or failed and 1 once it has loaded. setData
     * resets it to 0 just before calling here, so for those calls the pause-or-resume choice comes
     * down to isScrolling alone. Pausing acts on Glide's request manager for context, so other
     * loads on that manager wait as well.
     */
    private void refreshItemPic(final ImageView imageView, XhkdEntity entity) {
        if (isScrolling && (int) imageView.getTag(R.id.item_msg) == 0)
        {
            Glide.with(context).pauseRequests();
        } else {
            Glide.with(context).resumeRequests();
        }
        // An entry with an empty picture name gets the placeholder image straight away and keeps
        // tag 0.
        if(entity != null && !entity.getFsimplepicfile().equals("")){
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.zanuw);//加载等待显示图片
            options.error(R.mipmap.zanuw);//加载错误显示图片

            // Loads a 100 by 100 thumbnail path built by ComTools.backGlideLoadPicPath_sl rather
            // than the full-size path that the viewer uses.
            String pathu= ComTools.backGlideLoadPicPath_sl(context, entity.getFsimplepicfile(), 100, 100,"w");
            Glide.with(context)
                    .load(pathu)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {  //记录图片是否加载成功
                        // Returning false lets Glide still show the error drawable after recording
                        // the failure.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            imageView.setTag(R.id.item_msg, 0);
                            return false;
                        }

                        // Returning false lets Glide still put the drawable into the view.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setTag(R.id.item_msg, 1);
                            return false;
                        }
                    }).into(imageView);
        }else {
            imageView.setTag(R.id.item_msg, 0);
            imageView.setImageResource(R.mipmap.zanuw);
        }
    }
}
