/*
 * Lists work-log entries in a RecyclerView, each row showing author, time, today's work,
 * tomorrow's plan and a checkbox for whether the log has been commented. changeList swaps in a new
 * list and redraws. onBindViewHolder fills the holder through setData, colours the status box by
 * isComment and wires the "more" text to the listener stored by seeMoreListener(...). That
 * listener has to be set before any "more" tap, since the click handler calls it with no null
 * check.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.WorkLogBean;
import velmerex.crm3.widget.RoundImageView;

public class WorkLogAdapter extends RecyclerView.Adapter<WorkLogAdapter.ViewHolder> {

    public seeMoreListener seeMoreListener;
    /**
     * Starts as an empty list so getItemCount works before the first changeList; changeList then
     * stores the passed reference itself.
     */
    private List<WorkLogBean.DataBean.ListBean> beans = new ArrayList<>();

    private LayoutInflater mInflater;
    private Context context;

    public WorkLogAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void changeList(List<WorkLogBean.DataBean.ListBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_work_log, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(beans.get(position));
        // A new listener is made on each bind and captures the bind-time position, which it uses
        // both as the reported index and to read logId, logType and isComment.
        holder.itemTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seeMoreListener.seeMore(position, beans.get(position).getLogId(),beans.get(position).getLogType(),beans.get(position).getIsComment());
            }
        });
        // Uses the same test as setData: isComment 0 gives green with an unchecked "未评" box, and
        // any other value gives tab_color_false with a checked "已评" box.
        if (beans.get(position).getIsComment() == 0) {
            holder.itemStatus.setBackgroundColor(context.getResources().getColor(R.color.green));
        } else {
            holder.itemStatus.setBackgroundColor(context.getResources().getColor(R.color.tab_color_false));
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void seeMoreListener(seeMoreListener listener) {
        this.seeMoreListener = listener;
    }

    public interface seeMoreListener {
        void seeMore(int position, String logId, String logType,int isComment);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView itemAvatar;
        TextView itemTvName;
        TextView itemTvDate;
        CheckBox itemStatus;
        TextView itemTvContext;
        TextView itemTvContextTwo;
        TextView itemTvMore;

        public ViewHolder(View itemView) {
            super(itemView);
            itemAvatar = itemView.findViewById(R.id.itemAvatar);
            itemTvName = itemView.findViewById(R.id.itemTvName);
            itemTvDate = itemView.findViewById(R.id.itemTvDate);
            itemStatus = itemView.findViewById(R.id.itemStatus);
            itemTvContext = itemView.findViewById(R.id.itemTvContext);
            itemTvContextTwo = itemView.findViewById(R.id.itemTvContextTwo);
            itemTvMore = itemView.findViewById(R.id.itemTvMore);
        }

        /**
         * Each text line puts a grey label before the value coloured #333333, and the checkbox
         * state and its text both follow isComment.
         */
        public void setData(WorkLogBean.DataBean.ListBean listBean) {
            itemTvName.setText(listBean.getUserName());
            itemTvDate.setText(listBean.getLogTime());
            itemTvContext.setText(Html.fromHtml("<font color='#999999'>"+"今日完成工作："+"</font><font color='#333333'>" + listBean.getPlanSummary().getTodayDone() + "</font>"));
            itemTvContextTwo.setText(Html.fromHtml("<font color='#999999'>"+"明日计划工作："+"</font><font color='#333333'>" + listBean.getPlanSummary().getTomorrowPlan() + "</font>"));
            if (listBean.getIsComment() == 0) {
                itemStatus.setChecked(false);
                itemStatus.setText("未评");
            } else {
                itemStatus.setChecked(true);
                itemStatus.setText("已评");
            }
        }
    }
}
