/*
 * Runs a search screen that shows saved search keywords as tags, lets the user type or tap a
 * keyword, and hands the chosen keyword back to the screen that opened it as an activity result.
 * SearchHistoryPresenter loads and deletes the history and answers through the ISearchHistoryView
 * callbacks getData, search and deleteHistory. Those callbacks redraw the tags or finish the
 * screen. Callers open it with openSearchHistoryActivity and read the keyword from the result
 * extra when the request code matches. specialSign records whether a keyword passed in was later
 * erased, so that closing still sends back an empty result.
 */
package velmerex.crm4.training.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import repository.base.BaseActivity;
import repository.tools.NoDoubleClickUtils;
import repository.tools.dialog.CustomDialog;

import velmerex.com.cn.R;
import velmerex.crm4.training.adapter.TagsListAdapter;
import velmerex.crm4.training.model.TagsItemBean;
import velmerex.crm4.training.presenter.ISearchHistoryView;
import velmerex.crm4.training.presenter.SearchHistoryPresenter;

public class SearchHistoryActivity extends BaseActivity<SearchHistoryPresenter> implements ISearchHistoryView {

    private EditText ed_search;
    private ImageView iv_clear;
    private TagFlowLayout tagFlowLayout;
    private QMUIEmptyView emptyView;
    private TagsListAdapter tagsListAdapter;
    private TextView tvf_search;

    private int mCurPage = 1;

    private Dialog delHintDialog;
    private RelativeLayout rl_delete;
    /**
     * The single list that is handed to the presenter to fill and that the adapter reads; it is
     * cleared in place rather than replaced, so both keep pointing at the same object.
     */
    private List<TagsItemBean> tagsItemBeanList;
    private Activity activity;
    /**
     * Request code used by openSearchHistoryActivity; the keyword comes back under
     * ACTIVITY_DATA_RESTLT.
     */
    public static final int ACTIVITY_CODE = 3721;
    public static final String ACTIVITY_DATA_RESTLT = "data_result_keyword";

    private String activityName = "";//传递过来标识请求 哪个接口

    /**
     * The only moves are 0→1 in initData when a keyword arrives, 1→2 when that text is erased, and
     * any value→2 after the history is deleted; InFinish treats 2 as "return an empty keyword".
     */
    private int specialSign=0;//特殊标识  0 正常状态 1 传递过来的文字显示 2搜索的时候清空了文字

    @Override
    protected SearchHistoryPresenter initPresenter() {
        activity=this;
        presenter = new SearchHistoryPresenter(this,this);
        return presenter;
    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        toolbar.initToolbarView(this, "搜索", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InFinish();
            }
        }, null);

        specialSign=0;

        ed_search = findViewById(R.id.edt_search_receivables);
        iv_clear = findViewById(R.id.iv_clear);
        tagFlowLayout = findViewById(R.id.tfl_search_history);
        emptyView = findViewById(R.id.emptyView);
        tvf_search = findViewById(R.id.tvf_search);
        rl_delete = findViewById(R.id.rl_delete_history);
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation only appears when there is at least one history entry to clear.
                if (tagsItemBeanList != null && tagsItemBeanList.size() > 0) {
                    delHintDialog = CustomDialog.createTipsDialog(activity,"历史搜索被清空后无法恢复，确定清空吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                // Hides the keyboard using the confirm button's window token; any
                                // failure here is caught so the deletion below still runs.
                                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                            }catch(Exception e){
                                e.fillInStackTrace();
                            }
                            delHintDialog.dismiss();
                            // The presenter's delete ends in this view's deleteHistory callback,
                            // which clears the list and the text.
                            presenter.deleteHistory();
                        }
                    });
                    delHintDialog.show();
                }

            }
        });
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so text made only of spaces also hides the clear icon.
                if (s.toString().trim().length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                   // Only a keyword that came in through the intent and was then fully erased
                   // moves the flag to 2; text typed from scratch leaves it at 0.
                   if(specialSign==1){
                       specialSign=2;
                   }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts IME search (3), done (6) and the unspecified action (0), which is what a
                // hardware Enter key reports.
                if (actionId == 3 || actionId == 6 || actionId == 0) {
                    // A hardware key sends both a down and an up event; the up is consumed without
                    // searching, so one press runs one search.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    presenter.search(ed_search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        tvf_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NoDoubleClickUtils throttles repeat taps keyed on this view id, so a fast double
                // tap sends one search.
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.tvf_search))
                    presenter.search(ed_search.getText().toString().trim());
            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires onTextChanged, which hides this icon and may set
                // specialSign to 2.
                ed_search.setText("");
            }
        });

        // initData must run first: it sets activityName, which getSearchHistoryDatas passes to the
        // presenter.
        initData();
        getSearchHistoryDatas();

        // Focus is requested 100 ms later rather than at once inside initViews.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ed_search.requestFocus();
            }
        },100);
    }



    private void initData( ){
        String newhint = getIntent().getStringExtra("data_sh_hint");
        if (TextUtils.isEmpty(newhint))
            newhint = "请输入关键词";
        ed_search.setHint(newhint);

        String keyword = getIntent().getStringExtra("data_sh_keyword");
        if (TextUtils.isEmpty(keyword)){
            keyword = "";

        }else{
            // The text watcher is already attached, so setText below fires it; because the text is
            // not empty the flag stays 1.
            specialSign=1;
        }
        ed_search.setText(keyword);
        // Puts the caret after the passed-in keyword so typing continues at its end.
        ed_search.setSelection(ed_search.getText().length());

        activityName = getIntent().getStringExtra("data_sh_activityname");
        if (TextUtils.isEmpty(activityName))
            activityName = "";

    }


    /**
     * Empties the shared list and asks the presenter to load the history for activityName into it;
     * the result comes back through getData.
     */
    private void getSearchHistoryDatas( ){
        if(tagsItemBeanList==null){
            tagsItemBeanList = new ArrayList<>();
        }else if(tagsItemBeanList.size()>0){
            tagsItemBeanList.clear();
        }
        presenter.getData(tagsItemBeanList,activityName);
    }

    /**
     * Builds the adapter on the first call and afterwards only hands it the list; setAdapter runs
     * every time so the flow layout rebuilds its tags.
     */
    public void notifyListView() {
        if (tagsListAdapter == null){
            tagsListAdapter = new TagsListAdapter(activity,-1,tagsItemBeanList,true, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The adapter stores an int array in each tag view; element 1 is the index
                    // into tagsItemBeanList.
                    int[] tagIds = (int[]) v.getTag();
                    if (tagIds != null && tagIds.length > 1) {
                        search(tagsItemBeanList.get(tagIds[1]).getName());
                    }
                    // The action is not checked, so the first touch event a tag receives, for
                    // example a press, already selects it; returning false leaves the event
                    // unconsumed.
                    return false;
                }
            });
        }else{
            tagsListAdapter.setDatas(tagsItemBeanList);
        }
        tagFlowLayout.setAdapter( tagsListAdapter);

        if(tagsItemBeanList.size()==0){
            emptyView.show("~暂无数据~", "");
        }else{
            emptyView.hide();
        }

    }

    @Override
    public void getData() {
        notifyListView();
        closeLoadingDialog();
    }

    @Override
    public void search(String name) {
        closeLoadingDialog();
        Intent intent = new Intent();
        intent.putExtra(ACTIVITY_DATA_RESTLT, name);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * With the flag at 2 the caller receives RESULT_OK and an empty keyword, for example after the
     * user erased "shoes" and pressed back; otherwise the screen closes without setting a result.
     */
    private void InFinish(){
        if(specialSign==2){
            Intent intent = new Intent();
            intent.putExtra(ACTIVITY_DATA_RESTLT,"");
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }else{
            activity.finish();
        }
    }

    @Override
    public void deleteHistory() {
        if (tagsItemBeanList != null) {
            tagsItemBeanList.clear();
        }
        ed_search.setText("");
        specialSign=2;
        notifyListView();

    }

    @Override
    public void onBackPressed() {
        // InFinish already sets the result and finishes before the default back handling runs.
        InFinish();
        super.onBackPressed();
    }

    /**
     * @param hint         搜索框提示词
     * @param keyword      搜索文字
     * @param activityName 当前的activity的名字（标识 后面搜索用的）
     */
    public static void openSearchHistoryActivity(Activity activity, String keyword, String hint, String activityName) {
        // The parameter order is keyword then hint, while the extras are read by name in initData.
        Intent intent = new Intent(activity, SearchHistoryActivity.class);
        intent.putExtra("data_sh_keyword", keyword);
        intent.putExtra("data_sh_hint", hint);
        intent.putExtra("data_sh_activityname", activityName);
        activity.startActivityForResult(intent, SearchHistoryActivity.ACTIVITY_CODE);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.xfz_activity_search_history;
    }
}
