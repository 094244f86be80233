/*
 * Shows a list of ProgrammeDetail items, where each row is an image loaded from the item's image
 * path above its type name. The list comes in through the constructor or is replaced through
 * notifyDataSetChanged(List), which redraws every row. onBindViewHolder hands the item at each
 * position to that holder's setData.
 */
package velmerex.crm4.training.material_depot.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.bean.ProgrammeDetail;

public class DesignCaseProgrammeDetailListAdapter extends BaseAdapter<DesignCaseProgrammeDetailListAdapter.ViewHolder,ProgrammeDetail> {

    /**
     * Context passed in when this adapter was created. Holders load images with their own
     * view's context.
     */
    Context mContext;
    /**
     * Backing list, read by position during binding. It may be null, in which case getItemCount
     * reports 0 and no row is ever bound.
     */
    private List<ProgrammeDetail> list;
    public DesignCaseProgrammeDetailListAdapter(Context context, List<ProgrammeDetail> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.train_adpter_programmedetail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(list.get(position));
    }

    /**
     * Swaps in the new list reference and redraws all rows. Passing null empties the display
     * instead of failing.
     */
    @Override
    public void notifyDataSetChanged(List<ProgrammeDetail> _list) {
        this.list = _list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 :list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imgview;
        private TextView txtlean;

        public ViewHolder(View view) {
            super(view);
            imgview = (ImageView) view.findViewById(R.id.imgview);
            txtlean = (TextView) view.findViewById(R.id.txtlean);

        }

        /**
         * Called on every bind, so a recycled holder always replaces both the image and the text
         * of its previous item.
         */
        public void setData(ProgrammeDetail bean) {
            ImageUtils.loadImage(imgview.getContext(), bean.getImgpath(), imgview, R.mipmap.zanuw);
            txtlean.setText(bean.getTypename());

        }
    }
}
