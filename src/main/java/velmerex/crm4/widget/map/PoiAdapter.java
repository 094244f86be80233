package velmerex.crm4.widget.map;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;

/**
 * RecyclerView adapter that shows PoiItems as rows with title, distance and snippet, with a check
 * mark on at most one item. The checked item is tracked by its POI ID, so the mark follows the
 * item when a new list arrives through notifyDataSetChanged(List). Tapping a different row stores
 * its ID, tells the listener and rebinds every row. getPoiItem returns the checked item.
 */
public class PoiAdapter extends BaseAdapter {

    private List<PoiItem> beans;
    /**
     * Empty means nothing is checked; compared with each item's getPoiId.
     */
    private String checkedId = "";
    /**
     * Cached position of the checked item, -1 when none; also updated while rows are bound.
     */
    private int checkedIndex = -1;

    private OnItemClickListener itemClickListener;

    public PoiAdapter(Context mContext, OnItemClickListener clickListener) {
        super(mContext);
        itemClickListener = clickListener;
    }

    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public int getCheckedIndex() {
        // Rescans beans for checkedId and returns its position, or -1 if no item has that ID;
        // beans must already be set.
        if (checkedIndex > 0 || checkedIndex < beans.size()) {
            checkedIndex = -1;
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getPoiId().equals(checkedId)) {
                    checkedIndex = i;
                    break;
                }
            }
        }
        return checkedIndex;
    }

    /**
     * Call only after an item is checked; with index -1, List.get throws
     * IndexOutOfBoundsException.
     */
    public PoiItem getPoiItem() {
        return beans.get(getCheckedIndex());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_poi_list, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoiViewHolder poiHolder = (PoiViewHolder) holder;
        // Only the first row shows the top divider.
        if (position == 0) {
            poiHolder.ivTopLine.setVisibility(View.VISIBLE);
        } else {
            poiHolder.ivTopLine.setVisibility(View.GONE);
        }
        PoiItem poiItem = beans.get(position);
        poiHolder.tvPoiTitle.setText(poiItem.getTitle());
        // Distances under 100 m share one bucket: 42 shows "100m内|snippet", while 250 shows
        // "250m内|snippet".
        if (poiItem.getDistance() < 100) {
            poiHolder.tPoiRange.setText("100m内|" + poiItem.getSnippet());
        } else {
            poiHolder.tPoiRange.setText(poiItem.getDistance() + "m内|" + poiItem.getSnippet());
        }
        // Binding also refreshes the cached index for the checked row; INVISIBLE keeps the mark's
        // space so rows stay aligned.
        if (checkedId.equals(poiItem.getPoiId())) {
            checkedIndex = position;
            poiHolder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            poiHolder.ivChecked.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Before any data is set the list shows no rows.
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    public class PoiViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_top_line)
        ImageView ivTopLine;
        @BindView(R.id.rl_poi_item)
        RelativeLayout rlPoiItem;
        @BindView(R.id.tv_poi_title)
        TextView tvPoiTitle;
        @BindView(R.id.tv_poi_range)
        TextView tPoiRange;
        @BindView(R.id.iv_checked)
        ImageView ivChecked;

        public PoiViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rlPoiItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    // NO_POSITION means the holder no longer maps to an item, for example while it
                    // is being removed, so the tap is ignored.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PoiItem poiItem = beans.get(adapterPosition);
                    // Tapping the row already checked does nothing. Otherwise the listener fires
                    // and the full rebind hides the old check mark.
                    if (!checkedId.equals(poiItem.getPoiId())) {
                        checkedId = poiItem.getPoiId();
                        checkedIndex = adapterPosition;
                        itemClickListener.onItemClick(poiItem);
                        notifyDataSetChanged(beans);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(PoiItem poiItem);
    }

}
