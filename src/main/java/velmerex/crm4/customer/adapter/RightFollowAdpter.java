/*
 * Lists follow-up dates in a RecyclerView, each row showing the date with its day of the week and
 * how many people submitted. Tapping a row passes its ViewHolder, which carries the position from
 * its last bind, to the SelectListener given at construction. A tap is dropped first when
 * NoDoubleClickUtils.isDoubleClick reports true. A null list shows zero rows, and notifyDataSet
 * swaps in a new list and redraws every row.
 */
package velmerex.crm4.customer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm4.customer.bean.FollowDateBean;

public class RightFollowAdpter extends BaseAdapter<RightFollowAdpter.ViewHolder> {

    public Context mContext;
    private List<FollowDateBean> list;
    private SelectListener selectListener;

    public RightFollowAdpter(Context context, List<FollowDateBean> list, SelectListener selectListener) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        /**
         * 当选项被点击的时候调用
         *
         * @param viewHolder
         */
        void onSelect(ViewHolder viewHolder);
    }

    @Override
    public RightFollowAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_right_followrecord, parent, false);
        return new ViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RightFollowAdpter.ViewHolder holder, int position) {
        // 赋值为了记录当前按下的选项
        holder.position = position;
        // The holder is stored as the row's tag so the click handler can get it back from the
        // clicked view.
        holder.rl_item.setTag(holder);
        holder.rl_item.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // When isDoubleClick reports true, the tap ends here and the listener is
                        // never called.
                        if (NoDoubleClickUtils.isDoubleClick())
                            return;
                        RightFollowAdpter.ViewHolder viewHolder =(RightFollowAdpter.ViewHolder)view.getTag();
                        if(selectListener != null){
                            selectListener.onSelect(viewHolder);
                        }
                    }
                }
        );
        FollowDateBean bean = list.get(position);
        holder.setData(bean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public void notifyDataSetChanged(List<String> list) {

    }


    public void notifyDataSet(List<FollowDateBean> list) {
        // Only the reference is swapped, so later edits to the old list no longer reach this
        // adapter.
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public Context context;
        /**
         * Written on each bind; listeners read it from the holder passed to onSelect to know which
         * row was tapped.
         */
        public int position;
        public RelativeLayout rl_item;
        public TextView tv_date;
        public TextView tv_submit_people;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            rl_item = itemView.findViewById(R.id.rl_item);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_submit_people = itemView.findViewById(R.id.tv_submit_people);

        }


        public void setData(FollowDateBean bean) {
            // An exception from the bean getters is printed and swallowed, and the view whose
            // setText was skipped keeps its earlier text.
            try {
                tv_date.setText(bean.getDateTimeDesc()+"  "+ bean.getDayOfWeek());
                // For example, a count of 5 shows as "5人提交".
                tv_submit_people.setText(bean.getCount() + "人提交");

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

}
