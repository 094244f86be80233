/*
 * Shows follow-up records in a RecyclerView, one row per record with follower name, follow type,
 * time, building and customer name, remark, comment count, an avatar with an initial, and the
 * record's attachments. onBindViewHolder walks a record's attachment list once, sorting entries by
 * type into images, voice clips, files and a location, then shows or hides each section by what it
 * found. Each ViewHolder builds its own voice and file sub-adapters when it is created, and every
 * bind refills them. A tap on the location line opens a map screen; a tap on the comment area is
 * passed to the OnFollowRecordListener given through setListener.
 */
package velmerex.crm4.customer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm3.adapter.ItemFileAdapter;
import repository.model.knowledge.FileBean;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.widget.headpic.HeadImageView;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.adapter.VoiceAdapter;
import velmerex.crm3.adapter.layoutmanager.FullyGridLayoutManager;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm4.customer.activity.ShowLocationActivity;
import velmerex.crm4.customer.bean.UserFollowBean;

/**4.0跟进记录界面adapter
 */

public class Crm4UserFollowAdapter extends BaseAdapter {
    private Activity context;
    public List<UserFollowBean.ListBean> beans;
    /**
     * Shared scratch list, replaced on every bind that has attachments and by each new ViewHolder,
     * so it only reflects the most recently built row.
     */
    private List<VoiceBean> voiceBeans;
    private List<FileBean> fileBeans;
    private String thisYear = "";

    /**
     * Passed on to every row's file adapter.
     */
    private LoadingDailog mLoadingDialog;

    public List<UserFollowBean.ListBean> getBeans() {
        return beans;
    }

    /**
     * The list is kept by reference, so outside changes to it show up after the next notify.
     */
    public Crm4UserFollowAdapter(Activity context, List<UserFollowBean.ListBean> beans, LoadingDailog loadingDailog) {
        super(context);
        this.context = context;
        this.beans = beans;
        this.thisYear = DateTool.getThisYear();
        this.mLoadingDialog = loadingDailog;
    }

    private OnFollowRecordListener listener;

    public void setListener(OnFollowRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list and refreshes every row; setBeans below swaps without refreshing, so
     * its caller must notify.
     */
    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void setBeans(List<UserFollowBean.ListBean> beans) {
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; the holder receives whatever listener is set at the
        // moment it is created.
        View itemView = mInflater.inflate(R.layout.adapter_user_follow_crm4, parent, false);
        return new ViewHolder(itemView, listener);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // An exception anywhere below stops binding at that step and is swallowed, so the row
        // keeps whatever its recycled views showed before.
        try {
            UserFollowBean.ListBean bean = beans.get(position);
            // Only a non-empty attachment list is sorted; otherwise the else branch hides every
            // attachment section and empties both sub-adapters, which recycled holders need so
            // that no earlier row's media remains visible.
            if (bean.getMoFileList() != null && bean.getMoFileList().size() > 0) {
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                voiceBeans = new ArrayList<>();//语音
                fileBeans = new ArrayList<>();//文件
                // Holds the location attachment; if a record has several, the last one wins.
                AttachDto dto = null;
                for (AttachDto attachDto : bean.getMoFileList()) {
                    // Type codes handled are 0, 1, 3 and 4; any other type is skipped.
                    if (attachDto.getAttachType() == 0) {//图片
                        // The same joined URL serves as both thumbnail and full-size image.
                        String url = ImageUtil.jointImageURL(attachDto.getAttachUrl());
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(url);
                        info.setBigImageUrl(url);
                        imageInfo.add(info);
                    } else if (attachDto.getAttachType() == 1) {//语音
                        // The duration comes from the attachment description; text that fails to
                        // parse yields 0.
                        long time = 0;
                        if (attachDto.getAttachDesc() != null) {
                            try {
                                time = Long.parseLong(attachDto.getAttachDesc().toString().trim());
                            } catch (Exception e) {
                                time = 0;
                            }
                            // For example "7" becomes 7000, while "12" or "4500" are used as they
                            // are and 0 stays 0.
                            if (time > 0 && time < 10) {//<10的数都认为单位是秒,该类都*1000毫秒
                                time = time * 1000;
                            }
                        }
                        VoiceBean data = new VoiceBean(attachDto.getAttachUrl(), time);
                        voiceBeans.add(data);
                    } else if (attachDto.getAttachType() == 3) {
                        // File URLs are joined the same way as image URLs, and the description is
                        // shown as the size text.
                        String url = ImageUtil.jointImageURL(attachDto.getAttachUrl());
                        FileBean fileBean = new FileBean();
                        fileBean.setFileUrl(url);
                        fileBean.setFileSizeDesc(attachDto.getAttachDesc());
                        fileBean.setFileName(attachDto.getAttachName());
                        fileBeans.add(fileBean);
                    } else if (attachDto.getAttachType() == 4) {//定位
                        dto = attachDto;
                    }
                }

                // The grid is shown only when at least one image was found, and it gets a fresh
                // click adapter on every bind.
                if (imageInfo.size() > 0) {
                    holder.llImage.setVisibility(View.VISIBLE);
                    holder.nineGrid.setFocusable(false);
                    holder.nineGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
                } else {
                    holder.llImage.setVisibility(View.GONE);
                }

                // The location line needs a type-4 attachment whose location text is non-null and
                // non-empty.
                if (dto != null && dto.getLocation() != null && !dto.getLocation().equals("")) {
                    holder.llLocation.setVisibility(View.VISIBLE);
                    //每一个位置
                    holder.tvLocation.setText(dto.getLocation());
                    // The click handler reads the attachment back from the tag, so it always acts
                    // on the data from this view's latest bind.
                    holder.llLocation.setTag(dto);
                    holder.llLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //防止双击
                            if (NoDoubleClickUtils.isDoubleClick()) return;
                            AttachDto attachDto = (AttachDto) v.getTag();
                            // The attachment URL is passed as the coordinate argument, alongside
                            // the address text.
                            jumpToLocationActivity(attachDto.getAttachUrl(), attachDto.getLocation());
                        }
                    });
                } else {
                    holder.llLocation.setVisibility(View.GONE);
                }

                //语音
                holder.voiceAdapter.notifyDataSetChanged(voiceBeans);
                // The voice adapter is refilled before this check even when the list is empty,
                // which clears clips left over from a recycled row.
                if (voiceBeans.size() > 0) {
                    holder.ll_voice.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_voice.setVisibility(View.GONE);
                }

                //文件
                holder.fileAdapter.notifyDataSetChanged(fileBeans);
                if (fileBeans.size() > 0) {
                    holder.ll_files.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_files.setVisibility(View.GONE);
                }

            } else {//图片、语音为空
                holder.llImage.setVisibility(View.GONE);
                // The text is cleared as well, so a stale address does not come back when the line
                // is shown again.
                holder.tvLocation.setText("");
                holder.llLocation.setVisibility(View.GONE);
                holder.voiceAdapter.notifyDataSetChanged(new ArrayList<VoiceBean>());
                holder.ll_voice.setVisibility(View.GONE);
                //文件
                holder.fileAdapter.notifyDataSetChanged(new ArrayList<FileBean>());
                holder.ll_files.setVisibility(View.GONE);
            }


            //跟进方式
            holder.tvFollowType.setText(bean.getCommunicateTypeDesc());
            //跟进人
            holder.tvName.setText(bean.getPersonName());
            //跟进时间
            holder.tvFollowTime.setText(DateTool.getMTimeByString(bean.getFollowDate()));
            //楼盘
            if (bean.getBuildName() == null || bean.getBuildName().trim().equals("")) {//楼盘为空
                holder.tv_building.setText(bean.getCname());
            } else {
                holder.tv_building.setText(bean.getBuildName() + "-" + bean.getCname());
            }

            //文本
            holder.tvText.setText(bean.getCommunicateRemark());

            //评论
            holder.tvfCommentaryCount.setText(bean.getCommenCount() + "");

            //头像
            String personname = "";
            // A null person name throws here, and the outer catch then skips the avatar and the
            // comment click setup for this row.
            String operatorData = bean.getPersonName().trim();

            try {
                // The initial is the character right after the first hyphen, else the first
                // character; e.g. "Sales-Li" gives "L", while "Sales-" or an empty name throws,
                // leaving the initial as "".
                if (operatorData.contains("-")) {
                    personname = operatorData.substring(operatorData.indexOf("-") + 1, operatorData.indexOf("-") + 2);

                } else {
                    personname = operatorData.substring(0, 1);
                }
            } catch (Exception e) {
            }
            holder.viewHeadImage.show(bean.getAvatar(), personname);

            //评论的点击事件
            holder.ll_commentary.setTag(position);
            holder.ll_commentary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) return;
                    int position = (int) v.getTag();
                    if (listener != null) {
                        listener.onCommentary(position);
                    }
                }
            });

        } catch (Exception e) {
            // The exception is neither logged nor rethrown.
            e.fillInStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    /**
     * Inner, non-static class, so its constructor can reach the adapter's context, loading dialog
     * and shared lists.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_follow_type)
        TextView tvFollowType;
        @BindView(R.id.tv_follow_time)
        TextView tvFollowTime;
        @BindView(R.id.tv_building)
        TextView tv_building;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.viewHeadImage)
        HeadImageView viewHeadImage;

        @BindView(R.id.ll_image)
        LinearLayout llImage;
        @BindView(R.id.ngfPhotos)
        NineGridView nineGrid;

        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.ll_commentary)
        LinearLayout ll_commentary;
        @BindView(R.id.tv_commentary_count)
        public TextView tvfCommentaryCount;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_voice)
        LinearLayout ll_voice;
        @BindView(R.id.rlvVideo)
        RecyclerView rlvVideo;

        @BindView(R.id.ll_files)
        LinearLayout ll_files;
        @BindView(R.id.rv_files)
        RecyclerView rlvFiles;

        private OnFollowRecordListener listener;

        VoiceAdapter voiceAdapter;
        FullyGridLayoutManager managerVoice;
        ItemFileAdapter fileAdapter;
        FullyGridLayoutManager managerFile;

        /**
         * ButterKnife.bind must run before rlvVideo and rlvFiles are used below, or they would
         * still be null.
         */
        public ViewHolder(View itemView, OnFollowRecordListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            //语音
            voiceBeans = new ArrayList<>();//语音

            // Single-column layout, so clips are listed one per line.
            managerVoice = new FullyGridLayoutManager(context, 1);
            rlvVideo.setLayoutManager(managerVoice);
            voiceAdapter = new VoiceAdapter(context, voiceBeans, null);
            voiceAdapter.setCanDetail(false);
            rlvVideo.setAdapter(voiceAdapter);

            //文件
            fileBeans = new ArrayList<>();

            managerFile = new FullyGridLayoutManager(context, 1);
            // Starts with no data; each bind fills it through notifyDataSetChanged.
            fileAdapter = new ItemFileAdapter(context, null, mLoadingDialog, false);
            rlvFiles.setLayoutManager(managerFile);
            rlvFiles.setHasFixedSize(true);
            // The file list does not take part in nested scrolling with the outer list.
            rlvFiles.setNestedScrollingEnabled(false);
            rlvFiles.setAdapter(fileAdapter);
        }

        /**
         * A holder built this way has no bound views and no sub-adapters.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    //点击定位跳转到地图
    private void jumpToLocationActivity(String latlng, String address) {
        // Nothing opens when the address is null or empty.
        if (address == null || address.equals("")) {
            return;
        }
        ShowLocationActivity.startTActivity(context, latlng, address);
    }


    /**
     * Callback for row actions; onCommentary receives the position stored at bind time.
     */
    public interface OnFollowRecordListener {
        void onVoiceClick(int position, ImageView ivVoice);

        void onCommentary(int position);
    }


}
