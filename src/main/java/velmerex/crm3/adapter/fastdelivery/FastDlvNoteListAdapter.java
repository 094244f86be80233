/*
 * Shows delivery notes as RecyclerView rows with title, phone, alarm date, address, quantity,
 * amount and status, plus buttons for completion registration, customer sign-off and delete. The
 * caller hands in the list through one of the two notify methods, and the adapter reads that same
 * list both when binding and in click handlers. Each clickable view carries its row position as a
 * tag, which the handler reads back to index the list. Completion registration can be gated on
 * customer sign-off by a setting read once in the constructor. Delete clicks are only forwarded to
 * a listener, which must change the list itself.
 */
package velmerex.crm3.adapter.fastdelivery;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import repository.tools.DateTools;
import repository.tools.NoDoubleClickUtils;
import repository.tools.OperationUtils;
import repository.tools.Tokens;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.fastdelivery.FastCheckDlvNoteActivity;
import velmerex.crm3.activity.fastdelivery.FastCompletionRegistActivity;
import velmerex.crm3.activity.fastdelivery.FastCustomSignActivity;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.fastdelivery.FastDlvNoteListBean;

/**
 * 送货单
 */
public class FastDlvNoteListAdapter extends BaseAdapter<FastDlvNoteListAdapter.ViewHolder, FastDlvNoteListBean> {
    /**
     * Activity used to inflate rows, resolve colors, show toasts and start the follow-up screens.
     */
    private Activity mContext;
    /**
     * Assigned only by the notify methods and null until then, which getItemCount reports as zero
     * rows.
     */
    private List<FastDlvNoteListBean> dataList;
    /**
     * Optional; while it is null, delete clicks do nothing.
     */
    private AdapterDeleteListener deleteListener;
    /**
     * Read once here, so a later change to the stored setting only applies to a new adapter. A
     * missing key gives "", which takes the ungated path.
     */
    private String crm_needsignof;

    public FastDlvNoteListAdapter(Activity context) {
        super(context);
        this.mContext = context;
        crm_needsignof = Hawk.get("CRM_NeedSignOf","");
    }

    //删除按钮
    public void setDeleteListener(AdapterDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    /**
     * Replaces the list reference and redraws every row.
     */
    public void notifyDataSetChanged(List<FastDlvNoteListBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Swaps the list but redraws only one row, so other rows keep their bound text until rebound.
     * Use it when only that position changed.
     */
    public void notifyItemDataSetChanged(List<FastDlvNoteListBean> dataList, int position) {
        this.dataList = dataList;
        notifyItemChanged(position);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_fast_dlvnote_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Tags and listeners are reset on every bind because a recycled holder may now show a
        // different position. The handlers read the tag rather than a captured index.
        holder.setData(position);
        holder.ll_item.setTag(position);
        holder.tv_dlv_completion_regist.setTag(position);
        holder.tv_dlv_sign.setTag(position);
        holder.tv_dlv_delete.setTag(position);
        //item
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when NoDoubleClickUtils reports a repeated click.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                int position = (int) v.getTag();
                FastDlvNoteListBean bean = dataList.get(position);
                String cName = bean.getcName();
                String titleStr = "";
                // Same title rule as setData: building "A3" and customer "Li" give "A3-Li", and an
                // empty building name gives just "Li".
                if (!bean.getBuildName().equals("")) {
                    titleStr = bean.getBuildName() + "-" + cName;
                } else {
                    titleStr = cName;
                }
                // Passes an empty first argument, the note identifiers, the shown title and
                // contact data, and the row position.
                FastCheckDlvNoteActivity.start(mContext, "" ,bean.getDlvID(),bean.getDlvNo(),titleStr,bean.getMobile(),bean.getSendAddr1(),position);
            }
        });
        //送货完工登记
        holder.tv_dlv_completion_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                int position = (int) v.getTag();
                FastDlvNoteListBean bean = dataList.get(position);
                // With the setting at "1", a note whose sign status is not "1" only gets a toast
                // and no screen opens. With any other setting value, the registration screen opens
                // whatever the sign status is.
                if (crm_needsignof.equals("1")) {
                    if (!bean.getRevStatusSign().equals("1")){
                        ToastUtil.show(mContext, "请先完成客户签收!");
                    } else {
                        FastCompletionRegistActivity.start(mContext, bean.getDlvNo(), position, Tokens.TOKEN_DlVLIST_TO_FN);
                    }
                } else {
                    FastCompletionRegistActivity.start(mContext, bean.getDlvNo(), position, Tokens.TOKEN_DlVLIST_TO_FN);
                }
            }
        });
        //客户签收
        holder.tv_dlv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                int position = (int) v.getTag();
                // Opens the sign screen for this note's number and position with the sign token.
                FastCustomSignActivity.start(mContext, dataList.get(position).getDlvNo(), position, Tokens.TOKEN_DlVLIST_TO_SIGN);
            }
        });
        //删除
        holder.tv_dlv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                int position = (int) v.getTag();
                // The adapter does not remove the row. The listener's owner must update the list
                // and call a notify method.
                if (deleteListener != null)
                    deleteListener.delete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Non-static inner class, so setData can reach dataList and mContext of the enclosing adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private TextView tv_dlv_title;//标题
        private TextView tv_dlv_status;//送货完工状态
        private TextView tv_dlv_phone;//联系电话
        private TextView tv_dlv_alarm_time;//预警日期
        private TextView tv_dlv_address;//送货地址
        private TextView tv_dlv_amt;//送货金额
        private TextView tv_dlv_count;//送货数量
        private TextView tv_dlv_completion_regist;//送货完工登记
        private TextView tv_dlv_sign;//客户签收
        private TextView tv_dlv_delete;//删除

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_dlv_title = itemView.findViewById(R.id.tv_dlv_title);
            tv_dlv_status = itemView.findViewById(R.id.tv_dlv_status);
            tv_dlv_phone = itemView.findViewById(R.id.tv_dlv_phone);
            tv_dlv_alarm_time = itemView.findViewById(R.id.tv_dlv_alarm_time);
            tv_dlv_address = itemView.findViewById(R.id.tv_dlv_address);
            tv_dlv_amt = itemView.findViewById(R.id.tv_dlv_amt);
            tv_dlv_count = itemView.findViewById(R.id.tv_count);
            tv_dlv_completion_regist = itemView.findViewById(R.id.tv_dlv_completion_regist);
            tv_dlv_sign = itemView.findViewById(R.id.tv_dlv_sign);
            tv_dlv_delete = itemView.findViewById(R.id.tv_dlv_delete);
        }

        /**
         * Fills one row from dataList at the given position. It also decides which action buttons
         * show, so every view's state is set on both branches.
         */
        private void setData(int position) {
            FastDlvNoteListBean bean = dataList.get(position);
            String cName = bean.getcName();
            String titleStr = "";
            if (!bean.getBuildName().equals("")) {
                titleStr = bean.getBuildName()+"-"+cName;
            } else {
                titleStr = cName;
            }
            tv_dlv_title.setText(titleStr);
            tv_dlv_phone.setText(bean.getMobile());
            // PdDate is shown through DateTools in the "yyyy-MM-dd HH:mm" pattern.
            tv_dlv_alarm_time.setText(DateTools.getFormatDate(bean.getPdDate(),"yyyy-MM-dd HH:mm"));
            tv_dlv_address.setText(bean.getSendAddr1());
            tv_dlv_count.setText(bean.getDlvQty());
            // Amount is formatted by OperationUtils with 2 as the precision argument and prefixed
            // with a yuan sign.
            tv_dlv_amt.setText("¥ " + OperationUtils.getExactStrNum(bean.getDlvAmt(), 2));

            boolean statusIsFinished = false; //送货完毕
            boolean statusIsSign = false; //送货签收
            //送货完毕、未送货完毕
            if (bean.getRevStatus().equals("1")) {
                statusIsFinished = true;
                tv_dlv_status.setText("已送货完工");
                tv_dlv_status.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                tv_dlv_completion_regist.setVisibility(View.GONE);
            } else {
                tv_dlv_status.setText("待送货完工");
                tv_dlv_status.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                tv_dlv_completion_regist.setVisibility(View.VISIBLE);
            }
            //客户是否签收
            if (bean.getRevStatusSign().equals("1")) {
                statusIsSign = true;
                tv_dlv_sign.setVisibility(View.GONE);
            } else {
                statusIsSign = false;
                tv_dlv_sign.setVisibility(View.VISIBLE);

            }
            //已完工或已签收的送货单不可删除
            if (statusIsFinished || statusIsSign ) {
                tv_dlv_delete.setVisibility(View.GONE);
            } else {
                tv_dlv_delete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the list's owner to act on a delete tap for the given row position.
     */
    public interface AdapterDeleteListener {
        void delete(int position);
    }
}
