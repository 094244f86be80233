/*
 * Searches receivables by keyword and hands the matches back to the screen that opened it. A
 * keyword can come from the keyboard's search action, the search button or a tapped history chip.
 * Each path records the keyword through the search presenter and asks the delivery presenter for
 * the first page of ten results. Results come back in onsuccess, where Gson parses them into
 * entityList. The shared keyword and entityList fields are then read by onFinish, which packs them
 * into the result intent when the activity closes.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.sales_moudel.searchhistory.SearchHistoryAdapter;
import velmerex.crm3.activity.sales_moudel.searchhistory.SearchHistoryModel;
import velmerex.crm3.activity.sales_moudel.searchhistory.SearchPresenter;
import velmerex.crm3.activity.sales_moudel.searchhistory.SearchPresenterCompl;
import velmerex.crm3.activity.sales_moudel.searchhistory.SearchView;
import velmerex.crm3.activity.sales_moudel.searchhistory.model.DeliveView;
import velmerex.crm3.activity.sales_moudel.searchhistory.model.DeliveryPresenterCompl;
import velmerex.crm3.activity.salesorder.MySalesOrdersActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.bean.MyOrderBean;
import velmerex.crm3.bean.ReceivablesEntity;
import velmerex.crm3.presenter.sales_moudel.IGoodsApplyView;
import velmerex.crm3.tools.Toast;

/**
 * Acts as the view for both presenters: SearchView receives the history callbacks, and DeliveView
 * and IGoodsApplyView receive the request and apply callbacks.
 */
public class ReceivablesSearchActivity extends AppCompatActivity implements SearchView,View.OnClickListener,IGoodsApplyView, DeliveView{

    private String TAG = ReceivablesSearchActivity.class.getSimpleName();
    private RecyclerView recyHistory;
    private EditText ed_search;
    private TextView tvf_search;
    private ImageView iv_delete;
    private TextView tv_title;
    private ImageButton ib_back;
    private QMUIEmptyView emptyView;
    private SearchHistoryAdapter mAdapter;
    private SearchPresenter mSearchPresenter;
    /**
     * Replaced as a whole on each parsed response, so it holds at most one page and never mixes
     * results from two searches.
     */
    private ArrayList<ReceivablesEntity> entityList = new ArrayList<>();
    /**
     * Nothing here changes this value, so every request asks for page 1 with a page size of 10.
     */
    private int mCurPage = 1;
    /**
     * Holds the last trimmed search text. A non-empty value makes the back key return results
     * instead of just closing.
     */
    private String keyword = "";
    /**
     * getStringExtra yields null when the caller passed no "activityName" extra. onFinish then
     * closes without setting a result.
     */
    private String activityName = "";
    private DeliveryPresenterCompl compl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this,0);
        setContentView(R.layout.activity_receivablesarch);
        mSearchPresenter = new SearchPresenterCompl(this,this);
        compl =  new DeliveryPresenterCompl(this,this);
        activityName = getIntent().getStringExtra("activityName");
        // Must follow setContentView, since initView looks up views in the inflated layout.
        initView();
    }

    private void initView() {
        recyHistory = (RecyclerView) findViewById(R.id.rv_history);
        this.emptyView = (QMUIEmptyView)findViewById(R.id.emptyView);

        ed_search = (EditText)findViewById(R.id.edt_search_receivables);
        tvf_search = (TextView) findViewById(R.id.tvf_search);
        ib_back = (ImageButton) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.bt_title);
        tv_title.setText("搜索");

        tvf_search.setOnClickListener(this);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button decides by whether results are held. onBackPressed
                // decides by whether a keyword was entered, so the two can behave differently
                // after a search that found nothing.
                if (entityList == null || entityList.size() == 0){
                    ReceivablesSearchActivity.this.finish();
                }else {
                    onFinish();
                }
            }
        });
        iv_delete = (ImageView)findViewById(R.id.iv_delete_history);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchPresenter.clear();
            }
        });
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default editor handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = ed_search.getText().toString().trim();
                    // An empty entry here is consumed silently, while the search button shows a
                    // toast for the same case.
                    if (!TextUtils.isEmpty(keyword)) {
                        search(keyword);
                        compl.getOrderList("0","",mCurPage,10,keyword,"");
                    }
                    return true;
                }
                else {
                    return false;
                }
            }
        });
        // Lays the history chips out four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyHistory.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyHistory.addItemDecoration(itemDecoration);

        mAdapter = new SearchHistoryAdapter(this);
        recyHistory.setAdapter(mAdapter);

        mAdapter.setClick(new SearchHistoryAdapter.SearchItemClick() {
            @Override
            public void searchClick(String searchName) {
                ed_search.setText(searchName);
                ed_search.setSelection(ed_search.getText().toString().trim().length());
                search(searchName);
                // Stored so that the back key and a later FgApply refresh reuse this chip's text.
                keyword = searchName;
                compl.getOrderList("0","",mCurPage,10,keyword,"");
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);

        mSearchPresenter.sortHistory();
    }


    @Override
    public void showHistories(ArrayList<SearchHistoryModel> models) {
        // A null list is ignored and leaves the grid showing its previous entries.
        if (models != null) {
            mAdapter.notifyDataSetChanged(models);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvf_search){
            keyword = ed_search.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                search(keyword);
                compl.getOrderList("0","",mCurPage,10,keyword,"");
            }else {
                Toast.show(this,"请输入搜索内容",0);
            }
        }

    }

    @Override
    public void showDialog(String message) {
        // show(true) puts the empty view into its loading state. The message argument is not
        // displayed.
        emptyView.show(true);
    }

    @Override
    public void dissmiss() {
        emptyView.hide();
    }

    @Override
    public void onsuccess(String json, int what) {
        // The what code is not used; every response is parsed as a MyOrderBean.
        Gson gson = new Gson();
        MyOrderBean bean = gson.fromJson(json,MyOrderBean.class);
        // If the data or its list is missing, nothing changes: entityList keeps its old contents
        // and the activity stays open.
        if (bean.getData() != null && bean.getData().getList() != null) {
            entityList.clear();
            List<ReceivablesEntity> list = bean.getData().getList();
            // entityList has already been cleared here, so after an empty result the back button
            // returns an empty list with the search text.
            if (list.size() == 0){
                emptyView.show("暂无相关数据","");
                return;
            }
            // With a non-empty page, for example three entries, entityList ends with those three
            // and the activity closes right away through onFinish.
            entityList.addAll(list);
            onFinish();
        }
    }

    @Override
    public void onFail(String json, int what) {
        // A failed request shows the same message as an empty result, so the two cases look alike
        // to the user.
        emptyView.show("暂无相关数据","");
    }

    private void search(String sv) {
        mSearchPresenter.search(sv);
    }



    /**
     * Starts another activity with the given bundle as extras. With a null bundle the intent
     * carries no extras.
     */
    public void startNewAct(Class<?> cls, Bundle bundle) {
        Intent newIntent = new Intent();
        newIntent.setClass(this, cls);
        if (bundle != null) {
            newIntent.putExtras(bundle);
        }
        startActivity(newIntent);
    }


    @Override
    public void FgApply(boolean success, String message, String instancdId) {
        if (success){
            Toast.show(this,"已发起商品申请",0);
            // After a successful apply, the current search is run again with the same keyword and
            // page. Its response goes through onsuccess and can close this screen.
            compl.getOrderList("0","",mCurPage,10,keyword,"");
        }else {
            Toast.show(this,message,0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns the current results and search text to the caller, which receives them as RESULT_OK
     * with the "searchList" and "searchText" extras. When no activityName was passed, it only
     * finishes and sets no result.
     */
    public void onFinish(){
        if (activityName != null){
            Intent intent = new Intent();
            intent.setClass(this, MySalesOrdersActivity.class);
            intent.putExtra("searchList",entityList);
            intent.putExtra("searchText",keyword);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else {
            finish();
        }
    }

    @Override
    public void SaveFgApply(boolean success, String message, String instancdId) {

    }

    @Override
    public void UnFgApply(boolean success, String message, String instancdId) {

    }

    @Override
    public void addcar(boolean success, String message, String instancdId) {

    }

    @Override
    public void setGetCartNums(String number) {

    }

    @Override
    public void setGetApplList(boolean success, List<GoodsApplyBean> applyBeanList, String message, PageTurnBean pageTurnBean) {

    }

    @Override
    public void setGetApplyDetail(boolean success, GoodsApplyBean goodsApplyBean, String message, String instanceId) {

    }

    @Override
    public void onBackPressed() {
        // The keyword is set before the request is sent. Pressing back while a request is still
        // loading therefore returns whatever entityList holds at that moment, which may be empty.
        if (keyword != null && !keyword.equals("")){
            onFinish();
        }else {
            super.onBackPressed();
        }

    }
}
