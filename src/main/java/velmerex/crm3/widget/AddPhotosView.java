/*
 * A photo row whose add button is always its last child; selected photos are shown as thumbnails
 * before it. Call initAddPhotosView before any click or result, since the activity, listener and
 * maxCount it sets are used there. onActivityResult rebuilds the thumbnails and reports the count.
 * postPics uploads all chosen photos, and uploadOtherFile uploads one separate path. Both run
 * under the same loading dialog.
 */
package velmerex.crm3.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import repository.model.file.FileUploadBean;
import repository.tools.LoadingDailog;
import repository.widget.toast.MyToast;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.UploadFileUtils;

/**
 * 添加照片: 选图(请求码 188, 结果交给 onActivityResult), postPics 上传后回调 afterUploadPics
 */
public class AddPhotosView extends LinearLayout {

    public interface EventListener {
        void afterUploadPics(List<FileUploadBean> fileUploadBeans, LoadingDailog loadingDialog);

        /** 失败时 filepath 为失败原因 */
        void afterUploadOtherFile(boolean isSuccess, String filepath);

        void updateImagesCount(int imagesCount);
    }

    private Activity mActivity;
    private EventListener listener;
    /**
     * Stays 0 until initAddPhotosView runs. In that case the add button hides after any result,
     * because no size is below 0.
     */
    private int maxCount;
    /**
     * Handed to the selector as the current selection. onActivityResult replaces the list instead
     * of changing it in place.
     */
    private ArrayList<LocalMedia> showImages = new ArrayList<>();
    private TextView tv_add;
    private LoadingDailog mLoadingDialog;

    public AddPhotosView(Context context) {
        this(context, null);
    }

    public AddPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tv_add = new TextView(context);
        tv_add.setText("+ 照片");
        tv_add.setPadding(30, 30, 30, 30);
        tv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picture selector, limited to maxCount and preloaded with the photos
                // already chosen.
                CommonUtils.pictureSelect(mActivity, 2, maxCount, showImages);
            }
        });
        addView(tv_add);
        // One cancelable dialog serves both upload paths.
        mLoadingDialog = new LoadingDailog.Builder(context).setMessage("上传中...").setCancelable(true).create();
    }

    public void initAddPhotosView(Activity activity, EventListener listener, int maxCount) {
        this.mActivity = activity;
        this.listener = listener;
        this.maxCount = maxCount;
    }

    /** 选图结果替换已选照片 */
    public void onActivityResult(Intent data) {
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        // Copies the selector's result, with null treated as empty, so this view owns its list.
        showImages = new ArrayList<>(list == null ? Collections.<LocalMedia>emptyList() : list);
        // Removes every child except the last, which is tv_add. For example, three old thumbnails
        // plus the button make four children, so three are removed.
        removeViews(0, getChildCount() - 1);
        for (LocalMedia media : showImages) {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(new LayoutParams(160, 160));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageURI(Uri.fromFile(new File(UploadFileUtils.getPicPath(media))));
            // Inserting at childCount - 1 places each thumbnail just before the add button, in
            // selection order.
            addView(iv, getChildCount() - 1);
        }
        // Hides the add button once the limit is reached. For example, with maxCount 9 and nine
        // photos chosen, the button is gone.
        tv_add.setVisibility(showImages.size() < maxCount ? VISIBLE : GONE);
        // The listener must be set by this point, because it is called without a null check.
        listener.updateImagesCount(showImages.size());
    }

    public ArrayList<LocalMedia> getShowImages() {
        return showImages;
    }

    /** 上传已选照片(没有照片时回调空列表) */
    public void postPics() {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : showImages) {
            paths.add(UploadFileUtils.getPicPath(media));
        }
        // Each callback closes the dialog before it reports.
        showLoadingDialog();
        UploadFileUtils.upload(getContext(), paths, new UploadFileUtils.OnUploaded() {
            @Override
            public void success(List<FileUploadBean> beans) {
                closeLoadingDialog();
                // The dialog is passed on after it has been dismissed here.
                listener.afterUploadPics(beans, mLoadingDialog);
            }

            @Override
            public void fail(String msg) {
                closeLoadingDialog();
                // A failed photo upload only shows a toast, and the listener hears nothing.
                MyToast.showFailToast(getContext(), msg);
            }
        });
    }

    /** 上传另一个文件(如签名图), 回调 afterUploadOtherFile */
    public void uploadOtherFile(String filePath) {
        showLoadingDialog();
        UploadFileUtils.upload(getContext(), Collections.singletonList(filePath), new UploadFileUtils.OnUploaded() {
            @Override
            public void success(List<FileUploadBean> beans) {
                closeLoadingDialog();
                // Only one path was sent, so the first result carries the uploaded path.
                listener.afterUploadOtherFile(true, beans.get(0).getFilepath());
            }

            @Override
            public void fail(String msg) {
                closeLoadingDialog();
                // On failure the error message goes out in the filepath argument, as the interface
                // comment describes.
                listener.afterUploadOtherFile(false, msg);
            }
        });
    }

    public void showLoadingDialog() {
        // The isShowing checks keep repeated calls from showing the dialog twice or dismissing one
        // that is already closed.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
