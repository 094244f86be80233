/*
 * Lists pre-orders for receiving, filtered by one of three receive states picked from a drop-down,
 * with paging and keyword search. It opens PreOrderActivity for a tapped order.
 * BookOrderListPresenter does the loading, and pageIndex, status and the search box text decide
 * what is requested. Page 1 is reloaded from updateViews, a drop-down pick, a search, and
 * onActivityResult when the result is RESULT_OK. loadMore steps to the next page and keeps any
 * keyword. showData replaces or appends rows depending on pageIndex.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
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
import velmerex.crm3.adapter.BookOrderListAdapter;
import velmerex.crm3.bean.PreOrderListBean;
import velmerex.crm3.presenter.shopkeeper.bookorderlist.BookOrderListPresenter;
import velmerex.crm3.presenter.shopkeeper.bookorderlist.IBookOrderListView;
import velmerex.crm3.tools.ViewTools;
import velmerex.crm3.widget.SpinerPopWindow;

/**
 * 预订单接收列表（待接收、已接收、已拒收）
 * 选择待接收跳转接收页面
 * 选择已接收、已拒收跳转详情页面
 */
public class BookOrdersListActivity extends BaseActivity<BookOrderListPresenter> implements IBookOrderListView, BookOrderListAdapter.ReceiveListener, TextView.OnEditorActionListener {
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
    /**
     * Also equals the drop-down position, so it must match the order of the three labels in
     * initData. receivedOrder treats any value other than 0 as the detail case.
     */
    private int status = 0;//0=待接收 1=已接收 2=已拒收
    /**
     * pageIndex starts at 1 and returns to 1 before every fresh query, and loadMore raises it by
     * one. This lets showData choose between replacing and appending; each page holds 20 rows.
     */
    private int pageIndex = 1, pageSize = 20;
    private List<String> list;// 选择框
    private BookOrderListAdapter mAdapter;
    private SpinerPopWindow<String> mSpinerPopWindow;    //选择框

    @Override
    protected void initViews() {
        setHead(true, "预订单接收");
        setEditTextInhibitInputSpace(editSearch);   //禁止EditText输入空格
        // Must run before the popup below is built, because the popup takes list.
        initData();

        // 允许上拉加载
        mSwipeRefresh.setEnableLoadmore(true);
        mSpinerPopWindow = new SpinerPopWindow<>(this, list, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.line)));
        // Starts with no rows; showData treats a null getBeans() as a first page.
        mAdapter = new BookOrderListAdapter(this, null);
        mAdapter.setReceiveListener(this);
        recyclerView.setAdapter(mAdapter);
        editSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new BookOrderListPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A refresh asks for page 1 under the current status, without the search keyword.
        pageIndex = 1;
        presenter.getPreOrderList(status, pageIndex, pageSize);
    }

    @OnClick({R.id.tvBookType, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBookType:
                // Unlike the audit screen, the popup here matches the label width exactly.
                mSpinerPopWindow.setWidth(tvBookType.getWidth());
                mSpinerPopWindow.showAsDropDown(tvBookType);
                break;
            case R.id.iv_search:
                String code1 = editSearch.getText().toString();
                // Empty text sends no request. A keyword search keeps the current status and
                // starts from page 1.
                if (!TextUtils.isEmpty(code1)) {
                    pageIndex = 1;
                    presenter.getPreOrderList(status, pageIndex, pageSize, code1);
                }
                break;
        }
    }

    // 数据初始化
    private void initData() {
        list = new ArrayList<>();
        list.add("待接收");
        list.add("已接收");
        list.add("已拒收");
    }

    // 设置右边显示图标
    private void setTextImage(int mipmap) {
        Drawable drug = getResources().getDrawable(mipmap);
        // / 这一步必须要做,否则不会显示.
        drug.setBounds(0, 0, drug.getMinimumWidth(), drug.getMinimumHeight());
        tvBookType.setCompoundDrawables(null, null, drug, null);
    }

    /**
     * 待接收：接收/拒绝
     */
    @Override
    public void receivedOrder(int position, String orderNo) {
        // The mode argument is 0 for the detail page and 1 for the receive page, chosen from the
        // activity's status. The row position is handed on in both cases.
        if (status != 0) {
            // 已接收/已拒收:无接收→详情页面
            PreOrderActivity.start(orderNo, 0, this, position);
        } else {
            // 待接收:有接收→接收页面
            PreOrderActivity.start(orderNo, 1, this, position);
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
        // Only the search action is consumed, and the keyboard is hidden even when the box is
        // empty. Other actions return false, so the editor's default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String code = editSearch.getText().toString();
            if (!TextUtils.isEmpty(code)) {
                pageIndex = 1;
                presenter.getPreOrderList(status, pageIndex, pageSize, code);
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
        // A null adapter list or pageIndex 1 means a fresh first page: it replaces the rows and
        // sets the empty hint. Later pages are appended, and the hint is left as it was. Example:
        // with status 2, a first response of 5 rows replaces the list; a page-2 response of 0 rows
        // then leaves the 5 rows shown and the hint hidden.
        if (mAdapter.getBeans() == null || pageIndex == 1) {
            mAdapter.changeList(status, data);
            if (data == null || data.size() == 0) {
                showNull(true);
            } else {
                showNull(false);
            }
        } else {
            List<PreOrderListBean.DataBean.ListBean> listBeans = mAdapter.getBeans();
            listBeans.addAll(data);
            mAdapter.changeList(status, listBeans);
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
            // Position i becomes status directly, 0, 1 or 2 for the three labels. The list
            // restarts at page 1 without the keyword.
            mSpinerPopWindow.dismiss();
            tvBookType.setText(list.get(i));
            status = i;
            pageIndex = 1;
            presenter.getPreOrderList(status, pageIndex, pageSize);
        }
    };

    /**
     * 处理返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any returning activity that sets RESULT_OK triggers a
        // reload of page 1 under the current status. The requestCode is not looked at, and the
        // keyword is not applied.
        switch (resultCode) {
            case RESULT_OK: {
                //从第一页重新加载
                pageIndex = 1;
                presenter.getPreOrderList(status, pageIndex, pageSize);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // pageIndex is raised before the request. For example, after page 1 the call asks for page
        // 2. If the search box has text, the keyword overload keeps that filter on later pages.
        pageIndex++;
        String code = editSearch.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            presenter.getPreOrderList(status, pageIndex, pageSize, code);
        } else {
            presenter.getPreOrderList(status, pageIndex, pageSize);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_book_order_list;
    }
}
