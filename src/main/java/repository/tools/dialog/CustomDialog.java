/*
 * Builds the app's reusable dialogs from inflated layouts: a text-input dialog in two layouts, a
 * confirm/cancel tip, a self-closing toast, a file-download prompt and a privacy-policy consent
 * dialog. The methods that return a Dialog only set it up, so the caller shows it and, where a
 * confirm button hands off to a listener, decides when it closes; showToastDialog and policyDialog
 * show their dialog themselves. Results leave through the nested InputListener and PolicyListener
 * callbacks or through caller-supplied click listeners. The two input methods are instance methods
 * reached through the lazily created instance from getInstance; the rest are static and share no
 * state.
 */
package repository.tools.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import repository.tools.ActivityUtils;
import repository.tools.FileUtils;
import repository.widget.richeditor.utils.ImageUtils;
import repository.widget.textview.MyClickText;

import velmerex.com.cn.R;

public class CustomDialog {

    private CustomDialog() {
    }

    /**
     * Set only by getInstance in this file and never cleared here.
     */
    static CustomDialog custDialog;

    /**
     * The outer null check skips locking once the instance exists; the second check under the
     * class lock stops two threads that both saw null from each creating an instance.
     */
    public static CustomDialog getInstance() {
        if (null == custDialog) {
            synchronized (CustomDialog.class) {
                if (null == custDialog) {
                    custDialog = new CustomDialog();
                }
            }
        }
        return custDialog;
    }

    /**
     * Returns, without showing it, a cancelable dialog with a title and one text field. The field
     * is filled with value and the cursor placed at its end, and hint is used only when value is
     * null or empty; value "abc" gives the text abc with the cursor at 3 and no hint.
     */
    public Dialog getInputDialog(final Activity activity, String fTitle, String hint, String value,
                                 final InputListener inputListener) {

        View v = LayoutInflater.from(activity).inflate(R.layout.xfz_view_input_dialog, null);

        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(v);
        dialog.setCancelable(true);

        TextView tv_fTitle = v.findViewById(R.id.tv_fTitle);
        tv_fTitle.setText(fTitle);

        final EditText etfInput = v.findViewById(R.id.etfInput);
        if (null != value && value.length() > 0) {
            etfInput.setText(value);
            etfInput.setSelection(value.length());// 光标移到最后
        } else if (null != hint) {
            etfInput.setHint(hint);
        }

        Button btn_pos = v.findViewById(R.id.btn_pos);
        Button btn_neg = v.findViewById(R.id.btn_neg);
        btn_pos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {// 确定
                // With no listener, confirm just closes the dialog. With a listener, it passes the
                // trimmed text ("" when the field has no Editable) and hides the keyboard, but
                // does not dismiss, so the caller must close the returned dialog.
                if (inputListener == null) {
                    dialog.dismiss();
                    return;
                } else {
                    if (etfInput.getText() != null)
                        inputListener.setInputText(etfInput.getText().toString().trim());
                    else
                        inputListener.setInputText("");

                    // Any exception from the keyboard calls is caught and dropped; the listener
                    // has already received the text by then.
                    try {
                        InputMethodManager imm = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etfInput, InputMethodManager.SHOW_FORCED);
                        imm.hideSoftInputFromWindow(etfInput.getWindowToken(), 0); // 强制隐藏键盘
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        });

        btn_neg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {// 取消
                dialog.dismiss();
            }
        });

        return dialog;

    }

    /**
     * Behaves exactly like getInputDialog, including leaving the dialog open after a confirm with
     * a listener, but inflates a different layout; that layout must also provide tv_fTitle,
     * etfInput, btn_pos and btn_neg, or findViewById returns null and setup fails.
     */
    public Dialog createInputDialog(final Activity activity, String fTitle, String hint, String value,
                                    final InputListener inputListener) {

        View v = LayoutInflater.from(activity).inflate(R.layout.xfz_view_input_dialog2, null);//输入tips弹出框

        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(v);
        dialog.setCancelable(true);

        TextView tv_fTitle = v.findViewById(R.id.tv_fTitle);
        tv_fTitle.setText(fTitle);

        final EditText etfInput = v.findViewById(R.id.etfInput);
        if (null != value && value.length() > 0) {
            etfInput.setText(value);
            etfInput.setSelection(value.length());// 光标移到最后
        } else if (null != hint) {
            etfInput.setHint(hint);
        }

        Button btn_pos = v.findViewById(R.id.btn_pos);
        Button btn_neg = v.findViewById(R.id.btn_neg);
        btn_pos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {// 确定
                if (inputListener == null) {
                    dialog.dismiss();
                    return;
                } else {
                    if (etfInput.getText() != null)
                        inputListener.setInputText(etfInput.getText().toString().trim());
                    else
                        inputListener.setInputText("");

                    try {
                        InputMethodManager imm = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etfInput, InputMethodManager.SHOW_FORCED);
                        imm.hideSoftInputFromWindow(etfInput.getWindowToken(), 0); // 强制隐藏键盘
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        });

        btn_neg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {// 取消
                dialog.dismiss();
            }
        });

        return dialog;

    }

    /**
     * Receives the trimmed field text when confirm is pressed on either input dialog with a
     * listener set.
     */
    public interface InputListener {
        public void setInputText(String text);
    }

    /**
     * Returns an unshown cancelable confirm dialog. mlisten goes onto the confirm button as is, so
     * it must dismiss the dialog itself if the dialog should close, while cancel always dismisses.
     */
    public static Dialog createTipsDialog(final Activity activity, String title, OnClickListener mlisten) {
        View v = LayoutInflater.from(activity).inflate(R.layout.xfz_view_dialog, null);

        final Dialog dialog = new Dialog(activity, R.style.dialog);

        dialog.setContentView(v);
        dialog.setCancelable(true);

        TextView txt_title = v.findViewById(R.id.txt_title);
        txt_title.setText(title);

        Button btn_pos = v.findViewById(R.id.btn_pos);
        Button btn_neg = v.findViewById(R.id.btn_neg);
        btn_pos.setOnClickListener(mlisten);

        btn_neg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {// 取消
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 自定义Toast
     */
    public static void showToastDialog(final Activity activity, String message) {
        // Null, empty or whitespace-only messages show nothing, so "  " is ignored.
        if (message == null || message.trim().length() == 0) {
            return;
        }
        View v = LayoutInflater.from(activity).inflate(R.layout.view_toast, null);
        final Dialog dialog = new Dialog(activity, R.style.toastDialog);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        TextView tv = v.findViewById(R.id.toast_tv);
        tv.setText(message);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread. After 2000 ms the toast is dismissed, but the
        // dismiss is skipped when ActivityUtils.isRunning reports the activity as not running.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isRunning(activity))
                    return;
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        }, 2000);
        dialog.show();
    }

    /**
     * 创建下载文件的dialog
     */
    public static Dialog createDownLoadDialog(final Activity activity, String fileName, long fileSize, String fileType, OnClickListener mlisten) {
        // Returns an unshown download prompt showing the file name, its size formatted by
        // FileUtils inside parentheses, and a type icon. When mlisten is null the confirm button
        // gets no handler and only cancel closes the dialog.
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_download_file, null);

        final Dialog dialog = new Dialog(activity, R.style.dialog);

        dialog.setContentView(v);
        dialog.setCancelable(true);

        TextView tv_fileName = v.findViewById(R.id.tv_download_file);
        TextView tv_fileSize = v.findViewById(R.id.tv_downfile_size);
        ImageView iv_fileLogo = v.findViewById(R.id.iv_download_file);
        Button btn_neg = v.findViewById(R.id.btn_cancel);
        Button btn_pos = v.findViewById(R.id.btn_confirm);

        btn_neg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {// 取消
                dialog.dismiss();
            }
        });

        if (mlisten != null)
            btn_pos.setOnClickListener(mlisten);

        tv_fileName.setText(fileName);
        tv_fileSize.setText("(" + FileUtils.formetFileSize(fileSize) + ")");
        ImageUtils.setFileFormatPic(iv_fileLogo, fileType);

        return dialog;
    }

    /**
     * Shows a full-width, non-cancelable consent dialog at once, so the back key cannot close it
     * and the user must pick a button. An empty title falls back to a default, an empty appName
     * hides the welcome line, and an empty cancelTxt gives the default decline label.
     */
    public static void policyDialog(final Activity activity, String title, String appName, String content, String cancelTxt, final PolicyListener policyListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_policy_dialog, null);

        final Dialog dialog = new Dialog(activity, R.style.dialog);

        // Zero decor padding together with MATCH_PARENT width lets the layout fill the screen
        // width edge to edge.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        dialog.setContentView(view);
        dialog.setCancelable(false);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tv_title.setText("温馨提示");
        } else {
            tv_title.setText(title);
        }
        TextView tv_app_info = (TextView) view.findViewById(R.id.tv_app_info);
        if (TextUtils.isEmpty(appName)) {
            tv_app_info.setVisibility(View.GONE);
        } else {
            tv_app_info.setText("欢迎来到" + appName + "！");
            tv_app_info.setVisibility(View.VISIBLE);
        }
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);

        // The two links are located by character position in the fixed sentence. 服 is at 5 and 议
        // at 10, so with the +1 exclusive end the first span covers 5 to 11, the agreement phrase.
        // 隐 at 12 and 策 at 15 give 12 to 16, the privacy phrase that ends the sentence. If the
        // sentence is edited, these characters must still bound the phrases.
        int fStart = "阅读完整版服务使用协议和隐私政策".indexOf("服");
        int fEnd = "阅读完整版服务使用协议和隐私政策".indexOf("议");

        int sStart = "阅读完整版服务使用协议和隐私政策".lastIndexOf("隐");
        int sEnd = "阅读完整版服务使用协议和隐私政策".lastIndexOf("策");

        SpannableString spannableString = new SpannableString("阅读完整版服务使用协议和隐私政策");

        MyClickText mct1 = new MyClickText(activity, new MyClickText.Listener() {
            @Override
            public void onClick() {
                if(policyListener!=null){
                    policyListener.openAgreement();
                }
            }
        });

        MyClickText mct2 = new MyClickText(activity, new MyClickText.Listener() {
            @Override
            public void onClick() {
                if(policyListener!=null){
                    policyListener.openPrivatePolicy();
                }
            }
        });

        spannableString.setSpan(mct1, fStart, fEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(mct2, sStart, sEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView link = (TextView) view.findViewById(R.id.tv_link);
        link.setText(spannableString);
        // LinkMovementMethod is what lets the click spans receive taps, and the transparent
        // highlight hides the selection color drawn over a tapped link.
        link.setMovementMethod(LinkMovementMethod.getInstance());
        link.setHighlightColor(Color.TRANSPARENT);

        Button btn_pos = view.findViewById(R.id.btn_pos);
        Button btn_neg = view.findViewById(R.id.btn_neg);
        if(!TextUtils.isEmpty(cancelTxt)){
            btn_neg.setText(cancelTxt);
        }else {
            btn_neg.setText("不同意");
        }
        // Both buttons dismiss first and then notify the listener, which may be null.
        btn_pos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {// 确定
                dialog.dismiss();
                if (policyListener != null) {
                    policyListener.confirm();
                }
            }
        });
        btn_neg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {// 取消
                dialog.dismiss();
                if (policyListener != null) {
                    policyListener.cancel();
                }
            }
        });
        dialog.show();
    }

    /**
     * Consent callbacks. confirm and cancel follow the button clicks once the dialog has closed,
     * while the two open methods come from link taps and leave the dialog showing.
     */
    public interface PolicyListener {
        void confirm();

        void cancel();

        void openAgreement();

        void openPrivatePolicy();
    }
}
