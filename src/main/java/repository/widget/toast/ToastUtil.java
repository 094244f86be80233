/*
 * Shows short messages inside an Activity, throttled so that any attempt within 2500 ms of the
 * previous attempt is dropped rather than queued. A lazily created singleton holds only the time
 * of the last attempt, which both show overloads read and update. Each displayed message inflates
 * a custom layout, dims it, pads the text and stretches the toast across the width; string
 * messages are first converted from full-width to half-width characters. Any exception, including
 * one from a context that is not an Activity, ends the call silently.
 */
package repository.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import repository.tools.ActivityUtils;
import repository.tools.dialog.CustomDialog;

import velmerex.com.cn.R;

public class ToastUtil {

    private static ToastUtil     singleton;
    private        long          lasttime   = 0;
    private static ViewHolder    viewHolder;

    private ToastUtil() {
    }

    public static synchronized ToastUtil getInstance() {
        if (singleton == null) {
            singleton = new ToastUtil();
        }
        return singleton;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    /**
     * Toast方式提示msg，距上次提示不足2500ms时忽略本次提示
     *
     * @param context 上下文，需为Activity
     * @param info      信息
     */
    public static void show(Context context, String info) {


        // Example: an attempt at 1000 ms sets lasttime; another at 3000 ms gives 2000 < 2500 and
        // returns; one at 3600 ms passes. The initial value 0 lets the first call through.
        if(System.currentTimeMillis()-getInstance().lasttime<2500) {
            return;
        }

        // The timestamp is stored before any check, so an attempt that later returns early or
        // throws still blocks the following 2500 ms.
        ToastUtil.getInstance().setLasttime(System.currentTimeMillis());

        try {
            String s = ToDBC(info);

            // The cast throws for a non-Activity context, and the catch below turns that into a
            // silent no-op.
            if(!ActivityUtils.isRunning((Activity)context)) {
                return;
            }

            // EMUI 且 API 27 及以上使用对话框代替 Toast
            if(ModelUtils.isEMUI() && Build.VERSION.SDK_INT>=27) {
                CustomDialog.showToastDialog((Activity)context, s);
            }else {

                Toast toast = new Toast(context);
                View view = View.inflate(context, R.layout.view_toast, null);
                viewHolder = new ViewHolder(view);
                view.setAlpha(0.7f);

                toast.setView(view);
                viewHolder.toastTv.setText("  " + s + "  ");

                toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);

                toast.show();
            }

        } catch (Exception e) {
            return;
        }
    }


    /**
     * 全角字符转半角字符
     */
    public static String ToDBC(String input) {

        // A null input throws here; inside show that is caught and nothing is displayed.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {

            if (c[i] == 12288) {  //全角空格的转换
                c[i] = (char) 32;
                continue;
            }

            // Full-width ASCII forms 65281 to 65374 shift down by 65248, e.g. full-width A (65313)
            // becomes 65313 - 65248 = 65, plain 'A'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);

        }
        return new String(c);
    }


    /**
     * Toast方式提示msg，距上次提示不足2500ms时忽略本次提示
     *
     * @param context 上下文，需为Activity
     * @param id      字符串资源ID
     */
    public static void show(Context context, int id) {




        // This overload uses the same lasttime throttle but skips the half-width conversion and
        // never takes the dialog branch.
        if(System.currentTimeMillis()-getInstance().lasttime<2500) {
            return;
        }


        ToastUtil.getInstance().setLasttime(System.currentTimeMillis());

        try {

            if(!ActivityUtils.isRunning((Activity)context)) {
                return;
            }

            Toast toast = new Toast(context);
            View view = View.inflate(context, R.layout.view_toast, null);
            viewHolder = new ViewHolder(view);
            view.setAlpha(0.7f);

            toast.setView(view);
            viewHolder.toastTv.setText("  " + context.getResources().getString(id) + "  ");

            toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);

            toast.show();

        } catch (Exception e) {
            return;
        }
    }


    static class ViewHolder {
        TextView toastTv;

        ViewHolder(View view) {
            toastTv = (TextView) view.findViewById(R.id.toast_tv);
        }
    }

}
