/*
 * Shows MaterialBean parts in rows, each with a square cover image and a name, and opens
 * MaterialDetailActivity when a row is tapped. Each holder owns a listener that reads the tapped
 * row's position from the tag set in onBindViewHolder. It looks up the bean in the adapter's
 * current list and starts the detail screen with the position, a fixed tag and label,
 * HomeSkipUtils.part_code and the request code given at construction. notifyItem replaces the list
 * and refreshes a single row.
 */
package velmerex.crm4.training.material_depot.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.app.AppContext;
import repository.base.BaseAdapter;
import repository.tools.ComTools;
import repository.tools.HomeSkipUtils;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.activity.MaterialDetailActivity;
import velmerex.crm4.training.material_depot.bean.MaterialBean;

public class PartsDepotListAdapter extends BaseAdapter<PartsDepotListAdapter.ViewHolder, MaterialBean> {

    private Activity mContext;
    private List<MaterialBean> list;
    /**
     * Forwarded unchanged to every detail screen launched from this list.
     */
    private int detail_requestCode = 0;

    public PartsDepotListAdapter(Activity context, List<MaterialBean> list, int detail_requestCode) {
        super(context);
        mContext = context;
        this.list = list;
        this.detail_requestCode = detail_requestCode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.train_adapter_partsdepot, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // The tag must be set here, because the click listener reads the position back from it.
        holder.llfitem.setTag(position);
    }

    @Override
    public void notifyDataSetChanged(List<MaterialBean> _list) {
        this.list = _list;
        notifyDataSetChanged();
    }

    /**
     * Only the row at position is redrawn, even though the whole list reference is replaced.
     */
    public void notifyItem(List<MaterialBean> _list, int position) {
        this.list = _list;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llfitem;
        ImageView imgpath;
        TextView txttitle;

        public View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.llfitem:
                        // The position is read from the tag at click time, and the bean is looked
                        // up in whatever list is current. A tap before any bind would find no
                        // Integer tag.
                        int intPosition = (int) view.getTag();
                        MaterialBean bean = list.get(intPosition);
                        MaterialDetailActivity.startActivity(mContext, intPosition, "PartsDepot", "配件",
                                bean, HomeSkipUtils.part_code, detail_requestCode);
                        break;
                }
            }
        };

        public ViewHolder(View view) {
            super(view);
            llfitem = (LinearLayout) view.findViewById(R.id.llfitem);
            imgpath = (ImageView) view.findViewById(R.id.imgpath);
            txttitle = (TextView) view.findViewById(R.id.txttitle);
            llfitem.setOnClickListener(listener);
        }

        public void setData(MaterialBean bean) {
            ImageUtils.loadImage(mContext, bean.getSurfacePlotUrl(), imgpath, R.mipmap.zanuw);
            // Each image is a square half as wide as the screen minus 30dp. For example, on a 1080
            // px screen where 30dp is 90 px, the square is (1080 - 90) / 2 = 495 px wide.
            ImageUtils.setWidthHeightWithRatio(imgpath, (AppContext.getDm(context).widthPixels - ComTools.dip2px(context, 30.0F)) / 2, 1, 1);
            txttitle.setText(bean.getName());
        }

    }
}
