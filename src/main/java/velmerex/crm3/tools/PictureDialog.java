/*
 * Shows a three-item dialog and, unless the third item is chosen, opens PictureSelector in image
 * mode, either the camera or the gallery limited to one pick. Both paths crop to 1:1 and compress,
 * and the result comes back through the activity's onActivityResult under
 * PictureConfig.CHOOSE_REQUEST.
 */
package velmerex.crm3.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 头像: 拍照或从相册选一张, 裁成方形, 结果以请求码 188 回到 activity
 */
public class PictureDialog {

    private Activity activity;

    public PictureDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 2 is the cancel item; tapping any item closes the dialog, so
                        // returning is enough.
                        if (which == 2) {
                            return;
                        }
                        PictureSelector selector = PictureSelector.create(activity);
                        // Index 0 opens the camera; the only other index that reaches here is 1,
                        // the single-pick gallery.
                        PictureSelectionModel model = which == 0 ? selector.openCamera(PictureMimeType.ofImage())
                                : selector.openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE);
                        model.enableCrop(true).withAspectRatio(1, 1).compress(true).forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                })
                .show();
    }
}
