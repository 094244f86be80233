/*
 * Shows a customer's follow-up tasks as a vertical timeline in a RecyclerView. Each row shows the
 * title, operator, formatted start date, a status badge whose background follows taskQueryStatus,
 * optional remarks and an avatar. The task list can be replaced through the list overload of
 * notifyDataSetChanged. Row clicks go to an AllTaskClickListener, which must be set with
 * setListener before rows are created because each holder captures it at construction.
 */
package velmerex.crm4.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import repository.tools.CircleImageView;
import repository.tools.TimeAgoUtils;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.task.bean.Crm4TaskBean;

public class Crm4AllFollowTaskAdapter extends BaseAdapter {



    private Context context;
    List<Crm4TaskBean> beans;
    private AllTaskClickListener listener;
    /**
     * The singleton store is read once, in the constructor, to load the task result options.
     */
    private CustomerStoreDataUtil storeDataUtil;
    private List<OptionBean> taskResults;

    public List<Crm4TaskBean> getBeans() {
        return beans;
    }

    /**
     * Only holders created after this call get the listener, because onCreateViewHolder passes it
     * in.
     */
    public void setListener(AllTaskClickListener listener) {
        this.listener = listener;
    }

    public Crm4AllFollowTaskAdapter(Context context, List<Crm4TaskBean> beans) {
        super(context);
        this.context = context;
        this.beans = beans;
        storeDataUtil=CustomerStoreDataUtil.getInstance();
        taskResults=storeDataUtil.getOptionStore().getTaskResultTypes();
    }

    /**
     * The raw list replaces the tasks and refreshes every row. A list of another element type
     * fails later when onBindViewHolder reads an element as Crm4TaskBean.
     */
    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_all_task_crm4, parent, false);
        // The holder registers its own click handler from the listener it is given here.
        return new AllTaskViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Crm4TaskBean bean = beans.get(position);
        AllTaskViewHolder allTaskHolder = (AllTaskViewHolder) holder;

        // The connector is reset to visible first because a recycled holder may still hold GONE.
        // With three tasks, positions 0 and 1 show it and position 2 hides it. A single task at
        // position 0 keeps it visible, since the first-position branch wins.
        allTaskHolder.line.setVisibility(View.VISIBLE);
        if (position == 0) {
            allTaskHolder.line.setVisibility(View.VISIBLE);
            allTaskHolder.iv_top_line.setVisibility(View.VISIBLE);
        }else {
            if (position == beans.size() - 1) {
                allTaskHolder.line.setVisibility(View.GONE);
            } else {
                allTaskHolder.line.setVisibility(View.VISIBLE);
            }
            allTaskHolder.iv_top_line.setVisibility(View.VISIBLE);
        }


        allTaskHolder.tvTaskName.setText(bean.getTitle());
        allTaskHolder.tvName.setText(bean.getOperatorName());
        // An empty start date gives blank text. Otherwise the startDate field is formatted
        // relative to the day.
        if(!bean.getStartDate().equals("")){
            allTaskHolder.tvTime.setText(TimeAgoUtils.formatInDay(bean.startDate,null));
        }else{
            allTaskHolder.tvTime.setText("");
        }

        // status background and timeline icon by task query status
        if(bean.getTaskQueryStatus()==1){
            // Statuses 1 to 6 each pick a badge background, and only status 3 gets its own
            // timeline icon. Any other value leaves the badge and icon as the recycled row had
            // them.
            allTaskHolder.tvStatus.setBackgroundResource(R.drawable.bg_crm4_taskstatus_blue);
            allTaskHolder.ivLine.setImageResource(R.mipmap.kehuxiangqing_icon_jinxiangzhong);
        }else if(bean.getTaskQueryStatus()==2){
            allTaskHolder.tvStatus.setBackgroundResource(R.drawable.bg_crm4_taskstatus_red);
            allTaskHolder.ivLine.setImageResource(R.mipmap.kehuxiangqing_icon_jinxiangzhong);
        }else if(bean.getTaskQueryStatus()==3){
            allTaskHolder.tvStatus.setBackgroundResource(R.drawable.bg_crm4_taskstatus_green);
            allTaskHolder.ivLine.setImageResource(R.mipmap.kehuxiangqing_icon_yiwancheng);
        }else if(bean.getTaskQueryStatus()==4){
            allTaskHolder.tvStatus.setBackgroundResource(R.drawable.bg_crm4_taskstatus_gray);
            allTaskHolder.ivLine.setImageResource(R.mipmap.kehuxiangqing_icon_jinxiangzhong);
        }else if(bean.getTaskQueryStatus()==5){
            allTaskHolder.tvStatus.setBackgroundResource(R.drawable.bg_crm4_taskstatus_red2);
            allTaskHolder.ivLine.setImageResource(R.mipmap.kehuxiangqing_icon_jinxiangzhong);
        }else if(bean.getTaskQueryStatus()==6){
            allTaskHolder.tvStatus.setBackgroundResource(R.drawable.bg_crm4_taskstatus_yellow);
            allTaskHolder.ivLine.setImageResource(R.mipmap.kehuxiangqing_icon_jinxiangzhong);
        }
        allTaskHolder.tvStatus.setText(bean.getTaskQueryStatusDesc());
        // Empty remarks hide the description line, so recycled rows must set visibility both ways.
        if(bean.getRemarks().equals("")){
            allTaskHolder.tvDesc.setVisibility(View.GONE);
        }else{
            allTaskHolder.tvDesc.setVisibility(View.VISIBLE);
            allTaskHolder.tvDesc.setText(bean.getRemarks());
        }
        // A non-empty avatar is loaded with caching and the no-head image as placeholder. An empty
        // one shows that image directly.
        if(!bean.getAvatar().equals("")){
            ImageUtils.loadImageWithCache(context, bean.getAvatar(),allTaskHolder.ivAvatar, R.mipmap.nohead);
        }else{
            allTaskHolder.ivAvatar.setImageResource(R.mipmap.nohead);
        }
    }

    @Override
    public int getItemCount() {

        // A null task list counts as zero rows.
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface AllTaskClickListener {
        void onItemClick(int position);
    }

    public class AllTaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_top_line)
        ImageView iv_top_line;

        private AllTaskClickListener listener;


        /**
         * ButterKnife.bind fills the annotated fields through the generated binding class for this
         * holder.
         */
        public AllTaskViewHolder(View itemView, AllTaskClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            // With no listener at creation, the row gets no click handler at all.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is read at click time, so it can be
                        // RecyclerView.NO_POSITION (-1) if the item was removed.
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }

    }
}
