/*
 * Lists the file messages of a chat. Each row shows the sender's avatar and name, the file name
 * and size, and either a file-type icon or a download progress bar, depending on whether a copy
 * already exists in the UcpFiles folder under SDCardUtil.SDCardRoot. Each record's content is JSON
 * that is parsed into UploadFileBean, and localFileName reduces its name to the bare file name
 * used for that lookup. Tapping a row opens the local copy if there is one; otherwise it shows a
 * download dialog. Confirming the dialog calls downLoadFile, whose callbacks update the row's bar
 * and size label and then open the saved file.
 */
package velmerex.crm4.sfim.adapter.chatfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import repository.base.BaseAdapter;
import repository.http.httptools.AsyncUtils;
import repository.model.knowledge.FileBean;
import repository.tools.DataTools;
import repository.tools.FileUtils;
import repository.tools.dialog.CustomDialog;
import repository.widget.pdf.OpenFileUtil;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.richeditor.utils.SDCardUtil;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.model.MsgRecordBean;
import velmerex.crm4.sfim.model.UploadFileBean;
import velmerex.crm4.sfim.ui.widget.DownloadProgressBar;
import velmerex.crm4.sfim.websocket.GsonUtil;

public class ChatFileChildAdapter extends BaseAdapter<ChatFileChildAdapter.ViewHolder, MsgRecordBean.MessageRecord> {


    /**
     * Replaced as a whole by notifyDataSetChanged(List), and getItemCount treats null as empty.
     */
    private List<MsgRecordBean.MessageRecord> mlist;
    /**
     * Kept in a field so that the dialog's own confirm listener can dismiss it before the download
     * starts.
     */
    private Dialog mDialog;


    public ChatFileChildAdapter(Context context, List<MsgRecordBean.MessageRecord> list) {
        super(context);
        this.mlist = list;
    }


    @Override
    public void notifyDataSetChanged(List<MsgRecordBean.MessageRecord> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.xfz_adapter_chatfilechild, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mlist.get(position));
        // The click handler reads this tag back to choose which record to re-parse for the
        // download dialog.
        holder.llfMemberItem.setTag(R.id.xfz_listchild_id, position);
        final String path = SDCardUtil.SDCardRoot + "UcpFiles";
        // setData parses the same JSON content again; here it only supplies the name that locates
        // the local copy.
        final UploadFileBean downMsgInfo = GsonUtil.parseJsonWithGson(mlist.get(position).getContent(), UploadFileBean.class);
        final String localName = localFileName(downMsgInfo.getName());
        // exists() is evaluated when the row is clicked, not at bind time, so a file downloaded
        // since the bind opens directly.
        final File file = new File(path + "/" + localName);
        holder.llfMemberItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (file.exists()) {
                    // The FileBean gets the full local path and the bare name, with an empty
                    // middle argument.
                    FileBean fileBean = new FileBean(path + "/" + localName, "", localName);
                    OpenFileUtil.show(context, fileBean, null);

                } else {
                    final int tagPosition = (int) v.getTag(R.id.xfz_listchild_id);

                    final UploadFileBean bean = GsonUtil.parseJsonWithGson(mlist.get(tagPosition).getContent(), UploadFileBean.class);
                    // The dialog shows the record's name and its getFileDrution value, which
                    // setData formats as a file size.
                    mDialog = CustomDialog.createDownLoadDialog((Activity) context, bean.getName(), bean.getFileDrution(), "text/plain", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                            // The bare local name becomes the save name and the record's url
                            // becomes the server-relative path. The position and holder let the
                            // callbacks redraw this row.
                            downLoadFile(localFileName(bean.getName()), bean.getUrl(), position, holder);
                        }
                    });
                    mDialog.show();
                }


            }
        });
    }


    /**
     * Reduces a name that may carry a path to its last segment, accepting either separator. For
     * example docs\2\plan.pdf becomes docs/2/plan.pdf, and File.getName then returns plan.pdf. A
     * null name returns null.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name.replace('\\', '/')).getName();
    }

    /**
     * The download URL is the service address for index 2, a slash, and then httpName. The folder
     * argument UcpFiles matches the folder that onBindViewHolder and setData check for the local
     * copy.
     */
    private void downLoadFile(final String fileName, String httpName, final int position, final ViewHolder viewHolder) {

        AsyncUtils.downloadFileFromCrm(context, "file", fileName, DataTools.getServiceAddress(2) + "/" + httpName, "UcpFiles", 1000, new AsyncUtils.AsyncCallback2() {
            @Override
            public void success(String s, int requestCode, String response) {
                // On success the bar is set to full, the size label gets a completed status text,
                // and the file at the path given in response is opened.
                viewHolder.downloadProgressBar.setProgress(100);
                viewHolder.tvfFileSize.setText("已下载");
                // notifyItemChanged makes the adapter rebind this row, so setData runs its
                // local-file check again and chooses between icon and bar.
                notifyItemChanged(position);
                FileBean bean = new FileBean(response, "", fileName);
                OpenFileUtil.show(context, bean, null);
            }

            @Override
            public void onProgress(String s, int requestCode, int response) {
                // Here response is the progress value, and it is applied directly to the bar.
                viewHolder.downloadProgressBar.setProgress(response);
                notifyItemChanged(position);
            }

            @Override
            public void fail(String s, int requestCode, int responnseCode, String response) {
                // On failure the server message is shown as a toast, the bar goes back to zero,
                // and the size label shows a failure status text.
                MyToast.showToast(context, response);
                viewHolder.downloadProgressBar.setProgress(0);
                viewHolder.tvfFileSize.setText("下载失败");
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        public LinearLayout llfMemberItem;
        public ImageView imgfileBeanHeadPic;
        public TextView tvffileBeanName;
        public ImageView imgfFilePic;
        public TextView tvfFileName;
        /**
         * These two fields are private, but the adapter's download callbacks can still use them
         * because ViewHolder is an inner class.
         */
        private TextView tvfFileSize;
        private DownloadProgressBar downloadProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            llfMemberItem = (LinearLayout) itemView.findViewById(R.id.llfMemberItem);
            imgfileBeanHeadPic = (ImageView) itemView.findViewById(R.id.imgfMemHeadPic);
            tvffileBeanName = (TextView) itemView.findViewById(R.id.tvfMemName);
            imgfFilePic = (ImageView) itemView.findViewById(R.id.imgfFilePic);
            tvfFileName = (TextView) itemView.findViewById(R.id.tvfFileName);
            tvfFileSize = (TextView) itemView.findViewById(R.id.tv_fFileSize);
            downloadProgressBar = (DownloadProgressBar) itemView.findViewById(R.id.prgress_download);
        }

        /**
         * Runs on every bind. The avatar falls back to chat_header_left, and in each branch
         * exactly one of the icon and the progress bar is visible, depending on whether the local
         * copy exists.
         */
        public void setData(MsgRecordBean.MessageRecord data) {

            String path = SDCardUtil.SDCardRoot + "UcpFiles";

            ImageUtils.loadImage(context, data.getFromAvatar(), imgfileBeanHeadPic, R.drawable.chat_header_left);
            tvffileBeanName.setText(data.getFromName());

            UploadFileBean bean = GsonUtil.parseJsonWithGson(data.getContent(), UploadFileBean.class);
            tvfFileName.setText(bean.getName());
            // A zero duration clears the size text.
            if (bean.getFileDrution() != 0) {
                tvfFileSize.setText(FileUtils.formetFileSize(bean.getFileDrution()));
            } else {
                tvfFileSize.setText("");
            }
            String localName = localFileName(bean.getName());
            File file = new File(path + "/" + localName);

            if (file.exists()) {
                // The icon is chosen from the MIME type of the local file.
                ImageUtils.setFileFormatPic(imgfFilePic, FileUtils.getMimeType(new File(path + "/" + localName)));
                imgfFilePic.setVisibility(View.VISIBLE);
                downloadProgressBar.setVisibility(View.GONE);
            } else {
                imgfFilePic.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
