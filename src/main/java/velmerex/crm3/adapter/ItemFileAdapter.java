/*
 * Lists attached files, each row showing the file name and a format icon, with an optional delete
 * button. Tapping a row hands the file to OpenFileUtil, whose callback shows and hides the shared
 * loading dialog. Tapping delete passes the view, list and position to the caller's OnItemClick.
 * Delete visibility is fixed at construction. notifyDataSetChanged(List) replaces the list that
 * binding and both click handlers read.
 */
package velmerex.crm3.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.model.knowledge.FileBean;
import repository.tools.LoadingDailog;
import repository.widget.pdf.OpenFileUtil;
import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;

/**
 * 空间规划 图纸列表文件的附件列表
 */
public class ItemFileAdapter extends repository.base.BaseAdapter<ItemFileAdapter.ViewHolder, FileBean> {

    private Context mContext;
    private boolean isShowDelete = false;
    private List<FileBean> list;
    Dialog mDialog;
    private LoadingDailog mLoadingDialog;
    private OnItemClick onItemClick;

    public ItemFileAdapter(Context context, List<FileBean> list, LoadingDailog loadingDialog, boolean isShowDelete) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.mLoadingDialog = loadingDialog;
        this.isShowDelete = isShowDelete;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adpter_item_file_crm4, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // Each bind stores the row's position under the file_position key, and both listeners read
        // it back at click time.
        holder.rlfFileItem.setTag(R.id.file_position, position);
        holder.rlfFileItem.setTag(R.id.file_viewholder, holder);
        holder.rlfDeleteFile.setTag(R.id.file_position, position);
        // New listeners are created on each bind and replace the previous ones on a recycled
        // holder.
        holder.rlfFileItem.setOnClickListener(new View.OnClickListener() {//附件点击事件
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.file_position);
                OpenFileUtil.show(context, list.get(position), new OpenFileUtil.CallBack() {
                    @Override
                    public void onDownloadProgress() {

                    }

                    @Override
                    public void startLoadingDialog() {
                        showLoadingDialog();
                    }

                    @Override
                    public void endLoadingDialog() {
                        closeLoadingDialog();
                    }
                });
            }
        });

        holder.rlfDeleteFile.setOnClickListener(new View.OnClickListener() {//删除按钮 点击事件
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    int position = (int) v.getTag(R.id.file_position);
                    // The range check skips the callback when the list has shrunk since the row
                    // was bound, so a stale position cannot index past the end.
                    if (position >= 0 && position < list.size()) {
                        onItemClick.onLongClickListener(v, list, position);
                    }
                }
            }
        });
    }

    @Override
    public void notifyDataSetChanged(List<FileBean> files) {
        list = files;
        this.notifyDataSetChanged();
    }

    public List<FileBean> getList() {
        return list;
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Called from the delete button's tap with the full list and the tapped position.
     */
    public interface OnItemClick {
        void onLongClickListener(View view, List<FileBean> list, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgfFile;
        TextView tvfFileName;
        RelativeLayout rlfFileItem;
        RelativeLayout rlfDeleteFile;

        public ViewHolder(View itemView) {
            super(itemView);
            imgfFile = itemView.findViewById(R.id.imgfFile);
            tvfFileName = itemView.findViewById(R.id.tvfFileName);
            rlfFileItem = itemView.findViewById(R.id.rlfFileItem);
            rlfDeleteFile = itemView.findViewById(R.id.rlfDeleteFile);
        }

        public void setData(FileBean fileBean) {
            // Visibility is set both ways on each bind, so a recycled row never keeps the wrong
            // state.
            if (isShowDelete) {
                rlfDeleteFile.setVisibility(View.VISIBLE);
            } else {
                rlfDeleteFile.setVisibility(View.GONE);
            }
            tvfFileName.setText(fileBean.getFileName());
            ImageUtils.setFileFormatPic(imgfFile, fileBean.getFileFormat());
        }
    }

    /**
     * Does nothing if there is no dialog or if it is already showing, so repeated start calls
     * don't add more timers. The first show schedules a close after 10000 ms, so the dialog goes
     * away after 10 seconds even if endLoadingDialog is not called.
     */
    public void showLoadingDialog() {
        if (null != mLoadingDialog) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
                // new Handler() binds to the calling thread's looper, so this must be called from
                // a thread that has one, such as the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        closeLoadingDialog();
                    }
                }, 10000);
            }
        }
    }


    /**
     * Dismisses only if the dialog is showing, so the timed close and endLoadingDialog can both
     * call it without acting twice.
     */
    public void closeLoadingDialog() {
        if (null != mLoadingDialog) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }
}
