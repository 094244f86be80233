/*
 * Builds, but does not show, a platform dialog with one text field prefilled with the given text.
 * On confirm, non-blank trimmed input is written into target, and whatever listens to target's
 * text reacts from there.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 自定义输入对话框: 输入的文字 (多个以空格分隔) 确定后写入 target, 由 target 的监听处理
 */
public class AlertDialog {

    public static android.app.AlertDialog build(Context context, String text, final TextView target) {
        final EditText editText = new EditText(context);
        editText.setText(text);
        editText.setHint("多个请用空格分隔");
        return new android.app.AlertDialog.Builder(context)
                .setTitle("自定义")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String s = editText.getText().toString().trim();
                        // Blank or whitespace-only input leaves target unchanged, so confirming
                        // acts like cancel.
                        if (s.length() > 0) target.setText(s);
                    }
                })
                .create();
    }
}
