/*
 * Supplies rows for a RecyclerView list of customer tasks. The constructor stores the list, a flag
 * that shows or hides each row's llPandian block, and the current year from DateTool.
 * onCreateViewHolder inflates a row and hands the click listeners set at that moment to a new
 * holder. onBindViewHolder fills that holder's views from the bean at the position. The holder
 * reports taps back through the two listener interfaces, passing its adapter position.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.CustomerTaskBean;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.OptionUtil;

public class MyTaskAdapter extends BaseAdapter {
    private List<CustomerTaskBean.DataBean.ListBean> beans;
    /**
     * Computed once in the constructor and passed to every date format call, so a list kept open
     * across a change of year keeps the old value.
     */
    private String thisYear = "";
    private OnItemClick listener;
    private OnPanDianItemClickListener panDianItemClickListener;
    private boolean isPandian;

    public MyTaskAdapter(Context context, List<CustomerTaskBean.DataBean.ListBean> beans , boolean isPandian) {
        super(context);
        this.beans = beans;
        this.isPandian = isPandian;
        thisYear = DateTool.getThisYear();
    }

    public List<CustomerTaskBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    /**
     * Holders copy the listener when they are created, so this and setPanDianItemClickListener
     * only reach rows created afterwards; set both before the list first lays out.
     */
    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    public void setPanDianItemClickListener(OnPanDianItemClickListener panDianItemClickListener) { this.panDianItemClickListener = panDianItemClickListener; }

    @Override
    public void notifyDataSetChanged(List beans) {
        // Keeps the given list itself, not a copy, so later changes to it appear on the next bind;
        // passing null makes getItemCount report 0.
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent to get its layout params but does not attach, since RecyclerView
        // adds the row itself.
        View view = mInflater.inflate(R.layout.item_customer_mytask, parent, false);
        return new MyTaskViewHolder(view, listener, panDianItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyTaskViewHolder viewHolder = (MyTaskViewHolder) holder;
        // The address text is cleared first so a recycled row never shows the previous item's
        // address. It is refilled from the attachments only when the build name is empty.
        if(TextUtils.isEmpty(beans.get(position).getBuildName())) {
            viewHolder.tvAddress.setText("");
            List<CustomerTaskBean.DataBean.ListBean.AttachesBean> attaches = beans.get(position).getAttaches();
            if(attaches != null && attaches.size() > 0) {
                // Every attachment of type 4 with a non-null location overwrites the text, so the
                // last one wins: attachments of type 1, then 4 with location A, then 4 with
                // location B, show B.
                for (CustomerTaskBean.DataBean.ListBean.AttachesBean bean : attaches) {
                    if(bean.getAttachType() == 4) {
                        if(bean.getLocation() != null) {
                            viewHolder.tvAddress.setText(bean.getLocation().toString());
                        }
                    }
                }
            }
        }else {
            viewHolder.tvAddress.setText("");
        }
        viewHolder.tvContent.setText(beans.get(position).getTaskTitle());
        viewHolder.tvCustomer.setText(beans.get(position).getCustomerName());
        // A null date gives empty text instead of leaving a recycled row's old date.
        if(beans.get(position).getTaskCompleteDate() != null) {
            viewHolder.tvEndTime.setText(DateTool.getTMMddHHmm(beans.get(position).getTaskCompleteDate(), thisYear));
        }else {
            viewHolder.tvEndTime.setText("");
        }
        viewHolder.tvFrom.setText(OptionUtil.getOptionValue("TaskSourceType", beans.get(position).getTaskSourceType()));
        if(beans.get(position).getTaskStartDate() != null) {
            viewHolder.tvStartTime.setText(DateTool.getTMMddHHmm(beans.get(position).getTaskStartDate(), thisYear));
        }else {
            viewHolder.tvStartTime.setText("");
        }
        viewHolder.tvPhone.setText(TextUtils.isEmpty(beans.get(position).getPhone()) ? "" : beans.get(position).getPhone());
        viewHolder.tvPriority.setText(OptionUtil.getOptionValue("PriorityType", beans.get(position).getPriorityType()));
        // The same TaskResultType lookup repeats for each comparison. A non-null label that
        // matches none of the four fixed labels gets tag_finish, and two of the four share
        // tag_waiting. If the lookup returns null the image is left unchanged, which on a recycled
        // row is the previous item's icon.
        if(OptionUtil.getOptionValue("TaskResultType", beans.get(position).getTaskResultType()) != null) {
            if(OptionUtil.getOptionValue("TaskResultType", beans.get(position).getTaskResultType()).equals("未开始")) {
                viewHolder.ivStatus.setImageResource(R.drawable.tag_waiting);
            }else if(OptionUtil.getOptionValue("TaskResultType", beans.get(position).getTaskResultType()).equals("已取消")) {
                viewHolder.ivStatus.setImageResource(R.drawable.icon_cancel);
            }else if(OptionUtil.getOptionValue("TaskResultType", beans.get(position).getTaskResultType()).equals("进行中")) {
                viewHolder.ivStatus.setImageResource(R.drawable.tag_waiting);
            }else if(OptionUtil.getOptionValue("TaskResultType", beans.get(position).getTaskResultType()).equals("未完成")) {
                viewHolder.ivStatus.setImageResource(R.drawable.icon_unfinish);
            }else {
                viewHolder.ivStatus.setImageResource(R.drawable.tag_finish);
            }
        }
        // The same flag applies to every row and is fixed at construction.
        if(isPandian) {
            viewHolder.llPandian.setVisibility(View.VISIBLE);
        }else {
            viewHolder.llPandian.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and its unguarded
        // beans.get calls are not reached.
        if(beans == null)
            return 0;
        return beans.size();
    }

    public class MyTaskViewHolder  extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.tv_from) TextView tvFrom;
        @BindView(R.id.tv_start_time) TextView tvStartTime;
        @BindView(R.id.tv_customer) TextView tvCustomer;
        @BindView(R.id.tv_end_time) TextView tvEndTime;
        @BindView(R.id.tv_address) TextView tvAddress;
        @BindView(R.id.tv_priority) TextView tvPriority;
        @BindView(R.id.tv_phone) TextView tvPhone;
        @BindView(R.id.iv_status) ImageView ivStatus;
        @BindView(R.id.root) RelativeLayout root;
        @BindView(R.id.tv_at) TextView tvAt;
        @BindView(R.id.tv_add_task) TextView tvAddTask;
        @BindView(R.id.tv_focus) TextView tvFocus;
        @BindView(R.id.ll_pandian) LinearLayout llPandian;
        private OnItemClick listener;
        private OnPanDianItemClickListener panDianItemClickListener;

        /**
         * Root taps check for a null listener on each click. The other three buttons get handlers
         * only if panDianItemClickListener is non-null here; otherwise this constructor sets none.
         */
        public MyTaskViewHolder(View view,final OnItemClick listener ,final  OnPanDianItemClickListener panDianItemClickListener) {
            super(view);
            ButterKnife.bind(this , view);
            this.listener = listener;
            this.panDianItemClickListener = panDianItemClickListener;
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        // getAdapterPosition reads the row's position at tap time, not at bind
                        // time. It returns RecyclerView.NO_POSITION (-1) while the adapter has
                        // pending updates, so listeners may receive -1.
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
            if(panDianItemClickListener != null) {
                tvAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        panDianItemClickListener.onAtClick(getAdapterPosition());
                    }
                });
                tvAddTask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        panDianItemClickListener.onAddTaskClick(getAdapterPosition());
                    }
                });
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        panDianItemClickListener.onFocusClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public interface OnPanDianItemClickListener {
        void onAtClick(int pos);
        void onAddTaskClick(int pos);
        void onFocusClick(int pos);
    }
}
