/*
 * Opens the system image picker; the chosen picture comes back to the activity's onActivityResult
 * under the given request code.
 */
package repository.widget.qrcodelib.common;

import android.app.Activity;
import android.content.Intent;

/**
 * 从相册选一张图片 (识别图中二维码)
 */
public class ActionUtils {
    public static void startActivityForGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
