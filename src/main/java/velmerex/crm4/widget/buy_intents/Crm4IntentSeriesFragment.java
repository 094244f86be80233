/*
 * Shows a paged, searchable list of series the user can tick, and keeps the ticked items across
 * reloads. Rows that arrive from the server are matched by id against a selection that starts from
 * the fragment arguments. onActivityCreated builds the refresh layout and list, then starts a
 * refresh whose listener calls updateView, which asks loadData for page 1. success parses each
 * page: page 1 replaces seriesList, later pages are appended, and showDataToView re-marks checked
 * rows. Pull-up loading requests the next page until pageCount is reached, and every response path
 * ends in finishRefresh.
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

/**
 * Acts as its own HTTP callback (success/fail) and as the search box listener, so both network
 * results and search actions come back into this instance.
 */
public class Crm4IntentSeriesFragment extends Fragment implements AsyncUtilsV2.AsyncCallback, NjSearchView.OnSearchListener {
    private Activity mActivity;
    @BindView(R.id.view_search_series)
    NjSearchView viewSearchSeries;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_intent_series)
    RecyclerView rvSeries;
    @BindView(R.id.tv_no_data_series)
    TextView tvNodata;
    private Unbinder unbinder;
    private LoadingDailog mLoadingDialog;
    private LinearLayoutManager seriesManager;

    private List<IntentItemBean> seriesList;

    private IntentsChoiceAdapter seriesMCAdapter;

    /**
     * Current selection. It starts from the "data_series" argument, the adapter callback replaces
     * it as a whole, and getSeriesDatas returns it to the caller.
     */
    private ArrayList<IntentItemBean> seledBeans;

    /**
     * pageNo is the last page the server confirmed through pageTurn, not the page that was asked
     * for. requestPageNo is the page of the latest request, which the callbacks use to decide
     * whether an error may replace the list.
     */
    private int pageNo = 1;
    private int requestPageNo = 1;
    private int pageSize = 20;
    /**
     * Total pages reported by the server. At 0, before any response, load-more always stops.
     */
    private int pageCount = 0;
    private String searchKey;

    /**
     * Request code passed to AsyncUtilsV2.post and switched on in success and fail to route the
     * response.
     */
    private final int GET_INTENT_SERIES = 1601;

    private boolean isFirstRefresh = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intent_series, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();

        // Arguments must be set, as newInstance does. A missing list here falls back to an empty
        // selection.
        seledBeans = getArguments().getParcelableArrayList("data_series");
        if (seledBeans == null) {
            seledBeans = new ArrayList<>();
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created once per instance. Later calls keep the existing dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDailog.Builder(getActivity())
                    .setMessage("")
                    .setCancelable(true)
                    .setCancelOutside(true).create();
        }

        initSwipeRefresh();
        initListView();

        isFirstRefresh = true;
        // autoRefresh drives the refresh header, whose OnRefreshListener calls updateView(false),
        // so the first load shows the header spinner rather than the dialog.
        mSwipeRefresh.autoRefresh();
    }


    /**
     * Restarts from page 1 with the search box text. Search and clear pass true to show the
     * dialog; pull-to-refresh passes false because the header already shows progress.
     */
    private void updateView(boolean ifRefrash) {

        if (ifRefrash) showLoading();

        pageNo = 1;
        isFirstRefresh = false;
        // Kept in a field so that later load-more requests use the same filter as the first page.
        searchKey = viewSearchSeries.getEditContent();
        loadData(1, searchKey);
    }

    /**
     * With pageNo 2 and pageCount 3 this requests page 3. With pageNo 3 it stops the spinner and
     * shows a toast instead.
     */
    private void loadmoredata() {
        if (pageNo < pageCount) {
            loadData(pageNo + 1, searchKey);
        } else {
            finishRefresh();
            MyToast.showCaveatToast(mActivity, "~没有更多啦~");
        }
    }

    /**
     * The pageNo parameter hides the field. The field changes only when a response arrives.
     */
    private void loadData(int pageNo, String key) {
        JSONObject object = new JSONObject();
        try {
            object.put("ifPage", "1");
            object.put("pageNo", pageNo);
            object.put("pageSize", pageSize);
            object.put("searchKey", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Recorded before posting, so success and fail can tell whether the outstanding request
        // was for the first page.
        this.requestPageNo = pageNo;
        // The call returns at once. The result arrives in success or fail with GET_INTENT_SERIES
        // as the request code.
        AsyncUtilsV2.post(mActivity, UserInfo.Crm4.GET_BUYINTENT_SERIES, object.toString(), GET_INTENT_SERIES, this);
    }


    /**
     * 设置刷新控件
     */
    private void initSwipeRefresh() {
        if (mSwipeRefresh != null) {
            SwipeRefreshHelper.init(mSwipeRefresh
                    , new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            updateView(false);
                        }
                    });
            mSwipeRefresh.setEnableHeaderTranslationContent(true);
            mSwipeRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    loadmoredata();
                }
            });
        }
    }

    private void initListView() {

        viewSearchSeries.setHint("输入系列名称");
        viewSearchSeries.setEdtextBackgroudResource(R.drawable.bg_round_gray_15);
        viewSearchSeries.setTextSize(13);
        viewSearchSeries.setListener(this);

        seriesManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvSeries.setLayoutManager(seriesManager);

        // The adapter hands back its whole selected list on each change, and that list replaces
        // seledBeans.
        seriesMCAdapter = new IntentsChoiceAdapter(mActivity, new IntentsChoiceAdapter.DataAdapterListener() {
            @Override
            public void onCheckedChange(ArrayList<IntentItemBean> seledBeans) {
                Crm4IntentSeriesFragment.this.seledBeans = seledBeans;
            }
        });

        rvSeries.setAdapter(seriesMCAdapter);

    }


    /**
     * JsonUtils.analysisJsonHead splits the response into doingInSuccess with the payload string,
     * or backInFailure with an error message.
     */
    @Override
    public void success(int requestCode, JSONObject object) {
        final Gson gson = new Gson();
        switch (requestCode) {
            case GET_INTENT_SERIES:
                JsonUtils.analysisJsonHead(object.toString(), new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String object) {
                        JSONObject resultJObject = null;
                        try {
                            resultJObject = new JSONObject(object);

                            PageTurnBean pageTurnBean = gson.fromJson(resultJObject.getString("pageTurn"), new TypeToken<PageTurnBean>() {
                            }.getType());
                            // Paging state comes from the server's pageTurn. If a later page is
                            // ignored because of an error, pageNo stays where it was.
                            pageNo = pageTurnBean.getPageNo();
                            pageCount = pageTurnBean.getPageCount();
                            // Page 1 means a refresh or search, so the old rows are dropped. Any
                            // other page is appended to them.
                            if (pageNo == 1) {
                                if (seriesList == null)
                                    seriesList = new ArrayList<>();
                                else if (seriesList.size() > 0)
                                    seriesList.clear();
                            }

                            List<IntentItemBean> beans = new ArrayList<>();
                            JSONArray jsonArray = resultJObject.getJSONArray("list");
                            if (jsonArray == null || jsonArray.length() == 0) {
                                if (pageNo == 1) {
                                    showErrmsg("~暂无数据~");
                                }
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    IntentItemBean bean = new IntentItemBean();
                                    // The server's kitId and kitName become the bean's id and
                                    // name, and id is the key used for selection matching.
                                    bean.setId(jsonObject.getString("kitId"));
                                    bean.setName(jsonObject.getString("kitName"));
                                    beans.add(bean);

                                }
                            }

                            // An empty first page shows the no-data message. An empty later page
                            // leaves the rows already shown in place.
                            if (beans.size() == 0) {
                                if (pageNo == 1) {
                                    showErrmsg("~暂无数据~");
                                }
                            } else {
                                seriesList.addAll(beans);

                                showDataToView();
                            }

                        } catch (Exception e) {
                            // On a first-page parse failure, the raw payload is shown as the
                            // message. On later pages the failure is dropped quietly.
                            if (requestPageNo == 1) {
                                showErrmsg(object);
                            }
                        }
                        // Runs after both a successful parse and a failed one, so the header,
                        // footer and dialog always stop.
                        finishRefresh();
                    }

                    @Override
                    public void backInFailure(String exceptionMsg) {
                        String msg = TextUtils.isEmpty(exceptionMsg) ? "请求意向系列数据失败" : exceptionMsg;
                        if (requestPageNo == 1) {
                            showErrmsg(msg);
                        }
                        finishRefresh();
                    }
                });
                break;
            // Unknown request codes only stop the progress indicators.
            default:
                finishRefresh();
                break;
        }
    }


    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // Falls back to a fixed text when AsyncUtilsV2 yields no message.
        String showtoastmsg = AsyncUtilsV2.showFailText(statusCode, throwable, response);
        showtoastmsg = TextUtils.isEmpty(showtoastmsg) ? "请求出错" : showtoastmsg;
        switch (requestCode) {
            case GET_INTENT_SERIES:
                // Only a failed first page replaces the list with the message; later-page failures
                // keep the rows already loaded.
                if (requestPageNo == 1) {
                    showErrmsg(showtoastmsg);
                }
                break;
        }
        finishRefresh();
    }

    /**
     * Shows the list and syncs each row's checked flag with seledBeans by comparing ids. Example:
     * selection ids {"a"} and rows a, b give a=1 and b=0. When the selection is empty, the flags
     * are left as parsed.
     */
    private void showDataToView() {

        finishRefresh();

        if (tvNodata != null) {
            tvNodata.setVisibility(View.GONE);
        }
        if (rvSeries != null) {
            rvSeries.setVisibility(View.VISIBLE);
        }


        if (seledBeans == null) {
            seledBeans = new ArrayList<>();
        }

        if (seledBeans.size() > 0) {
            for (int i = 0; i < seriesList.size(); i++) {
                IntentItemBean beanDto = seriesList.get(i);

                boolean ifSeled = false;
                // Linear scan of the selection for each row, stopping at the first id match.
                for (int j = 0; j < seledBeans.size(); j++) {
                    IntentItemBean beanSeled = seledBeans.get(j);
                    if (beanSeled.getId().equals(beanDto.getId())) {
                        ifSeled = true;
                        break;
                    }
                }

                if (ifSeled) {
                    beanDto.setChecked(1);
                } else {
                    beanDto.setChecked(0);
                }

                seriesList.set(i, beanDto);
            }
        }

        // The adapter gets the same selection list reference before the rows, so its callback
        // keeps editing the list this fragment holds.
        seriesMCAdapter.setSeledBeans(seledBeans);
        seriesMCAdapter.notifyDataSetChanged(seriesList);
    }

    /**
     * Hides the list and empties the adapter, but leaves seriesList untouched, so the next page-1
     * response still clears it.
     */
    private void showErrmsg(String msgs) {
        if (tvNodata != null) {
            tvNodata.setVisibility(View.VISIBLE);
            tvNodata.setText("" + msgs);
        }

        seriesMCAdapter.notifyDataSetChanged(new ArrayList<IntentItemBean>());
        if (rvSeries != null) {
            rvSeries.setVisibility(View.GONE);
        }
    }

    /**
     * Before returning the selection, gives every selected bean the blue round background and
     * white text resources. It returns the field itself, not a copy.
     */
    public ArrayList<IntentItemBean> getSeriesDatas() {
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
    public void onClick() {


    }

    @Override
    public void onChanged(String str) {


    }

    @Override
    public void onSearchListen(String str) {
        // Closes the soft keyboard before reloading with the typed key.
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                        .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        updateView(true);
    }

    @Override
    public void onClear() {
        // Clearing the box reloads page 1 with whatever text the box now returns.
        updateView(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. That is why finishRefresh, showErrmsg and
        // showDataToView check the views for null when a response arrives after the view is gone.
        unbinder.unbind();
    }

    public void showLoading() {
        // The dialog is shown only while ActivityUtils reports the activity as running.
        if (mLoadingDialog != null && ActivityUtils.isRunning(mActivity)) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }

        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && ActivityUtils.isRunning(mActivity)) {
            if (mLoadingDialog.isShowing()) {
                try {
                    // Exceptions from dismiss are ignored, so hiding the dialog never breaks the
                    // response path.
                    mLoadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Ends both the pull-down refresh and the pull-up load, since any response may answer either
     * one, and hides the dialog.
     */
    public void finishRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadmore();
        }
        hideLoading();
    }

    /**
     * The given selection is stored under "data_series", the key onCreateView reads.
     */
    public static Crm4IntentSeriesFragment newInstance(ArrayList<IntentItemBean> seledBeans) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("data_series", seledBeans);
        Crm4IntentSeriesFragment fragment = new Crm4IntentSeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
