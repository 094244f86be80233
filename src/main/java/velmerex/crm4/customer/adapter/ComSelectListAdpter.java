/*
 * Lists people to choose from, showing each name, the group with an optional position, and a check
 * icon driven by ifChecked. The adapter does not change the selection itself. Every row's
 * container gets the same listener supplied by the caller, with the holder as its tag. That
 * listener can read holder.position to find the item in the list, and can then refresh through
 * notifyDataSet.
 */
package velmerex.crm4.customer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm4.customer.bean.ComSelBean;

/**
 * 选择人员适配器
 */

public class ComSelectListAdpter  extends BaseAdapter<ComSelectListAdpter.ViewHolder> {


    public Context mContext;
    private List<ComSelBean> list;
    private View.OnClickListener selectListener;

    /**
     * The given list is kept by reference and replaced wholesale by notifyDataSet.
     */
    public ComSelectListAdpter(Context context, ArrayList<ComSelBean> list, View.OnClickListener listener) {
        super(context);
        mContext=context;
        this.list=list;
        this.selectListener=listener;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(mContext, mInflater.inflate(R.layout.adpter_select_com_people, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // position and the tag are set on every bind so the shared listener sees the current index
        // of a recycled row.
        holder.position=i;
        holder.selpadt.setTag(holder);
        holder.selpadt.setOnClickListener(selectListener);
        holder.setData(list.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list== null ? 0 : list.size();
    }

    @Override
    public void notifyDataSetChanged(List<String> list) {

    }

    public void notifyDataSet(List<ComSelBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public Context context;
        public TextView tv_name;
        public TextView tv_dept_and_grp;
        public ImageView ivCheck;
        public RelativeLayout selpadt;
        public int position;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context =context;
            tv_name = (TextView)itemView.findViewById(R.id.tv_c_name);
            tv_dept_and_grp = (TextView)itemView.findViewById(R.id.tv_dept_and_grp);
            selpadt=(RelativeLayout)itemView.findViewById(R.id.selpadt);
            ivCheck=(ImageView)itemView.findViewById(R.id.iv_check);
        }

        public void setData(ComSelBean bean) {
            try {
                // ifChecked 1 shows the check icon, and any other value shows the unchecked one.
                if(bean.getIfChecked()==1){
                    ivCheck.setImageResource(R.mipmap.check);
                }else {
                    ivCheck.setImageResource(R.mipmap.uncheck);
                }
                tv_name.setText(bean.getRealName());
                    // With group "Sales" and position "Manager" the text is "Sales-Manager", and
                    // an empty position shows just "Sales". A null position throws, and the catch
                    // leaves the text as a recycled row had it.
                    if(!bean.getPositionName().equals("")){
                        tv_dept_and_grp.setText(bean.getGrpName()+"-"+bean.getPositionName());
                    }else {
                        tv_dept_and_grp.setText(bean.getGrpName());
                    }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
