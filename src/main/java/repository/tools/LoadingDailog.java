/*
 * Waiting dialog assembled in code. Builder collects the options, and create builds a fresh dialog
 * whose vertical layout holds a spinner and, optionally, a line of text; the caller shows and
 * dismisses it.
 */
package repository.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待对话框: 转圈 + 提示文字
 */
public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Defaults: the message is shown if set, and neither the back button nor an outside touch
         * closes the dialog.
         */
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        /**
         * Each call makes a new dialog, so one Builder can produce several.
         */
        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 16 dp is converted to pixels so the padding looks the same at every screen density.
            int pad = ComTools.dp2px(context, 16);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(context));
            // The text row is left out when hidden, null or empty, leaving only the spinner.
            if (isShowMessage && message != null && !message.equals("")) {
                TextView tv = new TextView(context);
                tv.setText(message);
                layout.addView(tv);
            }
            dialog.setContentView(layout);
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
