/*
 * Shows a list of StoreTaskBean tasks in a RecyclerView. Each row shows a title, customer name,
 * phone, address, formatted execution date and work points, plus a button. Rows are inflated with
 * the inflater inherited from the parent adapter class and bound by ButterKnife into ViewHolder.
 * There are two click paths: the button listener passed to the constructor is shared by every row,
 * with each row's task stored in the button's tag, while a tap on the whole row goes to the
 * AllTaskClickListener with the row's adapter position. notifyDataSetChanged(List) replaces the
 * task list and redraws.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.tools.CommonUtils;

public class SnatchPoolAdpter extends BaseAdapter {
    private Context context;
    List<StoreTaskBean> beans;
    private AllTaskClickListener listener;//全部任务接口
    View.OnClickListener qiangListener;

    public List<StoreTaskBean> getBeans() {
        return beans;
    }

    /**
     * Only holders created after this call get the listener, because each ViewHolder copies it in
     * its constructor, so set it before the list is first laid out.
     */
    public void setListener(AllTaskClickListener listener) {
        this.listener = listener;
    }

    public SnatchPoolAdpter(Context context, List<StoreTaskBean> beans, View.OnClickListener qiangListener) {
        super(context);
        this.context = context;
        this.beans = beans;
        this.qiangListener = qiangListener;
    }

    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_snatch_pool, parent,
                false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, int position) {
        StoreTaskBean bean = beans.get(position);
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) h;

        ShowView(holder, bean);
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    private void ShowView(ViewHolder holder, StoreTaskBean bean) {
        holder.txtTitle.setText(bean.getTitle());
        holder.txtCus.setText(bean.getCustomerName());
        holder.txtCusphone.setText(bean.getMobilePhone());
        holder.txtAdress.setText(bean.getAddress());
        // The execution date goes through CommonUtils.formatStr before display, while the other
        // fields are shown as returned.
        holder.txtExecTime.setText(CommonUtils.formatStr(bean.getExecDate()));
        holder.txtWorkPoints.setText(bean.getWorkPoints());

        // The tag lets the shared qiangListener, which receives the tapped button as its view,
        // find this row's task.
        holder.btnQiang.setTag(bean);
        holder.btnQiang.setOnClickListener(qiangListener);
    }

    /**
     * ButterKnife.bind fills each field from the matching id in the item layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btnQiang)
        Button btnQiang;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtCus)
        TextView txtCus;
        @BindView(R.id.txtCusphone)
        TextView txtCusphone;
        @BindView(R.id.txtAdress)
        TextView txtAdress;
        @BindView(R.id.txtExecTime)
        TextView txtExecTime;
        @BindView(R.id.txtWorkPoints)
        TextView txtWorkPoints;

        private AllTaskClickListener listener;

        public ViewHolder(View itemView, final AllTaskClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.listener = listener;
            // If no listener exists when the holder is created, the row gets no click handler at
            // all.
            if (listener != null) {
                // getAdapterPosition() is read at tap time, so it reflects the row's current
                // place. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //全部任务监听
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    public interface AllTaskClickListener {//全部任务的点击事件
        void onItemClick(int position);
    }
}
