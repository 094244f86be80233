/*
 * Quantity picker with an editable number, minus and plus buttons, and cancel and confirm buttons,
 * keeping the value at least 1 and, when maxNum is 1 or more, at most maxNum. After construction,
 * initChangeAndEditView must run to store the limit and callback and attach the listeners. Button
 * clicks write through setEText, which fires the text watcher; the watcher trims over-limit input
 * and calls refreshView to recolour and enable the buttons.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;

public class ChangeAndEditView extends LinearLayout {

    private Context mContext;

    private TextView tvf_title;
    private TextView tvf_reduce;
    private EditText etf_Input;
    private TextView tvf_add;
    private Button btn_cancle;
    private Button btn_sure;

    /**
     * Values below 1 mean no upper limit, since every check requires maxNum >= 1.
     */
    private int maxNum;//最大数量限制
    /**
     * Only picks which of the two limit toasts afterTextChanged shows.
     */
    private boolean isHuodong;//是否是活动commodity   限购  每人限购maxNum件

    private CallBack callBack;

    /**
     * sure receives the confirmed text; cancle is called by the cancel button.
     */
    public interface CallBack {
        void sure(String number);

        void cancle();
    }


    /**
     * Only inflates the layout and looks up the views; nothing responds until
     * initChangeAndEditView runs.
     */
    public ChangeAndEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_common_changeandeditview, this);
        tvf_title = (TextView) view.findViewById(R.id.tvf_title);
        tvf_reduce = (TextView) view.findViewById(R.id.tvf_reduce);
        tvf_add = (TextView) view.findViewById(R.id.tvf_add);
        etf_Input = (EditText) view.findViewById(R.id.etf_Input);
        btn_cancle = (Button) view.findViewById(R.id.btn_cancel);
        btn_sure = (Button) view.findViewById(R.id.btn_sure);
    }

    public void initChangeAndEditView(Context context, int currentPosition, int maxNum, boolean isHuodong, CallBack callBack) {
        mContext = context;
        this.maxNum = maxNum;
        this.isHuodong = isHuodong;
        this.callBack = callBack;

        // The text is set before the watcher is attached below, so the starting value is not
        // clamped; selecting all of it lets the first keystroke replace it.
        try {
            etf_Input.setText("" + currentPosition);
            etf_Input.setSelection(0,("" + currentPosition).length());
        } catch (Exception e) {
        }
        etf_Input.addTextChangedListener(textWatcher);
        refreshView(currentPosition);
        tvf_reduce.setOnClickListener(listener);
        tvf_add.setOnClickListener(listener);
        btn_cancle.setOnClickListener(listener);
        btn_sure.setOnClickListener(listener);

        // Focus and the soft keyboard follow 500 ms later, via a Handler on the calling thread's
        // Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etf_Input.requestFocus();
                InputMethodManager imm = (InputMethodManager) etf_Input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etf_Input, 0);
            }
        }, 500);
    }

    /**
     * Minus is greyed and disabled at or below 1, and plus at or above maxNum; with no limit, plus
     * is left as it was. Example: maxNum 5 and tag 5 enable minus and disable plus.
     */
    private void refreshView(int tag) {
        //最小值
        if (tag <= 1) {
            tvf_reduce.setTextColor(Color.parseColor("#cccccc"));
            tvf_reduce.setEnabled(false);
        } else {
            tvf_reduce.setTextColor(Color.parseColor("#333333"));
            tvf_reduce.setEnabled(true);
        }
        //最大值
        if (maxNum >= 1) {//下面 maxNum=0 跟 大于=1的两种区分
            if (tag >= maxNum) {
                tvf_add.setTextColor(Color.parseColor("#cccccc"));
                tvf_add.setEnabled(false);
            } else {
                tvf_add.setTextColor(Color.parseColor("#333333"));
                tvf_add.setEnabled(true);
            }
        }
    }

    /**
     * Empty text is ignored, so this never clears the field.
     */
    private void setEText(String number) {
        if (number.length() == 0) return;
        etf_Input.setText(number);
        etf_Input.setSelection(number.length());
    }

    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == R.id.tvf_reduce) {
                    // An empty field counts as 0. Example: "3" writes "2", and the watcher pass
                    // for "2" refreshes the buttons.
                    String text = etf_Input.getText().toString().trim();
                    if (text.equals("")) text = "0";
                    int num = Integer.parseInt(text) - 1;
                    if (num >= 1)
                        setEText("" + num);
                    refreshView(num);
                } else if (v.getId() == R.id.tvf_add) {
                    String text = etf_Input.getText().toString().trim();
                    if (text.equals("")) text = "0";
                    // With no limit, any increment is written; with maxNum 5, "4" writes "5" and
                    // plus becomes disabled.
                    int num = Integer.parseInt(text) + 1;
                    if (maxNum >= 1) {//下面 maxNum=0 跟 大于=1的两种区分
                        if (num <= maxNum)
                            setEText("" + num);
                    } else {
                        setEText("" + num);
                    }
                    refreshView(num);
                } else if (v.getId() == R.id.btn_cancel) {
                    callBack.cancle();
                } else if (v.getId() == R.id.btn_sure) {
                    // Empty or non-positive input is confirmed as 1; unparsable text lands in the
                    // empty catch, so sure is not called.
                    String value = etf_Input.getText().toString().trim();
                    if (value.equals("") || Integer.parseInt(value)<=0) {
                        value = "1";
                        etf_Input.setText("1");
                    }
                    callBack.sure(value);
                }
            } catch (Exception e) {
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String value = s.toString().trim();
                if (value.equals("")) {
                    refreshView(0);//使输入删完时加减按钮处于较佳点击态
                    return;
                }
                int va = Integer.parseInt(value);
                // Example with maxNum 20: "25" is cut to "2", and the nested watcher pass for "2"
                // refreshes the buttons. "250" nests twice and toasts at each over-limit level.
                if (maxNum >= 1 && va > maxNum) {//下面 maxNum=0 跟 大于=1的两种区分
                    String minusOne = value.substring(0, value.length() - 1);
                    setEText(minusOne);
                    if(isHuodong){//活动：每人限购 maxNum 件
                        MyToast.makeText(mContext, "每人限购" + maxNum + " 件", 0);
                    }else{
                        MyToast.makeText(mContext, "最大可输入数量：" + maxNum, 0);
                    }
                    // The shorter text has refreshed the buttons. A single digit cannot be
                    // shortened, so it stays and the buttons follow it below.
                    if (minusOne.length() > 0) return;
                }
                refreshView(va);
            } catch (Exception e) {
            }
        }
    };
}
