/*
 * Wraps a search box made of an input field, a clear icon and a search icon, and reports to an
 * OnSearchListener. It calls onChanged with the trimmed text, or onClear when the text becomes
 * blank, and onSearchListen when the keyboard's search action or the search icon fires. In
 * non-editable mode the box acts as a button, reporting onClick. setCanEditAndClick should come
 * before setListener, because setListener reads isCanEdit to choose its handlers.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;

public class NjSearchView extends RelativeLayout {
    private LayoutInflater mInflater;
    private ImageView iv_clear, iv;
    private EditText et;
    private LinearLayout ll_et_bg;
    /**
     * Whether typing is allowed. It also decides whether text changes toggle the clear icon.
     */
    private boolean isCanEdit = true;
    private OnSearchListener listener;

    public NjSearchView(Context context) {
        this(context, null);
    }

    public NjSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NjSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(getContext());
        initView();
    }

    private void initView() {
        View view = mInflater.inflate(R.layout.view_njsearch, this, true);
        ll_et_bg = (LinearLayout) view.findViewById(R.id.ll_et_bg);
        et = (EditText) view.findViewById(R.id.et);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so the watcher below fires and reports onClear.
                setEditTextContent("");
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. "  " hides the clear icon and calls
                // onClear, while " abc " reports onChanged("abc").
                if (s.toString().trim().equals("")) {
                    if (isCanEdit) iv_clear.setVisibility(View.GONE);
                    if (listener != null) listener.onClear();
                } else {
                    if (isCanEdit) iv_clear.setVisibility(View.VISIBLE);
                    if (listener != null) listener.onChanged(s.toString().trim());
                }
            }
        });
        setEditTextInhibitInputSpace(et);
        et.setHint("按客户姓名/手机/楼盘搜索");
        // Gives the keyboard a search key, whose action is handled in setListener.
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        iv = (ImageView) view.findViewById(R.id.iv);
    }

    /**
     * Both false disables the field. Not editable but clickable makes the field unfocusable, so
     * taps reach the click handlers. Both true restores focus and the cursor. Editable but not
     * clickable matches no branch, so only the flag changes. Every handled case hides the clear
     * icon.
     */
    public void setCanEditAndClick(boolean canEdit, boolean canClick) {
        this.isCanEdit = canEdit;
        if (!canEdit && !canClick) {
            et.setEnabled(false);
            iv_clear.setVisibility(View.GONE);
        } else if (!canEdit && canClick) {
            et.setCursorVisible(false);
            et.setFocusable(false);
            et.setFocusableInTouchMode(false);
            iv_clear.setVisibility(View.GONE);
        } else if (canEdit && canClick) {
            et.setFocusable(true);
            et.setCursorVisible(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            iv_clear.setVisibility(View.GONE);
        }
    }

    public interface OnSearchListener {
        void onChanged(String content);

        void onClick();

        void onClear();

        void onSearchListen(String content);

    }

    /**
     * 文本和搜索监听
     *
     * @param listener
     */
    public void setListener(final OnSearchListener listener) {
        this.listener = listener;
        // With null, only the field is cleared; handlers from an earlier call stay attached.
        if (listener != null) {
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning true consumes the search action. Other actions return false so the
                    // default handling runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        confirmSearch(et.getText().toString().trim());
                        return true;
                    }
                    return false;
                }
            });

            if (isCanEdit) {
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The click is skipped when NoDoubleClickUtils reports a fast repeat for
                        // this view id.
                        if (!NoDoubleClickUtils.isFastDoubleClick(R.id.iv)) {
                            confirmSearch(et.getText().toString().trim());
                        }
                    }
                });
            } else {
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!NoDoubleClickUtils.isFastDoubleClick(R.id.iv)) {
                            listener.onClick();
                        }
                    }
                });
                et.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!NoDoubleClickUtils.isFastDoubleClick(R.id.et)) {
                            listener.onClick();
                        }
                    }
                });
                // Replaces the clearing handler, so in non-editable mode the clear icon reports a
                // click instead of emptying the field.
                iv_clear.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!NoDoubleClickUtils.isFastDoubleClick(R.id.iv_clear)) {
                            listener.onClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * 改变默认的提示文字
     *
     * @param str
     */
    public void setHint(String str) {
        et.setHint(str);
    }

    /**
     * 返回输入框
     *
     * @return
     */
    public EditText getEditText() {
        return et;
    }

    /**
     * 返回输入框的值
     *
     * @return
     */
    public String getEditContent() {
        // Returns the trimmed text, or "" if reading the field throws.
        String content = "";
        try {
            content = et.getText().toString().trim();
        } catch (Exception e) {
            content = "";
        }
        return content;
    }

    /**
     * 禁止输入单个空格或换行
     *
     * @param editText
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Drops an insertion only when it is exactly one space or one newline. A typed
                // space is rejected, but a pasted "a b" is kept. Returning null accepts the input
                // unchanged.
                if (source.equals(" ") || source.equals("\n"))
                    return "";
                return null;
            }
        };
        // setFilters replaces every filter already on the field.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 设置文本大小
     *
     * @param size
     */
    public void setTextSize(float size) {
        // The size is in scaled pixels, so it follows the user's font scale.
        et.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置文本内容
     *
     * @param s
     */
    public void setEditTextContent(String s) {
        if (et != null) {
            et.setText(s);
        }
    }

    /**
     * 设置edittext的背景资源
     *
     * @param resId
     */
    public void setEdtextBackgroudResource(int resId) {
        if (null != ll_et_bg) ll_et_bg.setBackgroundResource(resId);
    }

    /*------------------------------------------------------------------------
     * 描述  确认搜索
     *-----------------------------------------------------------------------*/
    public void confirmSearch(String content) {
        // Does nothing when no listener is set.
        if (listener != null) listener.onSearchListen(content);
    }
}
