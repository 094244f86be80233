package velmerex.crm4.sfim.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import velmerex.crm4.sfim.adapter.EmotionGridViewAdapter;

/**
 * 管理器
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;
    private static Context mContext;

    /**
     * Every call replaces the shared context, even when the instance already exists. Emotion
     * rendering uses the application context of whichever context was passed last.
     */
    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        mContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Lets go of the input field once its screen is closed.
     */
    private final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (mEditText == v) {
                mEditText = null;
            }
        }
    };

    /**
     * Must be called before any item click, and again when the screen comes back. Clicks write
     * into the most recently attached EditText.
     */
    public void attachToEditText(EditText editText) {
        mEditText = editText;
        editText.removeOnAttachStateChangeListener(detachListener);
        editText.addOnAttachStateChangeListener(detachListener);
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Adapter adapter = parent.getAdapter();
                // Clicks from any other adapter are ignored.
                if (adapter instanceof EmotionGridViewAdapter) {
                    EmotionGridViewAdapter mEmotionGridViewAdapter = (EmotionGridViewAdapter) adapter;
                    // The last cell of the grid is the delete key. Sending a KEYCODE_DEL key down
                    // removes one character, as the soft keyboard would.
                    if (position == mEmotionGridViewAdapter.getCount() - 1) {
                        //点击的是删除 调用输入框的删除事件       实现思路：模拟软键盘监听事件的keycode事件的监听  ，发送delete按钮删除事件
                        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        //在当前光标处插入文字
                        String str = mEmotionGridViewAdapter.getItem(position);
                        int curIndex = mEditText.getSelectionStart();  //得到当前光标位置
                        StringBuilder sb = new StringBuilder(
                                mEditText.getText().toString());
                        // Inserts at the selection start. For example, with the cursor at 3 and a
                        // 4-character item, the cursor ends at 7, right after the inserted text.
                        sb.insert(curIndex, str);
                        // The whole rebuilt text is converted again so every emotion code renders.
                        // setText moves the cursor, so the next line restores it.
                        mEditText.setText(Utils.getEmotionContent(mContext, mEditText, sb.toString()));
                        mEditText.setSelection(curIndex + str.length());
                    }
                }


            }

        };

        return listener;
    }
}
