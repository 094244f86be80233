/*
 * Shows a list of shopping-cart entries, one row per item, with image, title, spec, quantity, unit
 * price, discount rate and discounted price. The list is read fresh on every bind, and the layout
 * is picked from the crm4 flag read once in the constructor. onBindViewHolder calls setData, which
 * fills the labels and badges and then calls yunsuan to compute the rate, the discounted price and
 * the gift state. Taps on the row open a detail screen chosen by goods type. Taps on the price or
 * the rate are passed by row index to the ConfirmOrderAdpterInterface registered through
 * settingOrderAdpterInterface.
 */
package velmerex.crm3.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.tools.ComTools;
import repository.tools.DataTools;
import repository.tools.OperationUtils;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.goodsapply.GoodsApplyDetailActivity;
import velmerex.crm3.activity.sales_moudel.GoodsDetailActivity;
import velmerex.crm3.activity.sales_moudel.PackageDetailActivity;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.Customized.FgoodsTypeBean;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.bean.ShoppingCarEntity;
import velmerex.crm3.bean.XhkdEntity;
import velmerex.crm3.presenter.sales_moudel.CustomizationUtils;
import velmerex.crm4.web.WebActivity;

/**
 * The adapter reads and replaces only its own list field; the list passed to the BaseAdapter type
 * is not used here.
 */
public class NewConfirmOrderAdpter extends BaseAdapter<NewConfirmOrderAdpter.ViewHolder, ShoppingCarEntity> {

    /**
     * The rows shown; may be null, in which case the adapter shows no rows.
     */
    private List<ShoppingCarEntity> list;
    Activity mContext;
    /**
     * When true, every row shows its gift checkbox; it is changed through setChooseGift.
     */
    private boolean isChooseGift = false;
    /**
     * Read once at construction, so the layout, title format, badges and detail screen do not
     * change for the life of this adapter.
     */
    private boolean isCrm4 = false;

    public NewConfirmOrderAdpter(Activity mCt, List<ShoppingCarEntity> lists) {
        super(mCt);
        this.mContext = mCt;
        this.list = lists;
        isCrm4 = AppInscape.getInstance().isCrm4();
    }

    /**
     * Without a registered interface, taps on the price or the discount rate do nothing.
     */
    public void settingOrderAdpterInterface(ConfirmOrderAdpterInterface orderAdpterInterface) {
        this.orderAdpterInterface = orderAdpterInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same ViewHolder class serves both layouts, so both must define every view id it
        // looks up.
        if (isCrm4) {
            return new ViewHolder(mInflater.inflate(R.layout.adpter_confirmorder_crm4, parent, false));
        } else {
            return new ViewHolder(mInflater.inflate(R.layout.adpter_confirmorder, parent, false));
        }
    }

    /**
     * setData runs first because it tags the rate view with the holder; the Integer position tags
     * set just after replace that, and changeListener casts the tag to int.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //设置数据
        setData(holder, list.get(position), position);
        holder.tvf_discount_ate.setTag(Integer.valueOf(position));
        holder.edt_price.setTag(Integer.valueOf(position));

        // The entity itself is stored on the row so the click handler below reads the item current
        // at click time, not one captured by the closure.
        holder.ll_item.setTag(list.get(position));
        holder.tvf_discount_ate.setOnClickListener(changeListener);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCarEntity bean = (ShoppingCarEntity) v.getTag();
                // An empty goods id shows a warning toast instead of opening any screen.
                if (bean != null && !bean.getfGoodsID().equals("")) {
                    // Goods type "6" opens the goods-apply detail with a bean built from the cart
                    // entry, tagged with source type "6".
                    if (bean.getFgoodstype().equals("6")) {
                        GoodsApplyBean acbean = new GoodsApplyBean();
                        acbean.setGoodscode(bean.getfGoodsCode());
                        acbean.setGoodsname(bean.getfGoodsName());
                        // parseDouble throws NumberFormatException if the price string is not
                        // numeric.
                        acbean.setUp(Double.parseDouble(bean.getFcstafup()));
                        acbean.setSrctype("6");
                        acbean.setSrctypedesc("销货单产生");
                        acbean.setSizedesc(bean.getfSizeDesc());
                        acbean.setSchemeinfo(bean.getFschemeinfo());
                        GoodsApplyDetailActivity.putGoodsId(mContext, true, bean.getApplyId(), acbean);
                    } else {
                        if (isCrm4) {
                            // Cart goods type "2" selects the combo detail page; any other value
                            // selects the goods detail page. Both get the "&type=1" suffix.
                            String url = bean.getFcartgoodstype().equals("2") ?
                                    DataTools.getH5Url("/comboDetail/" + bean.getfGoodsID()) + "&type=1" :
                                    DataTools.getH5Url("/goodsDetails/" + bean.getfGoodsID()) + "&type=1";
                            WebActivity.start(mContext, url, "商品详情");
                        } else {
                            XhkdEntity xhkdentity = new XhkdEntity();
                            // The type bean is requested with false here even in this non-crm4
                            // branch, matching how setData calls getFtBean with isCrm4.
                            xhkdentity.setFtBean(bean.getFtBean(false));
                            xhkdentity.setFgoodsid(bean.getfGoodsID());
                            xhkdentity.setFvirtualid(bean.getFvirtualid());
                            xhkdentity.setFsimplepicfile(bean.getfSimplePicFile());
                            xhkdentity.setFcarqty(bean.getfQty());
                            xhkdentity.setFcartId(bean.getfCartID());
                            xhkdentity.setShopCarIn(true);
                            xhkdentity.setFstyleid(bean.getFstyleid());
                            xhkdentity.setFstdsellup(bean.getFup());
                            // Type "2" opens the package screen without the discount fields. Other
                            // items also get the discount id and activity name before opening
                            // goods detail.
                            if (bean.getFcartgoodstype().equals("2")) {
                                PackageDetailActivity.enterActivity(mContext, xhkdentity, false, false);
                            } else {
                                xhkdentity.setFdiscountid(bean.getFdiscountid());
                                xhkdentity.setFactivityname(bean.getFactivityname());

                                // For goods whose type is not "1", the shown sell price comes from
                                // fcstafup and replaces the fup value set above.
                                if (!xhkdentity.getFgoodstype().equals("1")) {
                                    xhkdentity.setFstdsellup(bean.getFcstafup());
                                }
                                GoodsDetailActivity.enterActivity(mContext, xhkdentity, false, false);
                            }
                        }
                    }
                } else {
                    MyToast.showCaveatToast(mContext, "商品id(fgoodid)为空，无法查看详情");
                }
            }
        });

        // The separator is hidden on the last row only. Because holders are reused, it must be set
        // to visible again on every other row.
        if (position == list.size() - 1)
            holder.view_line.setVisibility(View.GONE);
        else
            holder.view_line.setVisibility(View.VISIBLE);

        // Visibility is reapplied on each bind, so setChooseGift's full refresh shows or hides the
        // checkbox on every row.
        if (isChooseGift) {
            holder.cb_isgift.setVisibility(View.VISIBLE);
        } else {
            holder.cb_isgift.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDataSetChanged(List<ShoppingCarEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list != null)
            return list.size();
        else
            return 0;
    }

    /**
     * Holds the views of one row plus that row's computed price state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;               // 外面套的布局
        ImageView img_spimg;                // 图片
        TextView txt_title;                 // 标题
        ImageView iv_huodong;               // 活动背景框
        TextView tv_huodong;                // 活动类型
        TextView txt_size;                  // 规格、明细等信息
        TextView txt_price;                 // 标准单价
        TextView edt_price;                 // 标准单价(可修改)
        TextView txt_count;                 // 商品数量
        LinearLayout rlfItem;               // 封装下面的部分
        View view_line;                     // 分割线
        TextView txt_zhehou;                // 折后单价
        TextView tvf_discount_ate;          // 打折率
        TextView tvf_percent;               // 打折率 %
        LinearLayout llf_needZhekou;        // 需要打折的布局(添加/移除)
        CheckBox cb_isgift;                 // 多项选择按钮(是否赠品)
        Button btn_gift;                    // 是否赠品按钮(意向客)
        TextView txt_fschemeinfo;           // 定制信息

        /**
         * Position and entity of the row last bound, set by setData; yunsuan reads the item at
         * posi.
         */
        int posi;
        ShoppingCarEntity scr;
        /**
         * Discount rate as a fraction and discounted price. The starting values are overwritten by
         * yunsuan on every bind.
         */
        double curZhl = 100;
        double curZhehou = 0;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            img_spimg = (ImageView) itemView.findViewById(R.id.img_spimg);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            iv_huodong = (ImageView) itemView.findViewById(R.id.iv_huodong);
            tv_huodong = (TextView) itemView.findViewById(R.id.tv_huodong);
            txt_size = (TextView) itemView.findViewById(R.id.txt_size);
            txt_price = (TextView) itemView.findViewById(R.id.txt_price);
            edt_price = (TextView) itemView.findViewById(R.id.edt_price);
            txt_count = (TextView) itemView.findViewById(R.id.txt_count);
            rlfItem = (LinearLayout) itemView.findViewById(R.id.rlfItem);
            view_line = itemView.findViewById(R.id.view_line);
            txt_zhehou = (TextView) itemView.findViewById(R.id.txt_zhehou);
            tvf_discount_ate = (TextView) itemView.findViewById(R.id.tvf_discount_ate);
            tvf_percent = (TextView) itemView.findViewById(R.id.tvf_percent);
            llf_needZhekou = (LinearLayout) itemView.findViewById(R.id.llf_needZhekou);
            cb_isgift = (CheckBox) itemView.findViewById(R.id.cb_isgift);
            btn_gift = (Button) itemView.findViewById(R.id.btn_gift);
            txt_fschemeinfo = (TextView) itemView.findViewById(R.id.txt_fschemeinfo);
        }
    }

    /**
     * Fills the row's text, image and badges, then calls yunsuan with isDishu true so the rate
     * text is always written.
     */
    public void setData(ViewHolder holder, ShoppingCarEntity scr, int posi) {
        holder.posi = posi;
        holder.scr = scr;
        // This holder tag is temporary; onBindViewHolder replaces it with the position right after
        // this call returns.
        holder.tvf_discount_ate.setTag(holder);
        //这里加载图片
        ImageUtils.loadImage(mContext, scr.getfSimplePicFile(), holder.img_spimg, R.mipmap.zanuw);
        if (!isCrm4) {
            // Each non-empty extra part gets a ";" prefix. Example: name "Sofa", size "L", ename
            // "" gives the title "Sofa;L".
            String val_fename = scr.getFename() != null && !"".equals(scr.getFename()) ? ";" + scr.getFename() : "";
            String val_fensizedesc = scr.getFensizedesc() != null && !"".equals(scr.getFensizedesc()) ? ";" + scr.getFensizedesc() : "";
            holder.txt_title.setText(scr.getfGoodsName() + val_fensizedesc + val_fename);
            holder.iv_huodong.setVisibility(View.GONE);
        } else {
            holder.txt_title.setText(scr.getfGoodsName());
            holder.iv_huodong.setVisibility(View.VISIBLE);
        }
        holder.txt_size.setText("规格: " + scr.getfSizeDesc());
        holder.txt_count.setText("X " + scr.getfQty());
        holder.tv_huodong.setVisibility(View.VISIBLE);
        // Activity items hide the rate and percent views and show the activity name; only the
        // badge background differs between the two layouts.
        if (CustomizationUtils.isHuoDong(scr.getFcartgoodstype(), scr.getFdiscountid(), scr.getfActivityDiscountItemID())) {
            holder.tvf_discount_ate.setVisibility(View.GONE);
            holder.tvf_percent.setVisibility(View.GONE);
            holder.tv_huodong.setText(ComTools.formatString(scr.getFactivityname()));

            if (isCrm4) {
                holder.iv_huodong.setBackgroundResource(R.drawable.bg_crm4_goodstype_action);
            } else {
                holder.tv_huodong.setBackgroundResource(R.color.bg_huodong);
            }

        } else {
            holder.tvf_discount_ate.setVisibility(View.VISIBLE);
            holder.tvf_percent.setVisibility(View.VISIBLE);
            // Non-activity items keep the editable rate. Package items (type "2") get the fixed
            // "套餐" badge; other items take the name and background from their type bean.
            if (scr.getFcartgoodstype().equals("2")) {
                holder.tv_huodong.setText("套餐");
                if (isCrm4) {
                    holder.iv_huodong.setBackgroundResource(R.drawable.bg_crm4_goodstype_taocan);
                } else {
                    holder.tv_huodong.setBackgroundResource(R.color.bg_taocan);
                }

            } else {
                FgoodsTypeBean ftb = scr.getFtBean(isCrm4);
                if (ftb != null && ftb.getFtypename() != null) {
                    holder.tv_huodong.setText(ftb.getFtypename());
                    if (isCrm4) {
                        holder.tv_huodong.setBackgroundResource(ftb.getFbackgroundres());
                    }
                    holder.tv_huodong.setBackgroundResource(ftb.getFbackgroundres());
                } else {
                    // With no type bean or no type name, both badge views are hidden; the activity
                    // icon in crm4 rows goes too.
                    holder.tv_huodong.setVisibility(View.GONE);
                    holder.iv_huodong.setVisibility(View.GONE);
                }
            }
        }
        //定制信息
        if (scr.getFgoodstype().equals("6")) {
            holder.txt_fschemeinfo.setVisibility(View.VISIBLE);
            holder.txt_fschemeinfo.setText("定制信息: " + scr.getFschemeinfo());
        } else {
            holder.txt_fschemeinfo.setVisibility(View.GONE);
        }
        yunsuan(holder, scr, true);
    }

    /**
     * Computes the discount rate and the discounted price for a row and sets the price, rate and
     * gift views. The rate view is only written when isDishu is true.
     */
    private void yunsuan(ViewHolder holder, ShoppingCarEntity shopScr, boolean isDishu) {
        ShoppingCarEntity scr = list.get(holder.posi);
        holder.curZhehou = 0;
        holder.curZhl = 1;
        // The stored discount is a percentage string, so "85" gives a rate of 0.85. The text "NaN"
        // falls back to 1, meaning no discount.
        if (!scr.getfDiscount().equals("NaN")) {
            holder.curZhl = Double.parseDouble(scr.getfDiscount()) / 100;//原始打折率
        } else {
            holder.curZhl = 1;
        }
        // When this flag is 1, the price is shown in the clickable view that routes taps to
        // priceChangeBlock. Otherwise it goes to the plain text view with no listener.
        if (scr.isPriceIsdefaultZero() == 1) {
            holder.edt_price.setVisibility(View.VISIBLE);
            holder.txt_price.setVisibility(View.GONE);
            holder.edt_price.setOnClickListener(changeListener);
            holder.edt_price.setText(OperationUtils.getExactStrNum(Double.valueOf(scr.getFbup()), 2));
        } else {
            holder.edt_price.setVisibility(View.GONE);
            holder.txt_price.setVisibility(View.VISIBLE);
            holder.txt_price.setText(OperationUtils.getExactStrNum(Double.valueOf(scr.getFbup()), 2));
        }

        // A zero rate on an item with no discount id is treated as full price rather than free.
        if (scr.getFdiscountid() == 0 && holder.curZhl == 0) {
            holder.curZhl = 1;
        }

        // A non-zero fafamt overrides the formula. Example: fbup 200 at rate 0.85 with fafamt 0
        // gives 170.
        if (shopScr.getFafamt() == 0)
            holder.curZhehou = scr.getFbup() * holder.curZhl; // 折后金额公式
        else
            holder.curZhehou = shopScr.getFafamt();

        String zhehou = OperationUtils.getExactStrNum(holder.curZhehou, 2);
        holder.txt_zhehou.setText("¥ " + zhehou);
        // The tag keeps the numeric discounted price next to its formatted text.
        holder.txt_zhehou.setTag(Double.valueOf(holder.curZhehou));
        holder.llf_needZhekou.setVisibility(View.VISIBLE);
        // The rate text is the fraction times 100, so 0.85 becomes 85. The discount block is
        // hidden only when that formatted text is exactly "100".
        if (isDishu) {
            String strdishu = OperationUtils.getExactStrNum(holder.curZhl * 100, 2);
            holder.tvf_discount_ate.setText(strdishu);
            // 打折率为100时不显示打折布局
            if (strdishu.equals("100")) {
                holder.llf_needZhekou.setVisibility(View.GONE);
            } else {
                holder.llf_needZhekou.setVisibility(View.VISIBLE);
            }
        }
        // The rate becomes read-only for sale type "3", for items flagged as not discountable, or
        // when frebate is 100. frebate must parse as a number.
        if (scr.getfSaleType().equals("3") || shopScr.getIsCanDiscount().equals("0") || Double.parseDouble(shopScr.getFrebate()) == 100) {
            holder.tvf_discount_ate.setEnabled(false);
            holder.tvf_discount_ate.setBackground(null);
            holder.tvf_discount_ate.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // Sale type "3" forces the rate to "0" and the price to zero and shows the gift
            // button. The checkbox is checked and enabled only if the entry is a gift; otherwise
            // it is unchecked and disabled.
            if (scr.getfSaleType().equals("3")) {
                holder.tvf_discount_ate.setText("0");
                holder.llf_needZhekou.setVisibility(View.GONE);
                holder.curZhehou = 0;
                holder.txt_zhehou.setText("¥ " + 0);
                holder.txt_zhehou.setTag(Double.valueOf(holder.curZhehou));
                if (shopScr.isGift()) {
                    holder.cb_isgift.setChecked(true);
                    holder.cb_isgift.setEnabled(true);
                    holder.cb_isgift.setBackgroundResource(R.drawable.checkbox_status);
                } else {
                    holder.cb_isgift.setChecked(false);
                    holder.cb_isgift.setEnabled(false);
                    holder.cb_isgift.setBackgroundResource(R.mipmap.unchecked);
                }
                holder.btn_gift.setVisibility(View.VISIBLE);
            } else {
                holder.cb_isgift.setChecked(false);
                holder.cb_isgift.setEnabled(true);
                holder.cb_isgift.setBackgroundResource(R.drawable.checkbox_status);
                holder.btn_gift.setVisibility(View.GONE);
            }
        } else {
            // Editable rate: the view gets its input background and centered text, and the gift
            // controls are reset as in the branch above.
            holder.tvf_discount_ate.setEnabled(true);
            holder.tvf_discount_ate.setBackgroundResource(R.drawable.time_ettext_bg);
            holder.tvf_discount_ate.setGravity(Gravity.CENTER);
            holder.cb_isgift.setChecked(false);
            holder.cb_isgift.setEnabled(true);
            holder.cb_isgift.setBackgroundResource(R.drawable.checkbox_status);
            holder.btn_gift.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<ShoppingCarEntity> getList() {
        return list;
    }

    /**
     * Does not redraw; call notifyDataSetChanged afterwards to show the new rows.
     */
    public void setList(List<ShoppingCarEntity> list) {
        this.list = list;
    }

    /**
     * Returns true at the first item whose price is zero while its default-zero flag is 1. An
     * empty list returns false.
     */
    private boolean isExsitDefaultZero() {
        boolean isZero = false;
        for (int i = 0; i < list.size(); i++) {
            ShoppingCarEntity scr = list.get(i);
            // Goods type "1" uses fup and every other type uses fcstafup; a non-numeric string
            // throws NumberFormatException.
            double bup = scr.getFgoodstype().equals("1") ? Double.parseDouble(scr.getFup())
                    : Double.parseDouble(scr.getFcstafup());
            if (bup == 0 && scr.isPriceIsdefaultZero() == 1) {
                isZero = true;
                return isZero;
            }
        }
        return isZero;
    }

    /**
     * Set through settingOrderAdpterInterface; while null, changeListener ignores clicks.
     */
    private ConfirmOrderAdpterInterface orderAdpterInterface;

    /**
     * Callbacks receive the row index taken from the tapped view's tag, so the caller can change
     * the price or rate of that list entry.
     */
    public interface ConfirmOrderAdpterInterface {
        // 改价
        void priceChangeBlock(int index);

        // 打折
        void discountChangeBlock(int index);
    }

    /**
     * 价格和折扣改变点击事件
     */
    private View.OnClickListener changeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both views tagged for this listener carry the Integer position set in
            // onBindViewHolder; any other tag type would fail this cast.
            int posi = (int) v.getTag();
            if (v.getId() == R.id.edt_price) {
                // The view id picks the callback: the price view calls priceChangeBlock and the
                // rate view calls discountChangeBlock.
                if (orderAdpterInterface != null) orderAdpterInterface.priceChangeBlock(posi);
            } else if (v.getId() == R.id.tvf_discount_ate) {
                if (orderAdpterInterface != null) orderAdpterInterface.discountChangeBlock(posi);
            }
        }
    };

    /**
     * Redraws all rows so the checkbox visibility set in onBindViewHolder takes effect at once.
     */
    public void setChooseGift(boolean isChooseGift) {
        this.isChooseGift = isChooseGift;
        notifyDataSetChanged();
    }
}
