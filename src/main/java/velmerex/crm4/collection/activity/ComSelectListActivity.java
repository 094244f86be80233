/*
 * Lets the user pick records from a paged, searchable server list and returns the picked ones to
 * the caller as the "data_selected" extra with RESULT_OK. A caller launches it through start,
 * which packs the view type, function id, request parameters and earlier selections into the
 * intent, and initViews reads them back to choose the title and search hint. loadData posts a page
 * request whose endpoint and body depend on the view type. success turns each returned row into a
 * ComSelBean, marks rows that match earlier selections, and replaces or extends the shared allList
 * that backs the adapter. pageNo and pageCount are overwritten from each response and drive
 * loadMore.
 */
package velmerex.crm4.collection.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.ViewTools;
import velmerex.crm4.customer.adapter.ComSelectListAdpter;
import velmerex.crm4.customer.bean.ComSelBean;

/**
 * Desc    选择列表界面
 */
public class ComSelectListActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, AsyncUtilsV2.AsyncCallback {

    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.rv_datasList)
    RecyclerView rlvDatasList;
    @BindView(R.id.iv_search)
    ImageView iv_search;//搜索按钮
    @BindView(R.id.iv_clear)
    ImageView iv_clear;//清除搜索按钮
    @BindView(R.id.tv_search)
    TextView tv_search;//搜索文本
    private ImageView iv_close_sa;
    private ComSelectListAdpter bankAdapter;
    /**
     * Request code passed with every list request; success and fail ignore it because loadData is
     * the only request this screen sends.
     */
    private final int CODE_GETLISTDATAS = 0X2B0;
    /**
     * The same instance is handed to the adapter in initAction and later cleared and refilled in
     * place, then passed to notifyDataSet, so row positions in the adapter index straight into it.
     */
    private ArrayList<ComSelBean> allList;//全部数据集合
    /**
     * Read only in success, to pre-mark matching rows with setIfChecked(1); it never adds rows to
     * allList.
     */
    private ArrayList<ComSelBean> selBeans; //已经选择的数据（集合）
    public LoadingDailog mLoadingDialog;//加载进度
    private LinearLayoutManager linearLayoutManager;
    /**
     * Overwritten by success with the server's pageTurn.pageNo, so loadMore asks for the page
     * after the one last received.
     */
    private int pageNo = 1;//页码
    private int pageSize = 20;//分页数量
    /**
     * Starts at 1, so loadMore sends no request before the first response has reported the real
     * total.
     */
    private int pageCount = 1;//总页数
    private boolean isCreate = true;//是否创建
    private Activity mContext;
    private int ifSignle = 0;//为0时点击Item直接返回该条数据
    private int viewType = 0;//界面样式：0：选择收款银行和账号，1：选择订单，2：选择收款人
    /**
     * Sent with every request by AsyncUtilsV2.post; null when the caller put no such extra.
     */
    private String functionId = "";//功能Id
    private ArrayList<String> paramsList;//参数数组；

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_com_crm4;
    }

    @Override
    protected void initPresenter() {
    }


    @Override
    protected void initViews() {
        // The view type is read first because the title and the search hint both depend on it; any
        // value other than 0, 1 or 2 keeps the default title and hint.
        Intent intent = getIntent();
        viewType = intent.getIntExtra("data_viewtype", 0);
        if (viewType == 0) {
            setHead(true, "选择收款银行和账号", false);
            editSearch.setHint("户名/银行代号/开户行");
        } else if (viewType == 1) {
            setHead(true, "选择订单", false);
            editSearch.setHint("订单号/客户");
        } else if (viewType == 2) {
            setHead(true, "选择收款人", false);
            editSearch.setHint("名称/代号/职位/所属部门");
        }
        editSearch.setOnEditorActionListener(this);
        editSearch.addTextChangedListener(textWatcher);
        mContext = this;
        functionId = intent.getStringExtra("data_functionId");
        paramsList = intent.getStringArrayListExtra("data_params");
        // A missing extra becomes an empty list so the matching loops in success can iterate
        // without a null check.
        selBeans = intent.getParcelableArrayListExtra("data_seled");
        if (selBeans == null) {
            selBeans = new ArrayList<>();
        }
        initAction();
        mEmptyLayout.hide();
        isCreate = true;
    }

    /**
     * 初始化操作
     */
    protected void initAction() {
        // allList has to exist before the adapter is built, since the adapter receives this very
        // instance.
        allList = new ArrayList<>();
        rlvDatasList.setLayoutManager(new LinearLayoutManager(this));
        bankAdapter = new ComSelectListAdpter(mContext, allList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Expects the row view's tag to be its ViewHolder, whose position indexes
                    // allList; a missing tag or an out-of-range position throws and is caught
                    // below, so the tap then does nothing.
                    ComSelectListAdpter.ViewHolder viewHolder = (ComSelectListAdpter.ViewHolder) v.getTag();
                    ComSelBean bankBean = allList.get(viewHolder.position);
                    // Single-pick mode returns a one-item list under the same "data_selected" key
                    // the confirm button uses, so callers read both results the same way.
                    if (ifSignle == 0) {
                        ArrayList<ComSelBean> checkBeans = new ArrayList<>();
                        checkBeans.add(bankBean);
                        Intent intent = new Intent();
                        intent.putExtra("data_selected", checkBeans);
                        mContext.setResult(RESULT_OK, intent);
                        mContext.finish();
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        });
        rlvDatasList.setAdapter(bankAdapter);
        /*给搜索editText设置监听来进行搜索服务器数据*/
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    // 隐藏键盘
                    ((InputMethodManager) ComSelectListActivity.this
                            .getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    //重置页码
                    pageNo = 1;
                    //开始搜索
                    loadData(1, editSearch.getText().toString().trim(), true);
                    return true;
                }
                return false;
            }
        });
        /*添加点击事件*/
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    /**
     * Only afterTextChanged acts. Emptying the box, including leaving only spaces, hides the clear
     * icon and reloads page 1 with no keyword and no dialog; any other text just shows the clear
     * icon and waits for an explicit search.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editSearch.getText().toString().trim().equals("")) {//输入框已经清空
                iv_clear.setVisibility(View.GONE);
                pageNo = 1;
                loadData(1, "", false);
            } else {
                iv_clear.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void updateViews(boolean isRefresh) {
        // The reload itself is started by textWatcher when the empty text is set on the next line,
        // with page 1 and an empty keyword.
        pageNo = 1;
        editSearch.setText("");
        isCreate = false;
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Example: after a response with pageNo 2 and pageCount 3 this requests page 3 with the
        // trimmed keyword; once pageNo is 3 it only warns, and only if rows are shown, then ends
        // the loading state.
        if (pageNo < pageCount) {
            loadData(pageNo + 1, editSearch.getText().toString().trim(), false);
        } else {
            if (bankAdapter.getItemCount() > 0) {
                MyToast.showCaveatToast(mContext, "~没有更多啦~");
            }
            closeLoadingDialog();
            finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_sa:
                finish();
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                // Rapid repeat taps are dropped before the keyboard is hidden or another request
                // is sent.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ((InputMethodManager) ComSelectListActivity.this
                        .getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                //重置页码
                pageNo = 1;
                //开始搜索数据
                loadData(1, editSearch.getText().toString().trim(), true);
                break;
            case R.id.tv_sure_checked://确定按钮；
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (allList == null || allList.size() == 0) {
                    return;
                } else {//获取选择的数据
                    ArrayList<ComSelBean> checkBeans = new ArrayList<>();
                    // Gathers every loaded row with ifChecked == 1, which includes rows that
                    // success pre-marked from selBeans.
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).getIfChecked() == 1) {
                            checkBeans.add(allList.get(i));
                        }
                    }
                    if (checkBeans.size() == 0) {//无选择的数据
                        MyToast.showCaveatToast(mContext, "请至少选择一条数据！");
                    } else {//执行返回操作
                        Intent intent = new Intent();
                        intent.putExtra("data_selected", checkBeans); //选中的数据
                        mContext.setResult(RESULT_OK, intent);
                        mContext.finish();
                    }
                }
                break;
        }
    }

    /**
     * 成功请求数据
     */
    @Override
    public void success(int requestCode, JSONObject response) {
        // Parses the common head first; only msgcode 0 goes on to read data.pageTurn and
        // data.list, any other code shows the server's failure text, and any exception while
        // parsing shows a generic error.
        Gson gson = new Gson();
        try {
            HeadBean headBean = JsonUtils.getHeadBean(response.toString());
            if (headBean.getMsgcode() == 0) {
                JSONObject jsonObject = new JSONObject(headBean.getData());
                PageTurnBean pageTurnBean = gson.fromJson(jsonObject.getString("pageTurn"), PageTurnBean.class);
                // Page numbers are taken from the response, not the request, so loadMore and the
                // replace-or-append choice below follow what the server says it returned.
                pageNo = pageTurnBean.getPageNo();
                pageCount = pageTurnBean.getPageCount();
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                // An empty first page clears the rows on screen; an empty later page leaves the
                // rows already shown.
                if (jsonArray == null || jsonArray.length() == 0) {//获取数组为空
                    if (pageNo == 1) {
                        MyToast.showCaveatToast(mContext, "数据列表为空");
                        allList.clear();
                        bankAdapter.notifyDataSet(allList);
                    }
                } else {//获取数组正常
                    ArrayList<ComSelBean> dataBeans = new ArrayList<>();
                    if (viewType == 0) {//收款银行
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            ComSelBean comSelBean = new ComSelBean();
                            // Fields are read one by one; when a key is missing, getString throws,
                            // the catch keeps what was already set, and the partly filled bean is
                            // still added.
                            try {
                                comSelBean.setId(object.getString("bankCode"));//银行代号
                                comSelBean.setRealName(object.getString("bankAccount"));//账号
                                comSelBean.setGrpName(object.getString("branchBank"));//开户行
                                comSelBean.setPositionName(object.getString("acountName"));//户名信息
                                // Bank rows are matched to earlier selections by account number,
                                // held in realName.
                                for (int j = 0; j < selBeans.size(); j++) {//遍历判断是否选中
                                    if (comSelBean.getRealName().equals(selBeans.get(j).getRealName())) {
                                        comSelBean.setIfChecked(1);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.fillInStackTrace();
                            }
                            dataBeans.add(comSelBean);
                        }
                    } else if (viewType == 1) {//选择订单
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Gson first fills the bean from the whole row, then the explicit
                            // mappings below overwrite userCode, id, realName and grpName; orders
                            // are matched to earlier selections by id.
                            ComSelBean comSelBean = gson.fromJson(jsonArray.getString(i), ComSelBean.class);
                            try {
                                comSelBean.setUserCode(object.getString("cstId"));//客户Id
                                comSelBean.setId(object.getString("oriBillId"));//主键Id
                                comSelBean.setRealName(object.getString("oriBillNo"));//单号
                                comSelBean.setGrpName(object.getString("cName"));//客户信息
                                comSelBean.setPositionName("");//职位信息
                                for (int j = 0; j < selBeans.size(); j++) {//遍历判断是否选中
                                    if (comSelBean.getId().equals(selBeans.get(j).getId())) {
                                        comSelBean.setIfChecked(1);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.fillInStackTrace();
                            }
                            dataBeans.add(comSelBean);
                        }
                    } else if (viewType == 2) {//收款人
                        if (selBeans.size() > 0) {//获取已经选择的收款人信息
                            // The first earlier selection decides the match key for the whole
                            // page: an empty id means department entries, compared by realName
                            // plus grpId, otherwise entries are compared by id.
                            if (selBeans.get(0).getId().equals("")) {//所属部门类型
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ComSelBean comSelBean = gson.fromJson(jsonArray.getString(i), ComSelBean.class);
                                    for (int j = 0; j < selBeans.size(); j++) {//遍历判断是否选中
                                        if (comSelBean.getRealName().equals(selBeans.get(j).getRealName())
                                                && comSelBean.getGrpId().equals(selBeans.get(j).getGrpId())) {
                                            comSelBean.setIfChecked(1);
                                            break;
                                        }
                                    }
                                    dataBeans.add(comSelBean);
                                }
                            } else {//所属人类型
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ComSelBean comSelBean = gson.fromJson(jsonArray.getString(i), ComSelBean.class);
                                    for (int j = 0; j < selBeans.size(); j++) {//遍历判断是否选中
                                        if (comSelBean.getId().equals(selBeans.get(j).getId())) {
                                            comSelBean.setIfChecked(1);
                                            break;
                                        }
                                    }
                                    dataBeans.add(comSelBean);
                                }
                            }
                        } else {//没有已选收款人信息
                            // With no earlier payees every row is added unmarked.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ComSelBean comSelBean = gson.fromJson(jsonArray.getString(i), ComSelBean.class);
                                dataBeans.add(comSelBean);
                            }
                        }
                    }
                    // dataBeans also stays empty for a view type other than 0, 1 or 2, even when
                    // the server returned rows.
                    if (dataBeans.size() == 0) {//获取集合为空
                        if (pageNo == 1) {
                            MyToast.showCaveatToast(mContext, "数据列表为空");
                        }
                    } else {//获取集合正常
                        // Page 1 replaces the list and later pages append. Example: page 1 with 20
                        // rows and then page 2 with 5 rows leave 25 rows.
                        if (pageNo == 1) {
                            if (this.allList == null) {
                                this.allList = new ArrayList<>();
                            } else {
                                this.allList.clear();
                            }
                        }
                        allList.addAll(dataBeans);
                        bankAdapter.notifyDataSet(allList);
                    }
                }
            } else {
                MyToast.showCaveatToast(mContext, headBean.getFaileMsg());
            }
        } catch (Exception e) {
            MyToast.showCaveatToast(mContext, "请求出错");
        }
        // Reached after the success, failure-message and exception paths above, so the loading
        // dialog and refresh indicators end in each of them.
        hideLoading();
        closeLoadingDialog();
        finishRefresh();
    }

    /**
     * 请求数据失败
     */
    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        String failMsg = AsyncUtilsV2.showFailText(statusCode, throwable, response);
        // Falls back to a generic message when the library returns null or blank text, then ends
        // the loading state the same way success does.
        failMsg = failMsg == null || failMsg.trim().equals("") ? "请求出错" : failMsg;
        MyToast.showCaveatToast(mContext, failMsg);
        hideLoading();
        closeLoadingDialog();
        finishRefresh();
    }

    /***传入参数
     * @param viewType : 界面样式
     * */
    public static void start(Activity activity, int viewType, String functionId, ArrayList<String> paramsList, ArrayList<ComSelBean> selectedDatas, int requestCode) {
        // The result reaches the caller's onActivityResult under requestCode, with the chosen
        // items in "data_selected"; selectedDatas may be null, which initViews turns into an empty
        // list.
        Intent intent = new Intent(activity, ComSelectListActivity.class);
        intent.putExtra("data_viewtype", viewType);
        intent.putExtra("data_functionId", functionId);
        intent.putExtra("data_params", paramsList);
        intent.putExtra("data_seled", selectedDatas);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取分页数据
     */
    private void loadData(int pageNo, String keyname, boolean ifShowDialog) {
        // The page to fetch is a parameter rather than the field, so the pageNo field changes only
        // when a response arrives. Each view type posts to its own endpoint; banks and payees send
        // the filter as keyword, orders as searchValue.
        JSONObject body = new JSONObject();
        String url = "";
        try {
            body.put("pageNo", pageNo);
            body.put("pageSize", pageSize);
            if (viewType == 0) {//选择银行
                url = UserInfo.Crm4.POST_GETCOLLECTBANKSEL;
                body.put("keyword", keyname);
            } else if (viewType == 1) {//选择原单
                url = UserInfo.Crm4.POST_GETORIBILLLIST;
                // For orders, item 0 is sent as ordType and item 1 as cstId; with fewer than two
                // items neither is sent.
                if (paramsList != null && paramsList.size() > 1) {
                    body.put("ordType", paramsList.get(0));
                    body.put("cstId", paramsList.get(1));
                }
                body.put("searchValue", keyname);
            } else if (viewType == 2) {//收款人
                url = UserInfo.Crm4.POST_FRMGRPUSERSEL;
                body.put("keyword", keyname);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            finishRefresh();
        }
        // Explicit searches pass true; the clear-text reload and loadMore pass false and show no
        // dialog.
        if (ifShowDialog) {
            showLoadingDialog();
        }
        AsyncUtilsV2.post(mContext, url, body.toString(), functionId, CODE_GETLISTDATAS, this);
    }

    /**
     * 软件盘的搜索的回车事件
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles an Enter key-down; unlike the other search paths, this one sends the keyword
        // untrimmed.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            //隐藏软键盘
            ViewTools.hideSoftKeyboard(editSearch);
            //重置页码
            pageNo = 1;
            //开始搜索
            loadData(1, editSearch.getText().toString(), true);
            return true;
        }
        return false;
    }
}
