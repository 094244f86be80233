/*
 * Restricts what can be typed into an EditText through an InputFilter. setMustNumber and
 * setMustNumberAndPoint each set the regex, the keyboard type and the filter. The filter reads the
 * public fields max_char and pointCount on every edit, so they take effect whenever they are
 * changed. It rejects an edit by returning an empty string or by keeping the replaced range
 * unchanged.
 */
package velmerex.crm3.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框 派生EditText
 * 1：setMustNumber(true)          只能输入数字
 * 2：setMustNumberAndPoint(true)  只能输入数字和 .  限制一个 .
 * 3：设置 .max_char      设置最大长度
 * 4：设置 .pointCount    设置小数点后位数
 **/

@SuppressLint("AppCompatCustomView")
public class ExpandEditText extends EditText {
    private Context mContext;
    private boolean isEnable;// 是否可用
    private boolean IsMustNumberAndPoint;// 是否只能输入数字和 .  限制一个 .
    public boolean IsMustNumber;// 是否只能输入数字
    public int max_char;//最大长度，0为不限
    public int pointCount;// 小数点后位数，0为不限
    Pattern mPattern;

    /**
     * Passing false only clears the flag; any pattern, input type and filter set earlier stay in
     * place. setFilters replaces the whole filter array, so an XML maxLength no longer applies and
     * max_char takes its role.
     */
    public void setMustNumberAndPoint(boolean mustNumberAndPoint) {
        IsMustNumberAndPoint = mustNumberAndPoint;
        if (mustNumberAndPoint) {
            this.mPattern = Pattern.compile("([0-9]|\\.)*");
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.setFilters(new InputFilter[]{new CashierInputFilter()});
        }
    }

    public void setMustNumber(boolean mustNumber) {
        IsMustNumber = mustNumber;
        if (mustNumber) {
            this.mPattern = Pattern.compile("([0-9])*");
            setInputType(InputType.TYPE_CLASS_NUMBER);
            this.setFilters(new InputFilter[]{new CashierInputFilter()});
        }
    }

    /**
     * Each call sees the inserted text and the range dstart..dend of dest that it replaces.
     * Returning sourceText accepts the edit, "" inserts nothing, and dest.subSequence(dstart,
     * dend) keeps the old text.
     */
    private class CashierInputFilter implements InputFilter {
        private static final String POINTER = ".";
        private static final String ZERO = "0";
        private static final int MAX_VALUE = Integer.MAX_VALUE;

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            String sourceText = source.toString();
            String destText = dest.toString();
            // Deletions arrive as an empty source, and returning "" lets them through.
            if (TextUtils.isEmpty(sourceText)) {
                return "";
            }

            //如果设置长度，判断是否超出指定长度
            if (max_char != 0 && destText.length() - (dend - dstart) + sourceText.length() > max_char) {
                // Compares the length after the edit. With max_char 5, text of 5 characters takes
                // no more, while replacing a selection of the same length is still allowed.
                return dest.subSequence(dstart, dend);
            }


            // mPattern is set by the same setter that installs this filter, so it is never null
            // here.
            Matcher matcher = mPattern.matcher(source);
            if (IsMustNumberAndPoint) {
                if (destText.contains(POINTER)) {
                    // 已经输入小数点的情况下，只能输入数字
                    if (!matcher.matches()) {
                        return "";
                    } else {
                        if (POINTER.equals(source.toString())) {
                            // 已经输入小数点的情况下，只能输入一个小数点
                            return "";
                        }

                    }
                    // 验证小数位精度是否正确
                    int index = destText.indexOf(POINTER);
                    // This counts the characters between the point and the cursor. With dest
                    // "12.34", pointCount 2 and the cursor at the end, dend 5 minus index 2 gives
                    // 3, so the new digit is refused. Edits left of the point give zero or less
                    // and pass.
                    int length = dend - index;
                    if (pointCount != 0 && length > pointCount) {
                        return dest.subSequence(dstart, dend);
                    }

                } else {
                    // 没有输入小数点的情况下，只能输入小数点和数字
                    if (!matcher.matches()) {
                        return "";
                    } else {
                        if ((POINTER.equals(source.toString())) && TextUtils.isEmpty(destText))  // 首位输入小数点时补0
                        {
                            // A leading point becomes "0.", so typing "." into an empty field
                            // shows "0.".
                            return "0.";
                        }
                        // 首位为0时不能再输入数字
                        else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                            return "";
                        }
                    }
                }
                //判断大小不能超过整数最大值
                double v = Double.parseDouble(destText + sourceText);
                if (v > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                }
            } else if (IsMustNumber) {
                if (!matcher.matches()) {
                    return "";
                }
            }
            // Accepts the typed text, which replaces any selected range.
            return sourceText;
        }
    }

    public ExpandEditText(Context context) {
        this(context, null);
    }

    public ExpandEditText(Context context, AttributeSet attrs) {
        // Using android.R.attr.editTextStyle as the default style keeps the platform EditText
        // look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ExpandEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    private void init() {
    }
}
