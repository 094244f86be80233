/*
 * Hides or shows the soft keyboard through InputMethodManager.
 */
package velmerex.crm3.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘。
 */
public class ViewTools {
    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the token of the window the view is attached to; a detached view gives a null token
        // and the keyboard stays.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 显示软键盘（view 获取焦点） */
    public static void showSoftKeyboard(Context context, View view) {
        // Focus comes first because showSoftInput acts on the view that has input focus;
        // SHOW_IMPLICIT lets the system decline the request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
