/*
 * Static factory methods that build styled Dialogs for update prompts, confirmations, payment
 * results and permission requests. Every method inflates a layout, wraps it in a Dialog using
 * R.style.dialog, fills in the texts, wires the buttons and returns the dialog without showing it,
 * so the caller must call show(). Most of them also clear the window's decor padding and set its
 * width to MATCH_PARENT so the layout spans the screen. Button handlers supplied by the caller
 * replace dismissal instead of adding to it, so those handlers must dismiss the dialog themselves
 * when needed.
 */
package velmerex.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm3.widget.dialog.normal.OnBtnClickL;

public class CustomDialog {
    public interface CallBack {
        void event();
    }


    /**
     * Cancelable confirmation: the negative button only dismisses, while the positive button gets
     * the caller's listener as it is, without closing the dialog.
     */
    public static Dialog createCancleDialog(final Activity activity, String message, View.OnClickListener listener) {
        View layout = LayoutInflater.from(activity).inflate(
                R.layout.xfz_view_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(layout);
        dialog.setCancelable(true);

        TextView txt = (TextView) layout.findViewById(R.id.txt_content);
        txt.setText(message);
        Button btn_ok = (Button) layout.findViewById(R.id.btn_pos);
        Button btn_cancle = (Button) layout.findViewById(R.id.btn_neg);

        btn_ok.setOnClickListener(listener);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 强制更新Dialog
     */
    public static Dialog createMustUpdateDialog(final Activity activity, String newVersionName, String btnDesc, View.OnClickListener listener, boolean isCanceledOnTouchOutside) {
        View layout = LayoutInflater.from(activity).inflate(
                R.layout.view_common_siginbutton_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(layout);

        // The flag feeds setCancelable, which controls cancelling as a whole, including the back
        // key, not only touches outside the window.
        if (isCanceledOnTouchOutside == true) {
            dialog.setCancelable(true);
        } else {
            dialog.setCancelable(false);
        }

        TextView txt = (TextView) layout.findViewById(R.id.txt_title);
        txt.setText(newVersionName);
        Button btn_ok = (Button) layout.findViewById(R.id.btn_pos);
        // With a null btnDesc the button is blank, disabled and gets no listener. If the flag
        // above is also false, the user has no way to close the dialog.
        if (btnDesc == null) {
            btn_ok.setText("");
            btn_ok.setEnabled(false);
        } else {
            btn_ok.setText(btnDesc);
            btn_ok.setEnabled(true);
            btn_ok.setOnClickListener(listener);
        }
        return dialog;
    }

    public static Dialog createUpdateDialog(final Activity activity, View.OnClickListener listener,
                                            View.OnClickListener cancleListener) {
        View layout = LayoutInflater.from(activity).inflate(
                R.layout.view_update, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        // The window attributes are set before setContentView. The zero decor padding plus
        // MATCH_PARENT width let the layout reach both screen edges.
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(layout);
        dialog.setCancelable(false);

        Button btn_ok = (Button) layout.findViewById(R.id.save);
        Button btn_cancle = (Button) layout.findViewById(R.id.cancel);

        // A null listener leaves the save button without a handler set here.
        if (listener != null) {
            btn_ok.setOnClickListener(listener);
        }

        // A supplied cancel listener replaces the default dismissal, so it has to close the dialog
        // itself. Only null gets the built-in dismiss.
        if (cancleListener != null) {
            btn_cancle.setOnClickListener(cancleListener);
        } else {
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        return dialog;
    }

    /**
     * 通用带左右按钮对话框初始化，可传两个按钮点击事件，如果Listener传null也可以,显示在两边的按钮
     */
    public static Dialog getNormalDialog(Context context, String title, String content, final OnBtnClickL... listener) {
        // Returns null instead of building a dialog for a null context or one whose activity is
        // finishing or destroyed, so callers must null-check. The context must be an Activity,
        // because it is cast to one.
        if (context == null || !ActivityUtils.isRunning(((Activity) context))) {
            return null;
        }
        View layout = LayoutInflater.from(context).inflate(
                R.layout.xfz_view_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(layout);
        dialog.setCancelable(false);

        // An empty or null title keeps whatever text the layout defines for the title view.
        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = (TextView) layout.findViewById(R.id.txt_title);
            tv_title.setText(title);
        }

        TextView tv_content = (TextView) layout.findViewById(R.id.txt_content);
        tv_content.setText(content);

        Button btn_ok = (Button) layout.findViewById(R.id.btn_pos);
        Button btn_no = (Button) layout.findViewById(R.id.btn_neg);

        // Buttons map by listener count. An explicit null array makes both buttons dismiss.
        // Calling with no listeners passes an empty array, which matches no branch, so neither
        // button gets a handler set here.
        if (listener == null) {
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (listener.length == 1) {
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener[0].onBtnClick(v);
                }
            });
        } else if (listener.length >= 2) {
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener[0].onBtnClick(v);
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener[1].onBtnClick(v);
                }
            });
        }

        return dialog;
    }

    /**
     * @param isHaveNegativeBtn true:左右按钮  false:单按钮
     */
    public static Dialog getNormalDialog(Context context, String title, String content, boolean isHaveNegativeBtn, final OnBtnClickL... listener) {
        if (context == null || !ActivityUtils.isRunning(((Activity) context))) {
            return null;
        }
        View layout = LayoutInflater.from(context).inflate(
                R.layout.xfz_view_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(layout);
        dialog.setCancelable(false);

        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = (TextView) layout.findViewById(R.id.txt_title);
            tv_title.setText(title);
        }

        TextView tv_content = (TextView) layout.findViewById(R.id.txt_content);
        tv_content.setText(content);

        Button btn_ok = (Button) layout.findViewById(R.id.btn_pos);
        Button btn_no = (Button) layout.findViewById(R.id.btn_neg);

        if (listener == null) {
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (listener.length == 1) {
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener[0].onBtnClick(v);
                }
            });
        } else if (listener.length >= 2) {
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener[0].onBtnClick(v);
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener[1].onBtnClick(v);
                }
            });
        }
        // Hides the container around the negative button, not only the button itself.
        if (!isHaveNegativeBtn) {
            ((LinearLayout) layout.findViewById(R.id.ll_neg)).setVisibility(View.GONE);
        }
        return dialog;
    }


    /**
     * Same null return and listener mapping as the first overload. green and red override the
     * texts of the positive and negative buttons, and greenResId and redResId their colours.
     */
    public static Dialog getNormalDialog(Context context, String title, String content, String green, String red, int greenResId, int redResId, final OnBtnClickL... listener) {
        if (context == null || !ActivityUtils.isRunning(((Activity) context))) {
            return null;
        }
        View layout = LayoutInflater.from(context).inflate(
                R.layout.xfz_view_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(layout);
        dialog.setCancelable(false);

        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = (TextView) layout.findViewById(R.id.txt_title);
            tv_title.setText(title);
        }

        TextView tv_content = (TextView) layout.findViewById(R.id.txt_content);
        tv_content.setText(content);

        Button btn_ok = (Button) layout.findViewById(R.id.btn_pos);
        Button btn_no = (Button) layout.findViewById(R.id.btn_neg);

        if (listener == null) {
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (listener.length == 1) {
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener[0].onBtnClick(v);
                }
            });
        } else if (listener.length >= 2) {
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener[0].onBtnClick(v);
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener[1].onBtnClick(v);
                }
            });
        }

        // Empty or null labels keep the layout's default button texts.
        if (!TextUtils.isEmpty(green)) {
            btn_ok.setText(green);
        }
        if (!TextUtils.isEmpty(red)) {
            btn_no.setText(red);
        }
        // Resource ids are positive, so 0 or below means keep the layout's default colour. The id
        // is resolved as a colour resource.
        if (greenResId > 0) {
            btn_ok.setTextColor(context.getResources().getColor(greenResId));
        }
        if (redResId > 0) {
            btn_no.setTextColor(context.getResources().getColor(redResId));
        }

        return dialog;
    }









    /**
     * Single-button notice. The negative button and its divider image are hidden, and the
     * remaining button only dismisses.
     */
    public static Dialog createPayFailureDialog(final Activity activity, String title, String message) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.view_payresult_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        // Null or empty titles leave the layout's own title text in place.
        if (title != null && !title.equals("")) {
            TextView tvTitle = (TextView) layout.findViewById(R.id.tvfTitle);
            tvTitle.setText(title);
        }

        TextView tv_content = (TextView) layout.findViewById(R.id.txt_Context);
        tv_content.setText(message);

        Button btn_ok = (Button) layout.findViewById(R.id.btn_pos);
        Button btn_no = (Button) layout.findViewById(R.id.btn_neg);
        ImageView imageViewline = (ImageView) layout.findViewById(R.id.img_line);
        btn_no.setVisibility(View.GONE);
        imageViewline.setVisibility(View.GONE);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Two-button variant of the same layout. The positive button runs saveListener without closing
     * the dialog, and the negative button dismisses.
     */
    public static Dialog createPayFailureDialog(final Activity activity, String title, String message, View.OnClickListener saveListener) {
        View layout = LayoutInflater.from(activity).inflate(
                R.layout.view_payresult_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        if (title != null && !title.equals("")) {
            TextView tvTitle = (TextView) layout.findViewById(R.id.tvfTitle);
            tvTitle.setText(title);
        }

        TextView tv_content = (TextView) layout.findViewById(R.id.txt_Context);
        tv_content.setText(message);

        Button btn_ok = (Button) layout.findViewById(R.id.btn_pos);
        Button btn_no = (Button) layout.findViewById(R.id.btn_neg);

        btn_ok.setOnClickListener(saveListener);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 申请权限。
     *
     * @param title    标题
     * @param message  内容
     * @param btnTitle 按钮文字
     * @param cancel   取消监听
     * @param sure     立即申请点击监听
     */
    public static Dialog createRequestPermissionDialog(final Activity activity, String title, String message, String btnTitle,
                                                       View.OnClickListener cancel, View.OnClickListener sure, boolean touch) {
        // Reuses the payment-result layout. Both buttons take the caller's listeners directly, so
        // with a null listener a button does nothing here. Because the dialog is not cancelable,
        // one of the handlers has to dismiss it.
        View layout = LayoutInflater.from(activity).inflate(R.layout.view_payresult_dialog, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        if (title != null && !title.equals("")) {
            TextView tvTitle = (TextView) layout.findViewById(R.id.tvfTitle);
            tvTitle.setText(title);
        }

        TextView tv_content = (TextView) layout.findViewById(R.id.txt_Context);
        tv_content.setText(message);

        Button btn_sure = (Button) layout.findViewById(R.id.btn_pos);
        btn_sure.setText(btnTitle);
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_neg);

        btn_sure.setOnClickListener(sure);
        btn_cancel.setOnClickListener(cancel);

        return dialog;
    }
}
