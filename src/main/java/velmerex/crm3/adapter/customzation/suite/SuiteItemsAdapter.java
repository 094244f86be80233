/*
 * Binds suite items to a RecyclerView through GroupHolder and lets the user expand or collapse
 * each item's property list. The project BaseAdapter supplies context and mInflater. The list must
 * be supplied through setDetailList or notifyDataSetChanged(list) before rows bind. A click on the
 * toggle row flips the item's isShowChild flag, writes the item back and passes the whole list to
 * AdapterInterface.refreshList. afterListener validates a changed property: dropdown values are
 * checked against options in SuiteCustomActivity.goodspropMap, or against the current value, and a
 * dialog is raised on a mismatch or empty input. Closing that dialog restores the value, refreshes
 * the property row and reports it through listChange. Other property types are reported straight
 * away.
 */
package velmerex.crm3.adapter.customzation.suite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.SuiteCustomActivity;
import velmerex.crm3.adapter.customzation.CustomLinearLayoutManager;
import velmerex.crm3.adapter.customzation.IListAdapterDataChange;
import velmerex.crm3.adapter.customzation.goods.GoodsPropAdapter;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.Customized.Propitem;
import velmerex.crm3.bean.suitecustom.Gsuitegoodsprop;
import velmerex.crm3.bean.suitecustom.Gsuiteitem;

/**
 * 套餐定制适配器
 */

public class SuiteItemsAdapter extends BaseAdapter<SuiteItemsAdapter.GroupHolder, Gsuiteitem> {
    /**
     * Null until setDetailList or notifyDataSetChanged(list) runs; getItemCount treats null as
     * empty.
     */
    private List<Gsuiteitem> detailList;
    /**
     * Overwritten with a new GoodsPropAdapter by every setData call for an item with properties.
     */
    private GoodsPropAdapter childAdapter;
    private IListAdapterDataChange listChange;
    private AdapterInterface adapterInterface;

    public interface AdapterInterface {
        void refreshList(List<Gsuiteitem> detailList);
    }

    /**
     * Caches the views of one row. llf_fcusup is shown or hidden together with the property
     * section.
     */
    public class GroupHolder extends RecyclerView.ViewHolder {
        ImageView img_spimg;
        TextView txt_title;
        TextView txt_goodssize;
        TextView txt_goodscode;
        TextView txt_fcusup;
        TextView txt_price;
        TextView txt_count;
        LinearLayout llf_fcusup;
        LinearLayout ll_showprops; //展开布局
        ImageView imgf_showprops;
        public RecyclerView rvf_goodsprops;
        public CustomLinearLayoutManager childManager;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            img_spimg = itemView.findViewById(R.id.img_spimg);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_goodssize = itemView.findViewById(R.id.txt_fgoodssize);
            txt_goodscode = itemView.findViewById(R.id.txt_fgoodscode);
            txt_fcusup = itemView.findViewById(R.id.txt_fcusup);
            txt_price = itemView.findViewById(R.id.txt_price);
            txt_count = itemView.findViewById(R.id.txt_count);
            llf_fcusup = itemView.findViewById(R.id.llf_fcusup);
            ll_showprops = itemView.findViewById(R.id.ll_showgoodsprops);
            imgf_showprops = itemView.findViewById(R.id.imgf_showgoodsprop);
            rvf_goodsprops = itemView.findViewById(R.id.rvf_goodsprops);
        }

        /**
         * position must index detailList, and getChild() must be non-null. fup and famt go through
         * Double.parseDouble, so a null or non-numeric value throws.
         */
        public void setData(int position) {
            Gsuiteitem item = detailList.get(position);
            ComTools.loadPicByGlide(context, img_spimg, item.getFsimplepicfile());
            txt_title.setText(item.getFgoodsname());
            txt_goodssize.setText("规格：" + item.getFsizedesc());
            txt_goodscode.setText("品号：" + item.getFgoodscode());
            txt_price.setText("¥ " + ComTools.big2(Double.parseDouble(item.getFup())));
            txt_fcusup.setText("¥ " + ComTools.big2(Double.parseDouble(item.getFamt())));
            txt_count.setText("X" + item.getFqty());


            if (item.getChild().size() > 0) {
                // The custom-price row appears only for items that carry properties.
                llf_fcusup.setVisibility(View.VISIBLE);
                ll_showprops.setVisibility(View.VISIBLE);
                childManager = new CustomLinearLayoutManager(context);
                rvf_goodsprops.setLayoutManager(childManager);
                childAdapter = new GoodsPropAdapter(context, item.getChild(), listChange, position);
                rvf_goodsprops.setAdapter(childAdapter);
                // A flag of 0 means collapsed; any other value means expanded.
                if (item.getIsShowChild() == 0) {
                    rvf_goodsprops.setVisibility(View.GONE);
                    imgf_showprops.setImageResource(R.mipmap.arrow_down_icon);
                } else {
                    rvf_goodsprops.setVisibility(View.VISIBLE);
                    imgf_showprops.setImageResource(R.mipmap.arrow_up_icon);
                }
            } else {
                llf_fcusup.setVisibility(View.GONE);
                ll_showprops.setVisibility(View.GONE);
                rvf_goodsprops.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The item list is not set here, so the adapter reports zero items until a list is supplied.
     */
    public SuiteItemsAdapter(Context context, IListAdapterDataChange listChange, AdapterInterface adapterInterface) {
        super(context);
        this.listChange = listChange;
        this.adapterInterface = adapterInterface;
    }

    public void setDetailList(List<Gsuiteitem> list) {
        this.detailList = list;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(mInflater.inflate(R.layout.adpter_suitedetail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, final int position) {
        holder.setData(position);

        holder.ll_showprops.setTag(R.id.item_vh1, holder);
        holder.ll_showprops.setTag(R.id.item_msg1, detailList.get(position));
        holder.ll_showprops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupHolder gh = (GroupHolder) v.getTag(R.id.item_vh1);
                Gsuiteitem goodsBin = (Gsuiteitem) v.getTag(R.id.item_msg1);
                // Toggle example: a flag of 0 shows the list, sets the up arrow and stores 1; the
                // next click hides it, sets the down arrow and stores 0.
                if (goodsBin.getIsShowChild() == 0) {
                    gh.rvf_goodsprops.setVisibility(View.VISIBLE);
                    gh.imgf_showprops.setImageResource(R.mipmap.arrow_up_icon);
                    goodsBin.setIsShowChild(1);
                } else {
                    gh.rvf_goodsprops.setVisibility(View.GONE);
                    gh.imgf_showprops.setImageResource(R.mipmap.arrow_down_icon);
                    goodsBin.setIsShowChild(0);
                }
                detailList.set(position, goodsBin);
                // Hands the entire list, not just the changed item, to the owner.
                adapterInterface.refreshList(detailList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return detailList == null ? 0 : detailList.size();
    }

    @Override
    public void notifyDataSetChanged(List<Gsuiteitem> detailList) {
        // Swaps in the new list, calls notifyItemRemoved for each index 0 to size-1 of that list,
        // then posts a full notifyDataSetChanged through specialUpdate.
        this.detailList = detailList;
        if (this.detailList != null)
            for (int i = 0; i < detailList.size(); i++) {
                notifyItemRemoved(i);
            }

        specialUpdate(false, 0);
    }

    /**
     * 刷新单个条目
     *
     */
    public void notifyItemDataChanged(int position) {
        // The change notification runs later, when the posted task runs.
        specialUpdate(true, position);
    }

    /**
     * new Handler() binds to the calling thread's Looper and throws if that thread has none. The
     * notify therefore runs after this method returns, as a later message on that Looper.
     */
    public void specialUpdate(final boolean isSingleItem, final int position) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isSingleItem) {
                    notifyItemChanged(position);
                } else {
                    notifyDataSetChanged(); //refreshing the recycler view
                }
            }
        });
    }

    /**
     * groupPosition indexes detailList and childPosition indexes that item's property list.
     * isNeedRePost is passed unchanged to listChange or to the dialog.
     */
    public void afterListener(GroupHolder gh, int groupPosition, int childPosition, boolean isNeedRePost) {
        Gsuitegoodsprop gsuitegoodsprop = detailList.get(groupPosition).getChild().get(childPosition);

        // getFprotype() must be non-null, because equals is called on it.
        if (gsuitegoodsprop.getFprotype().equals("1")) {//下拉选项
            // An empty input leads to the dialog with an empty message, which selects the "cannot
            // be empty" text.
            if (gsuitegoodsprop.getInputfdefvaldesc().equals("")) {

                showNormalDialog(gh, gsuitegoodsprop.getFpropertyname(), "", groupPosition, childPosition, isNeedRePost);
            } else {
                // Any exception in the map lookup is swallowed and leaves show false, so control
                // falls through to the comparison below. When goodspropMap holds a non-empty option
                // list for this goods id and property id, a dialog is raised here only if no option's
                // description equals the input.
                boolean show = false;
                try {
                    if (SuiteCustomActivity.goodspropMap != null) {
                        if (SuiteCustomActivity.goodspropMap.containsKey(gsuitegoodsprop.getFgoodsid())) {
                            Map<String, List<Propitem>> tempMap = SuiteCustomActivity.goodspropMap.get(gsuitegoodsprop.getFgoodsid());
                            if (tempMap != null) {
                                if (tempMap.containsKey(gsuitegoodsprop.getFpropertyid())) {
                                    List<Propitem> tempList = tempMap.get(gsuitegoodsprop.getFpropertyid());
                                    if (tempList != null) {
                                        if (tempList != null && tempList.size() > 0) {
                                            show = true;
                                            boolean exists = false;
                                            for (Propitem propitem : tempList) {
                                                if (propitem.getFdesc().equals(gsuitegoodsprop.getInputfdefvaldesc())) exists = true;
                                            }
                                            if (!exists)
                                                showNormalDialog(gh, gsuitegoodsprop.getFpropertyname(), gsuitegoodsprop.getInputfdefvaldesc(), groupPosition, childPosition, isNeedRePost);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // show is true only when a non-empty option list was found. In that case this
                // fallback is skipped, so each call raises at most one dialog.
                if (!show) {
                    // Example: an input of "Red" with a current value description of "Red" raises
                    // no dialog; any other input does.
                    if (!gsuitegoodsprop.getInputfdefvaldesc().equals(gsuitegoodsprop.getFprovaluedesc())) {
                        showNormalDialog(gh, gsuitegoodsprop.getFpropertyname(), gsuitegoodsprop.getInputfdefvaldesc(), groupPosition, childPosition, isNeedRePost);
                    }
                }
            }
        } else {
            // Properties that are not dropdowns skip validation and report their current code and
            // description at once as the chosen Propitem.
            gsuitegoodsprop.setIsLinkage(1);
            Propitem bean = new Propitem();
            bean.setFcode(gsuitegoodsprop.getFprovaluecode());
            bean.setFdesc(gsuitegoodsprop.getFprovaluedesc());
            listChange.ItemDataChange(groupPosition, childPosition, bean, isNeedRePost);
        }
    }

    /**
     * productId is the item's index in detailList and pos is the property's index within it. An
     * empty msg selects the "value cannot be empty" text; otherwise the text names the missing
     * value.
     */
    public void showNormalDialog(GroupHolder gh, String s, String msg, int productId, int pos, boolean isNeedRePost) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        if (!"".equals(msg)) {
            builder.setMessage("【" + s + "】的属性值" + "【" + msg + "】不存在");
        } else {
            builder.setMessage("【" + s + "】的属性值不能为空！");
        }
        // This is the dialog's only button. It marks linkage, resets the input to the current
        // value description, refreshes that property row and reports the reset value through
        // listChange.
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Gsuiteitem goodsBin = detailList.get(productId);
                List<Gsuitegoodsprop> gsuitegoodsprops = goodsBin.getChild();
                Gsuitegoodsprop gsuitegoodsprop = gsuitegoodsprops.get(pos);
                gsuitegoodsprop.setIsLinkage(1);
                gsuitegoodsprop.setInputfdefvaldesc(gsuitegoodsprop.getFprovaluedesc());//重新赋值
                gsuitegoodsprops.set(pos, gsuitegoodsprop);
                goodsBin.setChild(gsuitegoodsprops);
                detailList.set(productId, goodsBin);
                // The cast assumes gh's nested list holds a GoodsPropAdapter, which setData
                // installs only for items that have properties.
                GoodsPropAdapter goodsPropAdapter = (GoodsPropAdapter) gh.rvf_goodsprops.getAdapter();
                goodsPropAdapter.specialUpdate(true, pos);
                Propitem bean = new Propitem();
                bean.setFcode(gsuitegoodsprop.getFprovaluecode());
                bean.setFdesc(gsuitegoodsprop.getFprovaluedesc());
                listChange.ItemDataChange(productId, pos, bean, isNeedRePost);

            }
        });
        // show returns at once. The reset runs only from the button, so dismissing the dialog by
        // other means, such as the back key on a default cancelable dialog, leaves the input
        // unchanged and reports nothing.
        builder.show();
    }

}
