/*
 * Lists one section's MenuData entries by name, each with an add button whose text, colour and
 * enabled state follow ifComUsed ("0" addable, "1" added). A tap sends the entry to
 * AddItemListener and switches that button to the added state at once. MineUsedAdapter's listener
 * sets the flag to "1", so a later rebind keeps the added state.
 */
package velmerex.main.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.crm4.training.model.MenuData;

public class MineUsedItemAdapter extends BaseAdapter<MineUsedItemAdapter.MineUsedItemHolder,MenuData> {

    private Context mContext;
    private List<MenuData> menuDatas;
    /**
     * Set through setmListener, which must be called before the first tap.
     */
    private AddItemListener mListener;
    public MineUsedItemAdapter(Context context){
        super(context);
        this.mContext = context;
    }
    @Override
    public void notifyDataSetChanged(List<MenuData> menuDatas) {
        this.menuDatas = menuDatas;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MineUsedItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_common_used_item,parent,false);
        return new MineUsedItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineUsedItemHolder holder, int position) {

        holder.setData(menuDatas.get(position));

        // The handler is set again on every bind and captures the bound position.
        holder.tv_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.addItem(menuDatas.get(position));
                // The button is updated directly rather than through a rebind, so it shows the
                // added state whether or not the listener changed the flag.
                holder.tv_Add.setText("已添加");
                holder.tv_Add.setEnabled(false);
                holder.tv_Add.setTextColor(Color.parseColor("#B7B7B7"));
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return menuDatas != null ?menuDatas.size() : 0;
    }

    class MineUsedItemHolder extends RecyclerView.ViewHolder{

        private TextView tv_name;
        private TextView tv_Add;


        public MineUsedItemHolder(View view){
            super(view);
            tv_name = view.findViewById(R.id.tv_child_item_name);
            tv_Add = view.findViewById(R.id.tv_child_item_add);
        }

        private void setData(MenuData data){

            tv_name.setText(data.getDesc());

            // getIfComUsed must be non-null. A value other than "0" or "1" leaves the button as a
            // recycled holder last set it.
            if(data.getIfComUsed().equals("0")){
                tv_Add.setText("添加");
                tv_Add.setEnabled(true);
                tv_Add.setTextColor(Color.parseColor("#E4393E"));
            }else if(data.getIfComUsed().equals("1")){
                tv_Add.setText("已添加");
                tv_Add.setEnabled(false);
                tv_Add.setTextColor(Color.parseColor("#B7B7B7"));
            }

        }
    }

    public interface AddItemListener{
        void addItem(MenuData data);
    }
    public void setmListener(AddItemListener listener){
        this.mListener = listener;
    }
}
