/*
 * Picks, uploads and lists evaluation photos in a horizontal strip. initUploadImgView must run
 * first: it sets the Activity and the adapter, and showPics does nothing while the adapter is
 * null. The plus item opens the picker with the current selection. The host passes the picker
 * result to onActivityResult, which appends new photos, uploads local ones one by one and updates
 * the strip as each finishes. imgList is the shared state: getImgList reads it, and refreshView
 * replaces it with photos that already have URLs.
 */
package velmerex.crm3.evaluate.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import repository.model.file.FileUploadBean;
import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.EvalPicAdapter;
import velmerex.crm3.evaluate.bean.UploadPhoto;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.CommonUtils;

/**
 * 上传图片：点“+”（iv_upload）选图（选图返回码 188），选中的图片逐张上传，上传成功后图片的
 * compressPath 与 url 都换成服务端地址（以 http 开头即已上传）。
 */
public class UploadImageView extends LinearLayout {
    /**
     * Upper bound on imgList, passed to the picker and also enforced in onActivityResult.
     */
    private static final int MAX_PICS = 9;
    @BindView(R.id.rlfFirstItem)
    RelativeLayout rlfFirshtItem;
    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    @BindView(R.id.rvHAddphotos)
    RecyclerView rvfHAddphotos;
    private Activity mActivity;
    private final List<UploadPhoto> imgList = new ArrayList<>();
    private EvalPicAdapter adapter;

    public UploadImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, inflate(context, R.layout.view_upload_image, this));
    }

    public void initUploadImgView(Activity activity) {
        this.mActivity = activity;
        adapter = new EvalPicAdapter(activity);
        rvfHAddphotos.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvfHAddphotos.setAdapter(adapter);
        iv_upload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhotos();
            }
        });
    }

    /** 隐藏左侧“+”按钮 */
    public void hideLeftBtn(boolean hide) {
        rlfFirshtItem.setVisibility(hide ? GONE : VISIBLE);
    }

    public void selectPhotos() {
        // The current photos are handed to the picker as its existing selection.
        List<LocalMedia> selected = new ArrayList<>();
        for (UploadPhoto photo : imgList) {
            selected.add(photo.getLocalMedia());
        }
        CommonUtils.pictureSelect(mActivity, 2, MAX_PICS, selected);
    }

    public List<UploadPhoto> getImgList() {
        // Returns the live list, not a copy; uploads still running can change it later.
        return imgList;
    }

    public void refreshView(List<UploadPhoto> list) {
        imgList.clear();
        if (list != null) {
            for (UploadPhoto photo : list) {
                // Photos known only by URL get a LocalMedia built from that URL, because showPics
                // and selectPhotos read it.
                if (photo.getLocalMedia() == null) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(photo.getUrl());
                    media.setCompressPath(photo.getUrl());
                    photo.setLocalMedia(media);
                }
                imgList.add(photo);
            }
        }
        showPics();
    }

    /** 选图返回：新选的图片逐张上传 */
    public void onActivityResult(Intent data) {
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        if (medias == null) return;
        for (LocalMedia media : medias) {
            // Duplicates are matched by original path, which uploads leave unchanged, so photos
            // the picker returns again are neither re-added nor re-uploaded.
            if (containsMedia(media)) continue;
            // Stops at MAX_PICS; the remaining picks are ignored.
            if (imgList.size() >= MAX_PICS) break;
            final UploadPhoto photo = new UploadPhoto();
            photo.setLocalMedia(media);
            imgList.add(photo);
            String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            // A path that already starts with http is taken as uploaded and used directly as the
            // URL.
            if (path != null && path.startsWith("http")) {
                photo.setUrl(path);
                continue;
            }
            // One request per photo. The photo is already in imgList, so the strip shows its local
            // path until the callback arrives.
            Request.postFile(mActivity, path, new AsyncUtilsV2.UploadFileCallback() {
                @Override
                public void success(int requestID, String filePath, FileUploadBean bean) {
                    // Success needs error 0. The server path replaces both url and compressPath,
                    // so a later selectPhotos passes the server path back to the picker.
                    if (bean != null && bean.getError() == 0) {
                        photo.setUrl(bean.getFilepath());
                        photo.getLocalMedia().setCompressPath(bean.getFilepath());
                        showPics();
                    } else {
                        fail(requestID, "上传失败");
                    }
                }

                @Override
                public void fail(int requestID, String errorMsg) {
                    // A failed photo is removed by identity, which frees its slot under MAX_PICS.
                    imgList.remove(photo);
                    showPics();
                    if (mActivity != null) {
                        Toast.makeText(mActivity, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }, 0);
        }
        // Redraws at once so pending photos appear before any upload finishes.
        showPics();
    }

    private boolean containsMedia(LocalMedia media) {
        for (UploadPhoto photo : imgList) {
            LocalMedia old = photo.getLocalMedia();
            if (old != null && old.getPath() != null && old.getPath().equals(media.getPath())) return true;
        }
        return false;
    }

    private void showPics() {
        if (adapter == null) return;
        List<String> paths = new ArrayList<>();
        for (UploadPhoto photo : imgList) {
            // Prefers the server URL and falls back to the local path while uploading. Photos here
            // always have a LocalMedia, set either in onActivityResult or in refreshView.
            paths.add(photo.getUrl() != null ? photo.getUrl() : photo.getLocalMedia().getPath());
        }
        adapter.notifyDataSetChanged(paths);
    }
}
