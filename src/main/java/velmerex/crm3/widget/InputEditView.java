/*
 * Shows a titled single-line input with cancel and confirm buttons and returns the result through
 * CallBack. initInputEditView must be called before any button is tapped. It sets the title,
 * keyboard type, and initial text or hint, wires both buttons, and half a second later focuses the
 * field and opens the soft keyboard. On confirm, the trimmed text is cleaned according to the
 * input type before sure receives it. Integers lose one leading zero. Amounts lose one leading
 * zero, gain a 0 before a leading dot, and go through OperationUtils.getExactStrNum with 2.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import repository.tools.OperationUtils;

import velmerex.com.cn.R;

public class InputEditView extends LinearLayout {
    private TextView tvf_title;//标题
    private EditText etf_Input;//输入框
    private TextView tvf_cancle;
    private TextView tvf_sure;

    private Context mContext;

    private CallBack callBack;
    private int inputtype = 0; //默认0 输入文字,1输入整数 2输入金额
    public InputEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_common_inputeditview, this);

        tvf_title = (TextView) view.findViewById(R.id.tvf_title);
        etf_Input = (EditText) view.findViewById(R.id.etf_Input);
        tvf_cancle = (TextView) view.findViewById(R.id.tvf_cancel);
        tvf_sure = (TextView) view.findViewById(R.id.tvf_sure);

    }
    public interface CallBack {
        void cancle();
        void sure(String text);
    }
    public void initInputEditView(Context mContext,String title,String text,String hintext,CallBack callBack,int inputtype,double value,int len)
    {
        this.mContext = mContext;
        this.callBack = callBack;
        // A null or empty title keeps the title from the layout.
        if (title != null &&!title.equals("")){
            tvf_title.setText(title);
        }
        this.inputtype = inputtype;
        if(inputtype == 1)//整数即可输入
        {
            etf_Input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if(inputtype == 2)//金额
        {
            // The decimal flag combined with the number class lets an amount contain a decimal
            // point.
            etf_Input.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }else{//默认类型任何文字
            etf_Input.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        try{
            // Initial text takes precedence over the hint, and the cursor is placed after it.
            if (text != null && !text.equals("")) {
                etf_Input.setText(text);
                etf_Input.setSelection(text.length());
            }else if(hintext != null &&!hintext.equals("")){
                etf_Input.setHint(hintext);
            }
        }catch (Exception e){

        }

        tvf_cancle.setOnClickListener(listener);
        tvf_sure.setOnClickListener(listener);

        // The no-argument Handler uses the calling thread's looper, so this method must be called
        // on a thread that has one, such as the UI thread.
        Handler handler = new Handler();

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                etf_Input.requestFocus();
                //调用系统输入法
                InputMethodManager imm = (InputMethodManager) etf_Input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etf_Input, 0);
            }

        };
        // Focus and the keyboard are requested 500 ms after this call rather than immediately.
        handler.postDelayed(runnable, 500);
    }
    /**
     * Shared by both buttons and told apart by view id. Any exception thrown inside is caught and
     * ignored.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if(v.getId() == R.id.tvf_cancel)
                {
                    callBack.cancle();
                }else if(v.getId() == R.id.tvf_sure)//确认按钮
                {
                    String text = etf_Input.getText().toString().trim();
                    if (text.length() > 0) {
                        if (inputtype == 1) {
                            // Integer input drops a single leading zero, so "05" becomes "5" and
                            // "007" becomes "07", while a lone "0" is kept. The field is then
                            // rewritten with the result.
                            if ((text.length() > 1)
                                    && (text.startsWith("0")))
                            {
                                text = text.substring(1, text.length());
                            }
                            etf_Input.setText(text);
                            etf_Input.setSelection(etf_Input.getText().toString().length());
                        } else if (inputtype == 2) {
                            // An amount longer than two characters that starts with 0 loses one
                            // zero. Without a dot, "012" becomes "12". With a dot, only texts
                            // longer than three change, so "0.5" stays and "00.5" becomes "0.5".
                            // The field is rewritten only inside this branch.
                            if ((text.length() > 2)
                                    && (text.startsWith("0")))
                            {
                                if (!text.contains(".")) {
                                    text = text.substring(1, text.length());
                                } else {
                                    if (text.length() > 3) {
                                        text = text.substring(1, text.length());
                                    }
                                }
                                etf_Input.setText(text);
                                etf_Input.setSelection(etf_Input.getText().toString().length());
                            }

                            if (text.startsWith(".")) { //首位为.时前面补0
                                text = "0" + text;
                            }
                            // The field was already rewritten above, so the leading-dot fix and
                            // this formatting reach the callback but not the field. For example,
                            // ".5" becomes "0.5" before formatting.
                            text = OperationUtils.getExactStrNum(text, 2);
                        }
                    }

                    // sure is called even for empty text, which passes through unchanged.
                    callBack.sure(text);

                }
            } catch (Exception e) {
            }
        }
    };
}
