/*
 * Wraps an AlertDialog around a custom layout holding one EditText prompt and a left and a right
 * button. The constructor inflates the layout, binds the views and makes the dialog ignore the
 * back key and outside touches. Callers set the hint, text and buttons, then call show(). show()
 * puts the layout into the dialog window, widens the window to a fraction of the screen, and asks
 * for the soft keyboard after a delay. isDigit is a standalone check for amount strings.
 */
package velmerex.crm3.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velmerex.com.cn.R;

public class ApprovalDialog {
    private Context context;
    private AlertDialog dialog;


    private EditText prompt;
    private Button bt_left, bt_right;

    private View dialogView;
    private LayoutInflater inflater;
    /**
     * Fraction of the screen width applied in show(); 1 means full width. It must be set before
     * show() to take effect.
     */
    private double wid = 1;

    public ApprovalDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        dialogView = inflater.inflate(R.layout.dialog_aproval, null);
        init();
        // Created without content; the inflated view is put in place by show().
        dialog = new AlertDialog.Builder(context).create();
        //点击外部不会消失dialog
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void init() {
        prompt = (EditText) dialogView.findViewById(R.id.prompt);
        bt_left = (Button) dialogView.findViewById(R.id.bt_left);
        bt_right = (Button) dialogView.findViewById(R.id.bt_right);
    }

    /**
     * 可设置宽度
     */
    public void setDialogWidth(double wid) {
        this.wid = wid;
    }

    public void show() {
        dialog.show();
        // The content view is set only after show(), because AlertDialog builds its own layout
        // when first shown, and that would replace a view set earlier.
        dialog.getWindow().setContentView(dialogView);
        // Clearing this flag lets the EditText bring up the soft keyboard inside the dialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//获取光标
        // 调整dialog背景大小
        Display d = ((WindowManager) context.getApplicationContext().getSystemService("window")).getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

        p.width = (int) (d.getWidth() * wid);// 宽度为屏幕宽度乘以比例
        dialog.getWindow().setAttributes(p);

        // The keyboard is requested 500 ms later on the UI thread, and only if the prompt is still
        // on screen by then.
        prompt.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (prompt.isShown()) {
                    showInput(prompt);
                }
            }
        }, 500);
    }

    /**
     * Makes the view focusable and focused before asking InputMethodManager, since showSoftInput
     * acts on the focused view.
     */
    private void showInput(View v) {
        if (v != null) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();

            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
        }
    }


    /**
     * 设置dialog输入框的提示文字
     *
     * @param prompt_str 提示文字
     */
    public void setPromptHint(String prompt_str) {
        prompt.setHint(prompt_str);
    }

    public void setPrompt(String msg) {
        prompt.setText(msg);
        // Lets text longer than the box scroll inside the prompt.
        prompt.setMovementMethod(new ScrollingMovementMethod());

    }

    public void setPrompt(CharSequence msg) {
        prompt.setText(msg);
        prompt.setMovementMethod(new ScrollingMovementMethod());
    }

    public void setPromptSize(float size) {
        prompt.setTextSize(size);
    }

    /**
     * Accepts an integer part of 0 or 1 to 7 digits without a leading zero, then an optional dot
     * with at most two decimals. Examples: "1234567.89" and "12." match; "012", "12345678" and
     * "1.234" do not. The pattern is compiled again on each call.
     */
    public static boolean isDigit(String amount) {
        String patternStr = "^(([1-9]\\d{0,6})|(0))(\\.\\d{0,2})?$";
        Pattern p1 = Pattern.compile(patternStr);
        Matcher m1 = p1.matcher(amount);
        return m1.matches();
    }

    /**
     * 设置左侧button标题
     *
     * @param title 标题
     */
    public void setLeftButton(String title) {
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setText(title);
        // Default action: call ViewTools.showSoftKeyboard with the dialog view, then close the
        // dialog.
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewTools.showSoftKeyboard(dialogView.getContext(), dialogView);
                dismiss();
            }
        });
    }

    /**
     * 设置左侧button标题
     *
     * @param title    标题
     * @param listener 回掉监听
     */
    public void setLeftButton(String title, View.OnClickListener listener) {
        bt_left.setVisibility(View.VISIBLE);
        bt_left.setText(title);
        // The caller's listener replaces the default action, so the dialog stays open unless that
        // listener calls dismiss().
        bt_left.setOnClickListener(listener);
    }

    /**
     * 设置右侧button标题
     *
     * @param title    标题
     * @param listener 回掉监听
     */
    public void setRightButton(String title, View.OnClickListener listener) {
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setOnClickListener(listener);
        bt_right.setText(title);
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing, so it can be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        else
            return false;
    }

    /**
     * One flag controls both the back key and outside touches, which undoes the constructor's
     * default.
     */
    public void setCancelable(boolean isClick) {
        dialog.setCancelable(isClick);
        dialog.setCanceledOnTouchOutside(isClick);
    }

}
