/*
 * Binds customer name, date and content into evaluation list rows. Both the whole row and the
 * service label are tagged with the row position and share one outside listener, which reads the
 * position back from the tag. The type given at construction decides whether content text appears.
 */
package velmerex.crm3.evaluate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.bean.Evaluate_CustomersToMeBean;

/**
 * 客户对我的评价列表。点击整行（llfItem）或“服务”（tvfServicesAvailable）交给外部监听，tag 为行号。
 */
public class Evaluate_CustomersToMeAdapter extends BaseAdapter<Evaluate_CustomersToMeAdapter.Holder, Evaluate_CustomersToMeBean> {
    private List<Evaluate_CustomersToMeBean> mList = new ArrayList<>();
    /**
     * Only type 1 shows the content text; every other value blanks it.
     */
    private int type;
    private View.OnClickListener listener;

    public Evaluate_CustomersToMeAdapter(Context context, int type, View.OnClickListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged(List<Evaluate_CustomersToMeBean> list) {
        // Keeps the caller's list by reference, and null is accepted.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_evaluate_to_me, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Evaluate_CustomersToMeBean bean = mList.get(position);
        holder.tvfCustomerName.setText(bean.getCustomerName());
        holder.tvfEvalDate.setText(bean.getEvalDate());
        // The blank string is set explicitly because recycled holders would otherwise keep content
        // from an earlier row.
        holder.tvfContent.setText(type == 1 ? bean.getContent() : "");
        // Tags are set on every bind so a recycled holder carries its current position.
        holder.llfItem.setTag(position);
        holder.llfItem.setOnClickListener(listener);
        holder.tvfServicesAvailable.setTag(position);
        // The row and the label share one listener, so the listener must check the view id if the
        // two clicks need to behave differently.
        holder.tvfServicesAvailable.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with null.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        LinearLayout llfItem;
        TextView tvfCustomerName, tvfEvalDate, tvfContent, tvfServicesAvailable;

        Holder(View v) {
            super(v);
            llfItem = v.findViewById(R.id.llfItem);
            tvfCustomerName = v.findViewById(R.id.tvfCustomerName);
            tvfEvalDate = v.findViewById(R.id.tvfEvalDate);
            tvfContent = v.findViewById(R.id.tvfContent);
            tvfServicesAvailable = v.findViewById(R.id.tvfServicesAvailable);
        }
    }
}
