/*
 * Shows one row per NewHomeData section with its title, a vertical list of its MenuData entries
 * (built with MineUsedItemAdapter) and an add-whole-section control. Adding sets ifComUsed to "1"
 * on each entry and forwards it through AddColumnListener. isAddAll then recomputes the section
 * control from those flags. Single entries come from the inner list's AddItemListener, and the
 * section control adds every entry at once. setAddColumListener must be called before any tap.
 */
package velmerex.main.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.model.NewHomeData;

public class MineUsedAdapter extends BaseAdapter<MineUsedAdapter.MyUsedHolder,NewHomeData> {

    private Context mContext;
    private List<NewHomeData> mList;
    /**
     * Receives single adds through add and whole-section adds through addAll.
     */
    private AddColumnListener listener;

    public MineUsedAdapter(Context context){
        super(context);
        this.mContext = context;
    }
    @Override
    public void notifyDataSetChanged(List<NewHomeData> list) {
        this.mList = list;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyUsedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_common_used_layout,parent,false);
        return new MyUsedHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyUsedHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null? mList.size() :0;
    }

    class MyUsedHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_add;
        private RecyclerView recyclerView;
        private MineUsedItemAdapter mAdapter;


        public MyUsedHolder(View view){
            super(view);
            tv_name = view.findViewById(R.id.tv_common_name);
            tv_add =view.findViewById(R.id.tv_add);
            recyclerView = view.findViewById(R.id.rv_common_used_item);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }

        private void setData(NewHomeData homeData){


            tv_name.setText(homeData.getMenuTitle());

            // A new inner adapter per bind keeps a recycled holder from reusing another section's
            // list.
            mAdapter = new MineUsedItemAdapter(mContext);
            recyclerView.setAdapter(mAdapter);
            // Recycled holders keep their decorations, so without this check every rebind would
            // stack another divider.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RvItemDecoration(mContext,2));
            }
            mAdapter.setmListener(new MineUsedItemAdapter.AddItemListener() {
                @Override
                public void addItem(MenuData data) {
                    // The flag is set before isAddAll runs, so adding the last "0" entry switches
                    // the section control to its added, disabled state.
                    data.setIfComUsed("1");
                    listener.add(data);
                    isAddAll(homeData,tv_add);
                }
            });

            // Sets the control's initial state from the current flags whenever the row is bound.
            isAddAll(homeData,tv_add);
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every entry is marked and passed to addAll, including entries already at
                    // "1", so the receiver may get entries it already has.
                    List<MenuData> moved = new ArrayList<>();
                    for (MenuData data : homeData.getMenus()){
                        data.setIfComUsed("1");
                        moved.add(data);
                    }
                    listener.addAll(moved);
                    tv_add.setText("已添加整栏");
                    tv_add.setEnabled(false);
                    tv_add.setTextColor(Color.parseColor("#B7B7B7"));
                    // moved holds the same entries as getMenus(), now all "1", so the inner list
                    // redraws with every button in the added state.
                    mAdapter.notifyDataSetChanged(moved);
                }
            });

            mAdapter.notifyDataSetChanged(homeData.getMenus());
        }
    }

    /**
     * Scans the entries in order. The first "0" sets the enabled add state and returns false. Only
     * reaching the last index with every entry at "1" sets the disabled added state and returns
     * true. Example: flags ["1","0","1"] return false at i = 1, and ["1","1"] return true at i =
     * 1. Empty menus skip the loop, leave the view untouched and return false.
     */
    private boolean isAddAll(NewHomeData data,TextView textView){
        for(int i = 0;i<data.getMenus().size();i++){
            if(data.getMenus().get(i).getIfComUsed().equals("0")){
                textView.setText("添加整栏");
                textView.setTextColor(Color.parseColor("#E4393E"));
                textView.setEnabled(true);
                return false;
            }else{
                if(i == data.getMenus().size()-1){
                    textView.setText("已添加整栏");
                    textView.setTextColor(Color.parseColor("#B7B7B7"));
                    textView.setEnabled(false);
                    return true;
                }
            }

        }
        return false;

    }
    public interface AddColumnListener{
        void add(MenuData data);
        void addAll(List<MenuData> datas);
    }
    public void setAddColumListener(AddColumnListener listener){
        this.listener = listener;
    }
}
