/*
 * Shows a list of Crm4TaskBean tasks in a RecyclerView, one row per task, inflated from
 * item_customer_mytask_crm4. onCreateViewHolder hands the listeners that are set at that moment to
 * each new MyTaskViewHolder, and onBindViewHolder copies the task's texts, dates, phone and status
 * into the row. Row clicks go to OnItemClick.onItemClick, phone taps go to onCallphone using the
 * position stored in the view tag, and the three pan dian views report to
 * OnPanDianItemClickListener. Call both setters before rows are created, because holders keep the
 * listener references they were given.
 */
package velmerex.crm4.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Map;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.tools.DateTool;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.task.bean.Crm4TaskBean;

public class Crm4MyTaskAdapter extends BaseAdapter {
    private OnItemClick listener;
    /**
     * Fixed at construction; decides for every row whether the llPandian block is shown.
     */
    private boolean isPandian;
    private OnPanDianItemClickListener panDianItemClickListener;

    public List<Crm4TaskBean> getBeans() {
        return beans;
    }

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<Crm4TaskBean> beans;

    public Crm4MyTaskAdapter(Context context, List<Crm4TaskBean> beans,boolean isPandian) {
        super(context);
        this.beans = beans;
        this.isPandian=isPandian;
        // Computed once per adapter and passed to every date format call in onBindViewHolder.
        thisYear= DateTool.getThisYear();
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    public void setOptionMap() {
        storeDataUtil = CustomerStoreDataUtil.getInstance();
        optionStore = storeDataUtil.getOptionStore();
        taskSourceTypeMap = optionStore.getTaskSourceTypeMap();
    }

    public void setPanDianItemClickListener(OnPanDianItemClickListener panDianItemClickListener) {
        this.panDianItemClickListener = panDianItemClickListener;
    }

    /**
     * Replaces the list reference and redraws every row. The raw List must hold only Crm4TaskBean,
     * or onBindViewHolder fails when it reads an element.
     */
    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = mInflater.inflate(R.layout.item_customer_mytask_crm4, parent, false);
        // Listeners are captured here, so ones set later reach only holders created after the
        // change.
        return new MyTaskViewHolder(view, listener,panDianItemClickListener);
    }
    private Map<String, String> taskSourceTypeMap;
    private CustomerStoreDataUtil.OptionStore optionStore;
    private CustomerStoreDataUtil storeDataUtil;
    private String thisYear="";
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyTaskViewHolder myTaskHolder = (MyTaskViewHolder) holder;
        Crm4TaskBean bean = beans.get(position);

        // Cleared first so that a recycled row whose task matches no branch below shows blank
        // instead of the previous task's address.
        myTaskHolder.tvAddress.setText("");
        // Address falls back from building name to address to the location of a type-4 attachment
        if(bean.getBuildName().equals("")){
            if(bean.getAddress().equals("")){
                List<AttachDto> moFileList = bean.getMoFileList();
                if (moFileList!=null&& moFileList.size()>0) {
                    // There is no break, so the last type-4 attachment with a location wins: with
                    // locations "A" then "B", the row shows "B".
                    for (AttachDto dto : moFileList) {
                        if (dto.getAttachType() == 4) {
                            if (dto.getLocation() != null) {
                                myTaskHolder.tvAddress.setText(dto.getLocation());
                            }
                        }
                    }
                }
            }else {
                myTaskHolder.tvAddress.setText(bean.address);
            }
        }else {
            myTaskHolder.tvAddress.setText(bean.getBuildName());
        }

        myTaskHolder.tvContent.setText(bean.getTitle());
        myTaskHolder.tvCustomer.setText(bean.getCstName());
        // Both date fields are set in every case, so a recycled row never keeps another task's
        // time.
        if (!bean.getEndDate().equals(""))
            myTaskHolder.tvEndTime.setText(DateTool.getTMMddHHmm(bean.endDate,thisYear));
        else
            myTaskHolder.tvEndTime.setText("");
        if (!bean.getStartDate().equals(""))
            myTaskHolder.tvStartTime.setText(DateTool.getTMMddHHmm(bean.startDate,thisYear));
        else
            myTaskHolder.tvStartTime.setText("");
        String mobile = bean.getMobile();
        // The position goes into both views' tags for the click handlers to read back. The else
        // branch clears tags and handlers so a row with no number cannot call the number of the
        // task it previously showed.
        if (!mobile.equals("")) {
            myTaskHolder.tvPhone.setText(mobile);
            myTaskHolder.tvPhone.setTag(position);
            myTaskHolder.ivPhone.setTag(position);
            myTaskHolder.ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the adapter's current listener at click time, unlike the row click,
                    // which uses the holder's copy.
                    if (listener != null) {
                        int pos = (int) view.getTag();
                        listener.onCallphone(pos);
                    }
                }
            });
            myTaskHolder.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int pos = (int) view.getTag();
                        listener.onCallphone(pos);
                    }
                }
            });
        } else {
            myTaskHolder.tvPhone.setText("");
            myTaskHolder.tvPhone.setTag(null);
            myTaskHolder.ivPhone.setTag(null);
            myTaskHolder.ivPhone.setOnClickListener(null);
            myTaskHolder.tvPhone.setOnClickListener(null);
        }
        myTaskHolder.tvPriority.setText(bean.getPriorityDesc());
        // Only statuses 1 to 6 change the background; any other value leaves whatever background
        // the view already had, while the text below is always replaced.
        if(bean.getTaskQueryStatus()==1){
            myTaskHolder.tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_blue);
        }else if(bean.getTaskQueryStatus()==2){
            myTaskHolder.tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_red);
        }else if(bean.getTaskQueryStatus()==3){
            myTaskHolder.tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_green);
        }else if(bean.getTaskQueryStatus()==4){
            myTaskHolder.tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_gray);
        }
        else if(bean.getTaskQueryStatus()==5){
            myTaskHolder.tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_red2);
        }else if(bean.getTaskQueryStatus()==6){
            myTaskHolder.tv_status.setBackgroundResource(R.drawable.bg_crm4_taskstatus_yellow);
        }
        myTaskHolder.tv_status.setText(bean.getTaskQueryStatusDesc());
        if(isPandian){
            myTaskHolder.llPandian.setVisibility(View.VISIBLE);
        }else {
            myTaskHolder.llPandian.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        } else {
            return beans.size();
        }
    }

    /**
     * Fields are package-visible so the separate binding class can assign them.
     */
    public class MyTaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_from)
        TextView tvFrom;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_customer)
        TextView tvCustomer;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_priority)
        TextView tvPriority;
        @BindView(R.id.iv_phone)
        ImageView ivPhone;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.root)
        RelativeLayout root;

        @BindView(R.id.tv_at)
        TextView tvAt;
        @BindView(R.id.tv_add_task)
        TextView tvAddTask;
        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.ll_pandian)
        LinearLayout llPandian;

        private OnItemClick listener;
        private OnPanDianItemClickListener panDianItemClickListener;

        public MyTaskViewHolder(View view, OnItemClick listener,OnPanDianItemClickListener panDianItemClickListener) {
            super(view);
            // Must run before the listener setup below, because root and the three pan dian views
            // are null until bound.
            ButterKnife.bind(this, view);
            this.listener = listener;
            this.panDianItemClickListener=panDianItemClickListener;

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is taken when the click happens, so it reflects inserts and
                        // removals since binding. It can be RecyclerView.NO_POSITION while a
                        // change is pending, and it is passed on unchecked.
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
            // If no pan dian listener was set when this holder was built, these three views get no
            // click handler for the holder's lifetime.
            if(panDianItemClickListener!=null){
                tvAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            panDianItemClickListener.onAtClick(getAdapterPosition());
                    }
                });
                tvAddTask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        panDianItemClickListener.onAddTaskClick(getAdapterPosition());
                    }
                });
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        panDianItemClickListener.onFocusClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    public interface OnItemClick {
        /**
         * Receives the adapter position captured at the last bind, not at click time.
         */
        void onCallphone(int pos);
        void onItemClick(int pos);
    }
    public interface OnPanDianItemClickListener{
        void onAtClick(int pos);
        void onAddTaskClick(int pos);
        void onFocusClick(int pos);
    }
}
