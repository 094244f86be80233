/*
 * Shows CaseBean cases as cards: a cover image sized to screen width at 16:9, a title, a subtitle
 * built from the build and style names, and counts for reads, replies and likes. A single click
 * listener from the caller is shared by the whole card and its three count areas. Each of these
 * views is tagged with its adapter position during binding, so the listener can tell which case
 * was clicked. The is720 flag, set at construction or through setIs720, shows or hides a panorama
 * marker on each card as it binds. notifyItemLike replaces the list but redraws only one row.
 */
package velmerex.crm4.training.material_depot.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pkmmte.view.CircularImageView;

import java.util.List;

import repository.app.AppContext;
import repository.base.BaseAdapter;
import repository.tools.ViewTools;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm4.training.material_depot.bean.CaseBean;

public class MaterialBaseListAdapter extends BaseAdapter<MaterialBaseListAdapter.ViewHolder, CaseBean> {

    Activity mContext;
    private List<CaseBean> list;
    /**
     * Caller's listener, attached once per holder when the holder is built. It learns the position
     * only from the clicked view's tag, never from the holder.
     */
    View.OnClickListener listener;
    /**
     * Read on each bind, so changing it through setIs720 only shows on rows bound afterwards
     * unless a notify call follows.
     */
    boolean is720;

    public MaterialBaseListAdapter(Activity activity, List<CaseBean> list, View.OnClickListener listener, boolean is720) {
        super(activity);
        this.mContext = activity;
        this.list = list;
        this.listener = listener;
        this.is720 = is720;
    }

    public void setIs720(boolean is720){
        this.is720 = is720;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.train_adapter_materialbase, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(list.get(position), position);
        // Tags the card with its position for the shared listener. When a recycled holder is
        // rebound after scrolling, this tag is overwritten with the new position.
        holder.rlfitem.setTag(position);
    }

    @Override
    public void notifyDataSetChanged(List<CaseBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference but redraws only the row at position. Other rows keep their old
     * bound values until they are rebound.
     */
    public void notifyItemLike(List<CaseBean> list, int position){
        this.list = list;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Inner (non-static) class, so each holder can read the adapter's listener, is720 and
     * mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircularImageView ivhead;
        TextView designerName;
        TextView postDate;
        ImageView imgcover;
        TextView title, subtitle;
        LinearLayout readingVolume, replyVolume, thumbsupVolume;

        TextView readingVolumetxt, replyVolumetxt;
        ImageView iv_like;
        TextView thumbsupVolumetxt;
        RelativeLayout rlfitem;

        RelativeLayout rlpanorama;


        public ViewHolder(View view) {
            super(view);
            ivhead = (CircularImageView) view.findViewById(R.id.ivhead);
            designerName = (TextView) view.findViewById(R.id.designerName);
            postDate = (TextView) view.findViewById(R.id.postDate);
            imgcover = (ImageView) view.findViewById(R.id.imgcover);
            title = (TextView) view.findViewById(R.id.title);
            subtitle = (TextView) view.findViewById(R.id.subtitle);
            readingVolume = (LinearLayout) view.findViewById(R.id.readingVolume);
            replyVolume = (LinearLayout) view.findViewById(R.id.replyVolume);
            thumbsupVolume = (LinearLayout) view.findViewById(R.id.thumbsupVolume);
            readingVolumetxt = (TextView) view.findViewById(R.id.readingVolumetxt);
            replyVolumetxt = (TextView) view.findViewById(R.id.replyVolumetxt);
            iv_like = (ImageView) view.findViewById(R.id.iv_like);
            thumbsupVolumetxt = (TextView) view.findViewById(R.id.thumbsupVolumetxt);
            rlfitem = (RelativeLayout) view.findViewById(R.id.rlfitem);
            rlpanorama = (RelativeLayout) view.findViewById(R.id.rlpanorama);

            // Listeners are set once per holder here. The changing position travels through the
            // view tags set during binding.
            rlfitem.setOnClickListener(listener);
            readingVolume.setOnClickListener(listener);
            replyVolume.setOnClickListener(listener);
            thumbsupVolume.setOnClickListener(listener);
        }

        public void setData(CaseBean bean, int position) {
            if(is720)
                rlpanorama.setVisibility(View.VISIBLE);
            else
                rlpanorama.setVisibility(View.GONE);
            ImageUtils.loadImageWithCache(mContext, bean.getSurfacePlotUrl(), imgcover, R.mipmap.zanuw);
            // Sets the box to the full screen width with 16:9 proportions. For example, a 1080 px
            // wide screen gives a box about 1080 by 608.
            ImageUtils.setWidthHeightWithRatio(imgcover, AppContext.getDm(context).widthPixels, 16, 9);
            title.setText(bean.getTitle());
            String tempcontent = bean.getStyleName();
            // getBuildName() must not return null here. An empty build name leaves the subtitle as
            // the style name alone, while build "A" and style "B" give "A | B".
            if (!bean.getBuildName().equals("")) {
                tempcontent = bean.getBuildName() + " | " + tempcontent;
            }
            subtitle.setText(tempcontent);
            readingVolumetxt.setText(bean.getViews() + "");
            replyVolumetxt.setText(bean.getComments() + "");
            // Like state and like count are drawn from the bean on every bind, so a refreshed row
            // after notifyItemLike shows the updated values.
            ViewTools.setThumb(bean.getFlagLike(), bean.getLikes(),iv_like, thumbsupVolumetxt);
            // The three count areas get the same position tag as the card, so one listener can
            // handle all of them.
            readingVolume.setTag(position);
            replyVolume.setTag(position);
            thumbsupVolume.setTag(position);
        }


    }

}
