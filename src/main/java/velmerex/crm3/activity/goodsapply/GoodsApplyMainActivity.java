/*
 * Shows a paged list of goods applications and lets the user filter it by status, source, time
 * order and keyword, then submit or edit single entries. Each filter change writes into
 * applystatus, srctype, order or keyWord and calls loaddata, directly or through RefreshData.
 * loaddata restarts paging and asks GoodsApplyPresenter for ten rows. The presenter answers
 * through the IGoodsApplyView callbacks, chiefly setGetApplList, which replaces or appends the
 * list and tells ApplyGoodsAdapter what changed. pageTurnBean is shared by loaddata, loadmoredata
 * and setGetApplList to track the current page.
 */
package velmerex.crm3.activity.goodsapply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.ApplyGoodsAdapter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.ConditionEntity;
import velmerex.crm3.bean.GoodsApplyBean;
import velmerex.crm3.presenter.sales_moudel.GoodsApplyPresenter;
import velmerex.crm3.presenter.sales_moudel.IGoodsApplyView;
import velmerex.crm3.tools.DialogUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.CustomSortView;
import velmerex.crm3.widget.TextViewDialog;
import velmerex.crm3.widget.popupwindow.Com_SelectPopupWindow;

public class GoodsApplyMainActivity extends BaseActivity implements IGoodsApplyView, View.OnClickListener, CustomSortView.CallBack, ApplyGoodsAdapter.AdapterBack {

    @BindView(R.id.edt_search)
    EditText etSearch;
    @BindView(R.id.rlfSearch)
    RelativeLayout rlfSearch;
    @BindView(R.id.view_customsort)
    CustomSortView view_customsort;
    @BindView(R.id.imgfCover)
    ImageView imgfCover;
    @BindView(R.id.rvf_applygoods)
    RecyclerView rvf_applygoods;

    private GoodsApplyPresenter presenter;
    /**
     * The list currently shown; setGetApplList either takes the presenter's list as it is or
     * appends the new rows to it.
     */
    List<GoodsApplyBean> gaBeanList;
    private Activity mActivity;
    private ApplyGoodsAdapter agAdapter;
    private LinearLayoutManager manager;
    private Com_SelectPopupWindow popWindow;
    private List<ConditionEntity> statusList;
    /**
     * Null until statusBack first builds the status list; g_itemListener dereferences it, so a
     * status pick must come from a popup opened by statusBack.
     */
    private ConditionEntity statusCondition = null;
    private List<ConditionEntity> sourceList;
    private ConditionEntity sourceCondition = null;
    /**
     * Tells g_itemListener which popup produced a click: 1 for status, 3 for source.
     */
    private int popType = 0;
    // 页码
    private int pageNo = 1;
    /**
     * Sent with every list request, where an empty string means no filter because "全部" carries the
     * code "". order starts as "desc", matching setTimeView(0) in initViews.
     */
    private String applystatus = "";
    private String order = "desc";
    private String srctype = "";
    private String keyWord = "";
    /**
     * Created by loaddata, replaced by the presenter's copy in setGetApplList when that copy has a
     * page above zero, and advanced by loadmoredata.
     */
    PageTurnBean pageTurnBean;
    /**
     * Held in a field so the dialog's own cancel callback can dismiss it.
     */
    Dialog inputDialog = null;

    private AdapterView.OnItemClickListener g_itemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (popType == 1) {
                // 选择的跟之前的相同，不进行请求
                if (statusCondition.getConditionid() == (position)) {
                    popWindow.dismiss();
                    return;
                }
                statusCondition = (ConditionEntity) parent.getAdapter().getItem(position);
                applystatus = statusCondition.getConditionCode();
                view_customsort.setStatusView(false, statusCondition.getConditionName());
                popWindow.dismiss();
                // A new filter reloads from the start, with the loading dialog.
                loaddata(true);

            } else if (popType == 3) {

                // 选择的跟之前的相同，不进行请求
                if (sourceCondition.getConditionid() == (position)) {
                    popWindow.dismiss();
                    return;
                }
                sourceCondition = (ConditionEntity) parent.getAdapter().getItem(position);
                srctype = sourceCondition.getConditionCode();
                view_customsort.setSourceView(false, sourceCondition.getConditionName());
                popWindow.dismiss();
                loaddata(true);
            }

        }
    };
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goodsapply_main;
    }

    @Override
    protected void initPresenter() {
        presenter = new GoodsApplyPresenter(this);
    }

    @Override
    protected void initViews() {
        mActivity = this;
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view_customsort.initCustomSortView(this, this);
        // State 0 is what timeBack sets for "desc", so the arrow matches the initial order.
        view_customsort.setTimeView(0);
        manager = new LinearLayoutManager(mActivity);
        // The adapter receives this activity as its AdapterBack, so row actions come back to
        // rtnreasonBack, submitBack and modifyBack.
        agAdapter = new ApplyGoodsAdapter(mActivity, GoodsApplyMainActivity.this);
        rvf_applygoods.setLayoutManager(manager);
        rvf_applygoods.setAdapter(agAdapter);
        rlfSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行搜索查询
                if (!etSearch.getText().toString().equals("")) {
                    keyWord = etSearch.getText().toString().trim();
                    RefreshData(true);
                }
            }
        });

        // Both listeners are attached before the first load.
        etSearch.addTextChangedListener(this.textWatcher);
        etSearch.setOnKeyListener(this.edsearchOnKey);
        // 执行查询
        RefreshData(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads without the loading dialog whenever the activity comes back into view, for
        // example after an edit screen opened by modifyBack.
        RefreshData(false);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void RefreshData(boolean isRefresh) {
        super.RefreshData(isRefresh);
        loaddata(isRefresh);
    }

    /**
     * Always restarts at page 0, whatever page was shown before. showDialog only decides whether
     * the loading dialog appears, and finishRefresh runs as soon as the request call returns, not
     * in setGetApplList.
     */
    private void loaddata(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        if (pageTurnBean == null) {
            pageTurnBean = new PageTurnBean();
        }
        pageTurnBean.setPageNo(0);
        presenter.GetFgApplyList(mActivity, pageTurnBean.getPageNo(), 10, applystatus, srctype, order, keyWord);
        finishRefresh();
    }

    @Override
    protected void loadmoredata() {
        super.loadmoredata();
        // 请求下一页
        int pageNo = pageTurnBean.getPageNo();
        // Depends on pageTurnBean, which loaddata creates. For example, page 2 of a pageCount of 3
        // asks for page 3, while page 3 of 3 only shows the "没有更多了" toast.
        if (pageNo < pageTurnBean.getPageCount()) {
            pageTurnBean.setPageNo(pageNo + 1);
            presenter.GetFgApplyList(mActivity, pageTurnBean.getPageNo(), 10, applystatus, srctype, order, keyWord);
        } else {
            Toast.show(GoodsApplyMainActivity.this, "没有更多了", 2000);
        }
        finishRefresh();
    }

    @Override
    public void statusBack(LinearLayout pop_relay, ImageView im_status) {

        if (emptyView != null && emptyView.isShowing()) {
            emptyView = findViewById(R.id.emptyView);
        }
        if (popWindow != null) {
            popWindow.dismiss();
        }
        // Built once, on first use; each ConditionEntity takes an id equal to its position, the
        // code sent as applystatus, and the label.
        if (statusList == null || statusList.size() == 0) {
            statusList = new ArrayList<>();
            statusList.add(new ConditionEntity(0, "", "全部"));
            statusList.add(new ConditionEntity(1, "1", "未申请"));
            statusList.add(new ConditionEntity(2, "2", "申请中"));
            statusList.add(new ConditionEntity(3, "3", "退回"));
            statusList.add(new ConditionEntity(4, "4", "完成"));
            statusList.add(new ConditionEntity(5, "5", "取消"));
            // The first opening selects "全部", so statusCondition is set before any pick reaches
            // g_itemListener.
            statusCondition = statusList.get(0);
        }

        // Must be set before the popup shows, because g_itemListener branches on it.
        popType = 1;
        popWindow = new Com_SelectPopupWindow(mActivity,
                statusList, statusCondition.getConditionCode(),
                g_itemListener, im_status, imgfCover, 3);
        popWindow.setResUpAndDown(R.mipmap.arrow_up_icon,
                R.mipmap.arrow_down_icon);
        popWindow.showFullPopupWindow(pop_relay, mActivity);
    }

    @Override
    public void timeBack() {
        if (emptyView != null && emptyView.isShowing()) {
            emptyView = findViewById(R.id.emptyView);
        }
        // Any order other than "asc" (ignoring case) flips to "asc". The sort bar gets 1 for
        // ascending and 0 for descending, and the list then reloads from the start.
        if (order.equalsIgnoreCase("asc")) {
            order = "desc";
            view_customsort.setTimeView(0);
        } else {
            order = "asc";
            view_customsort.setTimeView(1);
        }
        loaddata(true);
    }

    @Override
    public void sourceBack(LinearLayout pop_relay, ImageView im_status) {
        if (emptyView != null && emptyView.isShowing()) {
            emptyView = findViewById(R.id.emptyView);
        }
        if (popWindow != null) {
            popWindow.dismiss();
        }
        if (sourceList == null || sourceList.size() == 0) {
            sourceList = new ArrayList<>();
            sourceList.add(new ConditionEntity(0, "", "全部"));
            // Here codes differ from ids: "手工新增" has id 1 but code "0". g_itemListener compares
            // the id but sends the code.
            sourceList.add(new ConditionEntity(1, "0", "手工新增"));
            sourceList.add(new ConditionEntity(2, "1", "销货单产生"));
            sourceCondition = sourceList.get(0);
        }

        popType = 3;
        popWindow = new Com_SelectPopupWindow(mActivity,
                sourceList, sourceCondition.getConditionCode(),
                g_itemListener, im_status, imgfCover, 3);
        popWindow.setResUpAndDown(R.mipmap.arrow_up_icon,
                R.mipmap.arrow_down_icon);
        popWindow.showPopupWindow(pop_relay, mActivity, 2);
    }


    @Override
    public void SaveFgApply(boolean success, String fgApply, String msg) {
        closeLoadingDialog();
        // On success the list reloads so the entry's new state shows. On failure the toast shows
        // the fgApply argument, not msg.
        if (success) {
            android.widget.Toast.makeText(GoodsApplyMainActivity.this, "已保存商品申请", android.widget.Toast.LENGTH_SHORT).show();
            loaddata(true);
        } else {
            android.widget.Toast.makeText(GoodsApplyMainActivity.this, fgApply, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void FgApply(boolean success, String fgApply, String msg) {
        closeLoadingDialog();
        if (success) {
            android.widget.Toast.makeText(GoodsApplyMainActivity.this, "已发起商品申请", android.widget.Toast.LENGTH_SHORT).show();
            loaddata(true);
        } else {
            android.widget.Toast.makeText(GoodsApplyMainActivity.this, fgApply, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setGetApplyDetail(boolean success, GoodsApplyBean bean, String msg, String extra) {
    }

    @Override
    public void setGetApplList(boolean success, List<GoodsApplyBean> gaBeanList, String msg, PageTurnBean pageTurnBean) {
        closeLoadingDialog();
        // A returned bean that is null or has page 0 is ignored, so the local one is kept, whose
        // page loaddata set to 0.
        if (pageTurnBean != null && pageTurnBean.getPageNo() > 0) {
            this.pageTurnBean = pageTurnBean;
        }
        int pageNo = this.pageTurnBean.getPageNo();
        // 加载第一页清空现有集合
        if (1 == pageNo || this.gaBeanList == null) {
            this.gaBeanList = gaBeanList;
            agAdapter.notifyDataSetChanged(this.gaBeanList);
        } else {
            this.gaBeanList.addAll(gaBeanList);
        }
        // Checked after the list is replaced or appended, so the empty view reflects the combined
        // list.
        if (this.gaBeanList.size() <= 0) {
            emptyView.show("暂无相关数据", "");
        } else {
            emptyView.hide();
        }
        // For later pages the adapter gets the grown list and only the new range is announced;
        // page 1 was already covered by notifyDataSetChanged.
        if (pageNo > 1) {
            agAdapter.setMlist(this.gaBeanList);
            // Example: for page 2, pageIndex is 20 and the insert notice starts at position 10.
            int pageIndex = (pageNo) * 10;
            // Covers a short last page: page 3 with 25 rows gives a pageIndex of 30, which is
            // above 25, so 5 rows are announced from position 20.
            if (pageIndex > this.gaBeanList.size()) {
                agAdapter.notifyItemRangeInserted((pageNo - 1) * 10, this.gaBeanList.size() - (pageNo - 1) * 10);
            } else if (pageNo > 1) {
                agAdapter.notifyItemRangeInserted((pageNo - 1) * 10, 10);
            } else {
                agAdapter.notifyItemRangeInserted(0, 10);
            }
        }
    }

    @Override
    public void setGetCartNums(String num) {
    }

    @Override
    public void UnFgApply(boolean success, String fgApply, String msg) {
    }

    @Override
    public void addcar(boolean success, String fgApply, String msg) {

    }

    @Override
    public void rtnreasonBack(int position, GoodsApplyBean bean) {

        // Falls back to a fixed message when the return reason is null or empty.
        inputDialog = DialogUtils.textDialog(this,
                "退回原因",
                bean.getRtnreason() != null && !bean.getRtnreason().equals("") ? bean.getRtnreason() : "评审人太懒了，没有写退回原因哦！",
                new TextViewDialog.CallBack() {
                    @Override
                    public void cancle() {
                        inputDialog.dismiss();
                    }
                });
        inputDialog.show();
    }

    @Override
    public void submitBack(int position, GoodsApplyBean bean) {
        // Status 3 is the code listed as "退回" in statusList. Such an entry is not sent; only a
        // prompt to edit it first appears.
        if (3 == bean.getApplystatus()) {
            inputDialog = DialogUtils.textDialog(this, "提示", "请先修改申请后再提交", new TextViewDialog.CallBack() {
                @Override
                public void cancle() {
                    inputDialog.dismiss();
                }
            });
            inputDialog.show();
            return;
        }
        showLoadingDialog();
        // The loading dialog stays up until the FgApply callback closes it and reloads the list.
        presenter.FgApply(this, bean.getId());
    }

    @Override
    public void modifyBack(int position, GoodsApplyBean bean) {
        // Manually added entries open GoodsApplyManualActivity and sales-derived ones open
        // GoodsApplyFillinActivity; an entry that is neither opens nothing.
        if (bean.isFromHandAdd()) {
            GoodsApplyManualActivity.putGoodsApplyData(GoodsApplyMainActivity.this, bean);
        } else if (bean.isFromSales()) {
            GoodsApplyFillinActivity.putGoodsApplyData(GoodsApplyMainActivity.this, bean);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String key = etSearch.getText().toString();
            // Runs on every edit but acts only when the box becomes blank, clearing the keyword
            // and reloading without the dialog. Typing a term does not search until Enter or the
            // search button is used.
            if (key != null && key.trim().equals("")) {
                keyWord = "";
                RefreshData(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence c, int i, int i1, int i2) {
        }
    };

    private View.OnKeyListener edsearchOnKey = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only key-down is handled, so the matching key-up of Enter does not run the search a
            // second time.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        InputMethodManager inputMethodManager = (InputMethodManager) GoodsApplyMainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard's visibility rather than only hiding
                        // it.
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        String key = etSearch.getText().toString();
                        if (key == null || key.trim().equals("")) {
                            // Returning false for a blank box leaves the Enter event to default
                            // handling.
                            return false;
                        }
                        keyWord = key.trim();
                        RefreshData(true);
                        // Returning true consumes the Enter key.
                        return true;

                    default:
                        break;
                }
            }
            return false;

        }

    };

}
