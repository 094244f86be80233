/*
 * Builds its content in code from the CustomBean: a line of "@name" tokens, a content field, a
 * deadline field and a send button. The bean must be set before the dialog is first shown, because
 * onCreate reads its data list. Send passes the trimmed content, the same bean and the trimmed
 * deadline to onSendListener, then closes the dialog.
 */
package velmerex.crm3.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import repository.widget.toast.MyToast;
import velmerex.crm3.bean.CustomBean;

/**
 * @ 提醒: 显示要提醒的人, 输入内容和截止时间后发送
 */
public class AtDialog extends Dialog {

    public interface onSendListener {
        void send(String content, CustomBean bean, String deadline);
    }

    /**
     * Read in onCreate to list the names and returned unchanged to send.
     */
    private CustomBean beans;
    private onSendListener listener;

    public AtDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setBeans(CustomBean beans) {
        this.beans = beans;
    }

    public void setListener(onSendListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        root.setBackgroundColor(0xFFFFFFFF);
        // Each customer adds "@name " to the line. For example, customers A and B give "@A @B "
        // with a trailing space.
        StringBuilder names = new StringBuilder();
        for (CustomBean.DataBean.ListBean bean : beans.getData().getList()) {
            names.append("@").append(bean.getCustomerName()).append(" ");
        }
        TextView tv_names = new TextView(getContext());
        tv_names.setText(names);
        root.addView(tv_names);
        final EditText et_content = new EditText(getContext());
        et_content.setHint("请输入内容");
        root.addView(et_content);
        final EditText et_deadline = new EditText(getContext());
        et_deadline.setHint("截止时间");
        root.addView(et_deadline);
        TextView tv_send = new TextView(getContext());
        tv_send.setText("发送");
        tv_send.setPadding(0, 30, 0, 0);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString().trim();
                // Empty content keeps the dialog open with a toast. The deadline is not checked
                // and may be sent as an empty string.
                if (TextUtils.isEmpty(content)) {
                    MyToast.showToast(getContext(), "请输入内容");
                    return;
                }
                if (listener != null) {
                    listener.send(content, beans, et_deadline.getText().toString().trim());
                }
                // The dialog closes even when no listener is set, so the input is then lost.
                dismiss();
            }
        });
        root.addView(tv_send);
        setContentView(root);
    }
}
