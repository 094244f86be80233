/*
 * Lists Propitem entries as single text rows and highlights the one whose code matches
 * fdefaultCode. The caller supplies the list through notifyDataSetChanged(List) and a click
 * listener. Each bind tags the row's text view with its position under R.id.item_pos and with 0
 * (matching) or 1 (other) under R.id.item_type, so the listener can tell which item was tapped and
 * whether it is the current default.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.Customized.Propitem;

public class PropertyAdapter extends BaseAdapter<PropertyAdapter.ViewHolder,Propitem> {

    private List<Propitem> pList;
    /**
     * Compared against each item's code during bind; changing it takes effect only on the next
     * rebind.
     */
    private String fdefaultCode;
    private View.OnClickListener listener;

    public PropertyAdapter(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.listener = onClickListener;
    }

    @Override
    public void notifyDataSetChanged(List<Propitem> pList) {
        this.pList = pList;
        notifyDataSetChanged();
    }

    public String getFdefaultCode() {
        return fdefaultCode;
    }

    public void setFdefaultCode(String fdefaultCode) {
        this.fdefaultCode = fdefaultCode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.view_popup_item,parent,false));

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewHolder viewholder = holder;
        viewholder.setData(pList.get(position),position);
        viewholder.tvfItemN.setTag(R.id.item_pos,position);
        viewholder.tvfItemN.setOnClickListener(listener);

    }

    @Override
    public int getItemCount() {
        // pList stays null until the first notifyDataSetChanged(List) call, so an unfilled adapter
        // reports zero rows.
        return pList == null? 0:pList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvfItemN;

        public ViewHolder(View itemView) {
            super(itemView);
            tvfItemN = (TextView)itemView.findViewById(R.id.tvfItemN);
        }

        public void setData(Propitem bean,int pos) {
            tvfItemN.setText(bean.getFdesc());

            // A null or empty default code means no row matches, so all rows take the #333333
            // color and type tag 1.
            if(fdefaultCode != null && !fdefaultCode.equals("")){
                if(fdefaultCode.equals(bean.getFcode())){
                    tvfItemN.setTextColor(Color.parseColor("#eb433a"));
                    tvfItemN.setTag(R.id.item_type,0);//红色
                }else {
                    tvfItemN.setTextColor(Color.parseColor("#333333"));
                    tvfItemN.setTag(R.id.item_type,1);//黑色
                }
            }else{
                tvfItemN.setTextColor(Color.parseColor("#333333"));
                tvfItemN.setTag(R.id.item_type,1);//黑色
            }


        }
    }

}
