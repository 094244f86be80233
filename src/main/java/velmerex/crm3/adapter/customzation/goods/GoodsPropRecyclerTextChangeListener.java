/*
 * Watches one row's text box and turns typing into callbacks. For rows of type 1, each change
 * filters the candidate list by case-insensitive substring and shows a dropdown only when more
 * than one candidate matches. After each change a runnable is posted that reads the row's position
 * from the box's tag and reports the latest text to viewChange: type 3 text is first normalized as
 * a number, and type 1 text is passed trimmed.
 */
package velmerex.crm3.adapter.customzation.goods;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import repository.tools.OperationUtils;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.customzation.IRecyclerViewChange;
import velmerex.crm3.adapter.customzation.SearchAdapter;
import velmerex.crm3.bean.Customized.Propitem;

public class GoodsPropRecyclerTextChangeListener implements TextWatcher {
    // 自定义回调方法
    private IRecyclerViewChange viewChange;

    private Context mContext;
    private int editTextType;//修改editText
    private GoodsPropViewHolder vh;

    /**
     * Candidates for the dropdown; null or empty yields no matches.
     */
    List<Propitem> child;

    // 构造函数
    public GoodsPropRecyclerTextChangeListener(Context context, GoodsPropViewHolder vh, IRecyclerViewChange viewChange, int editTextType) {
        mContext = context;
        this.vh = vh;
        this.viewChange = viewChange;
        this.editTextType = editTextType;
    }

    public void setChild(List<Propitem> child) {
        this.child = child;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The latest text, read later by delayRun rather than captured when the runnable is posted.
     */
    private String editString = "";

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editTextType == 1) {
            String[] valuesArr = reSearch(s.toString().trim(), child);

            if (valuesArr.length > 1) {
                vh.edt_search.setThreshold(1);
                SearchAdapter adapter = new SearchAdapter(mContext, android.R.layout.simple_dropdown_item_1line, valuesArr, -1);
                vh.edt_search.setAdapter(adapter);
                vh.edt_search.showDropDown();
            } else {
                // With no matches or a single match, the threshold of 100 keeps the box from
                // opening suggestions until that many characters are typed.
                vh.edt_search.setThreshold(100);
                vh.edt_search.setAdapter(null);
                vh.edt_search.dismissDropDown();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Dropping the pending run means a burst of changes reports only the last text; even with
        // a delay of 0, the run waits for a later loop pass.
        if (delayRun != null) {
            handler.removeCallbacks(delayRun);
        }

        editString = s.toString();
        handler.postDelayed(delayRun, 0);
    }

    private Handler handler = new Handler();
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (vh == null) return;

            // The position comes from the item_pos tag, which must hold an Integer for the cast to
            // succeed.
            int pos = (Integer) vh.edt_search.getTag(R.id.item_pos);

            if (editTextType == 3) {//回调Figure文本更改监听
                String str = editString.trim();
                // Strips one leading zero and puts the text back, so the watcher fires again and
                // reports the cleaned value; for example "012.5" becomes "12.5", while "05"
                // (length 2) and "0.5" are kept.
                if (str.length() > 2 && str.startsWith("0") && str.charAt(1) != '.') {
                    if (!str.contains(".")) {
                        str = str.substring(1, str.length());
                    } else {
                        str = str.substring(1, str.length());
                    }

                    vh.edt_search.setText(str);
                    vh.edt_search.setSelection(vh.edt_search.getText().toString().length());
                    return;
                }


                // A leading dot gets a zero, so ".5" becomes "0.5" before being passed to
                // OperationUtils.getExactStrNum with 2.
                if (str.startsWith(".")) {
                    str = "0" + str;
                }
                str = OperationUtils.getExactStrNum(str, 2);

                viewChange.FigureTextChangeListener(pos, str);
            } else if (editTextType == 1) {//回调ColorId文本更改监听

                viewChange.MaterialColorTextChangeListener(pos, editString.trim(), false);
            }
        }
    };


    /**
     * Returns the matching descriptions in list order; an empty query or candidate list gives an
     * empty array.
     */
    private String[] reSearch(String findStr, List<Propitem> datas) {
        List<String> valuesList = new ArrayList<>();
        if (datas != null && datas.size() > 0 && findStr != null && !findStr.equals("")) {

            for (int index = 0; index < datas.size(); index++) {
                String fieldValue = datas.get(index).getFdesc();
                // 进行属性与输入框中内容的匹配，并且不区分大小写
                if (fieldValue.toLowerCase().contains(findStr.toLowerCase())) {
                    valuesList.add(fieldValue);
                }
            }
        }

        String[] valuesArr = new String[valuesList.size()];
        for (int i = 0; i < valuesList.size(); i++) {
            valuesArr[i] = valuesList.get(i);

        }
        return valuesArr;
    }

}
