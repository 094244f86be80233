/*
 * Shows one row per NewHomeData section with a title, a four-column grid of its MenuData entries
 * (built with CustomeEntranceItemAdapter), a hide-all/show-all toggle and a reset control. Rows
 * are bound from mList, but the toggle and reset handlers read the section from allList at the
 * row's position, which is stored as a tag on the toggle view. Tapping a grid cell marks that
 * entry's ifHide as "1", reports it through HideListener and refills the grid with only the
 * entries still at "0". setAllList and setmListener must be called before any tap, since every
 * handler uses allList and mListener directly.
 */
package velmerex.main.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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

public class CustomeEntranceAdapter extends BaseAdapter<CustomeEntranceAdapter.CustomeEntranceHolder,NewHomeData> {
    private Context mContext;
    private List<NewHomeData> mList;
    /**
     * Read by position, using the tag set in onBindViewHolder, so it must hold the same sections
     * in the same order as mList.
     */
    private List<NewHomeData> allList;
    /**
     * Called for every hidden or re-shown entry: single grid taps, hide-all and show-all all
     * report through it.
     */
    private HideListener mListener;

    public void setAllList(List<NewHomeData> allList) {
        this.allList = allList;
    }

    public CustomeEntranceAdapter(Context context){
        super(context);
        this.mContext = context;
    }
    @Override
    public void notifyDataSetChanged(List<NewHomeData> list) {
        // Stores the caller's list reference and rebinds every row.
        this.mList = list;
        notifyDataSetChanged();
    }




    //interface
    public interface HideListener{
        void hideItem(MenuData data);
    }

    @NonNull
    @Override
    public CustomeEntranceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_new_home_item,parent,false);
        return new CustomeEntranceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomeEntranceHolder holder, int position) {
        // The tags are read only when a handler created in setData runs, so setting them after
        // setData still takes effect before any tap.
        holder.setData(mList.get(position));
        holder.tv_Ztyc.setTag(position);
        holder.tv_Cz.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList != null? mList.size():0;
    }


    class CustomeEntranceHolder extends RecyclerView.ViewHolder {

        private TextView tv_Title;
        private RecyclerView recyclerView;
        private CustomeEntranceItemAdapter mAdapter;
        private TextView tv_Ztyc;
        private TextView tv_Cz;
        /**
         * Holder state, set by setData from the row's menus on each bind. While false, the next tap
         * runs the expand branch.
         */
        private boolean isHide = false;//标识图标状态


        public CustomeEntranceHolder(View view){
            super(view);
            tv_Title = view.findViewById(R.id.tv_home_item_title);
            tv_Cz = view.findViewById(R.id.tv_home_item_cz);
            tv_Ztyc = view.findViewById(R.id.tv_home_item_hide);
            recyclerView = view.findViewById(R.id.rv_child_item_home);
            recyclerView.setFocusable(false);
            recyclerView.setVisibility(View.VISIBLE);
            // Four grid cells per line.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));

        }
        private void setData(NewHomeData data){
            List<MenuData> menus = data.getMenus();
            tv_Title.setText(data.getMenuTitle());
            // A fresh inner adapter on every bind means a recycled holder never shows the previous
            // section's filtered list.
            mAdapter = new CustomeEntranceItemAdapter(mContext);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged(data.getMenus());
            // Empty menus start in the show-all state (isHide false, so the first tap runs the
            // expand branch). Any other size starts with isHide true, so the first tap hides the
            // whole section.
            if(menus.size() ==  0){
                tv_Ztyc.setText("整栏展开");
                isHide = false;
            }else{
                tv_Ztyc.setText("整栏隐藏");;
                isHide = true;
            }

            mAdapter.setHideItemListener(new CustomeEntranceItemAdapter.HideItemListener() {
                @Override
                public void hideItem(MenuData data) {
                    // Rebuilt on each tap from the entries whose ifHide is still "0".
                    List<MenuData> includeList = new ArrayList<>();
                    // With no bound menus, the entries are taken from the allList section at this
                    // row's position.
                    if(menus.size() == 0){
                        // Only an entry that belongs to this section is marked and reported. A
                        // tapped entry from elsewhere still causes the grid to be refilled.
                        if (allList.get((int)tv_Ztyc.getTag()).getMenus().contains(data)){//自身的点击隐藏
                            mListener.hideItem(data);
                            data.setIfHide("1");
                        }
                        for(MenuData data1:allList.get((int)tv_Ztyc.getTag()).getMenus()){
                            // getIfHide must be non-null here, because equals is called on it.
                            if(data1.getIfHide().equals("0")){
                                includeList.add(data1);
                            }
                        }

                    }else{
                        if (menus.contains(data)){
                            mListener.hideItem(data);
                            data.setIfHide("1");
                        }

                        for(MenuData data1:menus){
                            if(data1.getIfHide().equals("0")){
                                includeList.add(data1);
                            }
                        }
                    }
                    // Example: menus A, B and C all at "0", tap B. B becomes "1", includeList is
                    // [A, C] and the grid shows two cells.
                    mAdapter.notifyDataSetChanged(includeList);

                }
            });

            tv_Ztyc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports and marks every entry of the allList section, then removes the whole
                    // grid from layout with GONE.
                    if(isHide){//整栏隐藏
                        for (MenuData data : allList.get((int)tv_Ztyc.getTag()).getMenus()){
                            mListener.hideItem(data);
                            data.setIfHide("1");//全部设置为1
                        }
                        tv_Ztyc.setText("整栏展开");
                        isHide = false;
                        recyclerView.setVisibility(View.GONE);//隐藏list
                    }else{//整栏展开
                        // Show-all reports each entry through the same hideItem callback used for
                        // hiding, so the receiver must tell the two apart by the ifHide value it
                        // reads. The value is set only after the callback runs.
                        for(MenuData data : allList.get((int)tv_Ztyc.getTag()).getMenus()){
                            // 全部设置为0
                                mListener.hideItem(data);
                            data.setIfHide("0");
                        }
                        tv_Ztyc.setText("整栏隐藏");
                        isHide = true;
                        recyclerView.setVisibility(View.VISIBLE);
                        // The grid is refilled with the full allList section, whose entries are
                        // all "0" after the loop.
                        mAdapter.notifyDataSetChanged(allList.get((int)tv_Ztyc.getTag()).getMenus());//列表刷新为全部等于0那个集合
                    }
                }
            });

            tv_Cz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reset handler clears flags in both the allList section and the bound
                    // menus, because they may be separate lists. It leaves isHide and the toggle
                    // label unchanged and does not call mListener.
                    List<MenuData> beforeFilterData = allList.get((int)tv_Ztyc.getTag()).getMenus();
                    for(MenuData data1 : beforeFilterData){
                        data1.setIfHide("0");//所有数据未隐藏
                    }
                    for(MenuData data2 : menus){
                        data2.setIfHide("0");//历史数据未隐藏
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged(beforeFilterData);

                }
            });
        }
    }


    public void setmListener(HideListener listener){
        this.mListener = listener;
    }

}
