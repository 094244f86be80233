/*
 * Shows a paged list of pre-orders that can be switched between two audit states through a
 * drop-down, and opens PreOrderActivity for a chosen order. Loading goes through
 * BookOrderAuditPresenter. The fields pageIndex and auditStatus, together with the search box
 * text, are shared by every handler and decide which page and filter are requested. A drop-down
 * pick, a keyword search, updateViews and onResume each reset pageIndex to 1 before requesting.
 * loadMore instead steps pageIndex up and reuses the current search text. showData then either
 * replaces the adapter list or appends to it, depending on pageIndex.
 */
package velmerex.crm3.activity.shopkeeper;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.LocationActivity;
import velmerex.crm3.activity.customer.PreOrderActivity;
import velmerex.crm3.adapter.BookOrderAuditAdapter;
import velmerex.crm3.bean.PreOrderListBean;
import velmerex.crm3.presenter.shopkeeper.bookorderaudit.BookOrderAuditPresenter;
import velmerex.crm3.presenter.shopkeeper.bookorderaudit.IBookOrderAudit;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.ViewTools;
import velmerex.crm3.widget.SpinerPopWindow;

/**
 * 预订单列表（待审核、已审核）
 * 选择待审核跳转审核页面
 * 选择已审核跳转详情页面（无审核操作）
 */
public class BookOrderAuditActivity extends BaseActivity<BookOrderAuditPresenter> implements IBookOrderAudit, BookOrderAuditAdapter.AuditListener, TextView.OnEditorActionListener {
    @BindView(R.id.iv_back)
    ImageButton ibtBack;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bt_title_right)
    TextView btTitleRight;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tvBookType)
    TextView tvBookType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * pageIndex is 1-based and is set back to 1 before every fresh query, while loadMore raises it
     * by one. showData relies on this to tell a first page, which it replaces, from a later page,
     * which it appends. Each request asks for 20 rows.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * Also equals the position picked in the drop-down, so it must stay aligned with the order of
     * labels added in initData. auditOrder treats any value other than 0 as the already-audited
     * case.
     */
    private int auditStatus = 0;//0=待审核 1=已审核
    /**
     * Drop-down labels filled by initData; the label at position i selects auditStatus i.
     */
    private List<String> list;// 选择框
    private BookOrderAuditAdapter mAdapter;
    private SpinerPopWindow<String> mSpinerPopWindow;    //选择框

    /**
     * Used as the context for dip2px when the drop-down is sized.
     */
    AppCompatActivity mActivity;

    @Override
    protected void initViews() {
        setHead(true, "预订单列表");
        mActivity = this;
        setEditTextInhibitInputSpace(editSearch);   //禁止EditText输入空格
        // initData must run before the SpinerPopWindow below is built, so the popup receives the
        // filled label list instead of null.
        initData();

        // 允许上拉加载
        mSwipeRefresh.setEnableLoadmore(true);

        mSpinerPopWindow = new SpinerPopWindow<>(this, list, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.line)));
        // The adapter starts with no rows, and showData treats a null getBeans() as a first page
        // that replaces the list.
        mAdapter = new BookOrderAuditAdapter(this, null);
        mAdapter.setAuditListener(this);
        recyclerView.setAdapter(mAdapter);
        editSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new BookOrderAuditPresenter(this);
    }

    @Override
    protected void loadMore() {
        // pageIndex is advanced before the request, so the presenter gets the next page number.
        // For example, after page 1 the call asks for page 2 with 20 rows. When the search box has
        // text, the keyword overload is used so later pages keep the same filter.
        super.loadMore();
        pageIndex++;
        String code = editSearch.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            presenter.getPreOrderList(auditStatus, pageIndex, pageSize, code);
        } else {
            presenter.getPreOrderList(auditStatus, pageIndex, pageSize);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A refresh always asks for page 1 under the current auditStatus without the keyword,
        // whatever is typed in the search box.
        pageIndex = 1;
        presenter.getPreOrderList(auditStatus, pageIndex, pageSize);
    }

    @OnClick({R.id.tvBookType, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBookType:
                // The popup is made 10 dp wider than the type label; dip2px converts those 10 dp
                // to pixels for the current screen.
                mSpinerPopWindow.setWidth(tvBookType.getWidth() + CommonUtils.dip2px(mActivity, 10));
                mSpinerPopWindow.showAsDropDown(tvBookType);
                break;
            case R.id.iv_search:
                String code1 = editSearch.getText().toString();
                // Empty text sends no request. A keyword search keeps the current auditStatus and
                // starts again from page 1.
                if (!TextUtils.isEmpty(code1)) {
                    pageIndex = 1;
                    presenter.getPreOrderList(auditStatus, pageIndex, pageSize, code1);
                }
                break;
        }
    }

    // 数据初始化
    private void initData() {
        list = new ArrayList<>();
        list.add("待审核");
        list.add("已审核");
    }

    // 设置右边显示图标
    private void setTextImage(int mipmap) {
        Drawable drug = getResources().getDrawable(mipmap);
        // / 这一步必须要做,否则不会显示.
        drug.setBounds(0, 0, drug.getMinimumWidth(), drug.getMinimumHeight());
        tvBookType.setCompoundDrawables(null, null, drug, null);
    }

    /**
     * 选择框的取消回调监听器
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };
    /**
     * 选择框的item点击回调监听器
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The clicked position i becomes auditStatus directly, 0 or 1 for the two labels. The
            // list then reloads from page 1 without the search keyword.
            mSpinerPopWindow.dismiss();
            tvBookType.setText(list.get(i));
            auditStatus = i;
            pageIndex = 1;
            presenter.getPreOrderList(auditStatus, pageIndex, pageSize);
        }
    };

    /**
     * 待审核：审核/不通过
     */
    @Override
    public void auditOrder(int position, String orderNo) {
        // The page mode is decided by the activity's auditStatus, not by the adapter's own status.
        // The row position is passed on in both cases.
        if (auditStatus != 0) {
            // 审核完成:无审核功能→详情页面
            PreOrderActivity.start(orderNo, 0, this,position);
        } else {
            // 待审核:有审核功能→审核页面
            PreOrderActivity.start(orderNo, 2, this,position);
        }
    }

    /**
     * 点击item：审核完成时跳转详情页面
     */
    @Override
    public void onItemClick(int position) {
        // 审核完成跳转详情页面,不需要回调
        if (mAdapter.getStatus() == 1) {
            // Acts only when the adapter's status is 1, reading the order number from the
            // adapter's current list at the tapped position. Here 0 is passed where auditOrder
            // passes the position.
            PreOrderActivity.start(mAdapter.getBeans().get(position).getOrderNo(),0, this,0);
        }

    }

    /**
     * 地址查看
     */
    @Override
    public void onLocationCLick(int position) {
        // Only the tapped row's build name is handed to LocationActivity.
        LocationActivity.start(this, "", "", mAdapter.getBeans().get(position).getBuildName());
    }

    /**
     * 搜索监听
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed (returns true), and the keyboard is hidden even when
        // the box is empty. Any other action returns false, so the editor's default handling still
        // runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String code = editSearch.getText().toString();
            if (!TextUtils.isEmpty(code)) {
                pageIndex = 1;
                presenter.getPreOrderList(auditStatus, pageIndex, pageSize, code);
            }
            ViewTools.hideSoftKeyboard(v);
            return true;
        }
        return false;
    }

    /**
     * 数据处理
     */
    public void showData(List<PreOrderListBean.DataBean.ListBean> data) {
        // A null adapter list or a pageIndex of 1 marks a fresh first page: it replaces the rows
        // and decides whether the empty hint shows. Later pages are appended to the adapter's list
        // and passed back, leaving the hint as it was. Example: page 1 brings 20 rows, loadMore
        // moves to page 2, and its 20 rows make 40 in total.
        if (mAdapter.getBeans() == null || pageIndex == 1) {
            mAdapter.changeList(auditStatus, data);
            if (data == null || data.size() == 0) {
                showNull(true);
            } else {
                showNull(false);
            }
        } else {
            List<PreOrderListBean.DataBean.ListBean> listBeans = mAdapter.getBeans();
            listBeans.addAll(data);
            mAdapter.changeList(auditStatus, listBeans);
        }
    }

    /**
     * 是否显示空白提示
     */
    public void showNull(boolean isNull) {
        if (isNull) {
            tvNull.setVisibility(View.VISIBLE);
        } else {
            tvNull.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 under the current auditStatus every time the activity resumes, including
        // the first start and each return from PreOrderActivity. The search keyword is not applied
        // here.
        pageIndex = 1;
        presenter.getPreOrderList(auditStatus, pageIndex, pageSize);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_book_order_audit;
    }
}
