/*
 * Draws one group's child menu items, each with a name and an icon, inside a row of the outer menu
 * list. The list and parentId are fixed at construction. Every item shares the caller's click
 * listener, and clicks are told apart by the int array set as the item's tag.
 */
package velmerex.crm4.training.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.training.model.TrainMenuBean;

public class MineListChildAdapter extends BaseAdapter<MineListChildAdapter.ViewHolder, TrainMenuBean.MenuChildBean> {
    private List<TrainMenuBean.MenuChildBean> minechildList;
    private View.OnClickListener childlistener;
    private int parentId;

    public MineListChildAdapter(Context context, View.OnClickListener listener, List<TrainMenuBean.MenuChildBean> minechildList, int parentId) {
        super(context);
        this.childlistener = listener;
        this.minechildList = minechildList;
        this.parentId = parentId;
    }

    @Override
    public void notifyDataSetChanged(List<TrainMenuBean.MenuChildBean> list) {
        this.minechildList = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.train_adapter_minelist_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(minechildList.get(position));
        // The tag holds {parentId, position}, for example {1, 2} for the third child of the second
        // group, so the shared listener can read which item was tapped. It is rewritten on each
        // bind, so a recycled view reports its new position.
        holder.rl_mine_item.setTag(new int[]{parentId, position});
        holder.rl_mine_item.setOnClickListener(childlistener);
    }

    @Override
    public int getItemCount() {
        return minechildList == null ? 0 : minechildList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_mine_item;
        ImageView img_mine_item;
        TextView tv_mine_item;

        public ViewHolder(final View itemview) {
            super(itemview);
            rl_mine_item = (RelativeLayout) itemview.findViewById(R.id.rl_mine_item);
            img_mine_item = (ImageView) itemview.findViewById(R.id.img_mine_item);
            tv_mine_item = (TextView) itemview.findViewById(R.id.tv_mine_item);
        }

        public void setData(TrainMenuBean.MenuChildBean data) {
            tv_mine_item.setText(data.getName());
            // A default icon id of 0 means there is no local resource, so the icon is loaded from
            // data.getIcon() through ImageUtils, passing R.mipmap.zanuw as the default resource.
            // Any other value is set directly as a drawable resource.
            if (data.getDefaultIconId() == 0) {
                ImageUtils.loadImageWithCache(context, data.getIcon(), img_mine_item, R.mipmap.zanuw);
            } else {
                img_mine_item.setImageResource(data.getDefaultIconId());
            }
        }
    }
}
