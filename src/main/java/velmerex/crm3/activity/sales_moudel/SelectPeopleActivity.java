/*
 * Dialog-styled activity that fetches a list of people from a URL, shows it in a ListView capped
 * at eleven rows, and returns the chosen PeopleBean to its caller. start() packs the type, URL,
 * search hint and currently selected bean into extras, and onCreate reads them back. onCreate then
 * builds a SelectPeoplePresenter and asks it for the list, and the presenter answers through the
 * ISelectPeopleView callbacks. allList keeps the full fetched list, while flitList is the separate
 * list the adapter shows after filtering. Tapping a row returns RESULT_OK with the type and bean;
 * the skip row returns Result_Code_SkipOver.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import repository.tools.LoadingDailog;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.SelectPepoleListAdpter;
import velmerex.crm3.bean.PeopleBean;
import velmerex.crm3.presenter.selectpeople.ISelectPeopleView;
import velmerex.crm3.presenter.selectpeople.SelectPeoplePresenter;
import velmerex.crm3.widget.NjSearchView;

public class SelectPeopleActivity extends Activity implements View.OnClickListener, ISelectPeopleView {
    public static final int Result_Code = 985;
    /**
     * Result code sent back when the ll_over row is tapped, with an intent that carries no extras.
     */
    public static final int Result_Code_SkipOver = 5;
    private ArrayList<PeopleBean> allList;//从服务器请求下来的全部数据

    /**
     * Echoed back in the result intent as "data_type", so the caller can tell which selection this
     * answer belongs to.
     */
    private int whichType = 0;
    private String searchHint = "";
    private NjSearchView view_search;
    private ListView ltpepole;//人员列表
    private SelectPepoleListAdpter spAdapter;
    /**
     * List currently handed to the adapter; it is replaced by filter results, or refilled from
     * allList on clear.
     */
    private ArrayList<PeopleBean> flitList;
    private ImageView iv_close_sa;//关闭按钮
    private LinearLayout ll_over;
    private Activity mContext;
    public LoadingDailog mLoadingDialog;
    private SelectPeoplePresenter spPresenter;
    /**
     * Previously chosen person from the caller; it is passed to the presenter, and its id marks
     * that row in the adapter.
     */
    private PeopleBean selPBean = null;
    private String url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_people);
        this.setFinishOnTouchOutside(false);//控制再对话框外点击是否隐藏对话框
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dialog width is 92% of the display width, truncated; for example, a 1080 px wide display
        // gives (int) 993.6 = 993 px.
        lp.width = (int) (display.getWidth() * 0.92); //设置宽度
        getWindow().setAttributes(lp);
        initView();
        mContext = this;
        Intent intent = getIntent();
        // whichType and searchHint must be read before initAction, which applies the hint to the
        // search view.
        whichType = intent.getIntExtra("data_type", 0);
        searchHint = intent.getStringExtra("data_search_hint");
        // A missing or empty hint falls back to the default "搜索".
        if (searchHint == null || searchHint.equals("")) {
            searchHint = "搜索";
        }
        url = intent.getStringExtra("data_url");
        selPBean = intent.getParcelableExtra("data_seled");

        // The presenter must exist before the list request below and before any search callback
        // calls filterData.
        spPresenter = new SelectPeoplePresenter(this, mContext);
        initAction();
        //获取列表数据
        spPresenter.getListdatas(url, "", selPBean);

    }

    protected void initView() {
        iv_close_sa = findViewById(R.id.iv_close_sa);
        view_search = findViewById(R.id.view_search);
        ltpepole = findViewById(R.id.ltpepole);
        ll_over = findViewById(R.id.ll_over);

        // The dialog is built only once and shown at once, so it is visible while the first list
        // request is pending; it stays up until hideLoading runs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDailog.Builder(this)
                    .setMessage("")
                    .setCancelable(true)
                    .setCancelOutside(true).create();
        }
        showLoading();
    }

    protected void initAction() {
        iv_close_sa.setOnClickListener(this);
        ll_over.setOnClickListener(this);
        view_search.setHint(searchHint);//设置提示内容
        view_search.setListener(new NjSearchView.OnSearchListener() {
            @Override
            public void onChanged(String newText) {
                // spAdapter is null until setGetListData has run, so typing before the data
                // arrives is ignored; empty text also changes nothing here.
                if (!newText.equals("") && spAdapter != null) {
                    flitList = spPresenter.filterData(allList, newText);

                    spAdapter.notifyChanged(flitList);
                }
            }

            @Override
            public void onSearchListen(String text) {
                if (!text.equals("")) {
                    flitList = spPresenter.filterData(allList, text);
                    // An empty result keeps the previous rows on screen and only shows a toast.
                    if (flitList.size() == 0) {
                        MyToast.showCaveatToast(mContext, "搜索结果为空！");
                    } else {
                        spAdapter.notifyChanged(flitList);
                    }

                    // The keyboard is hidden after a search is submitted; any exception from this
                    // lookup is swallowed.
                    try {
                        InputMethodManager imm = (InputMethodManager) view_search.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view_search.getEditText().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                } else {
                    MyToast.showCaveatToast(mContext, "搜索条件不能为空！");
                }
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClear() {
                // Clearing restores flitList to a full copy of allList.
                if (flitList == null) {
                    flitList = new ArrayList<>();
                } else {
                    flitList.clear();
                }
                // allList is assigned in the same callback that creates spAdapter, so this check
                // also keeps addAll away from a null allList.
                if (spAdapter != null) {
                    flitList.addAll(allList);
                    spAdapter.notifyChanged(flitList);
                }

                try {

                    InputMethodManager imm = (InputMethodManager) view_search.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view_search.getEditText().getWindowToken(), 0);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishing without setResult hands the caller RESULT_CANCELED.
            case R.id.iv_close_sa://关闭按钮
                finish();
                break;
            case R.id.ll_over:
                Intent intent = new Intent();
                mContext.setResult(Result_Code_SkipOver, intent);
                mContext.finish();
                break;
        }
    }

    /**
     * Sizes the list so it needs no scrolling for up to 11 rows. The first row is measured with an
     * unspecified spec, and its height is multiplied by the row count, capped at 11. For example,
     * 48 px rows give 5 × 48 = 240 px for 5 people, and 11 × 48 = 528 px for 20 people, which then
     * scroll. It reads position 0, so it expects a non-empty adapter and rows as tall as the
     * first.
     */
    private void setListViewHeight(Adapter adapter) {
        LinearLayout.LayoutParams layoutParams = null;
        View itemView = adapter.getView(0, null, ltpepole);
        itemView.measure(0, 0);
        final int itemHeight = itemView.getMeasuredHeight();

        int listLength = adapter.getCount();
        if (listLength <= 11) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * listLength);
        } else if (listLength > 11) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 11);
        }
        ltpepole.setLayoutParams(layoutParams);
    }

    /**
     * 以下为接口回调的方法
     */

    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void setGetListData(ArrayList<PeopleBean> listdata) {
        // flitList is a separate copy, so filtering and clearing never modify allList.
        allList = listdata;
        flitList = new ArrayList<>();
        flitList.addAll(listdata);
        spAdapter = new SelectPepoleListAdpter(mContext, flitList,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each row carries the adapter's ListItemView as its tag, and its data
                        // field is the bean for that row.
                        SelectPepoleListAdpter.ListItemView tag = (SelectPepoleListAdpter.ListItemView) view.getTag();

                        Intent intent = new Intent();
                        intent.putExtra("data_type", whichType);
                        intent.putExtra("data_selected", tag.data);
                        mContext.setResult(Activity.RESULT_OK, intent);
                        mContext.finish();
                    }
                });
        // The id of the caller's current selection goes to the adapter, or "" when nothing was
        // selected.
        spAdapter.setCode(selPBean == null ? "" : selPBean.getId());
        ltpepole.setAdapter(spAdapter);
        setListViewHeight(spAdapter);
    }

    @Override
    public void failGetData(String msg) {
        Toast.makeText(mContext, msg, 1000).show();
    }

    /**
     * resCode becomes the request code; these extra keys must match the ones onCreate reads.
     */
    public static void start(Activity from, int whichType, String reqUrl, String searchHint, PeopleBean selBean, int resCode) {
        Intent in = new Intent(from, SelectPeopleActivity.class);
        in.putExtra("data_type", whichType);
        in.putExtra("data_url", reqUrl);
        in.putExtra("data_search_hint", searchHint);
        in.putExtra("data_seled", selBean);
        from.startActivityForResult(in, resCode);
    }

}
