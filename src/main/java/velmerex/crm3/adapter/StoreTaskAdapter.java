/*
 * Shows store tasks in a RecyclerView, where both the texts in a row and which of its sections are
 * visible depend on the task's type code string and its numeric status code. The list comes from
 * the constructor or from notifyDataSetChanged(List), which swaps the reference and rebinds
 * everything. Each new holder receives the current click listener, and onBindViewHolder hands the
 * bean at that position to ShowView. A tap on a row reports its adapter position, and the assign
 * button opens AssignToActivity for the bean stored in its tag.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.shopkeeper.AssignToActivity;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DateTool;

public class StoreTaskAdapter extends BaseAdapter{

    private Context context;
    /**
     * May be null, in which case getItemCount reports no rows; it is the caller's list, kept by
     * reference.
     */
    List<StoreTaskBean> beans;

    private AllTaskClickListener listener;


    public List<StoreTaskBean> getBeans() {
        return beans;
    }

    /**
     * The listener is handed to each holder when onCreateViewHolder creates it, so holders made
     * before this call keep the old listener or none.
     */
    public void setListener(AllTaskClickListener listener){
        this.listener = listener;
    }

    public interface AllTaskClickListener {
        void onItemClick(int position);
    }

    public StoreTaskAdapter(Context context, List<StoreTaskBean> beans) {
        super(context);
        this.context = context;
        this.beans = beans;
    }

    /**
     * The raw List is assigned without a check; its elements are cast to StoreTaskBean only when a
     * row is bound in onBindViewHolder.
     */
    @Override
    public void notifyDataSetChanged(List list) {
        this.beans = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_store_task, parent, false);
        return new ViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreTaskBean bean = beans.get(position);
        ShowView((ViewHolder) holder, bean);
    }

    @Override
    public int getItemCount() {
        return beans ==null ?0: beans.size();
    }

    // 测量员   放样员  执行人 送货员 安装员
    private void ShowView(ViewHolder holder, StoreTaskBean bean) {
        //详细信息隐藏
        holder.lycusInfos.setVisibility(bean.getTaskType().equals("8") ? View.GONE : View.VISIBLE);
        // Task type "8" hides the customer info block and the address and shows the description
        // row; every other type does the reverse. getTaskType() must not be null, since equals is
        // called on it throughout ShowView.
        holder.rladdress.setVisibility(bean.getTaskType().equals("8") ? View.GONE : View.VISIBLE);
        holder.rltaskDes.setVisibility(bean.getTaskType().equals("8") ? View.VISIBLE : View.GONE);
        // Picks the label and date for tvExcuTime by task type: types 0, 1, 2, 3, 6, 7 and 9
        // format the appointment date, while 8 and any unlisted code format the execution date.
        // For example, type "6" shows its label followed by appointDate as yyyy-MM-dd HH:mm.
        if(bean.getTaskType().equals("0")){
            holder.tvExcuTime.setText("预约量尺时间：" +  DateTool.formatTime(bean.getAppointDate(), "yyyy-MM-dd HH:mm"));
        }else if(bean.getTaskType().equals("1")){
            holder.tvExcuTime.setText("预约复尺时间：" + DateTool.formatTime(bean.getAppointDate(), "yyyy-MM-dd HH:mm"));
        }else if(bean.getTaskType().equals("2")){
            holder.tvExcuTime.setText("预约放样时间：" + DateTool.formatTime(bean.getAppointDate(), "yyyy-MM-dd HH:mm"));
        }else if(bean.getTaskType().equals("3")){
            holder.tvExcuTime.setText("预约沟通时间：" + DateTool.formatTime(bean.getAppointDate(),"yyyy-MM-dd HH:mm"));
        }else if(bean.getTaskType().equals("6")){
            holder.tvExcuTime.setText("预约送货时间：" +  DateTool.formatTime(bean.getAppointDate(), "yyyy-MM-dd HH:mm"));
        }else if(bean.getTaskType().equals("7")){
            holder.tvExcuTime.setText("预约安装时间：" + DateTool.formatTime(bean.getAppointDate(), "yyyy-MM-dd HH:mm"));
        }else if(bean.getTaskType().equals("8")){
            holder.tvExcuTime.setText("执行时间：" +  DateTool.formatTime(bean.getExecDate(), "yyyy-MM-dd HH:mm"));
            // Only type 8 fills the description; for other types that row is hidden by the
            // visibility set above, so text left from a recycled row is not seen.
            holder.tvTaskDes.setText( bean.getTaskdesc());
        }else if(bean.getTaskType().equals("9")){
            holder.tvExcuTime.setText("跟进时间：" +  DateTool.formatTime(bean.getAppointDate(), "yyyy-MM-dd HH:mm"));
        } else {
            holder.tvExcuTime.setText("执行时间：" + DateTool.formatTime(bean.getExecDate(), "yyyy-MM-dd HH:mm"));
        }
        /*=============================进度隐藏============================== */
        if(bean.getStatusCode() ==1){
            // Status 1 shows only the assign section. A status outside 1 to 7 matches no branch,
            // so the row keeps the section visibility left by its previous binding.
            holder.rlAssign.setVisibility(View.VISIBLE);// 待分配
            holder.rl_wait.setVisibility(View.GONE);
            holder.rl_cancel.setVisibility(View.GONE);
        }else if(bean.getStatusCode() ==2){
            //等待接收
            holder.rlAssign.setVisibility(View.GONE);
            // Status 2 shows the wait section with the waiting time from getWaitGtTime and hides
            // the executor name.
            holder.rl_wait.setVisibility(View.VISIBLE);
            holder.rl_cancel.setVisibility(View.GONE);
            holder.tv_measureName.setVisibility(View.GONE);
            holder.tv_WaitAcTime_jssy.setVisibility(View.VISIBLE);
            holder.tv_WaitAcTime_jssy.setText("等待时间：" +CommonUtils.formatStr(bean.getWaitGtTime()));
        }else if(bean.getStatusCode() ==3){
            // 等待执行
            holder.rlAssign.setVisibility(View.GONE);
            // Status 3 shows both the remaining accept time from getWaitAcTime and the executor,
            // prefixed with the role label that backNameByStatus derives from the task type.
            holder.rl_wait.setVisibility(View.VISIBLE);
            holder.rl_cancel.setVisibility(View.GONE);
            holder.tv_measureName.setVisibility(View.VISIBLE);
            holder.tv_WaitAcTime_jssy.setVisibility(View.VISIBLE);
            holder.tv_WaitAcTime_jssy.setText("接收剩余时间：" + CommonUtils.formatStr(bean.getWaitAcTime()));
            holder.tv_measureName.setText(backNameByStatus(bean.getTaskType())+"："+CommonUtils.formatStr(bean.getEcecuterName()));
        }else if(bean.getStatusCode() ==4 || bean.getStatusCode() ==5){
            // 提交申请 /已到达
            holder.rlAssign.setVisibility(View.GONE);
            holder.rl_wait.setVisibility(View.VISIBLE);
            holder.rl_cancel.setVisibility(View.GONE);
            holder.tv_measureName.setVisibility(View.VISIBLE);
            holder.tv_WaitAcTime_jssy.setVisibility(View.GONE);
            holder.tv_measureName.setText(backNameByStatus(bean.getTaskType())+"："+CommonUtils.formatStr(bean.getEcecuterName()));
        }else if(bean.getStatusCode() ==6){
            // 完成
            holder.rlAssign.setVisibility(View.GONE);
            holder.rl_wait.setVisibility(View.VISIBLE);
            holder.rl_cancel.setVisibility(View.GONE);
            holder.tv_measureName.setVisibility(View.VISIBLE);
            holder.tv_WaitAcTime_jssy.setVisibility(View.GONE);
            holder.tv_measureName.setText(backNameByStatus(bean.getTaskType())+"："+CommonUtils.formatStr(bean.getEcecuterName()));
            // Runs after the type chain above, so for a finished task the finish date replaces
            // whatever execution or appointment text was just set.
            holder.tvExcuTime.setText("完成时间：" +DateTool.formatTime(bean.getFinishDate(),"yyyy-MM-dd HH:mm"));
        }else if(bean.getStatusCode() ==7){
            // 取消
            holder.rlAssign.setVisibility(View.GONE);
            holder.rl_wait.setVisibility(View.GONE);
            // Status 7 shows only the cancel section. The canceller comes from getEcecuterName and
            // is passed without formatStr, and the cancel date replaces the time text set by the
            // type chain.
            holder.rl_cancel.setVisibility(View.VISIBLE);
            holder.tv_CanclePerson.setText("取消人："+bean.getEcecuterName());
            holder.tvExcuTime.setText("取消时间：" +DateTool.formatTime(bean.getCancleDate(),"yyyy-MM-dd HH:mm"));
        }
        // The click handler reads the bean from the button's tag instead of capturing it, so the
        // tag set just below decides which task a recycled button opens. That tag is refreshed on
        // every bind.
        holder.btn_Assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssignToActivity.toActivity(context, (StoreTaskBean) v.getTag());
            }
        });
        holder.btn_Assign.setTag(bean);
        // These texts are set on every bind whatever the status, so hidden sections still hold
        // current data; the work points appear in both the assign section and the wait section.
        holder.tvTitle.setText(CommonUtils.formatStr(bean.getTitle()));
        holder.tvStatus.setText(CommonUtils.formatStr(bean.getStatus()));
        holder.tvCusName.setText(CommonUtils.formatStr(bean.getCustomerName()));
        holder.tvCusPhone.setText(CommonUtils.formatStr(bean.getMobilePhone()));
        holder.tvAdress.setText(CommonUtils.formatStr(bean.getAddress()));
        holder.tvAssignWorkPoints.setText(CommonUtils.formatStr(bean.getWorkPoints()));
        holder.tv_WaitWorkPointsait.setText(CommonUtils.formatStr(bean.getWorkPoints()));
        holder.tvRemark.setText(CommonUtils.formatStr(bean.getRemark()));
    }

    /**
     * The argument is the task type code, not a status. Codes 0 and 1 share the measurer label; 2,
     * 3, 6 and 7 each map to their own role; any other code, such as 8 or 9, keeps the default
     * executor label. A null code throws at the first equals.
     */
    private String backNameByStatus(String statusName){
        String name = "执行人";
        if(statusName.equals("0")){
            name = "测量员";
        }else if(statusName.equals("1")){
            name = "测量员";
        }else if(statusName.equals("2")){//放样
            name = "放样员";
        }else if(statusName.equals("3")){ // 沟通
            name = "设计师";
        }else if(statusName.equals("6")){ //送货
            name = "送货员";
        }else if(statusName.equals("7")){// 安装
            name = "安装员";
        }
        return  name;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView tvTitle;  //标题
        @BindView(R.id.tvStatus)
        TextView tvStatus; //状态
        @BindView(R.id.txtCusName)
        TextView tvCusName; //客户名
        @BindView(R.id.txtCusPhone)
        TextView tvCusPhone; //手机号
        @BindView(R.id.txtAdress)
        TextView tvAdress; //地址
        @BindView(R.id.tv_ExcuTime)
        TextView tvExcuTime; //执行时间
        @BindView(R.id.rl_Assign)
        RelativeLayout rlAssign;  //分配信息
        @BindView(R.id.tv_AssignWorkPoints)
        TextView tvAssignWorkPoints; //执行工分
        @BindView(R.id.tv_Remark)
        TextView tvRemark; //备注
        @BindView(R.id.btn_Assign)
        Button btn_Assign;

        @BindView(R.id.rl_wait)
        RelativeLayout rl_wait; //待 的文字部分
        @BindView(R.id.tv_WaitWorkPointsait)
        TextView tv_WaitWorkPointsait; //执行工分待
        @BindView(R.id.tv_WaitAcTime_jssy)
        TextView tv_WaitAcTime_jssy; //等待时间
        @BindView(R.id.tv_measureName)
        TextView tv_measureName; //执行人
        @BindView(R.id.rl_cancel)
        RelativeLayout rl_cancel;  //取消 的文字部分
        @BindView(R.id.tv_CanclePerson)
        TextView tv_CanclePerson; //取消人
        @BindView(R.id.ly_cusInfos)
        LinearLayout lycusInfos;
        @BindView(R.id.rl_address)
        RelativeLayout rladdress;
        @BindView(R.id.tv_taskDes)
        TextView tvTaskDes;
        @BindView(R.id.rl_taskDes)
        RelativeLayout rltaskDes;

        private AllTaskClickListener listener;

        public ViewHolder(View view,AllTaskClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
            // The row click is wired only if a listener exists when the holder is created.
            if (listener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the item
                        // was removed and the layout has not caught up, so the listener must
                        // handle that value.
                        listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }

    }

}
