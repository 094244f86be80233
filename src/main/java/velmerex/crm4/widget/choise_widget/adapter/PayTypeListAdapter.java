/*
 * Shows payment types as a single-choice RecyclerView list. Each row is bound from a PayTypeBean
 * by ViewHold.setData. A tap on a row sets that bean's fcheckcode to 1 and every other bean's to
 * 0, redraws the list, and passes the chosen bean to the OnItemClickListener. The beans are
 * changed in place, so the caller's objects carry the selection. Items whose type is "2" are shown
 * disabled with a description and cannot be chosen.
 */
package velmerex.crm4.widget.choise_widget.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.PayTypeBean;

public class PayTypeListAdapter extends BaseAdapter<PayTypeListAdapter.ViewHold,PayTypeBean> {
    /**
     * Holds the caller's list reference, not a copy. notifyDataSetChanged(List) replaces it whole,
     * and it may be null, which getItemCount treats as empty.
     */
    private List<PayTypeBean> ptList;
    /**
     * Must be set through setItemListener before a selectable row is tapped, because the click
     * handler calls it without a null check.
     */
    private OnItemClickListener itemListener;


    public PayTypeListAdapter(Context context, List<PayTypeBean> list) {
        super(context);
        ptList = list;
    }

    @Override
    public void notifyDataSetChanged(List<PayTypeBean> data) {
        ptList = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHold(mInflater.inflate(R.layout.adapter_popup_paytype_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold holder, final int position) {

        holder.setData(ptList.get(position));
        // The click handler reads the index stored here, so it uses the position the row was last
        // bound with. Rebinding a recycled row overwrites the tag.
        holder.rlf_item.setTag(R.id.listview_id, position);
        holder.rlf_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewPosition = (int) v.getTag(R.id.listview_id);
                // Drops a stale index left over after the list was replaced by a shorter one.
                if (viewPosition < 0 || viewPosition >= ptList.size()) return;

                // Ignores type "2" items and the item that is already checked, so a repeated tap
                // neither redraws the list nor calls the listener again.
                if (ptList.get(viewPosition).getType().equals("2") || ptList.get(viewPosition).getFcheckcode() == 1)
                    return;

                // Clearing every item before checking one leaves exactly one item checked after a
                // tap. For example, tapping index 2 after index 0 leaves only index 2 at
                // fcheckcode 1.
                for (int i = 0; i < ptList.size(); i++)
                    ptList.get(i).setFcheckcode(0);

                ptList.get(viewPosition).setFcheckcode(1);
                // Rebinds every row so the old and the new check icons both update.
                notifyDataSetChanged(ptList);

                itemListener.checkItem(ptList.get(viewPosition));

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return ptList==null? 0:ptList.size();
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemClickListener{
        void checkItem(PayTypeBean pb);
    }


    class ViewHold extends RecyclerView.ViewHolder{

        public LinearLayout ll_paylist_item;
        public ImageView iv_top_line;
        public RelativeLayout rlf_item;
        public ImageView imgf_item;
        public TextView tvf_item;
        public TextView tvf_item_desc;
        public ImageView imgf_check;

        public ViewHold(View itemView) {
            super(itemView);
            ll_paylist_item= itemView.findViewById(R.id.ll_paylist_item);
            iv_top_line= itemView.findViewById(R.id.iv_top_line);
            rlf_item = itemView.findViewById(R.id.rlf_item);
            imgf_item = itemView.findViewById(R.id.imgf_item);
            tvf_item = itemView.findViewById(R.id.tvf_item);
            tvf_item_desc = itemView.findViewById(R.id.tvf_item_desc);
            imgf_check = itemView.findViewById(R.id.imgf_check);
        }

        public void setData(PayTypeBean item) {
            // The top divider is hidden on every row.
            iv_top_line.setVisibility(View.GONE);

            imgf_item.setImageResource(item.getFiconid());
            tvf_item.setText(item.getName());

            // Type "2" rows are disabled and show their description instead of a check icon.
            if (item.getType().equals("2")) {
                tvf_item_desc.setVisibility(View.VISIBLE);
                rlf_item.setEnabled(false);
                imgf_check.setVisibility(View.GONE);

            } else {
                tvf_item_desc.setVisibility(View.GONE);
                imgf_check.setVisibility(View.VISIBLE);
                rlf_item.setEnabled(true);
                // A red icon marks the checked item; every other fcheckcode value shows the grey
                // one.
                if (item.getFcheckcode() == 1)
                    imgf_check.setImageResource(R.mipmap.icon_checked_red);
                else
                    imgf_check.setImageResource(R.mipmap.icon_no_check_gray);

            }
        }
    }
}
