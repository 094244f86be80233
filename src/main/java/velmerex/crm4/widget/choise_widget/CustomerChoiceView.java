/*
 * Shows a searchable, pull-to-refresh list of ChoiseCustomerBean rows and hands the picked rows to
 * a CallBack. After the layout-based constructor, initCustomerChoiceView must run first, because
 * it stores the activity, mode and callback, builds the adapter and starts a refresh. Refresh and
 * load-more go through getCustomerList, which issues a Request with this view as its
 * AsyncUtils.AsyncCallback. success merges the parsed rows into ccdatas, and fail shows the error
 * text. requestType 0 loads paged results and searches on the server; requestType 1 loads one
 * unpaged list, keeps a copy in type2AllList and filters that copy locally as the search text
 * changes.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.Customer.ChoiseCustomerBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import repository.tools.SwipeRefreshHelper;
import velmerex.crm3.tools.ViewTools;
import velmerex.crm3.widget.NjSearchView;
import velmerex.crm4.customer.adapter.ChoiseCustomerListAdapter;
import velmerex.update.ActivityUtils;

public class CustomerChoiceView extends LinearLayout implements AsyncUtils.AsyncCallback {

    /**
     * Set only by initCustomerChoiceView. Requests, toasts and the loading dialog all use it, so
     * nothing here works before that call.
     */
    Activity mContext;
    RelativeLayout rl_close_popup, viewChoiseCustomer;
    NjSearchView viewNjSearch;
    SmartRefreshLayout viewfSwipeRefresh;
    RecyclerView rvfChCustomers;
    TextView tv_no_data_cc, tvfSureChoiseCustomer;
    /**
     * ccdatas is the list bound to the adapter and the list the sure button scans; the adapter's
     * onChecked replaces it with the adapter's own list. lastSelects is reset to an empty list on
     * each init and can be replaced from outside.
     */
    List<ChoiseCustomerBean> ccdatas, lastSelects;
    LinearLayoutManager fllManager;
    ChoiseCustomerListAdapter cclAdapter;
    CallBack callBack;
    //是否单选
    boolean ifSelectSigle = false;
    /**
     * pageNo is the last page loaded and pageCount the total the server reported. Load-more runs
     * only while pageNo < pageCount, and a response that leaves pageNo at 1 replaces the list
     * instead of appending to it.
     */
    int pageNo = 1, pageSize = 10, pageCount = 1;
    TextView tv_dialog_title;

    String userId = "";

    public LoadingDailog mLoadDialog;
    /**
     * Becomes true once a response leaves pageNo at 1, even a response whose body failed to parse.
     */
    boolean isDataInited = false;

    private int requestType = 0; //0：我的客户列表  1：导购列表
    /**
     * Replaced with the newest result list on each requestType 1 success, so filtering always
     * starts from the latest full fetch.
     */
    List<ChoiseCustomerBean> type2AllList; //请求导购列表，对数据本地存储，搜索时可进行本地筛选

    /**
     * When this list is non-empty and multi-select is on, rows of a 1981 response whose getUsrID
     * matches an entry here arrive pre-checked.
     */
    private List<ChoiseCustomerBean> sharedList;




    public CustomerChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_choice_customer, this);

        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        viewNjSearch = (NjSearchView) view.findViewById(R.id.view_search_customer);
        viewNjSearch.setEdtextBackgroudResource(R.drawable.bg_round_gray_15);

        viewChoiseCustomer = (RelativeLayout) view.findViewById(R.id.view_customer_choise);
        rl_close_popup = (RelativeLayout) view.findViewById(R.id.rl_close_popup);
        viewfSwipeRefresh = (SmartRefreshLayout) view.findViewById(R.id.view_swipe_refresh);
        rvfChCustomers = (RecyclerView) view.findViewById(R.id.rv_choose_customer);
        tv_no_data_cc = (TextView) view.findViewById(R.id.tv_no_data_cc);
        tvfSureChoiseCustomer = (TextView) view.findViewById(R.id.tv_sure_choise_customer);

        // Closing also dismisses the dialog and stops any refresh animation, so neither keeps
        // running behind the hidden view.
        rl_close_popup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeLoading();
                finishRefresh();
                if (callBack != null) {
                    callBack.cancle();
                }
            }
        });
        tvfSureChoiseCustomer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so sure is not delivered twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // With nothing loaded there is nothing to pick, so the press is treated as a
                // cancel.
                if (ccdatas == null || ccdatas.size() == 0) {
                    if(callBack != null){
                        callBack.cancle();
                        closeLoading();
                    }
                    return;
                }
                // Checked rows (ifChecked == 1) are collected in list order. For example, rows A,
                // B and C with only B and C checked yield [B, C].
                List<ChoiseCustomerBean> choiseCustomerDatas = new ArrayList<>();
                for (ChoiseCustomerBean cc : ccdatas) {
                    if (cc.getIfChecked() == 1)
                        choiseCustomerDatas.add(cc);
                }
                if (choiseCustomerDatas.size() == 0) {
                    MyToast.showCaveatToast(mContext, "至少选择一个客户");
                    return;
                }
                if (callBack != null)
                    callBack.sure(choiseCustomerDatas);
            }
        });

        initVSwipeRefresh();
        viewNjSearch.setListener(new NjSearchView.OnSearchListener() {
            @Override
            public void onChanged(String text) {
                // Only requestType 1 filters while the user types; requestType 0 waits for an
                // explicit search.
                if (requestType == 1) {
                    localFilter(text);
                }
            }

            @Override
            public void onSearchListen(String text) {
                if (!text.equals("")) {
                    // A new server search restarts at page 1 and shows the loading dialog.
                    // requestType 1 relies on the filtering already done in onChanged, so for it
                    // only the keyboard is hidden.
                    if (requestType == 0) {
                        pageNo = 1;
                        getCustomerList(pageNo, text, true);
                    }
                    ViewTools.hideSoftKeyboard(viewNjSearch.getEditText());
                } else {
                    MyToast.showCaveatToast(mContext, "搜索条件不能为空！");
                }
            }

            @Override
            public void onClear() {
                // Clearing reloads page 1 with no search text, for either request type.
                pageNo = 1;
                getCustomerList(pageNo, "", true);
                ViewTools.hideSoftKeyboard(viewNjSearch.getEditText());
            }

            @Override
            public void onClick() {

            }
        });
        isDataInited = false;
    }

    public boolean isDataInited() {
        return isDataInited;
    }

    public void initSharedDatas(List<ChoiseCustomerBean> datas) {
        this.sharedList = datas;
    }

    /**
     * This call sets the context, mode, user id, request type and callback. It creates the loading
     * dialog only once, but builds a fresh layout manager and adapter on every call. autoRefresh
     * then starts the first load through the refresh listener given in initVSwipeRefresh.
     */
    public void initCustomerChoiceView(Activity context, boolean ifSelectSigle, String keyWords, String userId,
                                       int requestType, String title, CallBack callBack) {
        mContext = context;
        this.ifSelectSigle = ifSelectSigle;
        this.userId = userId;
        this.requestType = requestType;
        lastSelects = new ArrayList<>();
        tv_dialog_title.setText(title);
        viewNjSearch.setHint(TextUtils.isEmpty(keyWords) ? "搜索" : keyWords);
        rvfChCustomers.setVisibility(View.VISIBLE);
        this.callBack = callBack;
        if (mLoadDialog == null) {
            mLoadDialog = new LoadingDailog.Builder(context)
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
        tvfSureChoiseCustomer.setVisibility(View.VISIBLE);
        fllManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvfChCustomers.setLayoutManager(fllManager);
        cclAdapter = new ChoiseCustomerListAdapter(context, new ChoiseCustomerListAdapter.CustChoiseListener() {
            @Override
            public void onChecked(List<ChoiseCustomerBean> list, ChoiseCustomerBean choisedt) {
                // In single mode each check immediately returns just the tapped row through sure,
                // which is why the sure button is hidden below. In multi mode the adapter's list
                // is kept for the sure button to scan.
                ccdatas = list;
                if (ifSelectSigle) {
                    List<ChoiseCustomerBean> choisedDatas = new ArrayList<>();
                    choisedDatas.add(choisedt);
                    if (callBack != null) {
                        callBack.sure(choisedDatas);
                    }
                } else {
                    ccdatas = list;
                }
            }
        });
        cclAdapter.setSelectSigle(ifSelectSigle, requestType);
        rvfChCustomers.setAdapter(cclAdapter);
        pageNo = 1;
        if (ifSelectSigle == true) {//选择类型是单选时
            tvfSureChoiseCustomer.setVisibility(View.GONE);
        } else {
            tvfSureChoiseCustomer.setVisibility(View.VISIBLE);
        }

        if (viewfSwipeRefresh != null) {
            viewfSwipeRefresh.autoRefresh();
        }
    }

    public void setLastSelects(List<ChoiseCustomerBean> lastSelects) {
        this.lastSelects = lastSelects;
    }

    /**
     * Rebinds the adapter to the current ccdatas; it does nothing before initCustomerChoiceView
     * has built the adapter.
     */
    public void notifyRecyclerView() {
        if (cclAdapter != null) {
            cclAdapter.notifyDataSet(ccdatas);
        }
    }

    /**
     * Routes a load by requestType. 0 asks for one page of customers matching hint, with request
     * code 2021, which success checks. 1 fetches the full list and ignores pageno and hint. The
     * dialog appears only for explicit searches and clears, not for pull gestures.
     */
    private void getCustomerList(int pageno, String hint, boolean ifShowDialog) {
        if (ifShowDialog) {
            showLoading();
        }
        //0：获取我的客户  1：获取导购列表
        if (requestType == 0) {
            Request.getMyCustomer(mContext, CustomerChoiceView.this, hint, userId, "", pageno, pageSize, "", 1, 2021);
        } else if (requestType == 1) {
            Request.setGetGuideList(mContext, CustomerChoiceView.this);
        }
    }

    @Override
    public void success(int requestCode, JSONObject result) {
        List<ChoiseCustomerBean> cblist = null;
        try {
            Gson gson = new Gson();
            if (result.getInt("msgcode") == 0) {
                JSONObject data = result.getJSONObject("data");

                if (requestCode == 2021) {
                    cblist = gson.fromJson(data.getString("list"), new TypeToken<List<ChoiseCustomerBean>>() {
                    }.getType());
                } else if (requestCode == 1981) {
                    // In multi-select with a non-empty sharedList, the rows are parsed one by one,
                    // and each row whose getUsrID equals one in sharedList is pre-checked. For
                    // example, shared ids 7 and 9 with rows 7, 8 and 9 leave rows 7 and 9 checked.
                    if(ifSelectSigle == false && sharedList != null && sharedList.size() != 0){
                        cblist = new ArrayList<>();
                        JSONArray list = data.getJSONArray("list");
                        for(int i = 0; i < list.length(); ++i){
                            ChoiseCustomerBean tempBean = gson.fromJson(list.getString(i), ChoiseCustomerBean.class);
                            for(int n = 0; n < sharedList.size(); ++n){
                                if(sharedList.get(n).getUsrID().equals(tempBean.getUsrID())){
                                    tempBean.setIfChecked(1);
                                    break;
                                }
                            }
                            cblist.add(tempBean);
                        }
                    }else {
                        cblist = gson.fromJson(data.getString("list"), new TypeToken<List<ChoiseCustomerBean>>() {
                        }.getType());
                    }
                }

                //請求客戶列表
                if(requestType == 0) {
                    // Paging comes from the response's pageTurn, so pageNo tracks the page the
                    // server actually returned.
                    PageTurnBean pageBean = gson.fromJson(data.getString("pageTurn"), PageTurnBean.class);
                    pageNo = pageBean.getPageNo();
                    pageCount = pageBean.getPageCount();
                } else if(requestType == 1) { //請求導購列表。數據不分頁
                    pageNo = 1;
                    pageCount = 1;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (ccdatas == null)
            ccdatas = new ArrayList<>();
        if (cblist == null)
            cblist = new ArrayList<>();

        // Page 1 replaces the list and later pages append to it. For example, a pageNo 2 response
        // with 10 rows grows a 10-row list to 20.
        if (pageNo == 1) {
            isDataInited = true;
            if (ccdatas.size() > 0)
                ccdatas.clear();
        }

        ccdatas.addAll(cblist);
        cclAdapter.notifyDataSet(ccdatas);
        // Snapshot of the unfiltered result for localFilter. It is taken only from cblist, so it
        // holds just the last response.
        if(requestType == 1) {
            type2AllList = new ArrayList<>();
            type2AllList.addAll(cblist);
        }

        // The empty hint shows only when the first page came back empty.
        if (pageNo == 1 && ccdatas.size() == 0) {
            tv_no_data_cc.setVisibility(View.VISIBLE);
            tv_no_data_cc.setText("~暂无数据~");
        } else {
            tv_no_data_cc.setVisibility(View.GONE);
        }
        closeLoading();
        finishRefresh();
    }

    @Override
    public void fail(int type, int statusCode, Header[] headers, Throwable throwable, JSONObject arg3) {
        closeLoading();
        finishRefresh();
        String failText = AsyncUtils.showFailText(statusCode, throwable, arg3);
        if (failText == null || failText.trim().equals("")) {
            failText = "~请求出错~";
        }
        MyToast.showFailToast(mContext, failText);

        if (pageNo == 1) {
            if (ccdatas == null || ccdatas.size() == 0) {
                tv_no_data_cc.setVisibility(View.VISIBLE);
                tv_no_data_cc.setText(failText);
            }
        }
    }

    /**
     * Pull-down reloads page 1 with the current search text. Pull-up asks for pageNo + 1 only
     * while pageNo < pageCount: pageNo 2 with pageCount 3 requests page 3, while at pageNo 3 it
     * stops the footer and toasts that there is no more. requestType 1 forces pageCount to 1, so
     * its load-more never fetches.
     */
    private void initVSwipeRefresh() {
        if (viewfSwipeRefresh != null) {
            SwipeRefreshHelper.init(viewfSwipeRefresh, new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    pageNo = 1;
                    getCustomerList(pageNo, viewNjSearch.getEditContent(), false);
                }
            });
            viewfSwipeRefresh.setEnableHeaderTranslationContent(true);
            viewfSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    if (pageNo < pageCount) {
                        getCustomerList(pageNo + 1, viewNjSearch.getEditContent(), false);
                    } else {
                        finishRefresh();
                        MyToast.showCaveatToast(mContext, "~没有更多啦~");
                    }
                }
            });
            viewfSwipeRefresh.setEnableRefresh(true);
            viewfSwipeRefresh.setEnableLoadmore(true);
        }
    }

    /**
     * Keeps the type2AllList rows whose name or phone contains keyWord as a case-sensitive
     * substring and shows them through ccdatas. An empty keyWord leaves ccdatas as it is and only
     * renotifies the adapter. Nothing happens before the first requestType 1 response.
     */
    private void localFilter(String keyWord) {
        if (type2AllList != null && type2AllList.size() > 0) {
            if (!keyWord.equals("")) {
                List<ChoiseCustomerBean> filterDatas = new ArrayList<>();

                for (ChoiseCustomerBean cb : type2AllList) {
                    if (cb.getCustomerName().contains(keyWord) || cb.getPhone().contains(keyWord)) {
                        filterDatas.add(cb);
                    }
                }
                ccdatas.clear();
                ccdatas.addAll(filterDatas);
            }
            cclAdapter.notifyDataSet(ccdatas);
        }
    }

    /**
     * The dialog is shown or dismissed only while ActivityUtils.isRunning reports the activity as
     * running, and only when its showing state needs to change.
     */
    private void showLoading() {
        if (ActivityUtils.isRunning(mContext)) {
            if (mLoadDialog != null && !mLoadDialog.isShowing()) {
                mLoadDialog.show();
            }
        }
    }

    private void closeLoading() {
        if (ActivityUtils.isRunning(mContext)) {
            if (mLoadDialog != null && mLoadDialog.isShowing()) {
                mLoadDialog.dismiss();
            }
        }
    }

    /**
     * Both header and footer animations are stopped, since either a refresh or a load-more may be
     * in progress.
     */
    public void finishRefresh() {
        if (viewfSwipeRefresh != null) {
            viewfSwipeRefresh.finishRefresh();
            viewfSwipeRefresh.finishLoadmore();
        }
    }

    /**
     * sure receives the chosen rows. cancle is sent by the close button, and by the sure button
     * when nothing is loaded.
     */
    public interface CallBack {
        void sure(List<ChoiseCustomerBean> choiseCustomerDatas);
        void cancle();
    }
}
