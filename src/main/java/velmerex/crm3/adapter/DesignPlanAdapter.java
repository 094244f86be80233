/*
 * Shows a list of design-task entries in a RecyclerView, each row with an upload date, a status
 * badge and a nested list of projects. Each holder built in onCreateViewHolder creates its own
 * one-column grid and child DesignPlanSubAdapter. onBindViewHolder fills the row and hands the
 * entry's project list to that child adapter. notifyDataSetChanged(List) swaps the backing list
 * and redraws.
 */
package velmerex.crm3.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.DesignTaskCompleteInfoBean;

public class DesignPlanAdapter extends BaseAdapter {

    private Activity context;
    private List<DesignTaskCompleteInfoBean.DataBean> beans;

    public DesignPlanAdapter(Activity context, List<DesignTaskCompleteInfoBean.DataBean> beans) {
        super(context);
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void notifyDataSetChanged(List list) {
        // The list is kept by reference. A null list makes getItemCount return 0, so nothing is
        // shown.
        this.beans = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_design_plan, parent, false);
        return new DesignPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DesignPlanViewHolder planViewHolder = (DesignPlanViewHolder) holder;
        DesignTaskCompleteInfoBean.DataBean bean = beans.get(position);
        // new Date(...) reads getDesignTime as milliseconds since the epoch, and the date is shown
        // as year-month-day after the fixed label.
        planViewHolder.tvTime.setText("上传时间：" + DateFormat.format("yyyy-MM-dd", new Date(bean.getDesignInfo().getDesignTime())));
        // Status is matched by substring, in order. The pending-review text is checked before the
        // pending-receive text, and any other status shows the finished badge.
        if(bean.getDesignInfo().getStatus().contains("待审核")){
            planViewHolder.ivStatus.setImageResource(R.drawable.tag_checking);
        }else if(bean.getDesignInfo().getStatus().contains("待接收")){
            planViewHolder.ivStatus.setImageResource(R.drawable.tag_waiting);
        }else{
            planViewHolder.ivStatus.setImageResource(R.drawable.tag_finish);
        }
        planViewHolder.adapter.notifyDataSetChanged(bean.getDesignInfo().getProjectList());
    }

    @Override
    public int getItemCount() {
        if(beans != null){
            return beans.size();
        }else{
            return 0;
        }
    }

    public class DesignPlanViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.rlvdesign)
        RecyclerView rlvdesign;
        GridLayoutManager manager;
        DesignPlanSubAdapter adapter;

        public DesignPlanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // A one-column grid lays the nested projects out as a vertical list. The child adapter
            // starts empty and gets the entry's projects on each bind.
            manager = new GridLayoutManager(context, 1);

            rlvdesign.setLayoutManager(manager);
            adapter = new DesignPlanSubAdapter(context, new ArrayList<>());
            rlvdesign.setAdapter(adapter);
        }
    }
}
