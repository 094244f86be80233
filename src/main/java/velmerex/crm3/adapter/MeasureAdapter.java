/*
 * Lists measured rooms as a two-level tree. Each row shows a room name and, when that room's
 * isShow flag is set, a list of its walls built in code. A wall shows its size after its name only
 * when its own flag is set. The adapter only reads these flags. Taps report indexes through
 * onItem1Click, and the display changes only after the flags are changed and the list is refreshed
 * through notifyDataSetChanged(list).
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.LineTaskCompleteInfoBean.DataBean.MeasureInfoBean.RoomsBean;

/**
 * 量尺信息: 每行一个房间, 点击展开其墙体; 点击墙体展开其尺寸.
 */
public class MeasureAdapter extends BaseAdapter {

    /**
     * onItem1Click receives the room index. onItem2Click receives the room index and the wall
     * index within that room.
     */
    public interface onItem1Click {
        void onItem1Click(int position);

        void onItem2Click(int groupPosition, int childPosition);
    }

    private List<RoomsBean> beans;
    private onItem1Click listener;

    public MeasureAdapter(Context context, List<RoomsBean> beans) {
        super(context);
        this.beans = beans;
    }

    public void setOnItem1Click(onItem1Click listener) {
        this.listener = listener;
    }

    public List<RoomsBean> getBeans() {
        return beans;
    }

    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(mInflater.inflate(R.layout.item_measure_room, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        RoomViewHolder holder = (RoomViewHolder) viewHolder;
        RoomsBean room = beans.get(position);
        holder.tvRoomName.setText(room.getRoomName());
        holder.tvRoomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItem1Click(position);
            }
        });
        // Cleared first because holders are recycled; otherwise walls from a previously bound room
        // would stay and new ones would be appended after them.
        holder.llWalls.removeAllViews();
        // A collapsed room, or one with no wall list, shows only its name.
        if (!room.isShow() || room.getWalls() == null) {
            return;
        }
        for (int i = 0; i < room.getWalls().size(); i++) {
            // Copied into a final local so each wall's listener reports its own index.
            final int child = i;
            RoomsBean.WallsBean wall = room.getWalls().get(i);
            TextView tv = new TextView(context);
            tv.setPadding(40, 10, 10, 10);
            tv.setText(wall.isShow() ? wall.getWallName() + "  " + wall.getSize() : wall.getWallName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItem2Click(position, child);
                }
            });
            holder.llWalls.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView tvRoomName;
        LinearLayout llWalls;

        RoomViewHolder(View view) {
            super(view);
            tvRoomName = (TextView) view.findViewById(R.id.tv_room_name);
            llWalls = (LinearLayout) view.findViewById(R.id.ll_walls);
        }
    }
}
