/*
 * Displays a record's attachments in four sections: an image grid, a voice list, a location line
 * and a file list. updateView sorts a list of AttachDto by attach type into those groups. It shows
 * each section that received data through its setter and hides each empty one. The constructors
 * inflate one of two layouts depending on whether the app runs as CRM4, bind views by id, and set
 * up the voice and file lists with adapters that start empty. setmLoadingDialog swaps in a file
 * adapter that uses the supplied dialog.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.adapter.VoiceAdapter;
import velmerex.crm3.adapter.layoutmanager.FullyGridLayoutManager;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.VoiceBean;
import velmerex.crm3.tools.ImageUtil;

/**
 * @Description:图片+语音
 */

public class ImageVoiceView extends LinearLayout {

    private LayoutInflater mInflater;
    /**
     * Filled by ButterKnife.bind in initView. Each id is required, so it must exist in whichever
     * of the two layouts is inflated.
     */
    @BindView(R.id.rl_photos)
    RelativeLayout rl_photos;
    @BindView(R.id.ngfPhotos)
    NineGridView ngfPhotos;
    @BindView(R.id.ll_voices)
    LinearLayout ll_voices;
    @BindView(R.id.recyclerViewVoice)
    RecyclerView recyclerViewVoice;
    @BindView(R.id.rl_location)
     RelativeLayout rl_location;
    @BindView(R.id.tv_location)
    TextView tv_location; //地址描述
    @BindView(R.id.rl_files)
    RelativeLayout rl_files;
    @BindView(R.id.rvfFile)
    RecyclerView rvfFile;

    private FullyGridLayoutManager managerVoice;
    private VoiceAdapter voiceAdpter;
    private FullyGridLayoutManager managerFile;
    private ItemFileAdapter fileAdapter;

    private Context context;
    private LoadingDailog mLoadingDialog;

    public ImageVoiceView(Context context) {
        this(context,null);
    }

    public ImageVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    /**
     * All constructors end here, so initView runs once per instance. context is stored before
     * initView because the adapters are built from it.
     */
    public ImageVoiceView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        mInflater = LayoutInflater.from(getContext());
        initView();
    }

    /**
     * Builds a new file adapter around the dialog and swaps it into rvfFile. Files shown before
     * are not carried over, so call this before setFiles or updateView.
     */
    public void setmLoadingDialog(LoadingDailog mLoadingDialog) {
        this.mLoadingDialog = mLoadingDialog;
        fileAdapter = new ItemFileAdapter(context, null, mLoadingDialog,false);
        rvfFile.setAdapter(fileAdapter);
    }

    private  void initView(){
        // Both layouts are attached to this view with attachToRoot true, so the returned view is
        // this LinearLayout itself.
        View view = AppInscape.getInstance().isCrm4()? mInflater.inflate(R.layout.view_image_voice_crm4, this,true):mInflater.inflate(R.layout.view_image_voice, this,true);
        ButterKnife.bind(this,view);

        managerVoice = new FullyGridLayoutManager(context, 1);
        voiceAdpter = new VoiceAdapter(context, null, null);
        voiceAdpter.setCanDetail(false);
        recyclerViewVoice.setLayoutManager(managerVoice);
        recyclerViewVoice.setAdapter(voiceAdpter);

        managerFile = new FullyGridLayoutManager(context, 1);
        // mLoadingDialog is still null here, so this first file adapter has no dialog until
        // setmLoadingDialog is called.
        fileAdapter = new ItemFileAdapter(context, null, mLoadingDialog,false);
        rvfFile.setLayoutManager(managerFile);
        rvfFile.setHasFixedSize(true);
        // Nested scrolling is off, so the file list moves with its scrolling parent rather than
        // scrolling on its own.
        rvfFile.setNestedScrollingEnabled(false);
        rvfFile.setAdapter(fileAdapter);
    }

    /**
     * Each call installs a new grid adapter, so the grid shows exactly the images given.
     */
    public void setImages(ArrayList<ImageInfo> imageInfo){
        rl_photos.setVisibility(VISIBLE);
        ngfPhotos.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
    }

    public void setVoice(List<VoiceBean> voiceBeans){
        ll_voices.setVisibility(VISIBLE);
        voiceAdpter.notifyDataSetChanged(voiceBeans);
    }
    public void setLocation(String msg){
        rl_location.setVisibility(VISIBLE);
        tv_location.setText(msg);
    }
    public void setFiles(List<FileBean> files){
        rl_files.setVisibility(VISIBLE);
        fileAdapter.notifyDataSetChanged(files);
    }
    /**
     * Sorts attachments by type: 0 is an image, 1 a voice, 3 a file and 4 a location; other types
     * are skipped. If several type-4 entries appear, only the last one's location is kept.
     */
    public void updateView(List<AttachDto> attachDtos){
        List<ImageInfo> imageInfos = new ArrayList<>();
        List<VoiceBean> voiceBeanList = new ArrayList<>();
        List<FileBean> fileBeanList = new ArrayList<>();
        String location = "";
        for(AttachDto attachDto : attachDtos){
            if(attachDto.getAttachType() == 0){
                // The same joined URL serves as both thumbnail and full image.
                String imageURL = ImageUtil.jointImageURL(attachDto.getAttachUrl());
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(imageURL);
                imageInfo.setBigImageUrl(imageURL);
                imageInfos.add(imageInfo);
            }else if(attachDto.getAttachType() == 1){
                long duration = 0;
                try {
                    // The voice duration is parsed from attachDesc; "12" gives 12, while a missing
                    // or non-numeric value such as "abc" leaves 0.
                    duration = Long.parseLong(attachDto.getAttachDesc());
                } catch (Exception e) {
                }
                voiceBeanList.add(new VoiceBean(attachDto.getAttachUrl(), duration));
            }else if(attachDto.getAttachType() == 3){
                FileBean fileBean = new FileBean();
                fileBean.setFileUrl(attachDto.getAttachUrl());
                fileBean.setFileSizeDesc(attachDto.getAttachDesc());
                fileBean.setFileName(attachDto.getAttachName());
                fileBeanList.add(fileBean);
            }else if(attachDto.getAttachType() == 4){
                location = attachDto.getLocation();
            }
        }
        //图片
        if(imageInfos.size()>0){
            // The cast holds because imageInfos was created as an ArrayList.
            setImages((ArrayList<ImageInfo>) imageInfos);
        }else{
            rl_photos.setVisibility(GONE);
        }
        //语音
        if(voiceBeanList.size()>0){
            setVoice(voiceBeanList);
        }else{
            ll_voices.setVisibility(GONE);
        }
        //位置
        if(location!=null&&!location.trim().equals("")){
            setLocation(location);
        }else{
            rl_location.setVisibility(GONE);
        }
        //文件
        if(fileBeanList.size()>0){
            setFiles(fileBeanList);
        }else{
            rl_files.setVisibility(GONE);
        }
    }
}
