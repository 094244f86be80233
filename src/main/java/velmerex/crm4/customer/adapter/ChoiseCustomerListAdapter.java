/*
 * Lists customers to pick from in a RecyclerView, with one row per ChoiseCustomerBean. Each row
 * shows the name, phone, an avatar with a one-letter fallback, and a marker that is visible when
 * ifChecked is 1. Tapping a row changes ifChecked directly in the list the caller passed to
 * notifyDataSet, then reports the whole list and the touched bean to the listener. setSelectSigle
 * picks single or multiple selection and a type that is stamped onto each bean as it is bound.
 * Until notifyDataSet supplies a list, the adapter shows no rows.
 */
package velmerex.crm4.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.widget.headpic.HeadImageView;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.Customer.ChoiseCustomerBean;

/**
 * 普通客户选择
 */

public class ChoiseCustomerListAdapter extends BaseAdapter<ChoiseCustomerListAdapter.ViewHolder> {

    private List<ChoiseCustomerBean> ccbList;
    public Activity mContext;
    private CustChoiseListener cclistener;
    private boolean ifSelectSigle = false;//是否限制单选
    /**
     * Written onto every bean in onBindViewHolder, so only beans that have been bound carry it.
     */
    private  int beanType = 0;


    public ChoiseCustomerListAdapter(Activity context, CustChoiseListener listener) {
        super(context);
        this.mContext = context;
        this.cclistener = listener;
    }

    /**
     * This does not rebind rows, so the new mode and type apply to clicks and binds from now on.
     */
    public void setSelectSigle(boolean ifSelect,int type){
        ifSelectSigle = ifSelect;
        beanType=type;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(mContext, mInflater.inflate(R.layout.adapter_crm4_customers_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // This mutates the shared bean, so the caller's list sees the type as well.
        final ChoiseCustomerBean bean=ccbList.get(i);
        bean.setBeanType(beanType);
        // The click handler reads the item index from the holder rather than from i.
        holder.position=i;
        holder.setData(bean);
        // The holder is stored as the view's tag so the listener can get it back from the clicked
        // view.
        holder.rlfCustomerChoise.setTag(holder);
        holder.rlfCustomerChoise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder tag=(ViewHolder)v.getTag();
                ChoiseCustomerBean customerBean=ccbList.get(tag.position);
                if (ifSelectSigle){
                    //限制单选
                    if(customerBean.getIfChecked()==0){
                        // All beans are cleared before the tapped one is set, so at most one stays
                        // checked. Only the data changes in this branch, and the row markers
                        // update on the next bind. Tapping an already checked row does nothing.
                        for(int i=0;i<ccbList.size();i++){
                            ChoiseCustomerBean cust=ccbList.get(i);
                            cust.setIfChecked(0);
                        }
                        ChoiseCustomerBean cust=ccbList.get(tag.position);
                        cust.setIfChecked(1);
                        ccbList.set(tag.position,cust);
                        if(cclistener!=null){
                            cclistener.onChecked(ccbList,ccbList.get(tag.position));
                        }
                    }

                }else{
                    //不限制单选
                    if(customerBean.getIfChecked()==1){
                        // In multi-select the marker is toggled in place without a rebind.
                        customerBean.setIfChecked(0);
                        ccbList.set(tag.position,customerBean);
                        tag.ivfSelected.setVisibility(View.INVISIBLE);
                    }else{
                        customerBean.setIfChecked(1);
                        ccbList.set(tag.position,customerBean);
                        tag.ivfSelected.setVisibility(View.VISIBLE);
                    }

                    // The listener is called both when a row is checked and when it is unchecked.
                    if(cclistener!=null){
                        cclistener.onChecked(ccbList,customerBean);
                    }
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list, before notifyDataSet is called, counts as zero rows.
        return ccbList == null ? 0 : ccbList.size();
    }

    /**
     * The list-of-strings refresh from BaseAdapter does nothing here, and data arrives only
     * through notifyDataSet.
     */
    @Override
    public void notifyDataSetChanged(List<String> list) {

    }

    /**
     * The caller's list object itself is kept, and click handling later writes ifChecked into it.
     */
    public void notifyDataSet(List<ChoiseCustomerBean> ccbList) {
            this.ccbList = ccbList;
            notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public Context context;
        public RelativeLayout rlfCustomerChoise;

        public HeadImageView viewHeadpic;//头像控件
        public TextView tvfBuildCustomer;
        public TextView tvfCustomerMobile;
        public ImageView ivfSelected;
        public int position;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context =context;
            rlfCustomerChoise = (RelativeLayout)itemView.findViewById(R.id.rl_customer_choise);
            viewHeadpic = (HeadImageView)itemView.findViewById(R.id.viewHeadpic);
            tvfBuildCustomer = (TextView)itemView.findViewById(R.id.tv_build_customer);
            tvfCustomerMobile = (TextView)itemView.findViewById(R.id.tv_customer_mobile);
            ivfSelected = (ImageView)itemView.findViewById(R.id.iv_selected);

        }

        public void setData(ChoiseCustomerBean ccb){
            // Any exception, such as a null name or avatar, skips the rest of the row setup and is
            // only logged.
            try {
                if(ccb.getIfChecked()==1){
                    ivfSelected.setVisibility(View.VISIBLE);
                }else {
                    ivfSelected.setVisibility(View.INVISIBLE);
                }
                // The initial stays empty if it cannot be taken, and it is passed to the avatar
                // view with the picture URL.
                String head="";
                String customerName =ccb.getCustomerName().trim();
                try{
                    if(customerName.contains("-")){
                        // The initial is the letter after the first dash. For "Wang-Li",
                        // indexOf("-") is 4, so substring(5, 6) gives "L". An empty name, or one
                        // ending in a dash, throws inside this try and leaves the initial empty.
                        head=customerName.substring(customerName.indexOf("-")+1, customerName.indexOf("-") + 2);
                    }else {
                        head=customerName.substring(0, 1);
                    }
                }catch (Exception e){}
                tvfBuildCustomer.setText(customerName);
                tvfCustomerMobile.setText(ccb.getPhone());
                //头像设置
                String picURL = ccb.getAvatar().trim();
                viewHeadpic.show(picURL,head);
            }catch (Exception e){
                e.printStackTrace();
            }

    }

}

    /**
     * Receives the full list and the bean whose checked state was just changed or set.
     */
    public interface CustChoiseListener {
        /**
         * 选中的一个发生变化
         * @param list
         */
        void onChecked(List<ChoiseCustomerBean> list, ChoiseCustomerBean bean);

    }


}
