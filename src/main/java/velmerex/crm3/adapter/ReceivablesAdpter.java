/*
 * Binds a list of receivable orders into RecyclerView cards. Each card shows the customer, order
 * number, status label, item count, total, receivable amount and order time, plus a nested
 * RecyclerView of order items driven by a ReceivablesSubAdpter. onBindViewHolder tags every
 * clickable view with the row position and calls ViewHolder.setData, which picks the status text
 * and button visibility from either the crm4 or the crm3 status codes and then sizes the nested
 * list. Button clicks go to the listener passed in, while order and customer-area clicks are
 * handled here. The fold flag is stored on each ReceivablesEntity, so toggling it and calling
 * notifyDataSetChanged makes the next bind recompute the card's height.
 */
package velmerex.crm3.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;
import repository.tools.CustomLinearLayoutManager;
import repository.tools.NoDoubleClickUtils;
import repository.tools.OperationUtils;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.bean.ReceivablesSubEntity;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.IntentStartActivityUtils;

public class ReceivablesAdpter extends velmerex.crm3.base.BaseAdapter<ReceivablesAdpter.ViewHolder, ReceivablesEntity> {
    private Activity mContext;
    /**
     * Rows being shown; setData and the click handlers index it by the position stored in each
     * view's tag, so it must match what the RecyclerView was last notified about.
     */
    private List<ReceivablesEntity> list;
    /**
     * Shared by every ViewHolder of this adapter: each holder's constructor replaces it with a new
     * empty list, and each setData replaces it with the bound row's items, so it holds whatever
     * was assigned last.
     */
    private List<ReceivablesSubEntity> sublist;
    /**
     * Status used by the crm3 branch of setData when an entity's state parses to 0; setStatus
     * changes it, and a rebind is needed before the change shows.
     */
    private int orderType;
    private View.OnClickListener buttomOnClickListener;
    private ReceivablesSubAdpter.AdapterBack adapterBack;
    /**
     * Read once from AppInscape at construction and chooses between the crm4 and crm3 status
     * tables in setData for all rows.
     */
    private boolean isCrm4 = false;
    /**
     * True only when the Hawk value for CRM_FastDlv, trimmed, equals "1" and
     * AppCrmVersions.isCanUse(0, 1.7) returns true; computed once here, so a later change to that
     * stored value is not seen until a new adapter is built.
     */
    private boolean isCanUserFastSend = false;

    public ReceivablesAdpter(Activity context, List<ReceivablesEntity> list,
                             View.OnClickListener buttomOnClickListener, ReceivablesSubAdpter.AdapterBack adapterBack) {
        super(context);
        mContext = context;
        this.list = list;
        this.orderType = orderType;
        this.buttomOnClickListener = buttomOnClickListener;
        this.adapterBack = adapterBack;
        this.isCrm4 = AppInscape.getInstance().isCrm4();
        // Hawk.get returns the empty default when the key is missing, so a missing setting leaves
        // fast send off.
        if(Hawk.get("CRM_FastDlv","").trim().equals("1") &&
                AppCrmVersions.isCanUse(0,1.7)){
            //  crm4配置有快速送货权限
            isCanUserFastSend = true;
        }else {
            isCanUserFastSend =false;
        }
    }

    /**
     * 设置状态，以判断按钮显示
     *
     * @param status
     */
    public void setStatus(int status) {
        // Takes effect only for crm3 rows whose state is 0, and only once those rows are rebound.
        this.orderType = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to its parent itself.
        return new ViewHolder(mInflater.inflate(R.layout.adpter_receivables, parent, false));
    }

    @Override
    public void onBindViewHolder(ReceivablesAdpter.ViewHolder holder, int position) {
        holder.llfButton.setVisibility(View.GONE);
        holder.setData(list.get(position), position);
        // Each clickable view carries its row position as a tag, so the shared listeners can find
        // the row from the clicked view; the tags are refreshed on each bind because recycled
        // holders move between positions.
        holder.btn_print.setTag(position);
        holder.btn_approve.setTag(position);
        holder.btn_turn_askgoods.setTag(position);
        holder.btn_qushoukuan.setTag(position);
        holder.img_fold.setTag(position);
        holder.rlf_orderdetail.setTag(position);
        holder.rlf_godetail.setTag(position);
        holder.btn_shouhouxiangqing.setTag(position);
        holder.btn_dingdangenzong.setTag(position);
        holder.btn_quxiaodingdan.setTag(position);
        holder.btn_gen_delvnote.setTag(position);
        holder.btn_check_delvnote.setTag(position);
        holder.llfButton.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving 0 rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void notifyDataSetChanged(List<ReceivablesEntity> list) {
        // Keeps the passed list as is, without copying, and redraws every row.
        this.list = list;
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llfButton;
        FrameLayout fl_rv;
        TextView txt_state, tv_receivable, tv_date;
        ColorStateList stateColors;
        RelativeLayout rlf_orderdetail, rlf_godetail;
        Button btn_approve, btn_turn_askgoods, btn_qushoukuan, btn_shouhouxiangqing,
                btn_dingdangenzong, btn_print, btn_quxiaodingdan,btn_gen_delvnote,btn_check_delvnote;
        ImageView img_sex, img_fold;
        TextView txt_custominfo, txt_orderno, txt_count, txt_price;
        RecyclerView rv_receivable;
        CustomLinearLayoutManager manager;
        ReceivablesSubAdpter adpter;

        public ViewHolder(View itemView) {
            super(itemView);
            llfButton = (LinearLayout) itemView.findViewById(R.id.llfThree);
            fl_rv = (FrameLayout) itemView.findViewById(R.id.fl_rv);
            txt_state = (TextView) itemView.findViewById(R.id.txt_state);
            // Captures the layout's original text colors before any bind so setData can restore
            // them; without this, a recycled holder that once showed the green completed-delivery
            // label would keep green text for other statuses.
            stateColors = txt_state.getTextColors();
            rlf_orderdetail = (RelativeLayout) itemView.findViewById(R.id.rlf_orderdetail);
            rlf_godetail = (RelativeLayout) itemView.findViewById(R.id.rlf_godetail);
            img_sex = (ImageView) itemView.findViewById(R.id.img_sex);
            txt_custominfo = (TextView) itemView.findViewById(R.id.txt_custominfo);
            rv_receivable = (RecyclerView) itemView.findViewById(R.id.rv_receivable);
            img_fold = (ImageView) itemView.findViewById(R.id.img_fold);
            txt_count = (TextView) itemView.findViewById(R.id.txt_count);
            txt_price = (TextView) itemView.findViewById(R.id.txt_price);
            tv_receivable = (TextView) itemView.findViewById(R.id.tv_receivable); //单据应收金额

            btn_approve = (Button) itemView.findViewById(R.id.btn_approve);
            btn_turn_askgoods = (Button) itemView.findViewById(R.id.btn_turn_askgoods);
            btn_qushoukuan = (Button) itemView.findViewById(R.id.btn_qushoukuan);
            btn_quxiaodingdan = (Button) itemView.findViewById(R.id.btn_quxiaodingdan);
            btn_dingdangenzong = (Button) itemView.findViewById(R.id.btn_dingdangenzong);
            btn_gen_delvnote = (Button)itemView.findViewById(R.id.btn_gen_delvnote);
            btn_check_delvnote = (Button)itemView.findViewById(R.id.btn_check_delvnote);
            btn_shouhouxiangqing = (Button) itemView.findViewById(R.id.btn_shouhouxiangqing);
            txt_orderno = (TextView) itemView.findViewById(R.id.txt_orderno);
            btn_print = (Button) itemView.findViewById(R.id.btn_print);
            tv_date = (TextView) itemView.findViewById(R.id.tv_ordate);
            btn_approve.setOnClickListener(buttomOnClickListener);
            btn_turn_askgoods.setOnClickListener(buttomOnClickListener);
            btn_qushoukuan.setOnClickListener(buttomOnClickListener);
            btn_quxiaodingdan.setOnClickListener(buttomOnClickListener);
            btn_dingdangenzong.setOnClickListener(buttomOnClickListener);
            btn_shouhouxiangqing.setOnClickListener(buttomOnClickListener);
            btn_print.setOnClickListener(buttomOnClickListener);
            btn_gen_delvnote.setOnClickListener(buttomOnClickListener);
            btn_check_delvnote.setOnClickListener(buttomOnClickListener);

            // Both handlers are instance fields of the holder and are initialised before the
            // constructor body runs, so they are non-null here.
            rlf_orderdetail.setOnClickListener(onClickListener1);
            rlf_godetail.setOnClickListener(onClickListeneR);

            // The nested item list gets its own layout manager with scrolling turned off through
            // setScrollEnabled(false); setData sets its height explicitly so the visible rows are
            // decided by that height.
            manager = new CustomLinearLayoutManager(mContext);
            manager.setScrollEnabled(false);
            rv_receivable.setLayoutManager(manager);

            // Every holder owns its own sub-adapter, starting empty; setData later hands it the
            // bound row's items with notifyDataSetChanged(sublist, ordNo).
            sublist = new ArrayList<ReceivablesSubEntity>();
            adpter = new ReceivablesSubAdpter(mContext, sublist, adapterBack);
            rv_receivable.setAdapter(adpter);
        }

        /**
         * 点击订单，回传订单ID与订单状态
         */
        private View.OnClickListener onClickListener1 = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks for which NoDoubleClickUtils.isDoubleClick returns true are ignored.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    int position = (int) v.getTag();
                    // Joins order ID and status with "@"; for an order ID of 1024 and status "7"
                    // the callback receives "1024@7", with 0 as its second argument.
                    String status = list.get(position).getOrdID() + "@" + list.get(position).getOrderStatus();
                    adapterBack.onClickItem(position, 0, status);
                }
            }
        };
        /**
         * 打开客户详情
         */
        private View.OnClickListener onClickListeneR = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Opens the customer detail screen with the row's customer ID, phone, name and
                    // location, passing false as the final argument.
                    int position = (int) v.getTag();
                    IntentStartActivityUtils.startCustomerDetailActivity(mContext,
                            list.get(position).getCustomerId(),
                            list.get(position).getPhone(),
                            list.get(position).getCustomerName(),
                            list.get(position).getLocation(), false);
                }
            }
        };

        public void setData(ReceivablesEntity entity, int position) {
            // Resets the status text color first, because only one crm3 delivery case sets a color
            // and the holder may be reused.
            txt_state.setTextColor(stateColors);
            //判断性别
            if (entity.getSex().equals("1")) {
                img_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.male));
            } else if (entity.getSex().equals("2")) {
                img_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.female));
            } else {
                img_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.uncertainty));
            }

            txt_orderno.setText(entity.getOrdNo());
            // status keeps the code that was actually used for the switch, and is later passed to
            // the sub-adapter and checked for the print button; isShowPrepare records whether the
            // collect-payment button may appear.
            int status = 0;
            int isShowPrepare = 0;
            if (isCrm4) {//crm4订单状态
                // The crm4 order status must be a decimal integer string; parseInt throws
                // NumberFormatException otherwise.
                status = Integer.parseInt(entity.getOrderStatus());
                switch (status) {
                    case 3: {
                        btn_approve.setVisibility(View.GONE);
                        btn_turn_askgoods.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.VISIBLE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        // Starts with the entity's own delivery text, replaced only when
                        // getOrdDeliverState is "0", "1" or "2"; any other non-null value keeps
                        // that text.
                        txt_state.setText(entity.getDeliverState());
                        String ordDelv = entity.getOrdDeliverState();
                        if (ordDelv != null) {
                            if (ordDelv.equals("0")) {
                                txt_state.setText("等待送货");
                            } else if (ordDelv.equals("1")) {
                                txt_state.setText("已送货");
                            } else if (ordDelv.equals("2")) {
                                txt_state.setText("部分送货");
                            }
                        }
                        isShowPrepare = 1;
                    }
                    break;
                    case 4: {
                        btn_approve.setVisibility(View.GONE);
                        btn_turn_askgoods.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.VISIBLE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        txt_state.setText("已完成");

                        isShowPrepare = 1;
                    }
                    break;
                    // Cancelled is the only crm4 case that leaves isShowPrepare at 0, so the
                    // collect-payment button stays hidden for it.
                    case 5: {//(取消)
                        btn_approve.setVisibility(View.GONE);
                        btn_turn_askgoods.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.VISIBLE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        txt_state.setText("已取消");
                    }
                    break;
                    case 6: {
                        btn_approve.setVisibility(View.GONE);
                        btn_turn_askgoods.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.GONE);
                        btn_shouhouxiangqing.setVisibility(View.VISIBLE);
                        txt_state.setText("待售后");
                        isShowPrepare = 1;
                    }
                    break;
                    case 7: {
                        // The approve button shows only when getIfShowSH is 1; the same button is
                        // relabelled for status 8, so the label is set again in each of these two
                        // cases.
                        btn_approve.setVisibility(entity.getIfShowSH() == 1 ? View.VISIBLE : View.GONE);
                        btn_approve.setText("审核");
                        btn_turn_askgoods.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.VISIBLE);
                        btn_dingdangenzong.setVisibility(View.VISIBLE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        txt_state.setText("待审核");
                        isShowPrepare = 1;
                    }
                    break;
                    case 8: {
                        btn_approve.setVisibility(entity.getIfShowSH() == 1 ? View.VISIBLE : View.GONE);
                        btn_approve.setText("反审核");
                        // Requires getIfPur to be non-null; only "1" shows the
                        // turn-to-request-goods button.
                        if (entity.getIfPur().equals("1"))
                            btn_turn_askgoods.setVisibility(View.VISIBLE);
                        else
                            btn_turn_askgoods.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.VISIBLE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        txt_state.setText("待要货");
                        isShowPrepare = 1;
                    }
                    break;
                    default:
                        btn_approve.setVisibility(View.GONE);
                        btn_turn_askgoods.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.GONE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        txt_state.setText("");
                        isShowPrepare = 1;
                        break;
                }
            } else {
                //crm3订单状态
                btn_approve.setVisibility(View.GONE);
                btn_gen_delvnote.setVisibility(View.GONE);
                btn_check_delvnote.setVisibility(View.GONE);
                status = Integer.parseInt(entity.getState());
                // A state of 0 falls back to orderType: with state "0" and setStatus(3) the row is
                // shown as status 3.
                status = status == 0 ? orderType : status;

                switch (status) {
                    case 2: {//(待收款)
                        btn_qushoukuan.setVisibility(View.VISIBLE);
                        btn_quxiaodingdan.setVisibility(View.VISIBLE);
                        btn_dingdangenzong.setVisibility(View.VISIBLE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        txt_state.setText("待收款");
                        // The generate-delivery-note button appears for status 2 only when fast
                        // send is enabled and getIfdeliverable is anything other than "0".
                        if (isCanUserFastSend &&
                                !entity.getIfdeliverable().equals("0")) {
                            btn_gen_delvnote.setVisibility(View.VISIBLE);
                        }
                        isShowPrepare = 1;
                    }
                    break;
                    case 3: {//(送货)
                        btn_qushoukuan.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.VISIBLE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        txt_state.setText(entity.getDeliverState());
                        // The label set just above from getDeliverState stays only when
                        // getOrdDeliverState is null.
                        if (entity.getOrdDeliverState() != null) {

                            txt_state.setText("等待送货");
                            String deliverplanId = entity.getOrdDeliverState();
                            // Re-checks the same fast-send setting and version as the constructor,
                            // but at bind time, so it follows the current Hawk value.
                            if (Hawk.get("CRM_FastDlv", "").trim().equals("1") &&
                                    AppCrmVersions.isCanUse(0, 1.7)) {
                                // In fast-send mode "0" allows generating a note, "4" allows only
                                // checking one, "2" allows both and "3" allows only checking; any
                                // other value, such as "1", keeps the waiting label and leaves
                                // both buttons hidden.
                                if (deliverplanId.equals("0")) {//等待送货
                                    txt_state.setText("等待送货");
                                    btn_gen_delvnote.setVisibility(View.VISIBLE);
                                    btn_check_delvnote.setVisibility(View.GONE);
                                } else if (deliverplanId.equals("4")){//已完工
                                    txt_state.setText("已完工");
                                    // The green color set here is undone on the next bind by the
                                    // reset at the top of setData.
                                    txt_state.setTextColor(ContextCompat.getColor(context,R.color.green));
                                    btn_gen_delvnote.setVisibility(View.GONE);
                                    btn_check_delvnote.setVisibility(View.VISIBLE);
                                } else if (deliverplanId.equals("2")) {//部分完工
                                    txt_state.setText("部分送货完工");
                                    btn_gen_delvnote.setVisibility(View.VISIBLE);
                                    btn_check_delvnote.setVisibility(View.VISIBLE);
                                } else if (deliverplanId.equals("3")){//待送货完工
                                    txt_state.setText("待送货完工");
                                    btn_gen_delvnote.setVisibility(View.GONE);
                                    btn_check_delvnote.setVisibility(View.VISIBLE);
                                }
                            } else if (deliverplanId.equals("0")) {
                                txt_state.setText("等待送货");
                            } else if (deliverplanId.equals("1")) {
                                txt_state.setText("已送货");
                            } else if (deliverplanId.equals("2")) {
                                txt_state.setText("部分送货");
                            }
                        }
                        isShowPrepare = 1;
                    }
                    break;
                    case 4: {//(已完成)
                        btn_qushoukuan.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.VISIBLE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        txt_state.setText("已完成");
                        isShowPrepare = 1;
                    }
                    break;
                    case 5: {//(取消)
                        btn_qushoukuan.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.VISIBLE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        txt_state.setText("已取消");
                    }
                    break;
                    case 6: {//(待售后)
                        btn_qushoukuan.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.GONE);
                        btn_shouhouxiangqing.setVisibility(View.VISIBLE);
                        txt_state.setText("待售后");
                        isShowPrepare = 1;
                    }
                    break;
                    // Any crm3 status other than 2 to 6 clears the label and hides these buttons,
                    // but still allows the collect-payment button below.
                    default: {//(其它)
                        btn_qushoukuan.setVisibility(View.GONE);
                        btn_quxiaodingdan.setVisibility(View.GONE);
                        btn_dingdangenzong.setVisibility(View.GONE);
                        btn_shouhouxiangqing.setVisibility(View.GONE);
                        txt_state.setText("");
                        isShowPrepare = 1;
                    }
                    break;
                }
            }
            // Gives the sub-adapter the resolved status as text, after the crm4 code or the crm3
            // fallback to orderType, together with the receive state.
            adpter.setForderStatus(status + "",entity.getReceivestate());
            // 如果未收金额等于零
            if(entity.getReceivestate().equals("1"))
            {
                btn_qushoukuan.setVisibility(View.GONE);
            }
            else
            {
                if(isShowPrepare != 0)
                    btn_qushoukuan.setVisibility(View.VISIBLE);
                else
                    btn_qushoukuan.setVisibility(View.GONE);
            }

            String orderName = entity.getCustomerName();
            // A non-empty building name is put before the customer name, giving "B1-C1" for
            // building B1 and customer C1; an empty one leaves just the customer name.
            if (!entity.getBuildName().equals("")) {                //楼盘名称
                orderName = entity.getBuildName() + "-" + entity.getCustomerName();
            }
            txt_custominfo.setText(orderName);

            // Reads the items straight from the backing list and swaps a null result for an empty
            // list, so the totals loop and height code below can call size safely.
            sublist = list.get(position).getOrditem();
            if (sublist == null) {
                sublist = new ArrayList<>();
            }

            int qty = 0;

            double price = 0;

            // Sums quantity and quantity times unit price over the items, with an empty quantity
            // counted as 0: items (qty "2", up "10.5") and (qty "", up "3") give qty 2 and price
            // 21.0. On a NumberFormatException the item's remaining steps are skipped, so a valid
            // quantity with a bad price still adds to the count but not to the price.
            for (int i = 0; i < sublist.size(); i++) {
                ReceivablesSubEntity item = sublist.get(i);
                try {
                    qty += Integer.parseInt(item.getQty().equals("") ? "0" : item.getQty());
                    price += Double.valueOf(item.getUp()) * Integer.parseInt(item.getQty().equals("") ? "0" : item.getQty());
                } catch (NumberFormatException e) {

                }
            }

            txt_count.setText(qty + "");
            // A positive after-all amount wins over the computed sum; with getAfterAllAmt of "0"
            // and the items above, 21.0 is shown. The amount string must parse as a double.
            Double priceend = Double.parseDouble(entity.getAfterAllAmt())>0?Double.parseDouble(entity.getAfterAllAmt()):price;
            txt_price.setText("¥ " + OperationUtils.getExactStrNum(priceend, 2));
            // Both amounts are formatted by OperationUtils.getExactStrNum with 2 as the digit
            // count and prefixed with the yuan sign.
            tv_receivable.setText("¥ " + OperationUtils.getExactStrNum(entity.getReceivableAmt(),2));
            String orderDate = entity.getOrdRdate();
            // Trims the last ":" part only when there are at least two colons: the search starts
            // at index 1, and it differs from the last colon only if a second colon exists. A
            // value ending in hh:mm:ss loses ":ss"; a value with one colon or none is left
            // unchanged.
            if (!orderDate.equals("") && orderDate.indexOf(":", 1) != orderDate.lastIndexOf(":")) {
                try {
                    orderDate = orderDate.substring(0, orderDate.lastIndexOf(":"));
                } catch (Exception e) {
                }
            }
            tv_date.setText("下单时间:" + orderDate);
            // Height is 110dp per item plus getGoodsApplyHeight; folded with fewer than three
            // items, every item fits and the fold toggle is hidden, while folded with five items
            // the height covers just two rows (220dp plus extra) and the unfold icon shows.
            if (!list.get(position).isFlod()) {
                //控制recyclerview的高度
                if (sublist.size() < 3) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_receivable.getLayoutParams();
                    params.height = ComTools.dp2px(mContext, 110) * sublist.size() + getGoodsApplyHeight(sublist, false);
                    rv_receivable.setLayoutParams(params);
                    img_fold.setVisibility(View.GONE);
                    fl_rv.setVisibility(View.GONE);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_receivable.getLayoutParams();
                    params.height = ComTools.dp2px(mContext, 110) * 2 + getGoodsApplyHeight(sublist, false);
                    rv_receivable.setLayoutParams(params);
                    img_fold.setVisibility(View.VISIBLE);
                    img_fold.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.unfold_icon));
                    fl_rv.setVisibility(View.VISIBLE);
                }
            } else {
                // Unfolded rows make room for every item and include the extra height of all of
                // them.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_receivable.getLayoutParams();
                params.height = ComTools.dp2px(mContext, 110) * sublist.size() + getGoodsApplyHeight(sublist, true);
                rv_receivable.setLayoutParams(params);
                img_fold.setVisibility(View.VISIBLE);
                img_fold.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shrink_icon));
                fl_rv.setVisibility(View.VISIBLE);
            }

            // Printing is offered only when AppCrmVersions.isCanUse(1.6, 1.6) returns true and the
            // resolved status is not 5.
            btn_print.setVisibility((AppCrmVersions.isCanUse(1.6, 1.6) && status != 5) ? View.VISIBLE : View.GONE);

            // A new listener is attached on each bind; it reads the row from the view's tag
            // instead of capturing position, so it stays correct after the holder is recycled.
            img_fold.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // Flips the row's fold flag; the icon change is immediate, and the outer
                    // adapter's notifyDataSetChanged then rebinds every row so setData recomputes
                    // the nested list's height from the new flag.
                    if (list.get(position).isFlod()) {
                        list.get(position).setFlod(false);
                        img_fold.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.unfold_icon));
                    } else {
                        list.get(position).setFlod(true);
                        img_fold.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shrink_icon));
                    }
                    notifyDataSetChanged();
                }
            });

            // Tells the sub-adapter which outer row it belongs to before handing it this row's
            // items and order number.
            adpter.setParentId(position);
            adpter.notifyDataSetChanged(sublist, entity.getOrdNo());
        }

        /**
         * Adds room for items whose goods type is "6": 35dp when the apply status is "1" or "3",
         * 20dp otherwise. When not unfolded only the first two items count; when unfolded every
         * item counts. For example, unfolded items of types "6" (status "1"), "2" and "6" (status
         * "0") give 35dp + 20dp, plus the 20 added at the end. An empty list returns 0, and any
         * exception, such as a null goods type or apply status, returns whatever was added before
         * it.
         */
        public int getGoodsApplyHeight(List<ReceivablesSubEntity> entityList, boolean isflod) {
            // 转单商品高度算法
            int generateOrdHeight = 0;
            try {
                if (entityList.size() > 0 || entityList.get(0).getGoodsType() != null) {
                    if (!isflod) {
                        // 未展开时只计算前两个商品
                        if (entityList.get(0).getGoodsType().equals("6")) {
                            if (entityList.get(0).getApplystatus().equals("1") || entityList.get(0).getApplystatus().equals("3"))
                                generateOrdHeight += ComTools.dp2px(mContext, 35);
                            else generateOrdHeight += ComTools.dp2px(mContext, 20);
                        }
                        if (entityList.size() >= 2 && entityList.get(1).getGoodsType().equals("6")) {
                            if (entityList.get(1).getApplystatus().equals("1") || entityList.get(1).getApplystatus().equals("3"))
                                generateOrdHeight += ComTools.dp2px(mContext, 35);
                            else generateOrdHeight += ComTools.dp2px(mContext, 20);
                        }
                    } else {
                        for (int i = 0; i < entityList.size(); i++) {
                            if (entityList.get(i).getGoodsType().equals("6")) {
                                if (entityList.get(i).getApplystatus().equals("1") || entityList.get(i).getApplystatus().equals("3"))
                                    generateOrdHeight += ComTools.dp2px(mContext, 35);
                                else generateOrdHeight += ComTools.dp2px(mContext, 20);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // The final 20 is added as raw pixels, not through dp2px, and only when at least one
            // item added height.
            if (generateOrdHeight != 0) generateOrdHeight += 20;        // 如果高度不为零，再加上距上间距
            return generateOrdHeight;
        }
    }
}
