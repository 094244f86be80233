/*
 * Watches the program field of one QuickAccessSettingHolder and offers matching menu descriptions
 * as an auto-complete dropdown. Each text change re-searches the menus passed in, showing the
 * dropdown with a new SearchAdapter when anything matches and hiding it otherwise. After each edit
 * a delayed task runs, and when exactly one match equals the typed text it closes the dropdown so
 * a finished choice does not stay open.
 */
package velmerex.crm4.widget.quick_access.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.customzation.SearchAdapter;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.model.NewHomeData;

public class RecyTextChangeListener implements TextWatcher {
    /**
     * Result of the latest search, read by delayRun; null until onTextChanged first runs, a case
     * the catch in delayRun absorbs.
     */
    private String[] searchList;
    private Handler handler = new Handler();
    private List<NewHomeData> childList;
    private Context mContext;
    private QuickAccessSettingHolder vh;
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (vh != null) {
                try {
                    //唯一匹配项与输入内容一致时关闭下拉框
                    if (searchList.length == 1 && searchList[0].equals(vh.et_fast_access_program.getText().toString().trim())) {
                        vh.et_fast_access_program.dismissDropDown();
                    }
                } catch (Exception e) {
                }
            }
        }
    };
    private IRecyChange viewChange;

    public RecyTextChangeListener(Context ctx, QuickAccessSettingHolder vh, List<NewHomeData> datas, IRecyChange viewChange) {
        mContext = ctx;
        this.vh = vh;
        childList = datas;
        this.viewChange = viewChange;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        searchList = reSearch(charSequence.toString().trim(), childList);
        if (searchList.length > 0) {
            // A threshold of 1 lets the dropdown filter from the first typed character.
            vh.et_fast_access_program.setThreshold(1);
            SearchAdapter adapter = new SearchAdapter(mContext, R.layout.adapter_search_menu, searchList, -1);
            vh.et_fast_access_program.setAdapter(adapter);
            vh.et_fast_access_program.showDropDown();
        } else {
            // A threshold of 100 characters keeps the field from opening a dropdown by itself when
            // nothing matched.
            vh.et_fast_access_program.setThreshold(100);
            vh.et_fast_access_program.setAdapter((SearchAdapter) null);
            vh.et_fast_access_program.dismissDropDown();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Dropping the pending run before posting again means only the last edit in a burst
        // triggers the check, 800 ms after typing stops.
        if (delayRun != null) {
            handler.removeCallbacks(delayRun);
        }
        handler.postDelayed(delayRun, 800);
    }

    /**
     * Returns every description containing search, ignoring case, in menu order; e.g. search "ORD"
     * over "Work Orders" and "order list" yields both. Duplicates are kept, and a null or empty
     * menu list or an empty search gives an empty array.
     */
    private String[] reSearch(String search, List<NewHomeData> data) {
        List<String> backList = new ArrayList<>();
        if (data != null && data.size() > 0 && search != null && !search.equals("")) {
            for (int i = 0; i < data.size(); i++) {
                List<MenuData> menus = data.get(i).getMenus();
                if (menus != null && menus.size() > 0) {
                    for (int j = 0; j < menus.size(); j++) {
                        String desc = menus.get(j).getDesc();
                        if (desc.toLowerCase().contains(search.toLowerCase())) {
                            backList.add(desc);
                        }
                    }
                }
            }
        }
        String[] d = new String[backList.size()];
        for (int i = 0; i < backList.size(); i++) {
            d[i] = backList.get(i);
        }
        return d;
    }
}
