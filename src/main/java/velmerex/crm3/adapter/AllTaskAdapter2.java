/*
 * Shows tasks as a timeline in a RecyclerView, one row per task item. onBindViewHolder sets the
 * customer name, title, description and start time. It also picks a status icon from the task's
 * result type and draws the timeline marker and connector according to the row's place in the
 * list. Rows report taps through AllTaskClickListener, which each holder captures when it is
 * created, so only holders made after setListener report taps. notifyDataSetChanged(List) replaces
 * the list through an unchecked raw List and redraws, and a null list gives zero rows.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.WaitTaskBean;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.RoundImageView;

/**
 * 全部任务的适配器
 */

public class AllTaskAdapter2 extends BaseAdapter {
    private Context context;
    private AllTaskClickListener listener;

    List<WaitTaskBean.DataBean.ListBean> beans;

    public List<WaitTaskBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    public void setListener(AllTaskClickListener listener){
        this.listener = listener;
    }
    public AllTaskAdapter2(Context context, List<WaitTaskBean.DataBean.ListBean> beans) {
        super(context);
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void notifyDataSetChanged(List t) {
        this.beans = t;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_all_task,parent,false);

        return new AllTaskViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        WaitTaskBean.DataBean.ListBean bean = beans.get(position);
        AllTaskViewHolder holder1 = (AllTaskViewHolder) holder;
        // An empty or null customer name is shown as an empty string.
        holder1.tvName.setText(TextUtils.isEmpty(bean.getCustomerName())?"":bean.getCustomerName());

        // OptionUtil maps the result type code to a label. The not-started and in-progress labels
        // both use the waiting tag, and the cancelled and unfinished labels each have their own
        // icon. Any other label, including a null one, falls through to the finished tag. The
        // later branches put the constant first, so a null label does not throw there.
        if (OptionUtil.getOptionValue("TaskResultType",beans.get(position).getTaskResultType())!=null
                &&OptionUtil.getOptionValue("TaskResultType",
                beans.get(position).getTaskResultType()).equals("未开始")) {
            holder1.ivStatus.setImageResource(R.drawable.tag_waiting);
        }else if ("已取消".equals(OptionUtil.getOptionValue("TaskResultType",
                beans.get(position).getTaskResultType()))){
            holder1.ivStatus.setImageResource(R.drawable.icon_cancel);
        }else if ("进行中".equals(OptionUtil.getOptionValue("TaskResultType",
                beans.get(position).getTaskResultType()))) {
            holder1.ivStatus.setImageResource(R.drawable.tag_waiting);
        }else if ("未完成".equals(OptionUtil.getOptionValue("TaskResultType",
                beans.get(position).getTaskResultType()))){
            holder1.ivStatus.setImageResource(R.drawable.icon_unfinish);
        }else {
            holder1.ivStatus.setImageResource(R.drawable.tag_finish);
        }
        holder1.tvTaskName.setText(bean.getTitle());
        holder1.tvDesc.setText(bean.getTaskdesc());
        if (bean.getTaskStartDate()!=null)
        holder1.tvTime.setText(DateTool.getTimeDefault3(bean.getTaskStartDate()));

        // The first row gets the waiting marker and keeps its connector, and the last row hides
        // the connector. Rows in between use the finished marker with a connector. With one item,
        // position 0 is also the last, but the first branch wins, so the connector stays visible.
        if (position==0){
            holder1.ivLine.setImageResource(R.drawable.flow_waiting);
            holder1.line.setVisibility(View.VISIBLE);
        }else if (position == beans.size()-1){
            holder1.line.setVisibility(View.GONE);
            holder1.ivLine.setImageResource(R.drawable.flow_finish);
        }else{
            holder1.ivLine.setImageResource(R.drawable.flow_finish);
            holder1.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        if (beans == null) return 0;
        else return beans.size();
    }

    public class AllTaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_avatar)
        RoundImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        private AllTaskClickListener listener;

        public AllTaskViewHolder(View itemView, AllTaskClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read from getAdapterPosition at click time, not at bind
                        // time, so it follows later inserts and removals.
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    public interface AllTaskClickListener {
        void onItemClick(int position);
    }
}
