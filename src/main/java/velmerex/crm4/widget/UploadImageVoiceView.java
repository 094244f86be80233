/*
 * Collects attachments for a form and sends them. Photos come from two sources, server photos in
 * urlPhotos and local picks in selectList, and refreshPhotos merges them into photos for the grid.
 * Voice clips come from a press-and-hold recorder, and files come from the system picker. The host
 * drives the pickers through OnClickListner and feeds results back via updateImagesRecyclerView
 * and updateFilesRecyclerView. postFile then uploads new items one at a time, so onPostAfter runs
 * only after all of them succeed, and not at all if one fails.
 */
package velmerex.crm4.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import repository.model.file.FileUploadBean;
import repository.model.knowledge.FileBean;
import repository.tools.FileUtils;
import repository.tools.LoadingDailog;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.ItemFileAdapter;
import velmerex.crm3.adapter.VoiceAdapter;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.http.api.RequestV2;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.AudioRecoderUtils;
import velmerex.crm3.widget.PopupWindowFactory;
import velmerex.crm4.customer.adapter.UploadPhotoAdapter;
import velmerex.crm4.customer.bean.PhotoBean;

/**
 * 附件选择与上传: 图片、按住录音、定位、文件.
 * postFile: onPostBefore 校验通过后依次上传新选的图片(0)、录音(1)、文件(3), 连同已有附件和定位(4)交给 onPostAfter;
 * 一个附件都没有时 onPostAfter(null)
 */
public class UploadImageVoiceView extends LinearLayout {

    public interface OnClickListner {
        /** 选图片: 还能选几张, 已选的本地图片 */
        void onPictureClick(int maxSelectNum, List<LocalMedia> selectList);

        /** 按下录音键: 显示录音弹窗, 返回是否有录音权限 */
        boolean onVoiceClick(PopupWindowFactory popupWindowFactory);

        void onLocationClick();

        void onFileClick();

        /** 返回 false 时不上传 */
        boolean onPostBefore();

        void onPostAfter(List<AttachDto> attachDtos);
    }

    /**
     * Total photo limit, server photos included.
     */
    private static final int MAX_PHOTOS = 9;
    /**
     * Request code chooseFile uses when 0 is passed.
     */
    private static final int REQUEST_FILE = 1006;
    /**
     * Request id passed with each upload.
     */
    private static final int UPLOAD_CODE = 1101;

    private Context context;
    private OnClickListner listener;
    private LoadingDailog mLoadingDialog;

    /** 服务器上已有的图片 (PhotoBean.TYPE_URL) */
    private ArrayList<PhotoBean> urlPhotos = new ArrayList<>();
    /**
     * Local picks in picker order. A local photo at grid position p sits at index p minus
     * urlPhotos.size().
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Grid contents: server photos first, then local picks. The same list object is given to the
     * photo adapter and is rebuilt in place.
     */
    private ArrayList<PhotoBean> photos = new ArrayList<>();
    /**
     * Voice clips. In postFile, a path that still exists on disk counts as not yet uploaded.
     */
    private List<VoiceBean> voices = new ArrayList<>();
    /**
     * Files, handled like voices: an existing local path means the upload is still pending.
     */
    private List<FileBean> files = new ArrayList<>();
    /**
     * Location text; null or empty means there is no location attachment.
     */
    private String location;

    private UploadPhotoAdapter photoAdapter;
    private VoiceAdapter voiceAdapter;
    private ItemFileAdapter fileAdapter;
    private TextView tvLocation;

    private PopupWindowFactory mPop;
    private AudioRecoderUtils recoder;
    /**
     * True only between a permitted press and its release, so stopRecord never stops a recorder
     * that was not started.
     */
    private boolean recording;
    /**
     * Latest time value from the recorder's updates, read when recording stops.
     */
    private long recordTime;

    public UploadImageVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        // Inflates the layout into this view; the lookups below rely on its ids.
        LayoutInflater.from(context).inflate(R.layout.view_upload_image_voice_crm4, this, true);
        tvLocation = findViewById(R.id.tv_upload_location_desc);

        RecyclerView rvPhotos = findViewById(R.id.rv_upload_photos);
        // Photo grid with four columns.
        rvPhotos.setLayoutManager(new GridLayoutManager(context, 4));
        photoAdapter = new UploadPhotoAdapter(context, photos, true);
        photoAdapter.setListener(new UploadPhotoAdapter.onItemClick() {
            @Override
            public void itemClick(View v, ArrayList<PhotoBean> beans, int position) {
            }

            @Override
            public void deleteClick(View v, ArrayList<PhotoBean> beans, int position) {
                // Positions outside the list are ignored.
                if (position < 0 || position >= beans.size()) return;
                PhotoBean bean = beans.get(position);
                // A server photo is removed from urlPhotos. Otherwise the bean is local, and its
                // selectList index is the position minus the server count: 2 server photos and
                // position 3 give index 1.
                if (!urlPhotos.remove(bean)) {
                    selectList.remove(position - urlPhotos.size());
                }
                // Rebuilds the grid from both sources so positions line up again.
                refreshPhotos();
            }
        });
        rvPhotos.setAdapter(photoAdapter);

        RecyclerView rvVoices = findViewById(R.id.rv_upload_voices);
        rvVoices.setLayoutManager(new LinearLayoutManager(context));
        voiceAdapter = new VoiceAdapter(context, voices, new VoiceAdapter.onItemClick() {
            @Override
            public void onDelete(View v, List<VoiceBean> list, int position) {
                list.remove(position);
                voiceAdapter.notifyDataSetChanged(list);
            }
        });
        rvVoices.setAdapter(voiceAdapter);

        RecyclerView rvFiles = findViewById(R.id.rv_upload_files);
        rvFiles.setLayoutManager(new LinearLayoutManager(context));
        rvFiles.setNestedScrollingEnabled(false);

        findViewById(R.id.tv_upload_picture).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the room left after server photos (3 server photos allow 6), together
                // with the current local picks.
                if (listener != null) listener.onPictureClick(MAX_PHOTOS - urlPhotos.size(), selectList);
            }
        });
        findViewById(R.id.tv_upload_location).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLocationClick();
            }
        });
        findViewById(R.id.tv_upload_file).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onFileClick();
            }
        });
        initVoice();
    }

    private void initVoice() {
        TextView tip = new TextView(context);
        tip.setText("正在录音, 松开结束");
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(40, 40, 40, 40);
        mPop = new PopupWindowFactory(context, tip);
        recoder = new AudioRecoderUtils();
        recoder.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                recordTime = time;
            }

            @Override
            public void onStop(String filePath) {
                // A null path or a file that does not exist adds no clip.
                if (filePath == null || !new File(filePath).exists()) return;
                // The duration is recordTime divided by 1000 with integer division, so 4500
                // becomes 4. recordTime is then reset for the next clip.
                voices.add(new VoiceBean(filePath, recordTime / 1000));
                recordTime = 0;
                voiceAdapter.notifyDataSetChanged(voices);
            }
        });
        findViewById(R.id.tv_upload_voice).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Recording starts only if a listener exists and reports permission;
                        // showing the popup is left to the listener.
                        if (listener != null && listener.onVoiceClick(mPop)) {
                            recording = true;
                            recoder.startRecord();
                        }
                        // Returning true keeps this view receiving the same gesture's up or cancel
                        // event.
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Release or cancel always closes the popup, even if recording never
                        // started.
                        stopRecord();
                        return true;
                }
                return false;
            }
        });
    }

    private void stopRecord() {
        if (recording) {
            recording = false;
            recoder.stopRecord();
        }
        mPop.dismiss();
    }

    public void setListener(OnClickListner listener) {
        this.listener = listener;
    }

    /**
     * Set this before the first file is shown. The file adapter takes the dialog once when it is
     * created, and later calls here do not reach it.
     */
    public void setmLoadingDialog(LoadingDailog loadingDialog) {
        this.mLoadingDialog = loadingDialog;
    }

    /** 选择文件, 结果用 requestCode (0 时为 1006) 回到 onActivityResult, 再交给 updateFilesRecyclerView */
    public void chooseFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode == 0 ? REQUEST_FILE : requestCode);
    }

    /** 图片选择的结果 (包括之前已选的本地图片) */
    public void updateImagesRecyclerView(List<LocalMedia> list) {
        // Copied, so removals in this view do not change the caller's list.
        selectList = new ArrayList<>(list);
        refreshPhotos();
    }

    private void refreshPhotos() {
        photos.clear();
        photos.addAll(urlPhotos);
        for (LocalMedia media : selectList) {
            // The compressed path is preferred; a null or empty one falls back to the original
            // path.
            String path = media.getCompressPath();
            photos.add(new PhotoBean(PhotoBean.TYPE_LOCAL, path == null || path.equals("") ? media.getPath() : path, ""));
        }
        photoAdapter.notifyDataSetChanged(photos);
    }

    /** 文件选择的结果, data 可以为 null (取消) */
    public void updateFilesRecyclerView(Activity activity, Intent data) {
        // A cancelled pick or missing Uri returns quietly.
        if (data == null || data.getData() == null) return;
        String path = FileUtils.getPath(activity, data.getData());
        // A Uri that cannot be resolved to a path shows a toast and adds nothing.
        if (path == null) {
            MyToast.showFailToast(activity, "无法读取所选文件");
            return;
        }
        File file = new File(path);
        // Keeps both a readable size and the raw byte length; postFile sends the byte length as
        // the description.
        FileBean bean = new FileBean(path, FileUtils.formetFileSize(file.length()), file.getName());
        bean.setFileSize(file.length());
        files.add(bean);
        showFiles();
    }

    private void showFiles() {
        // The adapter is created on first use, taking whatever loading dialog is set at that
        // moment.
        if (fileAdapter == null) {
            fileAdapter = new ItemFileAdapter(context, files, mLoadingDialog, false);
            ((RecyclerView) findViewById(R.id.rv_upload_files)).setAdapter(fileAdapter);
        }
        fileAdapter.notifyDataSetChanged(files);
    }

    public void showLocation(String location) {
        this.location = location;
        tvLocation.setVisibility(VISIBLE);
        tvLocation.setText(location);
    }

    public String getLocation() {
        return location;
    }

    /** 显示已有的附件 (编辑/暂存) */
    public void showViewByTmp(List<PhotoBean> photoList, List<VoiceBean> voiceList, String locationDesc, List<FileBean> fileList) {
        // Server photos are replaced by a copy; local picks stay and are appended after them.
        urlPhotos = photoList == null ? new ArrayList<PhotoBean>() : new ArrayList<>(photoList);
        refreshPhotos();
        // Voices and files are cleared and refilled in place rather than merged.
        voices.clear();
        if (voiceList != null) voices.addAll(voiceList);
        voiceAdapter.notifyDataSetChanged(voices);
        files.clear();
        if (fileList != null) files.addAll(fileList);
        showFiles();
        // A null or empty locationDesc keeps any location already shown.
        if (locationDesc != null && !locationDesc.equals("")) showLocation(locationDesc);
    }

    /** 暂存用: 当前显示的图片、语音、文件 */
    public ArrayList<PhotoBean> getPhotoBeanList() {
        // Shallow copies: the lists are new, but the beans are shared. photos holds both server
        // and local entries.
        return new ArrayList<>(photos);
    }

    public List<VoiceBean> getVoiceBeanList() {
        return new ArrayList<>(voices);
    }

    public List<FileBean> getFileBeanList() {
        return new ArrayList<>(files);
    }

    public void destory() {
        // Stops any recording in progress and closes the popup.
        stopRecord();
    }

    /** 校验 (onPostBefore), 上传新附件, 再交给 onPostAfter */
    public void postFile() {
        // With no listener, or when onPostBefore returns false, this stops without any callback.
        if (listener == null || !listener.onPostBefore()) return;
        // With nothing attached at all, the callback gets null rather than an empty list.
        if (photos.isEmpty() && voices.isEmpty() && files.isEmpty() && (location == null || location.equals(""))) {
            listener.onPostAfter(null);
            return;
        }
        List<AttachDto> done = new ArrayList<>();
        List<AttachDto> pending = new ArrayList<>();
        // Type 0 is a photo. Local photos need uploading, while server photos are reused by their
        // URL.
        for (PhotoBean p : photos) {
            if (p.getType() == PhotoBean.TYPE_LOCAL) pending.add(attach(0, p.getLoaclPath(), "", ""));
            else done.add(attach(0, p.getUrl(), "", ""));
        }
        for (VoiceBean v : voices) {
            // Type 1 is a voice clip, with its duration as the description. A path that exists on
            // disk means a new recording to upload; any other path is treated as already uploaded.
            AttachDto dto = attach(1, v.getPath(), v.getDuration() + "", "");
            (new File(v.getPath()).exists() ? pending : done).add(dto);
        }
        for (FileBean f : files) {
            // Type 3 is a file, with its byte size as the description and its file name. As with
            // voices, existence on disk decides whether it is uploaded.
            AttachDto dto = attach(3, f.getFileUrl(), f.getFileSize() + "", f.getFileName());
            (new File(f.getFileUrl()).exists() ? pending : done).add(dto);
        }
        // Starts the chain at index 0; done already holds the attachments that need no upload.
        upload(pending, 0, done);
    }

    private static AttachDto attach(int type, String url, String desc, String name) {
        AttachDto dto = new AttachDto();
        dto.setAttachType(type);
        dto.setAttachUrl(url);
        dto.setAttachDesc(desc);
        dto.setAttachName(name);
        return dto;
    }

    /** 依次上传, 上传成功的把本地路径换成服务器地址 */
    private void upload(final List<AttachDto> pending, final int index, final List<AttachDto> done) {
        // Once all uploads finish, pending entries hold server URLs and are appended after the
        // reused ones, followed by the location as type 4 if it is set. For example, one server
        // photo and two new voices give: photo, voice, voice, location.
        if (index >= pending.size()) {
            done.addAll(pending);
            if (location != null && !location.equals("")) {
                AttachDto dto = attach(4, "", "", "");
                dto.setLocation(location);
                done.add(dto);
            }
            listener.onPostAfter(done);
            return;
        }
        final AttachDto dto = pending.get(index);
        // Uploads the local path. The next upload starts only from this success callback, so items
        // go one at a time in list order.
        RequestV2.postCrm4File(context, dto.getAttachUrl(), new AsyncUtilsV2.UploadFileCallback() {
            @Override
            public void success(int requestID, String filePath, FileUploadBean bean) {
                // Updating the dto in place is what later puts the server path into done via
                // addAll.
                dto.setAttachUrl(bean.getFilepath());
                // Only photos take the server's file name; files keep their local name, and voices
                // keep their empty name.
                if (dto.getAttachType() == 0) dto.setAttachName(bean.getFileName());
                upload(pending, index + 1, done);
            }

            @Override
            public void fail(int requestID, String errorMsg) {
                // A failure ends the chain: the remaining items are not uploaded and onPostAfter
                // is not called.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
                MyToast.showFailToast(context, errorMsg);
            }
        }, UPLOAD_CODE);
    }
}
