/*
 * Shows portrait tags in a RecyclerView as full-width text rows, one per CustomerPortraitBean, and
 * reports taps to an optional ItemClick callback. Callers fill the public beans list directly, and
 * every count and bind reads it, so edits show after the adapter is notified. Each holder gets its
 * tvContent through ButterKnife.bind, which uses the matching ViewBinding class. Client tags are
 * told apart from other tags only by text color.
 */
package velmerex.crm4.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.tools.DensityUtils;
import velmerex.crm4.customer.base.BaseAdapter4_0;
import velmerex.crm4.customer.bean.CustomerPortraitBean;
import velmerex.crm4.customer.tools.MyUtils;

public class EditCustomerPortrait4_0Adapter extends BaseAdapter4_0 {
    private Context context;
    public List<CustomerPortraitBean> beans;
    public ItemClick itemClick;

    public EditCustomerPortrait4_0Adapter(Context context) {
        super(context);
        this.context=context;
        beans=new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=mInflater.inflate(R.layout.item_tag_text,viewGroup,false);
        return new EditCustomerPortraitHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // The position i is captured here for the click callback, so itemClick receives the
        // position from this bind, not one read again at click time.
        final CustomerPortraitBean customerPortraitBean=beans.get(i);
        EditCustomerPortraitHolder holder=(EditCustomerPortraitHolder)viewHolder;
        // Makes the tag fill the row whatever width the item layout declares, and does so again on
        // every rebind of a recycled holder.
        holder.tvContent.getLayoutParams().width= ViewGroup.LayoutParams.MATCH_PARENT;
        holder.tvContent.setText(customerPortraitBean.getName());
        // 35dp is turned into pixels for the current screen density, so the drawable's rounding
        // looks the same on every device.
        holder.tvContent.setBackground(MyUtils.createDrawale(Color.parseColor("#FFF1F0"),0,0,DensityUtils.dp2px(context,35)));
        // Client tags and other tags share the same background and differ only in this text color.
        if(customerPortraitBean.isClientTag()){
            holder.tvContent.setTextColor(Color.parseColor("#EB433A"));
        }else {
            holder.tvContent.setTextColor(Color.parseColor("#333333"));
        }

        // A fresh listener replaces the one from the holder's previous item, so a recycled row
        // reports only the bean it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClick!=null){
                    itemClick.itemClick(customerPortraitBean,i);
                }
            }
        });
    }

    @Override
    public void notifyDataSetChanged(List list) {

    }

    @Override
    public int getItemCount() {
        // beans is created in the constructor, so an adapter with no items reports zero rows
        // instead of failing.
        return beans.size();
    }


    public class EditCustomerPortraitHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv)
        TextView tvContent;
        public EditCustomerPortraitHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface ItemClick{
        void itemClick(CustomerPortraitBean customerPortraitBean,int position);
    }
}
