/*
 * Binds ReceptRecordBean records to rows showing the client name, date, upload progress and a
 * status label, with a retry control for the two failure states. Every setData call first invokes
 * the record's requestUploadAudio, so each bind, and each re-bind the activity triggers from an
 * event, passes through that method. The beans list is public because the activity looks up
 * records by row position and compares them by identity. notifyDataSetChanged(List) replaces that
 * list without telling RecyclerView.
 */
package velmerex.crm4.widget.reception.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm4.widget.reception.ReceptRecordBean;

public class ReceptionAudioAdpter extends BaseAdapter {

    /**
     * Replaced wholesale by notifyDataSetChanged(List), and indexed by adapter position in both
     * onBindViewHolder and the activity's event handler.
     */
    public List<ReceptRecordBean> beans = new ArrayList<>();
    private Resources res;

    public ReceptionAudioAdpter(Context context) {
        super(context);
        // The holder's upload and submit calls use this context.
        this.context = context;
        this.res = context.getResources();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ReceptionAudioHolder) holder).setData(beans.get(position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View view = mInflater.inflate(R.layout.item_reception_audio, parent, false);
        return new ReceptionAudioHolder(view);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
    }

    public class ReceptionAudioHolder extends RecyclerView.ViewHolder {

        TextView tvClientName;
        TextView tvTime;
        ProgressBar progressBar;
        TextView tvProgress;
        TextView tv_upload_angin;

        public ReceptionAudioHolder(View view) {
            super(view);

            tvClientName = view.findViewById(R.id.tvClientName);
            tvTime = view.findViewById(R.id.tvTime);
            progressBar = view.findViewById(R.id.progressBar);
            tvProgress = view.findViewById(R.id.tvProgress);
            tv_upload_angin = view.findViewById(R.id.tv_upload_angin);

        }

        /**
         * Runs for every bind of this row. The record is passed to requestUploadAudio before
         * anything is drawn.
         */
        public void setData(ReceptRecordBean bean) {

            bean.requestUploadAudio(context);

            // TextUtils.isEmpty covers both null and "", and either one gets the fixed
            // no-intention label.
            if (TextUtils.isEmpty(bean.getClientName())) {
                tvClientName.setText("客户无意向离店");
            } else {
                tvClientName.setText("客户名称：" + bean.getClientName());
            }

            tvTime.setText(bean.getDate());
            // With a maximum of 100, getProgress is read as a percentage. For example, 42 fills
            // 42% of the bar.
            progressBar.setMax(100);
            progressBar.setProgress(bean.getProgress());

            // A new listener is set on every bind and captures this record, so a recycled row acts
            // on its current record and not on the one it showed before.
            tv_upload_angin.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A failed file upload is put back to the waiting status and then requested
                    // again.
                    if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteFailing) {//文件上传失败
                        if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteFailing) {
                            bean.setStatus(ReceptRecordBean.UpLoadFileResulteNoUpload);
                        }
                        bean.requestUploadAudio(context);

                    } else if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteSubmitFailing || bean.getStatus() == ReceptRecordBean.UpLoadFileResulteSuccess) {//接待上传失败
                        bean.setStatus(ReceptRecordBean.UpLoadFileResulteSuccess);
                        bean.addReception(context);

                    }
                }
            });

            // Hidden first on every bind so a recycled row does not keep the button. Only the two
            // failure branches below make it visible.
            tv_upload_angin.setVisibility(View.GONE);
            // A status that matches none of these branches leaves tvProgress with the text and
            // color it already had.
            if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteNoUpload) {// 等待上传
                tvProgress.setText("等待中");
                tvProgress.setTextColor(res.getColor(R.color.text_prompt));
            } else if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteUploading) {// 文件上传中
                // Shows the raw number with a percent sign. For example, progress 42 becomes
                // "42%".
                tvProgress.setText(bean.getProgress() + "%");
                tvProgress.setTextColor(res.getColor(R.color.text_prompt));
            }

            if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteSuccess) {// 文件上传成功
                tvProgress.setText("上传成功");
                tvProgress.setTextColor(res.getColor(R.color.text));
            }

            if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteFailing) {// 文件上传失败
                tvProgress.setText("失败");
                tvProgress.setTextColor(res.getColor(R.color.middlehint));
                tv_upload_angin.setVisibility(View.VISIBLE);
            }

            if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteHanding) {//接待上传中
                tvProgress.setText("处理中");
                tvProgress.setTextColor(res.getColor(R.color.text_prompt));
            }

            if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteSubmiting) {// 提交中
                tvProgress.setText("提交中");
                tvProgress.setTextColor(res.getColor(R.color.text_prompt));
            }

            if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteSubmitFinsh) {// 完成
                tvProgress.setText("完成");
                tvProgress.setTextColor(res.getColor(R.color.text));
            }

            if (bean.getStatus() == ReceptRecordBean.UpLoadFileResulteSubmitFailing) {// 提交异常
                tvProgress.setText("失败");
                tvProgress.setTextColor(res.getColor(R.color.middlehint));
                tv_upload_angin.setVisibility(View.VISIBLE);
            }
        }
    }
}
