/*
 * Offers a QR source sheet with two choices, camera scan or picking an image from the gallery,
 * plus cancel; it is built in the constructor and shown on demand. By default both choices go
 * through onClick, which closes the dialog and then opens the camera or, after a permission
 * request, the gallery. Callers can supply their own button texts and listeners instead. The
 * AlertDialog made in the constructor is the state every display method acts on.
 */
package repository.tools.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.github.dfqin.grantor.PermissionListener;

import repository.tools.ViewTools;
import repository.widget.qrcodelib.common.ActionUtils;
import repository.widget.qrcodelib.common.QrManager;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;

public class QrCodeDialog implements View.OnClickListener {

    private Activity context;
    private LayoutInflater inflater;
    private View dialogView;
    private String[] btnTexts;
    private AlertDialog dialog;
    private View.OnClickListener[] listeners;

    /**
     * When btnTexts is non-null, both arrays must hold at least two entries, camera first and
     * album second, or indexing fails. Cancel always uses this class's onClick.
     */
    public QrCodeDialog(Activity context, String[] btnTexts, View.OnClickListener[] listeners) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        dialogView = inflater.inflate(R.layout.dialog_qr_code, null);
        this.btnTexts = btnTexts;
        this.listeners = listeners;
        if (btnTexts == null) {
            ViewTools.setButtonListener(dialogView, R.id.camera, "相机扫描外部二维码", this);
            ViewTools.setButtonListener(dialogView, R.id.choose_from_album, "本地二维码图片识别", this);
        } else {
            ViewTools.setButtonListener(dialogView, R.id.camera, btnTexts[0], listeners[0]);
            ViewTools.setButtonListener(dialogView, R.id.choose_from_album, btnTexts[1], listeners[1]);
        }

        ViewTools.setButtonListener(dialogView, R.id.cancel, "取消", this);

        dialog = new AlertDialog.Builder(context, R.style.my_style_dialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The custom layout goes onto the window only after show(), and the window is then made as
     * wide as the default display.
     */
    public void show() {
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Display d = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
    }

    public void setGravityBottom() {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Requests camera and storage permissions. On grant the gallery opens with request code 4000,
     * which the activity's result handling must match; on denial the dialog is closed if it is
     * still showing.
     */
    public void pictureSelect() {
        PermissionsCheckUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                ActionUtils.startActivityForGallery(context, 4000);

            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void scan() {
        QrManager.getInstance().openCamera(context, 0);
    }


    /**
     * Every button dismisses first; cancel matches neither id, so it only closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        int id = v.getId();
        if (id == R.id.camera) {
            scan();
        } else if (id == R.id.choose_from_album) {
            pictureSelect();
        }
    }
}
