/*
 * Shows announcements in a RecyclerView, inflating rows itself from the stored context. Each row
 * shows the notice day, title, thumbnail, publisher and a pinned marker. Taps go to an OnItemClick
 * listener along with the clicked position. changeList replaces the list and redraws, and a null
 * list gives zero rows.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import repository.tools.DateTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.AnnoucementBean;
import velmerex.crm3.tools.ImageUtil;

public class AnnoucementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AnnoucementBean.DataBean.ListBean> beans;
    private OnItemClick listener;

    public OnItemClick getListener() {
        return listener;
    }

    public void setListener(OnItemClick listener){
        this.listener = listener;
    }

    public List<AnnoucementBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    public AnnoucementAdapter(Context context, List<AnnoucementBean.DataBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void changeList(List<AnnoucementBean.DataBean.ListBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_announcement_train, parent, false);
        // The listener is handed to the holder when it is created, so calling setListener after
        // rows exist does not reach them. Those rows keep the listener they were built with, or
        // none.
        return new AnnoucementViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnnoucementBean.DataBean.ListBean bean = beans.get(position);
        AnnoucementViewHolder holder1 = (AnnoucementViewHolder) holder;
        // DateTools.getDateDay reduces the notice time to a day string.
        holder1.tv_time.setText(DateTools.getDateDay(bean.getNoticeTime()));
        holder1.tvAnnouncementTitle.setText(bean.getTitle());
        ImageUtil.loadImage(context,bean.getThumbnail(),holder1.imgAnnouncementPic);
        holder1.tv_issuer.setText(bean.getfPublisher());
        // Only an isTop value of 1 shows the pinned marker. Any other value hides it with GONE,
        // which also resets a recycled row.
        holder1.tvAnnouncementTop.setVisibility(bean.getIsTop() == 1?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        if (beans == null)
            return 0;
        else
            return beans.size();
    }

    public class AnnoucementViewHolder extends RecyclerView.ViewHolder {
        private OnItemClick listener;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_announcement_top)
        TextView tvAnnouncementTop;

        @BindView(R.id.tv_announcement_title)
        TextView tvAnnouncementTitle;

        @BindView(R.id.img_announcement_pic)
        ImageView imgAnnouncementPic;

        @BindView(R.id.tv_issuer)
        TextView tv_issuer;

        @BindView(R.id.tv_berf)
        TextView tv_berf;

        public AnnoucementViewHolder(View itemView, OnItemClick listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check uses the listener given to the constructor, so a holder built
                    // without one ignores taps.
                    if (listener!=null){
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClick{
        void onItemClick(int position);
    }
}
