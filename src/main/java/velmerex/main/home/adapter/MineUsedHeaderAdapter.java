/*
 * Shows menu entries as icon-and-name cells, each with a delete badge. Tapping the badge passes
 * the entry to DeleteListener. The adapter itself does not change its list, which is replaced only
 * through notifyDataSetChanged(list).
 */
package velmerex.main.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.crm4.training.model.MenuData;
import velmerex.main.home.HomeUtils;

public class MineUsedHeaderAdapter extends BaseAdapter<MineUsedHeaderAdapter.MineUsedHolder, MenuData> {
    private Context mContext;
    /**
     * Holds the caller's list reference.
     */
    private List<MenuData> mList;
    private DeleteListener mListener;

    public MineUsedHeaderAdapter(Context context){
        super(context);
        this.mContext = context;
    }
    @Override
    public void notifyDataSetChanged(List<MenuData> list) {
        this.mList = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MineUsedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_menu_item_child,parent,false);
        return new MineUsedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineUsedHolder holder, int position) {
        holder.setData(mList.get(position));
        // The listener is set again on every bind and reads mList at the bound position when
        // tapped. setdeleteListener must have been called first.
        holder.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.deleteItem(mList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return mList != null ? mList.size() :0;
    }

    class MineUsedHolder extends RecyclerView.ViewHolder{
        private ImageView iv_used;
        private TextView tv_name;
        private TextView tv_number;


        public MineUsedHolder(View view){
            super(view);

            iv_used = view.findViewById(R.id.iv_second_item);
            tv_name = view.findViewById(R.id.tv_second_item_name);
            tv_number = view.findViewById(R.id.tv_second_item_num);

        }
        private void setData(MenuData data){


            HomeUtils.setImageViewBitmap(mContext,iv_used,data.getMenuID(),data.getIcon());
            // Every cell uses the delete badge; there is no mode switch here.
            tv_number.setBackgroundResource(R.mipmap.deleat_icon);
            tv_name.setText(data.getDesc());

        }
    }
    public interface DeleteListener{
        void deleteItem(MenuData data);
    }
    public void setdeleteListener(DeleteListener listener){
        this.mListener = listener;
    }
}
