/*
 * Shows a list of file attachments, lets the user pick more files and remove them with a long
 * press, and uploads them one after another. initAddFileView must run first, because it stores the
 * activity and listener and builds the adapter that the other methods refresh. Picked files arrive
 * through updateFilesRecyclerView from the host's activity result, and existing ones arrive
 * through notifyDatas. postFile walks the shared files list in order and passes the collected
 * results to afterUploadFile only when every upload has succeeded.
 */
package velmerex.crm3.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import repository.model.file.FileUploadBean;
import repository.model.knowledge.FileBean;
import repository.tools.FileUtils;
import repository.tools.LoadingDailog;
import repository.widget.pdf.OpenFileUtil;
import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm3.adapter.ItemFileAdapter;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtilsV2;

/**
 * 附件（文件）列表：选择文件(requestCode 13)、删除、上传，上传完成后由 EventListener.afterUploadFile 回调；
 * 只读时（isEdit 为 false）只展示附件。
 */
public class AddFileView extends LinearLayout {

    /**
     * The host should send activity results with this code to updateFilesRecyclerView. postFrom
     * also passes this value to Request.postFile as the request id.
     */
    public static final int REQUEST_CODE_FILE = 13;

    private RecyclerView rvFiles;
    private View tvAddFile;
    private ItemFileAdapter adapter;
    /**
     * The adapter receives this list when it is created. notifyDatas can replace the reference,
     * and each refresh passes the current list back to the adapter.
     */
    private List<FileBean> files = new ArrayList<>();
    private EventListener listener;
    private Activity activity;

    public interface EventListener {
        /** 全部附件上传完成（无附件时为空列表） */
        void afterUploadFile(List<FileUploadBean> uploadedFileList);
    }

    public AddFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_add_file, this);
        rvFiles = findViewById(R.id.rv_files);
        tvAddFile = findViewById(R.id.tv_add_file);
    }

    /**
     * Call this before any other method. The adapter, the activity used for choosing and
     * uploading, and the listener all come from here, and isEdit also decides whether the add
     * button is shown.
     */
    public void initAddFileView(Activity activity, LoadingDailog loadingDialog, boolean isEdit, EventListener listener) {
        this.activity = activity;
        this.listener = listener;
        rvFiles.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ItemFileAdapter(activity, files, loadingDialog, isEdit);
        adapter.setOnItemClick(new ItemFileAdapter.OnItemClick() {
            @Override
            public void onLongClickListener(View view, List<FileBean> list, int position) {
                // Removes the item from the list the adapter hands back and then redraws the list.
                list.remove(position);
                adapter.notifyDataSetChanged(list);
            }
        });
        rvFiles.setAdapter(adapter);
        tvAddFile.setVisibility(isEdit ? VISIBLE : GONE);
        tvAddFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored activity starts the chooser, so the result arrives in that activity's
                // onActivityResult under REQUEST_CODE_FILE.
                OpenFileUtil.chooseFile(AddFileView.this.activity, REQUEST_CODE_FILE);
            }
        });
    }

    /** 选择文件返回 */
    public void updateFilesRecyclerView(Activity activity, Intent data) {
        String path = FileUtils.getPath(activity, data.getData());
        // A Uri that cannot be turned into a file path is dropped without any message.
        if (path == null) {
            return;
        }
        FileBean fb = new FileBean(path, "", FileUtils.getFileName(path));
        fb.setFileSize(FileUtils.getFileSize(path));
        files.add(fb);
        adapter.notifyDataSetChanged(files);
    }

    /** 展示已有附件 */
    public void notifyDatas(List<FileBean> list) {
        // A null argument becomes an empty list, so the adapter and postFrom never see null. A
        // non-null list is kept by reference.
        files = list == null ? new ArrayList<FileBean>() : list;
        adapter.notifyDataSetChanged(files);
    }

    /** 依次上传全部附件，完成后回调 afterUploadFile；任一失败则提示并不回调 */
    public void postFile() {
        // The chain starts at index 0 with an empty result list. With no files, afterUploadFile
        // gets that empty list at once.
        postFrom(0, new ArrayList<FileUploadBean>());
    }

    /**
     * Uploads one file per call and recurses from the success callback. With three files the chain
     * runs for indexes 0, 1 and 2, and at index 3 it hands the three results to the listener. A
     * failure shows a toast and ends the chain, so the listener is not called and the partial
     * results are dropped.
     */
    private void postFrom(final int index, final List<FileUploadBean> done) {
        // files.size() is read again at each step, so files added or removed during an upload
        // change what gets sent.
        if (index >= files.size()) {
            if (listener != null) {
                listener.afterUploadFile(done);
            }
            return;
        }
        final FileBean fb = files.get(index);
        Request.postFile(activity, fb.getFileUrl(), new AsyncUtilsV2.UploadFileCallback() {
            @Override
            public void success(int requestID, String filePath, FileUploadBean baen) {
                done.add(baen);
                postFrom(index + 1, done);
            }

            @Override
            public void fail(int requestID, String errorMsg) {
                MyToast.showFailToast(activity, errorMsg);
            }
        }, REQUEST_CODE_FILE);
    }

    /**
     * Drops the listener so a chain that finishes later does not report back. Uploads already
     * under way still run.
     */
    public void destory() {
        listener = null;
    }
}
