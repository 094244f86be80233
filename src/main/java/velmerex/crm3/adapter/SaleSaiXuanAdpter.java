/*
 * Shows filter options as selectable chips, red with white text when selected and gray otherwise.
 * Selection comes from a comma-separated id string: setList checks each entity's id with isInside
 * and sets its selected flag. Every notifyDataSetChanged variant runs setList before redrawing.
 * Each chip stores its position as its tag and shares the single click listener passed to the
 * constructor, so that listener receives a view whose tag identifies the entity in getList.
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
import velmerex.crm3.bean.SaleShaiXuanEntity;

public class SaleSaiXuanAdpter extends velmerex.crm3.base.BaseAdapter<SaleSaiXuanAdpter.ViewHolder, SaleShaiXuanEntity> {

    private List<SaleShaiXuanEntity>list;
    Context mContext;
    View.OnClickListener viewOnClick;
    /**
     * The id string the current selection was computed from. The one-argument notifyDataSetChanged
     * reuses it.
     */
    String ids;
    public SaleSaiXuanAdpter(Context mContext,List<SaleShaiXuanEntity>list,String ids, View.OnClickListener viewOnClick) {
        super(mContext);
        this.mContext=mContext;
        setList(list,ids);
        this.viewOnClick=viewOnClick;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adpter_salesaixuan, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(list.get(position),position);
    }

    @Override
    public void notifyDataSetChanged(List<SaleShaiXuanEntity> list) {
        setList(list,ids);
        notifyDataSetChanged();
    }
    /**
     * Replaces both the list and the selection string, then redraws.
     */
    public void notifyDataSetChanged(List<SaleShaiXuanEntity> list,String ids) {
        setList(list,ids);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
    /**
     * An ids string containing a comma is split, and each non-empty token is compared to id
     * exactly. For example, ids "3,7," matches "7" but not "4". Without a comma the whole string
     * must equal id, so "37" does not match "3".
     */
    private boolean isInside(String ids,String id){
       if(ids.contains(",")){
           String[] id_list=ids.split(",");
           for(String id_temp:id_list){
               if(!id_temp.equals("")&&id.equals(id_temp)){
                   return true;
               }
           }
       }else{
           if(ids.equals(id)){
               return true;
           }
       }
        return false;
    }
    public List<SaleShaiXuanEntity> getList(){
        return list;
    }
    /**
     * Changes the entities in the caller's list in place: every entity's selected flag is
     * overwritten and the entity is stored back at the same index. A null or empty list is stored
     * as-is and skipped.
     */
    private void setList(List<SaleShaiXuanEntity> list,String ids){
         this.ids=ids;
         this.list=list;
         if(this.list!=null&&this.list.size()>0){
             for(int i=0; i<list.size();i++){
                 SaleShaiXuanEntity temp=list.get(i);
                 if(isInside(ids,temp.getId())){
                     temp.setSelected(true);
                 }else{
                     temp.setSelected(false);
                 }
                 list.set(i,temp);
             }
         }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_content;
        public ViewHolder(View view) {
            super(view);
            txt_content=view.findViewById(R.id.txt_content);
            // Attached once when the holder is created, and shared by all chips. The position tag
            // set in setData is what tells the chips apart.
            txt_content.setOnClickListener(viewOnClick);
        }
        public void setData(SaleShaiXuanEntity saleShaiXuanEntity,int position) {
            txt_content.setText(saleShaiXuanEntity.getName());
            // The tag is refreshed on every bind because a recycled view can move to another
            // position.
            txt_content.setTag(position);
            // Reads the selected flag from the adapter's list at this position, which setList
            // computed, rather than from the entity parameter.
            if(list.get(position).isSelected()){
                txt_content.setBackgroundResource(R.drawable.bg_round_red_btn);
                txt_content.setTextColor(Color.parseColor("#ffffff"));
            }else{
                txt_content.setBackgroundResource(R.drawable.bg_round_gray_btn2);
                txt_content.setTextColor(Color.parseColor("#888888"));
            }
        }

    }
}
