/*
 * Horizontal title bar built in code from a back text, a single-line search field taking the
 * remaining width and a search text. initActBar sets the texts and wires every event to one
 * ActBarListener; until it runs, taps do nothing. A search passes the trimmed field text and can
 * come from the keyboard's search action or from the search text. Emptying the field asks for a
 * request without a keyword.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带返回键和搜索框的标题栏：返回、搜索（键盘搜索键或"搜索"）、清空搜索词时回调
 */
public class ActionBarSearchView extends LinearLayout {
    private TextView tvBack;
    private EditText etSearch;
    private TextView tvSearch;
    private ActBarListener listener;

    public ActionBarSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvBack = new TextView(context);
        etSearch = new EditText(context);
        tvSearch = new TextView(context);
        tvSearch.setText("搜索");
        etSearch.setSingleLine(true);
        // Puts a search key on the soft keyboard, which the editor action listener set in
        // initActBar matches.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(tvBack);
        // Zero width with weight 1 lets the field fill whatever space the two texts leave.
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvSearch);
    }

    public void initActBar(String title, String hint, final ActBarListener listener) {
        this.listener = listener;
        tvBack.setText("< " + title);
        etSearch.setHint(hint);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReturn();
            }
        });
        tvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so "  abc " searches for "abc" and blank input searches for "".
                listener.onSearch(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    listener.onSearch(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // addTextChangedListener adds a watcher rather than replacing one, so each initActBar call
        // attaches another, while the click and editor listeners are replaced.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //清空搜索词后按无关键字重新请求
                if (s.length() == 0) {
                    // Fires on any change that leaves the field empty, including setText("") from
                    // code, not only deletion by the user.
                    listener.onRequestWithoutFword();
                }
            }
        });
    }

    public interface ActBarListener {
        void onReturn();

        void onSearch(String searchText);

        void onRequestWithoutFword();
    }
}
