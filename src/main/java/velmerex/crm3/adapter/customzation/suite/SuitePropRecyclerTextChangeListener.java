/*
 * Watches one row's input field and, after each change, posts delayRun, which reads the row index
 * from the field's item_pos2 tag and hands the trimmed text to IRecyclerViewChange. Numeric fields
 * (type 3) first lose surplus leading zeros or get a leading "0" before ".", and are then
 * formatted. While an option field (type 1) is typed in, its child options are filtered into a
 * dropdown.
 */
package velmerex.crm3.adapter.customzation.suite;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import repository.tools.OperationUtils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.SuiteCustomActivity;
import velmerex.crm3.adapter.customzation.IRecyclerViewChange;
import velmerex.crm3.adapter.customzation.SearchAdapter;
import velmerex.crm3.bean.Customized.Propitem;

public class SuitePropRecyclerTextChangeListener implements TextWatcher {
    private Context mContext;
    private SuitePropViewHolder vh;
    private int editTextType;
    private IRecyclerViewChange viewChange;
    /**
     * Latest full text, written in afterTextChanged and read when delayRun runs.
     */
    private String editString = "";
    private Handler handler = new Handler();
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (vh != null) {
                int pos = (int) vh.edt_search.getTag(R.id.item_pos2);
                if (editTextType == 3) {//数字输入
                    String text = editString.trim();
                    // Drops one leading zero per pass: "007" becomes "07", and "00.5" becomes
                    // "0.5". setText fires afterTextChanged again, which reposts the run on the
                    // shorter text, so the callback is only called once no zero is dropped; "07",
                    // at length 2, goes to the else branch.
                    if (text.length() > 2 &&  text.startsWith("0") && !text.startsWith("0.")) {
                        if(!text.contains(".")) {
                            text = text.substring(1, text.length());
                        } else {
                            if(text.length() > 2)
                                text = text.substring(1, text.length());
                        }
                        vh.edt_search.setText(text);
                        vh.edt_search.setSelection(vh.edt_search.getText().toString().length());
                    } else {
                        // ".5" becomes "0.5" before formatting to 2 places.
                        if (text.startsWith("."))//以.开头
                            text = "0" + text;
                        text = OperationUtils.getExactStrNum(text, 2);
                        viewChange.FigureTextChangeListener(pos, text);
                    }
                }else if (editTextType == 1){
                    viewChange.MaterialColorTextChangeListener(pos, editString.trim(), false);
                }
            }
        }
    };

    /**
     * Options used for dropdown filtering, set by the adapter after construction; null gives no
     * suggestions.
     */
    List<Propitem> child;

    public void setChild(List<Propitem> child) {
        this.child = child;
    }

    public SuitePropRecyclerTextChangeListener(Context context, SuitePropViewHolder vh, IRecyclerViewChange viewChange, int editTextType) {
        this.mContext = context;
        this.vh = vh;
        this.viewChange = viewChange;
        this.editTextType = editTextType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editTextType == 1) {
            String[] strings = reSearch(s.toString().trim(), child);
            // The dropdown shows only with two or more matches; with options "Red", "Dark red" and
            // "Blue", typing "red" shows two, while "blue" matches one and hides it. Threshold 100
            // keeps the widget from suggesting on its own.
            if (strings.length > 1) {
                vh.edt_search.setThreshold(1);
                SearchAdapter<String> adapter = new SearchAdapter(mContext,
                        android.R.layout.simple_dropdown_item_1line, strings, -1);
                vh.edt_search.setAdapter(adapter);
                vh.edt_search.showDropDown();
            } else {
                vh.edt_search.setThreshold(100);
                vh.edt_search.setAdapter(null);
                vh.edt_search.dismissDropDown();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit sets the shared feditType flag to 1.
        SuiteCustomActivity.feditType = 1;

        if (delayRun != null) {
            //每次editText有变化的时候，则移除上次发出的延迟线程
            handler.removeCallbacks(delayRun);
        }
        editString = s.toString();
        //立即投递执行该线程的run方法
        handler.postDelayed(delayRun, 0);
    }

    /**
     * Case-insensitive substring match on each Fdesc, in list order with duplicates kept; a null
     * or empty list or keyword gives an empty array. Lowercasing uses the default locale.
     */
    private String[] reSearch(String keyword, List<Propitem> list) {
        List<String> result = new ArrayList<>();
        if (list != null && list.size() > 0 && keyword != null && !keyword.equals("")) {
            String tempString = "";
            for (int i = 0; i < list.size(); i++) {
                tempString = list.get(i).getFdesc();

                if (tempString.toLowerCase().contains(keyword.toLowerCase())) {
                    result.add(tempString);
                }
            }
        }
        String[] strings = new String[result.size()];
        for (int i = 0; i < result.size(); i++)
            strings[i] = result.get(i);
        return strings;
    }
}
