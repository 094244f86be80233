/*
 * Lists MenuData entries as icon-and-name cells in one of two modes fixed at construction.
 * listType 1 shows a checked or unchecked badge from ifChecked. Any other value shows a delete
 * badge and collapses the cell when ifHide is "1". A tap on a cell passes the entry at the
 * holder's current position to HideItemListener, and the receiver decides what the tap means.
 * notifyDataSetChanged(list) swaps the backing list and rebinds.
 */
package velmerex.main.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.crm4.training.model.MenuData;
import velmerex.main.home.HomeUtils;

public class CustomeEntranceItemAdapter extends BaseAdapter<CustomeEntranceItemAdapter.CustomeEntranceItemHolder,MenuData> {

    private Context mContext;
    private List<MenuData> menuDatas;
    private HideItemListener mListener;
    /**
     * 0 selects the delete-badge/ifHide mode and 1 selects the checkbox mode.
     */
    private int listType = 0;

    public CustomeEntranceItemAdapter(Context context){
        super(context);
        this.mContext = context;
        listType = 0;
    }
    public CustomeEntranceItemAdapter(Context context,int type){
        super(context);
        this.mContext = context;
        this.listType = type;
    }
    @Override
    public void notifyDataSetChanged(List<MenuData> menuDatas) {
        // Keeps the caller's reference, so later changes to the flags in that list appear on the
        // next rebind.
        this.menuDatas = menuDatas;
        notifyDataSetChanged();
    }

    public interface HideItemListener{
        void hideItem(MenuData data);
    }

    @NonNull
    @Override
    public CustomeEntranceItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_menu_item_child,parent,false);
        return new CustomeEntranceItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomeEntranceItemHolder holder, int position) {
        holder.setData(menuDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return menuDatas !=null? menuDatas.size() :0;
    }

    class CustomeEntranceItemHolder extends RecyclerView.ViewHolder {

        private ImageView imageview;
        private TextView tv_name;
        private TextView tv_delete;
        private RelativeLayout rl_item;

        public CustomeEntranceItemHolder(View view){
            super(view);
            imageview = view.findViewById(R.id.iv_second_item);
            tv_name = view.findViewById(R.id.tv_second_item_name);
            tv_delete = view.findViewById(R.id.tv_second_item_num);
            rl_item = view.findViewById(R.id.rl_item_customer);
        }

        private void setData(MenuData data){

            tv_name.setText(data.getDesc());
            HomeUtils.setImageViewBitmap(mContext,imageview,data.getMenuID(),data.getIcon());
            if(listType == 1){
                // Any ifChecked value other than 1 shows the unchecked badge.
                if(data.getIfChecked() == 1){
                    tv_delete.setBackgroundResource(R.mipmap.anniu_yizuanzhong_hongse);
                }else{
                    tv_delete.setBackgroundResource(R.mipmap.anniu_weixuanzhong_hongse);
                }
            }else {
                tv_delete.setBackgroundResource(R.mipmap.deleat_icon);
                // getIfHide must be non-null. A value other than "0" or "1" leaves rl_item with
                // whatever visibility a recycled holder last set.
                if(data.getIfHide().equals("1")){
                    // Only the inner layout is hidden; the entry still occupies its adapter
                    // position.
                    rl_item.setVisibility(View.GONE);
                }else if(data.getIfHide().equals("0")){
                    rl_item.setVisibility(View.VISIBLE);
                }
            }
            // The position is looked up at tap time rather than bind time, so it follows moves.
            // NO_POSITION, which occurs while a removal is being laid out, is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    MenuData data = menuDatas.get(getAdapterPosition());
                    // setHideItemListener must have been called before the first tap.
                    mListener.hideItem(data);
                }
            });
        }


    }
    public void setHideItemListener(HideItemListener listener){
        this.mListener = listener;
    }
}
