/*
 * Builds a titled text-entry panel with a live "n/200" character counter and cancel/confirm
 * buttons that report to a CallBack. The constructor only inflates the layout and finds the views.
 * initInputEditView must be called afterwards to fill the title and the text or hint, attach the
 * counter and click handlers, store the callback, and open the keyboard after a short delay.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import velmerex.com.cn.R;

public class InputMultTextiew extends LinearLayout {
    private Context mContext;
    private TextView tvf_title;
    private TextView tvf_cancle;
    private TextView tvf_sure;
    private EditText etf_Input;
    private TextView tvf_count;
    private CallBack callBack;
    public InputMultTextiew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_common_inputeditview_text, this);
        tvf_title = (TextView)view.findViewById(R.id.tvf_title);
        etf_Input = (EditText)view.findViewById(R.id.etf_Input);
        tvf_count = (TextView)view.findViewById(R.id.tvf_count);
        tvf_cancle = (TextView)view.findViewById(R.id.tvf_cancel);
        tvf_sure = (TextView)view.findViewById(R.id.tvf_sure);
    }
    public void initInputEditView (Context context, String title, String content, String hint, CallBack back){
        mContext = context;
        callBack = back;
        if (title != null && !title.equals("")){
            tvf_title.setText(title);
        }
        try {

            // Content takes precedence over hint. With content "hello" the field shows it, the
            // cursor moves to the end and the counter reads "5/200". The hint is used only when
            // content is null or empty. With both empty, the counter keeps the layout's text.
            if (content != null && !content.equals("")){
                etf_Input.setText(content);
                etf_Input.setSelection(etf_Input.getText().length());//设置光标位置
                tvf_count.setText(etf_Input.getText().length() + "/" + "200");

            } else if (hint != null && !hint.equals("")) {
                etf_Input.setHint(hint);
                tvf_count.setText("0/" + "200");

            }
        } catch (Exception e){

        }

        // Every edit recounts the whole current text, so typing a sixth character after "hello"
        // gives "6/200". Calling initInputEditView again adds another watcher.
        etf_Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                tvf_count.setText(string.length() + "/" + "200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvf_cancle.setOnClickListener(listener);
        tvf_sure.setOnClickListener(listener);

        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one. After 500 ms the field takes focus and the keyboard is asked to show for it.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                etf_Input.requestFocus();
                InputMethodManager imm = (InputMethodManager)etf_Input.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etf_Input, 0);
            }
        }, 500);

    }
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initInputEditView attaches it. Any exception thrown inside is caught and the click is
     * dropped.
     */
    private View.OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            try{
                if (view.getId() == R.id.tvf_cancel){
                    callBack.cancle();
                } else if (view.getId() == R.id.tvf_sure){
                    // Surrounding whitespace is removed, so "  note " is passed as "note".
                    String content = etf_Input.getText().toString().trim();
                    callBack.sure(content);
                }
            } catch (Exception e){

            }
        }
    };
    public interface CallBack{
        void cancle();
        void sure(String content);
    }
}
