/*
 * Shows customer follow-up records in a RecyclerView list, one row per record. Each row can show
 * up to eight image thumbnails, a nested list of voice clips, an optional location line, the
 * record's text and the person's avatar. The holder's constructor binds the views, wires click
 * callbacks for the first four images and the pandian action buttons, and gives each row its own
 * VoiceAdapter. Each bind then resets every changeable view from the record at that position,
 * because holders are recycled between records. Both listener interfaces report the holder's
 * adapter position back to the owner.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.CustomFollowRecordBean;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm3.tools.OptionUtil;
import velmerex.crm3.widget.SquareImageView;

public class CustomFollowRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Record list shared by reference with the caller. It may be null, and getItemCount then
     * reports zero rows. Binding reads it by position, so it must not shrink without a refresh.
     */
    List<CustomFollowRecordBean.DataBean.ListBean> beans;
    private OnPanDianItemClickListener panDianItemClickListener;
    /**
     * Controls the pandian action row on every bound item; it stays false unless the
     * three-argument constructor sets it.
     */
    private boolean isFromPandian;

    public List<CustomFollowRecordBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    /**
     * Takes effect only for holders created after the call. onCreateViewHolder hands the current
     * value to each new holder, which wires tvAt, tvAddTask and tvFocus only if the value is
     * non-null.
     */
    public void setPanDianItemClickListener(OnPanDianItemClickListener panDianItemClickListener) {
        this.panDianItemClickListener = panDianItemClickListener;
    }

    /**
     * Like the pandian listener, this is captured by each holder at creation; with null, taps on
     * iv1 to iv4 do nothing.
     */
    public void setListener(OnFollowRecordListener listener) {
        this.listener = listener;
    }

    private OnFollowRecordListener listener;

    public CustomFollowRecordAdapter(Context context,List<CustomFollowRecordBean.DataBean.ListBean> beans){
        super(context);
        this.context = context;
        this.beans = beans;
    }

    public CustomFollowRecordAdapter(Context context, List<CustomFollowRecordBean.DataBean.ListBean> beans, boolean isFromPandian){
        super(context);
        this.context = context;
        this.beans = beans;
        this.isFromPandian = isFromPandian;
    }

    /**
     * Swaps in a new list reference without copying and redraws every row. The raw List type
     * accepts any elements, but binding reads each one as a ListBean, so the elements must be of
     * that type.
     */
    public void notifyDataSetChanged(List beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mInflater is inherited from BaseAdapter.
        View view = mInflater.inflate(R.layout.item_custom_follow_record,parent,false);
        return new CustomFollowRecordViewHolder(view,listener,panDianItemClickListener);
    }

    /**
     * Holds whichever list was assigned last, either by a holder constructor or by a bind that
     * reached the voice branch.
     */
    List<VoiceBean> voiceBeans;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        CustomFollowRecordViewHolder holder = (CustomFollowRecordViewHolder) holder1;
        CustomFollowRecordBean.DataBean.ListBean bean = beans.get(position);
        // Only the final row hides its separator; the else branch restores it, because a recycled
        // holder may have had it hidden.
        if (position==beans.size()-1){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Without attachments the image block is hidden here, and the text block is shown further
        // down, after the voice branch.
        if (bean.getAttaches()==null||bean.getAttaches().size()==0){
            holder.llImage.setVisibility(View.GONE);
        }else {
            // Collects image URLs (attachment type 0) in attachment order and skips other types;
            // the first eight go to iv1 to iv8 in turn.
            List<String> pathes = new ArrayList<>();
            for (AttachDto dto : bean.getAttaches()) {
                if (dto.getAttachType() == 0) {// 图片
                    pathes.add(dto.getAttachUrl());
                }
            }
            // When a first image exists, the text block is hidden and the remark goes into the
            // description under the images instead; otherwise the text block is shown.
            if (pathes.size() > 0 && pathes.get(0) != null) {
                holder.llImage.setVisibility(View.VISIBLE);
                holder.llText.setVisibility(View.GONE);
                holder.tvDescrition.setText(beans.get(position).getCommunicateRemark());

                ImageUtil.loadImage(context, pathes.get(0), holder.iv1);
            } else {
                holder.llText.setVisibility(View.VISIBLE);
            }
            if (pathes.size() > 1 && pathes.get(1) != null) {
                ImageUtil.loadImage(context, pathes.get(1), holder.iv2);
            } else {
                // Clearing the drawable keeps a recycled holder from showing the previous record's
                // picture in an unused slot.
                holder.iv2.setImageDrawable(null);
            }
            if (pathes.size() > 2 && pathes.get(2) != null) {
                ImageUtil.loadImage(context, pathes.get(2), holder.iv3);
            } else {
                holder.iv3.setImageDrawable(null);
            }
            if (pathes.size() > 3 && pathes.get(3) != null) {
                ImageUtil.loadImage(context, pathes.get(3), holder.iv4);
            } else {
                holder.iv4.setImageDrawable(null);
            }
            // iv5 to iv8 form a second row that is shown or hidden as a group, depending only on
            // whether a fifth image exists. For example, six images load iv1 to iv6 and leave iv7
            // and iv8 visible but empty. Three images clear iv4 and hide the whole second row.
            if (pathes.size() > 4 && pathes.get(4) != null) {
                holder.iv5.setVisibility(View.VISIBLE);
                holder.iv6.setVisibility(View.VISIBLE);
                holder.iv7.setVisibility(View.VISIBLE);
                holder.iv8.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(context, pathes.get(4), holder.iv5);
            } else {
                holder.iv5.setVisibility(View.GONE);
                holder.iv7.setVisibility(View.GONE);
                holder.iv6.setVisibility(View.GONE);
                holder.iv8.setVisibility(View.GONE);
            }
            if (pathes.size() > 5 && pathes.get(5) != null) {
                ImageUtil.loadImage(context, pathes.get(5), holder.iv6);
            } else {
                holder.iv6.setImageDrawable(null);
            }
            if (pathes.size() > 6 && pathes.get(6) != null) {
                ImageUtil.loadImage(context, pathes.get(6), holder.iv7);
            } else {
                holder.iv7.setImageDrawable(null);
            }
            if (pathes.size() > 7 && pathes.get(7) != null) {
                ImageUtil.loadImage(context, pathes.get(7), holder.iv8);
            } else {
                holder.iv8.setImageDrawable(null);
            }
        }
        // Reset first, because a recycled holder may still show a previous record's location; only
        // a type-4 attachment below can show it again.
        holder.llLocation.setVisibility(View.GONE);
        //语音
        if (bean.getAttaches()!=null&&bean.getAttaches().size()!=0&&bean.getAttaches().get(0)!=null){
            // A fresh list for each bind, so the holder's VoiceAdapter never shares entries with
            // another record.
            voiceBeans = new ArrayList<>();
            boolean hasImage=false;
            for (AttachDto dto : bean.getAttaches()) {
                if (dto.getAttachType() == 1) {// 语音
                    // A voice clip whose description is null or not a number keeps duration 0.
                    long duration = 0;
                    if (dto.getAttachDesc() != null) {
                        duration = 0;
                        try {
                            // Worked values after trimming: "5" becomes 5000, "45" stays 45, and
                            // "0" or "abc" stay 0.
                            duration = Long.parseLong(dto.getAttachDesc().toString().trim());
                        } catch (Exception e) {
                        }
                        if (duration > 0 && duration < 10) {
                            duration = duration * 1000;// 1~9 视为秒，换算为毫秒
                        }
                    }
                    VoiceBean voiceBean = new VoiceBean(dto.getAttachUrl(), duration);
                    voiceBeans.add(voiceBean);
                }
                if(dto.getAttachType()==0){// 图片
                    hasImage=true;
                }

                if(dto.getAttachType()==4){// 位置
                    // The location row is hidden by default and shown only for a type-4
                    // attachment. An empty location hides the row.
                    if (!dto.getLocation().equals("")){
                        holder.llLocation.setVisibility(View.VISIBLE);
                        holder.tvLocation.setText(dto.getLocation());
                    }else {
                        holder.llLocation.setVisibility(View.GONE);
                    }
                }
            }
            // Overrides the visibility set by the image block: the image area is shown exactly
            // when any attachment has type 0, whatever its URL.
            if(hasImage){
                holder.llImage.setVisibility(View.VISIBLE);
            }else{
                holder.llImage.setVisibility(View.GONE);
            }
            // Hands this record's voice clips to the row's own nested adapter, replacing what the
            // holder showed before.
            holder.adapter.notifyDataSetChanged(voiceBeans);

        }

        // Without attachments the voice branch is skipped. This path therefore empties the nested
        // voice list and shows the plain text block, so a recycled row does not keep the previous
        // record's clips.
        if (bean.getAttaches() != null && bean.getAttaches().size() != 0) {
        } else {
            holder.llImage.setVisibility(View.GONE);
            holder.llText.setVisibility(View.VISIBLE);
            holder.adapter.notifyDataSetChanged(new ArrayList<VoiceBean>());
        }
        // The time, type and person fields are set on every bind. The communicate-type and
        // person-type codes are turned into display text by OptionUtil under the keys
        // CommunicateType and PersonType. The person type is made a String by appending an empty
        // string.
        holder.tvFollowTime.setText(DateTool.getTimeDefault3(beans.get(position).getTaskCompleteDate()));
        holder.tvSourceType.setText(OptionUtil.getOptionValue("CommunicateType",beans.get(position).getCommunicateType()));
        holder.tvName.setText(beans.get(position).getPersonName());
        holder.tvPersonType.setText(OptionUtil.getOptionValue("PersonType",beans.get(position).getPersonType()+""));
        holder.tvText.setText(beans.get(position).getCommunicateRemark().trim());
        // Pandian actions appear on every row or on none, depending on the constructor flag.
        if(isFromPandian){
            holder.llPandian.setVisibility(View.VISIBLE);
        }else{
            holder.llPandian.setVisibility(View.GONE);
        }
        // A non-empty avatar URL is loaded by ImageUtil; an empty one shows the bundled user2
        // drawable.
        String url = beans.get(position).getAvatar();
        if(!url.equals("")){
            ImageUtil.loadImage(context,url,holder.ivAvatar);
        }else {
            holder.ivAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.user2));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    /**
     * Each callback receives the holder's adapter position, which RecyclerView reports as
     * NO_POSITION (-1) while the row is not laid out or has been removed.
     */
    public interface OnFollowRecordListener{
        void onImage1Click(int position);
        void onImage2Click(int position);
        void onImage3Click(int position);
        void onImage4Click(int position);
        void onVoiceClick(int position,ImageView iv);
    }

    /**
     * Callbacks for the pandian action row, each given the adapter position of the tapped row.
     */
    public interface OnPanDianItemClickListener{
        void onAtClick(int position);
        void onAddTaskClick(int position);
        void onFocusClick(int position);
    }

    /**
     * Inner, non-static class, so it can read the adapter's context and voiceBeans; there is one
     * instance per recycled row view.
     */
    public class CustomFollowRecordViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.line) View line;
        @BindView(R.id.tv_descrition) TextView tvDescrition;
        @BindView(R.id.iv1) SquareImageView iv1;
        @BindView(R.id.iv2) SquareImageView iv2;
        @BindView(R.id.iv3) SquareImageView iv3;
        @BindView(R.id.iv4) SquareImageView iv4;
        @BindView(R.id.tv_follow_time) TextView tvFollowTime;
        @BindView(R.id.tv_source_type) TextView tvSourceType;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_person_type) TextView tvPersonType;
        @BindView(R.id.tv_text) TextView tvText;
        @BindView(R.id.tv_location) TextView tvLocation;
        @BindView(R.id.iv_avatar) ImageView ivAvatar;
        @BindView(R.id.ll_image) LinearLayout llImage;
        @BindView(R.id.ll_text) LinearLayout llText;
        @BindView(R.id.ll_location) LinearLayout llLocation;
        @BindView(R.id.ll_pandian) LinearLayout llPandian;
        @BindView(R.id.tv_at) TextView tvAt;
        @BindView(R.id.tv_add_task) TextView tvAddTask;
        @BindView(R.id.tv_focus) TextView tvFocus;
        @BindView(R.id.iv5) SquareImageView iv5;
        @BindView(R.id.iv6) SquareImageView iv6;
        @BindView(R.id.iv7) SquareImageView iv7;
        @BindView(R.id.iv8) SquareImageView iv8;
        @BindView(R.id.rlvVideo) RecyclerView rlvVideo;
        private OnFollowRecordListener listener;
        private OnPanDianItemClickListener panDianItemClickListener;

        VoiceAdapter adapter;
        GridLayoutManager manager;
        public CustomFollowRecordViewHolder(View view,OnFollowRecordListener listener,OnPanDianItemClickListener panDianItemClickListener) {
            super(view);
            this.panDianItemClickListener = panDianItemClickListener;
            this.listener = listener;
            // Must run before the listener setup below, since ButterKnife fills the fields those
            // calls use.
            ButterKnife.bind(this,view);
            // Image taps are wired for iv1 to iv4 only; iv5 to iv8 get no click handling here.
            if (listener != null) {
                iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onImage1Click(getAdapterPosition());
                    }
                });
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onImage2Click(getAdapterPosition());
                    }
                });
                iv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onImage3Click(getAdapterPosition());
                    }
                });
                iv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onImage4Click(getAdapterPosition());
                    }
                });
            }
            if (panDianItemClickListener!=null){
                tvAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        panDianItemClickListener.onAtClick(getAdapterPosition());
                    }
                });
                tvAddTask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        panDianItemClickListener.onAddTaskClick(getAdapterPosition());
                    }
                });
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        panDianItemClickListener.onFocusClick(getAdapterPosition());
                    }
                });
            }
            // Each holder gets its own one-column GridLayoutManager and VoiceAdapter for the
            // nested voice list. It starts from an empty list that is also stored in the adapter's
            // voiceBeans field, and later binds replace that list through notifyDataSetChanged.
            voiceBeans = new ArrayList<>();
            manager = new GridLayoutManager(context, 1);
            rlvVideo.setLayoutManager(manager);
            adapter = new VoiceAdapter(context, voiceBeans, null);
            rlvVideo.setAdapter(adapter);
        }
    }
}
