// Stand-in for QMUI's QMUIDialog (library not served): a plain Dialog, and builders that lay
// out a title, their content (a message, a text field or a single-choice list) and a row of
// action buttons that call their listeners with the dialog and the action's index.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    /**
     * Uses the default Dialog theme, whereas QMUI's one-argument constructor applies its own
     * dialog style, so create() here also gives an unstyled dialog.
     */
    public QMUIDialog(Context context) {
        super(context);
    }

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract static class Builder<T extends Builder<T>> {
        protected final Context mContext;
        private String title;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<Integer> actionProps = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

        Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T setTitle(String title) {
            this.title = title;
            return self();
        }

        public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            return addAction(0, text, 0, listener);
        }

        /** iconRes is not drawn. */
        public T addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionProps.add(prop);
            actionListeners.add(listener);
            return self();
        }

        /** Adds the builder's own content below the title. */
        protected abstract void onCreateContent(QMUIDialog dialog, LinearLayout parent);

        public QMUIDialog create() {
            return build(new QMUIDialog(mContext));
        }

        public QMUIDialog create(int style) {
            return build(new QMUIDialog(mContext, style));
        }

        public QMUIDialog show() {
            QMUIDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private QMUIDialog build(final QMUIDialog dialog) {
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);
            if (title != null && !title.isEmpty()) {
                TextView titleView = new TextView(mContext);
                titleView.setText(title);
                titleView.setTextSize(18);
                root.addView(titleView);
            }
            onCreateContent(dialog, root);
            LinearLayout actions = new LinearLayout(mContext);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                Button button = new Button(mContext);
                button.setText(actionTexts.get(i));
                if (actionProps.get(i) == QMUIDialogAction.ACTION_PROP_NEGATIVE) {
                    button.setTextColor(Color.RED);
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListeners.get(index) != null) {
                            actionListeners.get(index).onClick(dialog, index);
                        }
                    }
                });
                actions.addView(button);
            }
            root.addView(actions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(root);
            return dialog;
        }
    }

    public static class MessageDialogBuilder extends Builder<MessageDialogBuilder> {
        private CharSequence message;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            if (message != null && message.length() > 0) {
                TextView messageView = new TextView(mContext);
                messageView.setText(message);
                parent.addView(messageView);
            }
        }
    }

    public static class EditTextDialogBuilder extends Builder<EditTextDialogBuilder> {
        private final EditText editText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            editText = new EditText(context);
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            editText.setInputType(inputType);
            return this;
        }

        public EditText getEditText() {
            return editText;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            if (editText.getParent() != null) {
                ((ViewGroup) editText.getParent()).removeView(editText);
            }
            parent.addView(editText);
        }
    }

    public static class CheckableDialogBuilder extends Builder<CheckableDialogBuilder> {
        private int checkedIndex = -1;
        private String[] items = new String[0];
        private DialogInterface.OnClickListener itemListener;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder setCheckedIndex(int index) {
            checkedIndex = index;
            return this;
        }

        /** A tap checks the item and calls the listener with its index; the dialog stays up. */
        public CheckableDialogBuilder addItems(String[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        @Override
        protected void onCreateContent(final QMUIDialog dialog, LinearLayout parent) {
            ListView list = new ListView(mContext);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, items));
            if (checkedIndex >= 0 && checkedIndex < items.length) {
                list.setItemChecked(checkedIndex, true);
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    checkedIndex = position;
                    if (itemListener != null) {
                        itemListener.onClick(dialog, position);
                    }
                }
            });
            parent.addView(list);
        }
    }
}
