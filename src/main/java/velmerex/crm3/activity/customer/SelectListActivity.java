/*
 * Shows a searchable list of SelectBean items and reports the choice through EventBus. start
 * stores the list, preselected entries, select type and mode in static fields before launching,
 * and initViews reads them, so start is the entry point. In single mode a tap closes the screen
 * and posts the tapped bean. In multi mode taps toggle entries in selectMap, and the bottom button
 * posts a blank bean that carries the map. Both paths post EVENT_SELECTACTIVITYTYPE_FINSH with
 * selectType set on the bean.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.SelectListAdapter;
import velmerex.crm3.bean.Customer.SelectBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.tools.ViewTools;

public class SelectListActivity extends BaseActivity implements TextView.OnEditorActionListener {
    /**
     * The list shown by the adapter. It is the same object passed to start, and SearchByText
     * clears and refills it, so the caller's list ends up holding the current filter result.
     */
    public static List<SelectBean> beans = new ArrayList<>();
    private SelectListAdapter adapter;
    /**
     * A snapshot of the full list taken in initViews. It holds the same bean objects, so check
     * marks survive re-filtering.
     */
    private List<SelectBean> orginBeans = new ArrayList<>();
    private static Map<String, String> defaultMap;
    /**
     * Current multi-select choices keyed by bean ID. The map is seeded with copies of defaultMap's
     * entries, so changes here leave defaultMap itself unchanged.
     */
    private Map<String, String> selectMap;
    private static int selectType;
    private static boolean isMultipleSelect = false;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;
    @BindView(R.id.btn_sure_bottom)
    Button btn_sure_bottom;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_list;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setHead(true, "选择");
        btn_sure_bottom.setVisibility(View.VISIBLE);
        editSearch.setOnEditorActionListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (selectMap == null)
            selectMap = new HashMap<>();
        if (defaultMap != null)
            for (Map.Entry<String, String> entry : defaultMap.entrySet()) {
                selectMap.put(entry.getKey(), entry.getValue());
            }
        adapter = new SelectListAdapter(this, new SelectListAdapter.ItemAciton() {
            @Override
            public void itemActionBlock(int position, SelectBean bean) {
                bean.setSelectType(selectType);
                if (isMultipleSelect) {
                    // position indexes the filtered beans list, so set writes the bean back at the
                    // row shown. Unchecking removes the ID. Checking stores the bean's content
                    // string, replacing any earlier value for that ID.
                    if (bean.getIsChecked() == 1) {//多选 并且点击选中的
                        bean.setIsChecked(0);
                        beans.set(position, bean);
                        if (selectMap.containsKey(bean.getID()))
                            selectMap.remove(bean.getID());
                    } else {
                        bean.setIsChecked(1);
                        beans.set(position, bean);
                        selectMap.put(bean.getID(), bean.getContentString());
                    }
                    adapter.notifyDataSetChanged(beans);
                } else {
                    // Single mode closes the screen first, then posts the tapped bean itself as
                    // the result.
                    finish();
                    EventBus.getDefault().post(new EventMessageBean(bean, EventMessageBean.EVENT_SELECTACTIVITYTYPE_FINSH));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Overrides the earlier VISIBLE, so the confirm button shows only in multi mode.
        if (isMultipleSelect) {
            btn_sure_bottom.setVisibility(View.VISIBLE);
        } else {
            btn_sure_bottom.setVisibility(View.GONE);
        }
        // beans is null after an earlier instance's onDestroy if start was not called again. An
        // empty list keeps the search code working.
        if (beans == null)
            beans = new ArrayList<>();
        orginBeans.addAll(beans);
        adapter.notifyDataSetChanged(beans);
        mEmptyLayout.hide();
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable intent) {
                // Filtering runs on every edit, so the search icon and Enter only repeat the
                // current filter.
                SearchByText(intent.toString());
            }
        });
    }

    @OnClick({R.id.btn_sure_bottom, R.id.iv_search})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                ViewTools.hideSoftKeyboard(editSearch);
                SearchByText(editSearch.getText().toString());
                break;
            case R.id.btn_sure_bottom:
                if (selectMap == null) selectMap = new HashMap<>();
                finish();
                // A placeholder bean whose selMap carries the choices. An empty map means nothing
                // was picked.
                SelectBean bean = new SelectBean("", "", 0);
                bean.setSelectType(selectType);
                bean.setSelMap(selectMap);
                EventBus.getDefault().post(new EventMessageBean(bean, EventMessageBean.EVENT_SELECTACTIVITYTYPE_FINSH));
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only a key-down Enter with a KeyEvent is handled. Editor actions that arrive with a null
        // event return false.
        if ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            ViewTools.hideSoftKeyboard(editSearch);
            SearchByText(editSearch.getText().toString());
            return true;
        }
        return false;
    }

    private void SearchByText(String text) {
        // Matching is a case-sensitive substring test on the content string. Empty text restores
        // every item, and an empty result shows the no-data hint.
        beans.clear();
        if (TextUtils.isEmpty(text)) {
            beans.addAll(orginBeans);
        } else {
            for (SelectBean bean : orginBeans) {
                if (bean.getContentString().contains(text)) {
                    beans.add(bean);
                }
            }
        }
        if (beans.size() > 0) {
            mEmptyLayout.hide();
        } else {
            mEmptyLayout.show("", "暂无数据，换个搜索关键词试试吧！");
        }
        adapter.notifyDataSetChanged(beans);
    }

    /**
     * @param context
     * @param list
     * @param selectType
     * @param selected      选中
     * @param isMultiSelect 是否多选
     */
    public static void start(Context context, ArrayList<SelectBean> list, Map<String, String> selected, int selectType, boolean isMultiSelect) {
        // Values go into static fields rather than Intent extras, so each launch overwrites them
        // for any instance still open.
        SelectListActivity.selectType = selectType;
        beans = list;
        defaultMap = selected;
        isMultipleSelect = isMultiSelect;
        context.startActivity(new Intent(context, SelectListActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing these drops references to the caller's list and defaults. The next start sets
        // them again.
        beans = null;
        defaultMap = null;
    }
}
