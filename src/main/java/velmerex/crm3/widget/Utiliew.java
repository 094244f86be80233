/*
 * An attachment toolbar with buttons for pictures, voice and location, plus a thumbnail row, a
 * voice list and a hidden location line. Pictures arrive through initRecycler, voice clips from
 * the recorder's onStop callback, and location text through showLocation. postFile asks
 * onPostBefore, uploads picture paths followed by voice paths in one batch, and maps the results
 * back by position to AttachDto types. It then adds the location if shown and hands the list to
 * onPostAfter. Nothing responds to the buttons until setListener has been called.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import repository.model.file.FileUploadBean;
import repository.widget.toast.MyToast;
import velmerex.crm3.adapter.VoiceAdapter;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.tools.AudioRecoderUtils;
import velmerex.crm3.tools.UploadFileUtils;

/**
 * 附件工具栏: 图片 / 语音 / 定位.
 * postFile 先问 onPostBefore, 再依次上传图片和语音, 之后把附件(含定位)交给 onPostAfter.
 * 附件类型: 0 图片, 1 语音(attachDesc 为时长), 4 定位
 */
public class Utiliew extends LinearLayout {

    public interface OnClickListner {
        void onPictureClick(int maxTotal, List<LocalMedia> list);

        /** 显示录音窗, 返回 false 时不录音 */
        boolean onVoiceClick(PopupWindowFactory popupWindowFactory);

        void onLocationClick();

        void onPostAfter(List<AttachDto> files);

        /** 返回 false 时不上传 */
        boolean onPostBefore();
    }

    /**
     * The cap passed to onPictureClick along with the current pictures.
     */
    private static final int MAX_PICTURE = 9;

    private OnClickListner listener;
    private LinearLayout ll_pics;
    private TextView tv_location;
    private TextView tv_btn_location;
    /**
     * Replaced by initRecycler. postFile reads it both when building the paths and when sorting
     * the results.
     */
    private List<LocalMedia> pictures = new ArrayList<>();
    private List<VoiceBean> voices = new ArrayList<>();
    private VoiceAdapter voiceAdapter;
    private PopupWindowFactory recodePopupWindow;
    private AudioRecoderUtils audioRecoderUtils;
    /**
     * The latest time from the recorder's progress updates. It is stored with the clip when
     * recording stops and is not reset between recordings.
     */
    private long voiceDuration;

    public Utiliew(Context context) {
        this(context, null);
    }

    public Utiliew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout ll_buttons = new LinearLayout(context);
        addView(ll_buttons);
        addButton(ll_buttons, "图片").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the cap and current list. Its selection has to come back
                // through initRecycler.
                if (listener != null) listener.onPictureClick(MAX_PICTURE, pictures);
            }
        });
        addButton(ll_buttons, "语音").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                // The listener shows the popup and decides whether to record. On false the popup
                // is dismissed and nothing starts.
                if (listener.onVoiceClick(recodePopupWindow)) {
                    audioRecoderUtils.startRecord();
                } else {
                    recodePopupWindow.dismiss();
                }
            }
        });
        tv_btn_location = addButton(ll_buttons, "定位");
        tv_btn_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLocationClick();
            }
        });
        ll_pics = new LinearLayout(context);
        addView(ll_pics);
        RecyclerView rv_voices = new RecyclerView(context);
        rv_voices.setLayoutManager(new LinearLayoutManager(context));
        voiceAdapter = new VoiceAdapter(context, voices, new VoiceAdapter.onItemClick() {
            @Override
            public void onDelete(View v, List<VoiceBean> list, int position) {
                // Removes the clip from the same list the adapter holds and that postFile uploads.
                voices.remove(position);
                voiceAdapter.notifyDataSetChanged(voices);
            }
        });
        rv_voices.setAdapter(voiceAdapter);
        addView(rv_voices);
        tv_location = new TextView(context);
        // Hidden until showLocation. postFile uses this visibility to decide whether a location
        // entry is added.
        tv_location.setVisibility(GONE);
        addView(tv_location);

        // 录音窗: 点击结束录音
        TextView tv_recording = new TextView(context);
        tv_recording.setText("录音中, 点击结束");
        tv_recording.setPadding(40, 40, 40, 40);
        tv_recording.setBackgroundColor(0xCC000000);
        tv_recording.setTextColor(0xFFFFFFFF);
        tv_recording.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the recorder leads to its onStop callback, which adds the clip to the
                // voice list.
                recodePopupWindow.dismiss();
                audioRecoderUtils.stopRecord();
            }
        });
        recodePopupWindow = new PopupWindowFactory(context, tv_recording);
        audioRecoderUtils = new AudioRecoderUtils();
        audioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // Only the time is kept; db is ignored.
                voiceDuration = time;
            }

            @Override
            public void onStop(String filePath) {
                // Each stopped recording becomes a voice entry with the last duration reported.
                voices.add(new VoiceBean(filePath, voiceDuration));
                voiceAdapter.notifyDataSetChanged(voices);
            }
        });
    }

    /**
     * Appends a padded text button to the row and returns it so a click listener can be attached.
     */
    private TextView addButton(LinearLayout parent, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(30, 20, 30, 20);
        parent.addView(button);
        return button;
    }

    public void setListener(OnClickListner listener) {
        this.listener = listener;
    }

    /**
     * Once shown, the text is also sent as the location entry by the next postFile.
     */
    public void showLocation(String location) {
        tv_location.setText(location);
        tv_location.setVisibility(VISIBLE);
    }

    /** 隐藏定位布局, 定位不再上传 */
    public void dismissLocation() {
        // Hides the button as well as the text, so no new location can be picked and postFile adds
        // no location entry.
        tv_btn_location.setVisibility(GONE);
        tv_location.setVisibility(GONE);
    }

    /** 选图结果替换已选图片 */
    public void initRecycler(List<LocalMedia> list) {
        // Keeps the caller's list by reference and redraws all thumbnails from it.
        pictures = list;
        ll_pics.removeAllViews();
        for (LocalMedia media : list) {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new LayoutParams(160, 160));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageURI(Uri.fromFile(new File(UploadFileUtils.getPicPath(media))));
            ll_pics.addView(iv);
        }
    }

    public void postFile() {
        // Without a listener, or when onPostBefore returns false, nothing is uploaded and no
        // callback runs.
        if (listener == null || !listener.onPostBefore()) {
            return;
        }
        // Pictures go first and voices after them. The index split in success depends on this
        // order.
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : pictures) {
            paths.add(UploadFileUtils.getPicPath(media));
        }
        for (VoiceBean voice : voices) {
            paths.add(voice.getPath());
        }
        UploadFileUtils.upload(getContext(), paths, new UploadFileUtils.OnUploaded() {
            @Override
            public void success(List<FileUploadBean> beans) {
                List<AttachDto> files = new ArrayList<>();
                // Results are matched to paths by position. For example, two pictures and one
                // voice give types 0, 0 and 1, and the third entry takes its duration from
                // voices.get(0). The lists are read again here, so changing them during the upload
                // moves the split.
                for (int i = 0; i < beans.size(); i++) {
                    AttachDto dto = new AttachDto();
                    dto.setAttachUrl(beans.get(i).getFilepath());
                    dto.setAttachName(beans.get(i).getTitle());
                    if (i < pictures.size()) {
                        dto.setAttachType(0);
                    } else {
                        dto.setAttachType(1);
                        // The voice duration is stored as text in attachDesc.
                        dto.setAttachDesc(voices.get(i - pictures.size()).getDuration() + "");
                    }
                    files.add(dto);
                }
                // The location entry carries only type 4 and the shown text, with no url.
                if (tv_location.getVisibility() == VISIBLE) {
                    AttachDto dto = new AttachDto();
                    dto.setAttachType(4);
                    dto.setLocation(tv_location.getText().toString());
                    files.add(dto);
                }
                listener.onPostAfter(files);
            }

            @Override
            public void fail(String msg) {
                // A failed upload only shows a toast, and onPostAfter is not called.
                MyToast.showFailToast(getContext(), msg);
            }
        });
    }
}
