/*
 * Lets the user search customers and pick one from a single-column list. The search text sits in
 * the shared getCustomerList request, so refresh and load-more reuse it; getDatass sets the page
 * and asks the presenter, which answers through setDatas. setDatas replaces the list for page 1
 * and appends for later pages. A tap on a row or its radio button goes to setCheck. For type 1 or
 * 2, setCheck stores the customer in Hawk and calls the presenter; for any other type it returns
 * the customer to the caller.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.SelectCustomAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.SelectCustomEntity;
import velmerex.crm3.bean.post.GetCustomerList;
import velmerex.crm3.presenter.sales_moudel.ISelectCustomView;
import velmerex.crm3.presenter.sales_moudel.SelectCustomPresenter;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.Toast;

public class SelectCustomActivity extends BaseActivity<SelectCustomPresenter> implements ISelectCustomView {


    @BindView(R.id.rv_customs)
    RecyclerView rv_customs;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    GridLayoutManager manager;
    /**
     * Backing data for the adapter; setDatas may swap in the presenter's list, so each update
     * passes the current reference to the adapter.
     */
    List<SelectCustomEntity> list;
    GetCustomerList getCustomerList;
    SelectCustomAdpter adpter;
    SelectCustomPresenter presenter;
    PageTurnBean pageTurnBean;
    /**
     * One-based page number; after each reply it follows the page the server reports.
     */
    int curPage = 1;
    /**
     * Comes from the "customid" extra and may be null; it is handed to the adapter on every data
     * update.
     */
    String customid = "";//选中的customid
    private JSONArray wishJsonArray;
    /**
     * Comes from the "type" extra: 1 records a reception, 2 adds to a wish list, and any other
     * value returns the selection.
     */
    private int type = 0;

    /**
     * Both the radio button and the row read the item position from the view's tag, so both lead
     * to the same selection.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rb_checked:
                    int position = (int) v.getTag();
                    setCheck(position);
                    break;
                case R.id.llf_item:
                    int llfposition = (int) v.getTag();
                    setCheck(llfposition);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_selectcustom;
    }

    @Override
    protected void initPresenter() {
        presenter = new SelectCustomPresenter(this);
    }

    @Override
    protected void initViews() {
        setHead(true,"选择客户","");
        type = getIntent().getIntExtra("type", 0);
        getCustomerList = new GetCustomerList();
        manager =  new GridLayoutManager(this, 1);
        rv_customs.setLayoutManager(manager);
        list = new ArrayList<>();
        try{
            getIntent().getBooleanExtra("data_isCheckIn", false);
        } catch (Exception e){

        }

        adpter = new SelectCustomAdpter(this,list,onClickListener);
        rv_customs.setAdapter(adpter);
        // Shows the loading state until the first reply replaces it.
        emptyView.show(true);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 修改回车键功能
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Blank or whitespace-only input only shows a toast; non-blank text is stored
                    // untrimmed and the search restarts at page 1.
                    if (v.getText().toString() != null && !v.getText().toString().trim().equals("")) {
                        getCustomerList.setQueryInfo(v.getText().toString());
                        getDatass(1);
                    } else {
                        Toast.show(SelectCustomActivity.this,"搜索内容不能为空", 0);
                    }
                    edt_search.setFocusable(true);
                    edt_search.setFocusableInTouchMode(true);
                    edt_search.requestFocus();

                }
                // Returning false lets the default handling of the IME action still run.
                return false;
            }
        });
        customid = getIntent().getStringExtra("customid");
        try {
            String dcjson = getIntent().getStringExtra("wishList");
            if (!TextUtils.isEmpty(dcjson)) {
              // If the JSON is invalid or the extra is missing, wishJsonArray stays null, and that
              // null is what type 2 passes to addClientWishList.
              wishJsonArray = new JSONArray(dcjson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any error message shows a toast and leaves the list untouched. Otherwise, page 1 with no
     * rows shows "没有数据" and empties the list; a later page with no rows only toasts "无更多数据". Any
     * other reply hides the empty view and merges its rows.
     */
    @Override
    public void setDatas(PageTurnBean pageTurnBean, List<SelectCustomEntity> list, String err) {
        hideQMTipLoading();
        finishRefresh();

        if(!(err == null || err.equals(""))){
            Toast.show(this,err, 0);
            return;
        }

        if (pageTurnBean != null) {
            this.curPage = pageTurnBean.getPageNo();
            this.pageTurnBean = pageTurnBean;
        }

        if (curPage == 1 && (list == null || list.size() == 0)) {
            if (err == null || err.equals("")) {
                emptyView.show("没有数据", "");
            } else {
                emptyView.show(false, err, null, "点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDatass(1);
                    }
                });
            }

            this.list = list == null ? new ArrayList<SelectCustomEntity>() : list;
            adpter.notifyDataSetChanged(this.list,customid);

        } else if (curPage > 1 && (list == null || list.size() == 0)) {
            Toast.show(this,"无更多数据", 2000);
        } else if (curPage == 1 && (list == null)) {
            emptyView.show("没有数据", "");
        } else {
            emptyView.hide();
            if (curPage > 1) {
                // For example, page 2 with 10 rows appends them after the rows of page 1; page 1
                // replaces the whole list.
                this.list.addAll(list);
            } else {
                this.list = list;
            }
            adpter.notifyDataSetChanged(this.list, customid);
        }
    }


    /**
     * Only the page changes here; the query text stays as the last search left it.
     */
    private void getDatass(int page) {
        this.curPage = page;
        getCustomerList.setPageNo(curPage);
        presenter.getCustomerList(getCustomerList);
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        getDatass(1);
    }

    @Override
    public void RefreshData(boolean isRefresh) {
        super.RefreshData(isRefresh);
        getDatass(1);
    }

    /**
     * Asks for the page after the last one the server reported; before any reply has arrived, it
     * requests curPage again.
     */
    @Override
    protected void loadmoredata() {
        if (pageTurnBean != null) {
            curPage = pageTurnBean.getPageNo() + 1;
        }
        getDatass(curPage);
    }

    @OnClick({R.id.rlfSearch,R.id.btn_addcustom})
    public void OnViewClick(View v) {
        if (v.getId() == R.id.rlfSearch) {
            if (edt_search.getText().toString() == null || edt_search.getText().toString().trim().equals("")) {
                Toast.show(this,"搜索内容不能为空", 0);
            } else {
                if (!DoubleClickU.isFastDoubleClick(R.id.rlfSearch)) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    getCustomerList.setQueryInfo(edt_search.getText().toString());
                    getDatass(1);
                }
            }
            edt_search.setFocusable(true);
            edt_search.setFocusableInTouchMode(true);
            edt_search.requestFocus();
        } else if (v.getId() == R.id.btn_addcustom) {
            if (!DoubleClickU.isFastDoubleClick(R.id.btn_addcustom)) {
                startNewAct(AddCustomActivity.class);
            }
        }
    }

    /**
     * Clears every flag first so exactly one row is selected; position indexes the current list.
     */
    private void setCheck(int position) {
        for (SelectCustomEntity entity : list) {
            entity.setSelected(false);
        }
        list.get(position).setSelected(true);
        adpter.notifyDataSetChanged();

        if (type == 1) {
            // Types 1 and 2 save the chosen customer as JSON under "isFromMyCustom" before calling
            // the presenter, and the screen stays open.
            Hawk.put("isFromMyCustom",new Gson().toJson(list.get(position),SelectCustomEntity.class));
            presenter.addReception(this,list.get(position));
        } else if(type==2){
            Hawk.put("isFromMyCustom",new Gson().toJson(list.get(position),SelectCustomEntity.class));
            presenter.addClientWishList(list.get(position),wishJsonArray);
        } else {
            Intent intent = new Intent();
            intent.putExtra("SelectCustomEntity", list.get(position));
            // Returns the entity under "SelectCustomEntity" with result code 1001 and closes.
            setResult(1001, intent);
            finish();
        }

    }

    @Override
    public void setError(String err) {
        emptyView.show(err,"");
    }

    /**
     * Sets the target class on the caller's intent, so its extras (type, customid, wishList) reach
     * this screen; a requestcode of 0 or less means no result is delivered.
     */
    public static void startActivity(Activity activity, Intent intent, int requestcode) {
        intent.setClass(activity, SelectCustomActivity.class);
        if (requestcode > 0) {
            activity.startActivityForResult(intent, requestcode);
        } else {
            activity.startActivity(intent);
        }
    }
}
