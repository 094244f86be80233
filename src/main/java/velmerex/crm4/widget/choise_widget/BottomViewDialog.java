/*
 * Base for the bottom sheets in this package: the constructor removes the title bar, and setView
 * installs a content view and pins the window to the screen bottom at full width.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出、铺满宽度的对话框, 内容为一个选择控件(各 *Dialog 共用)
 */
public class BottomViewDialog extends Dialog {

    protected Activity activity;

    public BottomViewDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Has to run in the constructor, before any content is set, because Android rejects
        // requestWindowFeature once a content view exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void setView(View view) {
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Applied after setContentView, and skipped when there is no window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
