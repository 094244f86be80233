/*
 * Shows a paged, searchable list of styles from the server and lets the user check some of them,
 * keeping the checked set across reloads and pages. Pull-to-refresh, search submit and search
 * clear all go through updateView, which requests page 1; load-more asks for the next page while
 * pageNo is below pageCount. Replies arrive in success or fail, matched by request code. success
 * reads the server's pageTurn to set pageNo and pageCount, empties the list on page 1, appends the
 * parsed rows and re-marks the checked ones in showDataToView. The caller seeds the checked set
 * through newInstance and reads it back with getStylesDatas.
 */
package velmerex.crm4.widget.buy_intents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.ActivityUtils;
import repository.tools.LoadingDailog;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtilsV2;
import velmerex.crm3.tools.JsonUtils;
import repository.tools.SwipeRefreshHelper;
import velmerex.crm3.widget.NjSearchView;
import velmerex.crm4.widget.buy_intents.adapter.IntentsChoiceAdapter;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;

public class Crm4IntentStylesFragment extends Fragment implements AsyncUtilsV2.AsyncCallback, NjSearchView.OnSearchListener {
    private Activity mActivity;
    /**
     * Last page the server confirmed, taken from pageTurn in success; loadmoredata asks for the
     * page after it.
     */
    private int pageNo = 1;
    /**
     * Page of the latest request, set just before posting; the error paths use it so a failed
     * load-more keeps the rows already shown, and only a failed page-1 load shows its message.
     */
    private int requestPageNo = 1;
    private int pageSize = 20;
    /**
     * Total pages from the last reply; it stays 0 until a reply arrives, so a load-more before
     * that only shows the no-more toast.
     */
    private int pageCount = 0;
    private String searchKey;
    /**
     * Request code passed to AsyncUtilsV2.post and compared in success and fail, so only this
     * fragment's request is parsed.
     */
    private final int GET_INTENT_STYLES = 1601;//查询意向款式数据
    private Unbinder unbinder;
    @BindView(R.id.view_search_styles)
    NjSearchView viewSearchStyles;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_intent_styles)
    RecyclerView rvStyles;
    @BindView(R.id.tv_no_data_styles)
    TextView tvNodata;
    private LoadingDailog mLoadingDialog;
    private LinearLayoutManager stylesManager;
    /**
     * Seeded from the arguments and replaced by the list the adapter reports on each check change;
     * showDataToView matches it by id against every loaded row.
     */
    private ArrayList<IntentItemBean> seledBeans;//已经选中的
    private List<IntentItemBean> stylesList;//意向款式集合
    private IntentsChoiceAdapter stylesMCAdapter;
    private boolean isFirstRefresh = true;//是否首次刷新
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_intent_styles, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Needs the arguments that newInstance sets; a missing "data_styles" list becomes an empty
        // one, so later loops can run on it.
        seledBeans = getArguments().getParcelableArrayList("data_styles");
        if (seledBeans == null) {
            seledBeans = new ArrayList<>();
        }
        mActivity = getActivity();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mLoadingDialog == null) {
            // Built once and reused by showLoading and hideLoading.
            mLoadingDialog = new LoadingDailog.Builder(getActivity())
                    .setMessage("")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
        initSwipeRefresh();
        initListView();
        isFirstRefresh = true;
        // autoRefresh fires the OnRefreshListener set in initSwipeRefresh, so the first load runs
        // updateView(false), with the header animation but without the dialog.
        mSwipeRefresh.autoRefresh();
    }

    /**
     * 初始化数据或搜索更新
     *
     * @param isShowLoading 是否显示正在加载对话框
     */
    private void updateView(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        // Reset before the request; success then sets pageNo from the server's pageTurn.
        pageNo = 1;
        isFirstRefresh = false;
        // The key is read from the box each time and kept in the field, so load-more pages use the
        // same filter.
        searchKey = viewSearchStyles.getEditContent();
        loadData(1, searchKey);
    }

    /**
     * 加载更多数据
     */
    private void loadmoredata() {
        // Example: pageNo 2 and pageCount 3 request page 3; once pageNo is 3, the load-more
        // animation ends and a toast says there is no more.
        if (pageNo < pageCount) {
            loadData(pageNo + 1, searchKey);
        } else {
            finishRefresh();
            MyToast.showCaveatToast(mActivity, "~没有更多啦~");
        }
    }

    /**
     * 请求数据
     */
    private void loadData(int page, String searchKey) {
        JSONObject params = new JSONObject();
        try {
            params.put("ifPage", "1");//是否分页
            params.put("pageNo", page);//当前页码
            params.put("pageSize", pageSize);//每页显示多少条
            // Under org.json, a null searchKey removes the key, so an empty search sends no
            // filter.
            params.put("searchKey", searchKey);//搜索内容
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Recorded before posting so success and fail know whether the failed request was for page
        // 1.
        requestPageNo = page;
        AsyncUtilsV2.post(mActivity, UserInfo.Crm4.GET_BUYINTENT_STYLES, params.toString(), GET_INTENT_STYLES, this);
    }

    /**
     * 初始化下拉刷新相关
     */
    private void initSwipeRefresh() {
        if (mSwipeRefresh != null) {
            SwipeRefreshHelper.init(mSwipeRefresh, new OnRefreshListener() {//下拉刷新
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    updateView(false);
                }
            });
            mSwipeRefresh.setEnableHeaderTranslationContent(true);//下拉时内容跟随头部移动
            // Pulling up at the end of the list loads the next page through loadmoredata.
            mSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    loadmoredata();
                }
            });
        }
    }

    /**
     * 初始化控件
     */
    private void initListView() {
        viewSearchStyles.setHint("输入款式名称");
        viewSearchStyles.setEdtextBackgroudResource(R.drawable.bg_round_gray_15);
        viewSearchStyles.setTextSize(13);
        viewSearchStyles.setListener(this);

        stylesManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvStyles.setLayoutManager(stylesManager);
        // The adapter reports the whole checked list on each change, and the fragment keeps that
        // list as its selection.
        stylesMCAdapter = new IntentsChoiceAdapter(mActivity, new IntentsChoiceAdapter.DataAdapterListener() {
            @Override
            public void onCheckedChange(ArrayList<IntentItemBean> bean) {
                seledBeans = bean;
            }
        });
        rvStyles.setAdapter(stylesMCAdapter);
    }

    /**
     * Clicks and typing in the search view do nothing; only a submit or a clear reloads.
     */
    @Override
    public void onClick() {
    }

    @Override
    public void onChanged(String keyStr) {
    }

    @Override
    public void onClear() {
        // Reloads page 1 with the now-empty key and shows the dialog.
        updateView(true);
    }

    @Override
    public void success(int i, JSONObject jsonObject) {
        final Gson gson = new Gson();
        // Replies with any other request code only end the refresh.
        if (i == GET_INTENT_STYLES) {
            JsonUtils.analysisJsonHead(jsonObject.toString(), new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String analysisData) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(analysisData);
                        PageTurnBean pageTurn = gson.fromJson(jsonObject1.getString("pageTurn"),
                                new TypeToken<PageTurnBean>() {
                                }.getType());
                        // Paging follows the server's page numbers, not requestPageNo.
                        pageNo = pageTurn.getPageNo();
                        pageCount = pageTurn.getPageCount();
                        // Page 1 creates or empties the list, so a new search replaces the rows;
                        // later pages append.
                        if (pageNo == 1) {
                            if (stylesList == null) {
                                stylesList = new ArrayList<>();
                            } else if (stylesList.size() > 0) {
                                stylesList.clear();
                            }
                        }
                        List<IntentItemBean> _Data = new ArrayList<IntentItemBean>();
                        JSONArray _MeasureJsonArray = jsonObject1.getJSONArray("list");
                        if (_MeasureJsonArray == null || _MeasureJsonArray.length() == 0) {
                            // An empty page 1 shows the no-data text; an empty later page changes
                            // nothing on screen.
                            if (pageNo == 1) {
                                showErrmsg("~暂无数据~");
                            }
                        } else {
                            for (int j = 0; j < _MeasureJsonArray.length(); j++) {
                                JSONObject jb = _MeasureJsonArray.getJSONObject(j);
                                IntentItemBean styBean = new IntentItemBean();
                                // getString throws if styleId or styleName is missing; the catch
                                // below then drops the whole page.
                                String _StyleId = jb.getString("styleId");
                                String _StyleName = jb.getString("styleName");
                                styBean.setId(_StyleId);
                                styBean.setName(_StyleName);
                                _Data.add(styBean);
                            }
                        }
                        if (_Data.size() == 0) {
                            if (pageNo == 1) {
                                showErrmsg("~暂无数据~");
                            }
                        } else {
                            stylesList.addAll(_Data);
                            showDataToView();
                        }
                    } catch (Exception e) {
                        // If parsing fails on a page-1 request, the reply text becomes the
                        // message; on later pages the error is silent.
                        if (requestPageNo == 1) {
                            showErrmsg(analysisData);
                        }
                    }
                    finishRefresh();
                }

                @Override
                public void backInFailure(String msg) {
                    // Falls back to a fixed text when the parsed failure gives no message.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "请求意向系列数据失败";
                    }
                    if (requestPageNo == 1) {
                        showErrmsg(msg);
                    }
                    finishRefresh();
                }
            });
        } else {
            finishRefresh();
            return;
        }
    }

    @Override
    public void fail(int i, int i1, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // Builds the message from the status code, throwable and body, with a fixed fallback when
        // it is empty.
        String message = AsyncUtilsV2.showFailText(i1, throwable, jsonObject);
        if (TextUtils.isEmpty(message)) {
            message = "请求出错";
        }
        if (i == GET_INTENT_STYLES) {
            if (requestPageNo == 1) {
                showErrmsg(message);
            }
        }
        finishRefresh();
    }

    /**
     * 展示意向数据
     */
    private void showDataToView() {
        finishRefresh();
        if (tvNodata != null) {
            tvNodata.setVisibility(View.GONE);
        }
        if (rvStyles != null) {
            rvStyles.setVisibility(View.VISIBLE);
        }
        if (seledBeans != null) {
        } else {
            seledBeans = new ArrayList<>();
        }
        // Re-marks every loaded row, not just the new page, by id match. Example: selected ids {A}
        // and rows A, B give A checked 1 and B checked 0. The cost is rows times selected items.
        for (int i = 0; i < stylesList.size(); i++) {
            IntentItemBean bean = stylesList.get(i);
            boolean isContained = false;
            for (int j = 0; j < seledBeans.size(); j++) {
                if (seledBeans.get(j).getId().equals(bean.getId())) {
                    isContained = true;
                    break;
                }
            }
            if (isContained) {
                bean.setChecked(1);
            } else {
                bean.setChecked(0);
            }
            stylesList.set(i, bean);
        }
        // The adapter gets the same selection list, so its own toggles start from what the
        // fragment holds.
        stylesMCAdapter.setSeledBeans(seledBeans);
        stylesMCAdapter.notifyDataSetChanged(stylesList);
    }

    /**
     * 展示错误信息
     *
     * @param errMsg
     */
    private void showErrmsg(String errMsg) {
        if (tvNodata != null) {
            tvNodata.setVisibility(View.VISIBLE);
            tvNodata.setText("" + errMsg);
        }
        // Empties only the adapter's rows; stylesList keeps its items until the next page-1
        // success clears it.
        stylesMCAdapter.notifyDataSetChanged(new ArrayList<IntentItemBean>());
        if (rvStyles != null) {
            rvStyles.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a blue rounded background and white text resource on each selected bean, then returns
     * the fragment's own selection list, which may be empty but is not null once the view was
     * created.
     */
    public ArrayList<IntentItemBean> getStylesDatas() {
        try {
            if (seledBeans != null && seledBeans.size() > 0) {
                for (int i = 0; i < seledBeans.size(); i++) {
                    seledBeans.get(i).setColorbgId(new int[]{R.drawable.bg_fast_round_blue_15});
                    seledBeans.get(i).setColorId(new int[]{R.color.white});
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        return seledBeans;
    }

    @Override
    public void onSearchListen(String s) {
        // Hides the keyboard before reloading with the typed key and the dialog.
        InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        updateView(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which is why finishRefresh, showDataToView and
        // showErrmsg check those views for null when a reply comes late.
        unbinder.unbind();
    }

    /**
     * 显示加载dialog
     */
    public void showLoading() {
        // Shows the dialog only while ActivityUtils reports the activity running, and never twice.
        if (mLoadingDialog != null && ActivityUtils.isRunning(mActivity)) {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * 隐藏加载dialog
     */
    public void hideLoading() {
        if (mLoadingDialog != null && ActivityUtils.isRunning(mActivity)) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                try {
                    // Any exception from dismiss is swallowed.
                    mLoadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // Ends both the header and footer animations, since the caller may come from a refresh or
        // a load-more.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadmore();
        }
        hideLoading();
    }

    /**
     * The given list becomes the first selection under "data_styles", which onCreateView reads
     * back.
     */
    public static Crm4IntentStylesFragment newInstance(ArrayList<IntentItemBean> beanList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data_styles", beanList);
        Crm4IntentStylesFragment fragment = new Crm4IntentStylesFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
