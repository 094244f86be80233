/*
 * Builds Android Dialog objects in the R.style.dialog theme from inflated layouts and returns them
 * without showing them, so the caller must call show(). Four factories only inflate a layout that
 * holds a custom widget and pass their arguments to that widget's init method, which then handles
 * the content and the callback. The two prompt factories wire their own buttons. Each button
 * dismisses the dialog first and then runs the caller's listener, and the confirm button appears
 * only when confirm text is given.
 */
package velmerex.crm3.tools;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm3.widget.ChangeAndEditView;
import velmerex.crm3.widget.InputEditView;
import velmerex.crm3.widget.InputMultTextiew;
import velmerex.crm3.widget.TextViewDialog;

public class DialogUtils {


    /**
     * Passes carNum, dealerKu, IsYiGe and the callback unchanged to the ChangeAndEditView found in
     * view_common_dialog. The dialog adds no buttons or listeners of its own.
     */
    public static Dialog shopcarNumDialog(Context mContext, int carNum, int dealerKu, boolean IsYiGe, ChangeAndEditView.CallBack call) {
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.view_common_dialog, null);
        Dialog mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(viewDialog);
        ChangeAndEditView editView = (ChangeAndEditView) viewDialog.findViewById(R.id.view_changeAndEdit);
        editView.initChangeAndEditView(mContext, carNum, dealerKu, IsYiGe, call);

        return mDialog;
    }

    /**
     * Works like shopcarNumDialog but for single-line input. InputType, max and num go to
     * initInputEditView untouched, so any type or limit rules live in InputEditView.
     */
    public static Dialog inputDialog(Context mContext, String Title, String hintText, String LeftBtnText, InputEditView.CallBack call, int InputType, final double max, int num) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_common_inputdialog, null);
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(view);
        InputEditView editView = (InputEditView) view.findViewById(R.id.view_inputEdit);
        editView.initInputEditView(mContext, Title, hintText, LeftBtnText, call, InputType, max, num);
        return dialog;
    }

    /**
     * Multi-line variant of inputDialog that passes title, hint, text and callback straight to
     * InputMultTextiew, with no type or limit arguments.
     */
    public static Dialog inputTextDialog(Context mContext, String Title, String hintText, String text, InputMultTextiew.CallBack call) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_common_input_multtext_dialog, null);
        Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(view);
        InputMultTextiew editView = (InputMultTextiew) view.findViewById(R.id.view_inputMult);
        editView.initInputEditView(mContext, Title, hintText, text, call);
        return dialog;
    }

    /**
     * Wraps a TextViewDialog. Lefttext and the callback go to initTextView unchanged.
     */
    public static Dialog textDialog(Context mContext, String Title, String Lefttext, TextViewDialog.CallBack call) {
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.view_common_textviewdialog, null);
        Dialog mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(viewDialog);
        TextViewDialog textView = (TextViewDialog) viewDialog.findViewById(R.id.view_text);
        textView.initTextView(mContext, Title, Lefttext, call);
        return mDialog;
    }


    /**
     * The cancel view is always active and dismisses the dialog even when cancle is null. The
     * confirm view becomes visible only when sure is non-null, so confirm is only called in that
     * case. A null Title keeps the title defined in the layout.
     */
    public static Dialog showPromptDialog(Context mContext, String Title, String promptMsg, final View.OnClickListener cancle, String sure
            , final View.OnClickListener confirm, boolean cancelable) {
        View inflateView = LayoutInflater.from(mContext).inflate(R.layout.view_show_promptmsg, null);
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        if (Title != null) {
            TextView titlePrompt = inflateView.findViewById(R.id.tvf_title);
            titlePrompt.setText(Title);
        }
        TextView promptMsgView = inflateView.findViewById(R.id.tvf_promptmsg);
        promptMsgView.setText(promptMsg);
        TextView tvf_cancle = inflateView.findViewById(R.id.tvf_cancle);
        TextView tvf_sure = inflateView.findViewById(R.id.tvf_sure);
        tvf_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the dialog is dismissed before the callback, the listener runs with the
                // dialog already closed.
                dialog.dismiss();
                if (cancle != null)
                    cancle.onClick(v);
            }
        });
        if (sure != null) {
            tvf_sure.setVisibility(View.VISIBLE);
            tvf_sure.setText(sure);
            tvf_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    confirm.onClick(v);
                }
            });
        }

        dialog.setContentView(inflateView);
        // With cancelable false, neither the back key nor a touch outside cancels the dialog, so
        // the buttons are the only way to close it.
        dialog.setCancelable(cancelable);
        return dialog;
    }


    /**
     * Works like showPromptDialog, but the message is a SpannableStringBuilder, so styled spans
     * reach the TextView. Both button texts count as absent when they are null or only whitespace.
     */
    public static Dialog showAddTaskDialog(Context mContext, String Title, SpannableStringBuilder promptMsg, String sure
            , final View.OnClickListener confirm, String cancleText, final View.OnClickListener cancle, boolean cancelable) {
        View inflateView = LayoutInflater.from(mContext).inflate(R.layout.view_show_auto_addtask, null);
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        if (Title != null) {
            TextView titlePrompt = inflateView.findViewById(R.id.tvf_title);
            titlePrompt.setText(Title);
        }
        TextView promptMsgView = inflateView.findViewById(R.id.tvf_promptmsg);
        promptMsgView.setText(promptMsg);
        TextView tvf_cancle = inflateView.findViewById(R.id.tvf_cancle);
        ImageView imgLine = inflateView.findViewById(R.id.img_line);
        TextView tvf_sure = inflateView.findViewById(R.id.tvf_sure);
        // Blank cancel text keeps the label defined in the layout.
        if (cancleText != null && !cancleText.trim().equals("")) {
            tvf_cancle.setText(cancleText);
        }
        tvf_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancle != null)
                    cancle.onClick(v);
            }
        });
        if (sure != null && !sure.trim().equals("")) {
            // The img_line divider is shown together with the confirm button, so it appears only
            // when that button does.
            imgLine.setVisibility(View.VISIBLE);
            tvf_sure.setVisibility(View.VISIBLE);
            tvf_sure.setText(sure);
            tvf_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    confirm.onClick(v);
                }
            });
        }

        dialog.setContentView(inflateView);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
