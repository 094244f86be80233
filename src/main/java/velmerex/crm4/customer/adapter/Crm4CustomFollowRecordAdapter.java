/*
 * Shows a list of customer follow-up records in a RecyclerView, one row per record. Each row shows
 * the person's name, person-type and communicate-type labels, follow time, remark, and an avatar
 * with a one-letter fallback. It also sorts the record's attachments by type into an image grid, a
 * voice list, a file list and a location link. setOptionMap must be called before the first bind,
 * and setListener before holders are created. notifyDataSetChanged(List) swaps the record list.
 * Each holder owns its own voice and file adapters, which every bind refills or empties because
 * holders are recycled.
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
import java.util.Map;

import velmerex.crm3.adapter.ItemFileAdapter;
import repository.model.knowledge.FileBean;
import repository.tools.ComTools;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.widget.headpic.HeadImageView;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.adapter.VoiceAdapter;
import velmerex.crm3.adapter.layoutmanager.FullyGridLayoutManager;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.CustomFollowRecordBean;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.ImageUtil;
import velmerex.crm3.tools.TimeUtils;
import velmerex.crm4.customer.activity.ShowLocationActivity;

public class Crm4CustomFollowRecordAdapter extends velmerex.crm3.adapter.BaseAdapter {
    private Activity context;
    /**
     * Computed once at construction and passed to TimeUtils when formatting each follow time.
     */
    private String thisYear = "";
    /**
     * Read by position in onBindViewHolder; replaced wholesale by notifyDataSetChanged(List).
     */
    public List<CustomFollowRecordBean.DataBean.ListBean> beans;

    //声音资源
    private List<VoiceBean> voiceBeans;
    /**
     * Rebuilt on every bind that has attachments, so these fields only reflect the most recently
     * bound row.
     */
    private List<FileBean> fileBeans;

    //服务类型
    private Map<String, String> communicateType;

    //客户性质
    private Map<String, String> personType;

    /**
     * Not used by this class directly; handed to each holder's ItemFileAdapter.
     */
    private LoadingDailog mLoadingDialog;

    public List<CustomFollowRecordBean.DataBean.ListBean> getBeans() {
        return beans;
    }

    public Crm4CustomFollowRecordAdapter(Activity context, List<CustomFollowRecordBean.DataBean.ListBean> beans,
                                         LoadingDailog mLoadingDialog) {
        super(context);
        this.context = context;
        this.beans = beans;
        thisYear = DateTool.getThisYear();
        this.mLoadingDialog = mLoadingDialog;
    }

    /**
     * The listener reaches holders only through onCreateViewHolder, so holders created before this
     * call keep the old value.
     */
    public void setListener(OnFollowRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Maps option codes to display labels. onBindViewHolder calls containsKey on communicateType
     * without a null check, so this must run before any row is bound.
     */
    public void setOptionMap(Map<String, String> communicateType, Map<String, String> personType) {
        this.communicateType = communicateType;
        this.personType = personType;
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row; passing null makes
     * getItemCount return 0.
     */
    public void notifyDataSetChanged(List b) {
        this.beans = b;
        super.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = mInflater.inflate(R.layout.item_custom_follow_record_crm4, parent, false);
        return new CustomFollowRecordViewHolder(view, listener, panDianItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CustomFollowRecordViewHolder viewHolder = (CustomFollowRecordViewHolder) holder;
        final CustomFollowRecordBean.DataBean.ListBean bean = beans.get(position);
        // Only the last row hides its divider. The else branch restores it, because a recycled
        // holder may have been the last row before.
        if (position == beans.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        // Attachments are routed by getAttachType: 0 image, 1 voice, 3 file, 4 location. Any other
        // type is ignored.
        if (bean.getMoFileList() != null && bean.getMoFileList().size() > 0) {
            ArrayList<ImageInfo> imageUrls = new ArrayList<>();
            voiceBeans = new ArrayList<>();
            fileBeans = new ArrayList<>();
            AttachDto locationDto = null;
            for (AttachDto attach : bean.getMoFileList()) {
                if (attach.getAttachType() == 0) {
                    // The same joined URL serves as both thumbnail and full-size image.
                    String url = ImageUtil.jointImageURL(attach.getAttachUrl());
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(url);
                    imageInfo.setBigImageUrl(url);
                    imageUrls.add(imageInfo);
                } else if (attach.getAttachType() == 1) {
                    // The duration comes from attachDesc and parse failures fall back to 0. Values
                    // 1 to 9 are multiplied by 1000: "5" gives 5000, "12" stays 12, and "abc"
                    // gives 0.
                    long second = 0;
                    if (attach.getAttachDesc() != null) {
                        try {
                            second = Long.parseLong(attach.getAttachDesc().toString().trim());
                        } catch (Exception e) {
                            second = 0;
                        }
                        if (second > 0 && second < 10) {
                            second = second * 1000;
                        }
                    }
                    voiceBeans.add(new VoiceBean(attach.getAttachUrl(), second));
                } else if (attach.getAttachType() == 3) {
                    String url = ImageUtil.jointImageURL(attach.getAttachUrl());
                    FileBean b = new FileBean();
                    b.setFileUrl(url);
                    b.setFileSizeDesc(attach.getAttachDesc());
                    b.setFileName(attach.getAttachName());
                    fileBeans.add(b);

                } else if (attach.getAttachType() == 4) {
                    // If a record has several type-4 attachments, only the last one in the list is
                    // kept.
                    locationDto = attach;
                }
            }

            // The image block is hidden when there are no images, so a recycled row does not keep
            // showing an earlier record's grid.
            if (imageUrls.size() > 0) {
                viewHolder.llImage.setVisibility(View.VISIBLE);
                NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(context, imageUrls);
                viewHolder.nineGrid.setAdapter(adapter);
            } else {
                viewHolder.llImage.setVisibility(View.GONE);
            }
            // The link is shown only for a non-empty location. The attachment is stored as the
            // view's tag so the click handler reads whichever record last bound this recycled
            // view.
            if (locationDto != null && !locationDto.getLocation().equals("")) {
                viewHolder.llLocation.setVisibility(View.VISIBLE);
                viewHolder.tvLocation.setText(locationDto.location);
                viewHolder.llLocation.setTag(locationDto);
                viewHolder.llLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps that NoDoubleClickUtils reports as a repeat click.
                        if (NoDoubleClickUtils.isDoubleClick()) return;
                        AttachDto temp = (AttachDto) v.getTag();
                        jumpToLocationActivity(temp.getAttachUrl(), temp.getLocation());
                    }
                });
            } else {
                viewHolder.llLocation.setVisibility(View.GONE);
            }

            // The adapter receives the new list even when it is empty, which clears voice entries
            // left from the previous record.
            viewHolder.voiceAdapter.notifyDataSetChanged(voiceBeans);
            if (voiceBeans.size() > 0) {
                viewHolder.ll_voice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_voice.setVisibility(View.GONE);
            }
            viewHolder.fileAdapter.notifyDataSetChanged(fileBeans);
            if (fileBeans.size() > 0) {
                viewHolder.ll_files.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_files.setVisibility(View.GONE);
            }
        } else {
            // A record without attachments resets every attachment view and adapter, because the
            // holder may still show a previous record's content.
            viewHolder.llImage.setVisibility(View.GONE);
            viewHolder.tvLocation.setText("");
            viewHolder.llLocation.setVisibility(View.GONE);
            viewHolder.voiceAdapter.notifyDataSetChanged(new ArrayList<VoiceBean>());
            viewHolder.ll_voice.setVisibility(View.GONE);
            viewHolder.fileAdapter.notifyDataSetChanged(new ArrayList<FileBean>());
            viewHolder.ll_files.setVisibility(View.GONE);
        }

        // The completion date is formatted relative to thisYear.
        viewHolder.tvFollowTime.setText(TimeUtils.getMYRCompareToMoment(bean.getTaskCompleteDate(), thisYear));
        // Codes missing from the map clear the text.
        if (communicateType.containsKey(bean.getCommunicateType())) {
            viewHolder.tvSourceType.setText(communicateType.get(bean.getCommunicateType()));
        } else {
            viewHolder.tvSourceType.setText("");
        }
        // The trimmed name is shortened through ComTools.getSubString with a length of 12 before
        // display.
        String name = ComTools.getSubString(bean.getPersonName().trim(), 12);
        viewHolder.tvName.setText(name);

        // Any exception while setting the person-type label hides the label instead of failing the
        // bind.
        try {
            viewHolder.tvPersonType.setText(personType.get(bean.getPersonType()));
            viewHolder.tvPersonType.setVisibility(View.VISIBLE);
        } catch(Exception e) {
            viewHolder.tvPersonType.setVisibility(View.GONE);
        }
        viewHolder.tvText.setText(bean.getCommunicateRemark());
        // The avatar letter is the character after the first '-', otherwise the first character.
        // "Sales-Wang" gives "W" and "Lee" gives "L". "abc-" or an empty name throws inside
        // substring; the exception is caught and headName stays "".
        String headName = "";
        String tName = bean.getPersonName().trim();
        try {
            if (tName.contains("-")) {
                headName = tName.substring(tName.indexOf("-") + 1, tName.indexOf("-") + 2);
            } else {
                headName = tName.substring(0, 1);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // The avatar is shown from its URL, with headName as the text fallback.
        viewHolder.viewHead.show(bean.getAvatar(), headName);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (beans == null)
            return 0;
        return beans.size();
    }

    /**
     * Empty or null locations do nothing, so no screen opens without a place to show.
     */
    private void jumpToLocationActivity(String url, String location) {
        if (location != null && !location.equals("")) {
            ShowLocationActivity.startTActivity(context, url, location);
        }
    }

    /**
     * Voice-click callback type. It is stored by setListener and passed into each new holder.
     */
    public interface OnFollowRecordListener {
        void onVoiceClick(int position, ImageView imgPlay);
    }

    private OnFollowRecordListener listener;
    private OnPanDianItemClickListener panDianItemClickListener;

    /**
     * Holds one row's views, plus the voice and file adapters it creates once and reuses for every
     * record bound to it.
     */
    public class CustomFollowRecordViewHolder extends RecyclerView.ViewHolder {
        private OnFollowRecordListener listener;
        private OnPanDianItemClickListener panDianItemClickListener;

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_person_type)
        TextView tvPersonType;
        @BindView(R.id.tv_source_type)
        TextView tvSourceType;
        @BindView(R.id.tv_follow_time)
        TextView tvFollowTime;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.viewHead)
        HeadImageView viewHead;
        @BindView(R.id.ll_image)
        LinearLayout llImage;
        @BindView(R.id.ngfPhotos)
        NineGridView nineGrid;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.ll_voice)
        LinearLayout ll_voice;
        @BindView(R.id.rlvVideo)
        RecyclerView rlvVideo;

        @BindView(R.id.ll_files)
        LinearLayout ll_files;
        @BindView(R.id.rv_files)
        RecyclerView rlvFiles;

        FullyGridLayoutManager managerFile;
        ItemFileAdapter fileAdapter;


        FullyGridLayoutManager managerVoice;
        VoiceAdapter voiceAdapter;


        public CustomFollowRecordViewHolder(View itemView, OnFollowRecordListener listener,
                                            OnPanDianItemClickListener panDianItemClickListener) {
            super(itemView);
            this.panDianItemClickListener = panDianItemClickListener;
            this.listener = listener;
            // Binding must happen first, because rlvVideo and rlvFiles are assigned by it and used
            // just below.
            ButterKnife.bind(this, itemView);

            //语音资源
            voiceBeans = new ArrayList<>();
            // A span count of 1 lays the voice items out in a single column.
            managerVoice = new FullyGridLayoutManager(context, 1);
            rlvVideo.setLayoutManager(managerVoice);
            voiceAdapter = new VoiceAdapter(context, voiceBeans, null);
            voiceAdapter.setCanDetail(false);
            rlvVideo.setAdapter(voiceAdapter);

            //文件资源
            fileBeans = new ArrayList<>();
            managerFile = new FullyGridLayoutManager(context, 1);
            // The file adapter starts with a null list and is filled on each bind; it also
            // receives the shared loading dialog.
            fileAdapter = new ItemFileAdapter(context, null, mLoadingDialog, false);
            rlvFiles.setLayoutManager(managerFile);
            // Fixed size and disabled nested scrolling let the file list sit inside the row
            // without scrolling on its own.
            rlvFiles.setHasFixedSize(true);
            rlvFiles.setNestedScrollingEnabled(false);
            rlvFiles.setAdapter(fileAdapter);
        }
    }

    /**
     * Click callbacks handed to each holder, which stores them.
     */
    public interface OnPanDianItemClickListener {
        void onAddTaskClick(int position);

        void onFocusClick(int position);

        void onAtClick(int position);
    }
}
