/*
 * Shows a list of announcement items in a RecyclerView and reports taps back through the nested
 * OnItemClick callback. onCreateViewHolder inflates each row and builds a holder that looks up its
 * views once and keeps the adapter's current listener. onBindViewHolder then fills the row from
 * the KnowledgeBean at that position: publish time, title, first picture, one-line HTML summary,
 * issuer nickname and a pinned badge. The list is held by reference and swapped wholesale through
 * changeList.
 */
package velmerex.crm4.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import repository.model.knowledge.KnowledgeBean;
import repository.tools.DateTools;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;

public class TrainAnnoucementAdapter  extends RecyclerView.Adapter {

    private List<KnowledgeBean> beans;
    private Context context;
    private OnItemClick listener;

    public OnItemClick getListener() {
        return listener;
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    public List<KnowledgeBean> getBeans() {
        return beans;
    }

    public TrainAnnoucementAdapter(Context context, List<KnowledgeBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * The new list replaces the old reference and every row is redrawn, with no item-level
     * diffing; passing null leaves zero rows because getItemCount treats null as empty.
     */
    public void changeList(List<KnowledgeBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.item_announcement, parent, false);
        // The holder captures the listener at creation, so calling setListener later only reaches
        // holders created after that call.
        return new AnnoucementViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KnowledgeBean bean = beans.get(position);
        AnnoucementViewHolder annoucementViewHolder = (AnnoucementViewHolder) holder;
        annoucementViewHolder.tv_time.setText(DateTools.getDataTime(bean.getPublishTime()));
        annoucementViewHolder.tvAnnouncementTitle.setText(bean.getTitle());
        // Only the first picture is shown; with a null or empty picture list an empty path is
        // passed to the loader together with the placeholder resource.
        String thumb = "";
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            thumb = bean.getPicList().get(0);
        }
        ImageUtils.loadImageWithCache(context, thumb, annoucementViewHolder.imgAnnouncementPic, R.mipmap.zanuw);
        // Visibility, line count and ellipsizing are reset on every bind because recycled holders
        // may carry state from an earlier row.
        annoucementViewHolder.tv_berf.setVisibility(View.VISIBLE);
        annoucementViewHolder.tv_berf.setMaxLines(1);
        annoucementViewHolder.tv_berf.setEllipsize(TextUtils.TruncateAt.END);
        // Any literal "(null)" text is stripped before the summary is parsed as HTML, so it never
        // appears in the one-line preview.
        annoucementViewHolder.tv_berf.setText(Html.fromHtml(bean.getSummary().replace("(null)","")));
        annoucementViewHolder.tv_issuer.setText(bean.getUserInfo().getNickName());
        // Only an isTop value of 1 shows the badge; both branches are set so a recycled pinned row
        // does not keep its badge.
        annoucementViewHolder.tvAnnouncementTop.setVisibility(bean.getIsTop() == 1 ? View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
       if (beans == null){
           return 0;
       }else {
           return beans.size();
       }

    }

    public class AnnoucementViewHolder extends RecyclerView.ViewHolder{

        TextView tv_time;

        TextView tvAnnouncementTop;

         TextView tvAnnouncementTitle;

         ImageView imgAnnouncementPic;

         TextView tv_issuer;

         TextView tv_berf;

        private OnItemClick listener;

        public AnnoucementViewHolder(View itemView, final OnItemClick listener) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tvAnnouncementTop = (TextView) itemView.findViewById(R.id.tv_announcement_top);
            tvAnnouncementTitle = (TextView) itemView.findViewById(R.id.tv_announcement_title);
            imgAnnouncementPic = (ImageView) itemView.findViewById(R.id.img_announcement_pic);
            tv_issuer = (TextView) itemView.findViewById(R.id.tv_issuer);
            tv_berf = (TextView) itemView.findViewById(R.id.tv_berf);
            this.listener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when the tap happens, so it reflects moves since
                        // binding; it can be RecyclerView.NO_POSITION (-1) if the row was removed.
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
