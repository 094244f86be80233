/*
 * Shows a paged list of sales orders that can be filtered by audit status and a search keyword,
 * and lets each row be opened, approved or reversed, or have its phone number called. Each list or
 * approval request goes through the presenter built in initData, and the result comes back through
 * the IBaseView callbacks. onSuccess appends each page to the shared list and works out whether
 * more pages remain. Paging state (mPage, keyWord, status, isCheckPopWindow) is shared by search,
 * pull-to-refresh, load-more, the status popup, approval results and an RxBus "finish" event, and
 * each of these resets it before asking for page 1. After a successful approval a self-dismissing
 * tip dialog is shown and the first page is reloaded.
 */
package velmerex.crm3.activity.salesorder;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import repository.base.HeadBean;
import repository.tools.ClearEditText;
import repository.tools.JsonUtils;
import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.OrderDetailActivity;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.widget.SpinerPopWindow;
import velmerex.crm4.sfim.util.RxBus;
import velmerex.crm4.sfim.websocket.GsonUtil;
import velmerex.main.home.IView.IBaseView;
import velmerex.main.home.adapter.RvItemDecoration;
import velmerex.main.home.adapter.SalesOrderAdapter;
import velmerex.main.home.bean.SaleOrderBean;
import velmerex.main.home.presenter.SetMenuCommonCompl;

public class SalesOrderListActivity extends AppCompatActivity implements IBaseView {

    private ImageButton ib_close;
    private TextView tv_status;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private SetMenuCommonCompl compl;
    private SalesOrderAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    private LinearLayout ll_status;
    /**
     * One-based index of the page last requested; the same index is compared with the page count
     * in onSuccess.
     */
    private int mPage = 1;
    private SpinerPopWindow<String> mSpinerPopWindow;
    private List<String> statusList;
    private int status = 0;//0待审核 1已审核
    /**
     * Set when a status is picked from the popup. It tells onSuccess to clear the list before
     * appending and, on failure, to switch the status back. Every response resets it.
     */
    private boolean isCheckPopWindow = false;
    private ClearEditText editText;
    /**
     * Search term sent with each list request; cleared after an approval and on the "finish"
     * event.
     */
    private String keyWord = "";
    private CompositeDisposable compositeDisposable;


    // closes the tip dialog once its fade-out has run
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler()
    {
        // Closes the tip dialog when initDialog's delayed message arrives.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 10 is the only message code sent, by initDialog; the null check covers a message
            // arriving before any dialog was created.
            if (null != dialog && msg.what == 10) {
                dialog.dismiss();
            }
        }
    };
    private Dialog dialog;
    /**
     * Rows collected across all loaded pages; the adapter is handed this same list after every
     * page.
     */
    private List<SaleOrderBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Set by onSuccess from the page count; it decides whether load-more requests another page.
     */
    private boolean isHadMore = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this,0);
        setContentView(R.layout.activity_sales_order_list);
        initView();
        initData();
    }

    private void initView() {
        editText = (ClearEditText) findViewById(R.id.ed_sales_order);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_sales_order);
        recyclerView = (RecyclerView) findViewById(R.id.rv_sales_order);
        ll_status = (LinearLayout) findViewById(R.id.ll_sales_status);
        tv_status = (TextView) findViewById(R.id.tv_sales_status);
        ib_close = (ImageButton) findViewById(R.id.iv_back);
        // 店长首页"订制销售单"不带任何 extras 启动本页，此时也用默认标题
        String title = getIntent().getStringExtra("TITLE_STRING");
        if (title == null) {
            title = "销货单审核";
        }
        ((TextView) findViewById(R.id.title)).setText(title);
        statusList = new ArrayList<>();
        statusList.add("待审核");
        statusList.add("已审核");
        // The popup order matters: the picked position is used directly as the status value.
        mSpinerPopWindow = new SpinerPopWindow<String>(this, statusList, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new SalesOrderAdapter(this);
        mAdapter.setmListener(new SalesOrderAdapter.SalesItemClickListener() {
            @Override
            public void itemClick(SaleOrderBean.DataBean.ListBean listBean) {
                OrderDetailActivity.start(listBean.getOrderNo(), SalesOrderListActivity.this,
                        listBean.getAuditStatus(), "",
                        7, listBean.getOrderId());
            }

            @Override
            public void approve(int type, int orderId) {
                // Maps the adapter's action type to the audit state sent to the server: type 0
                // sends 1, type 1 sends 0, and any other type leaves -1 and sends nothing.
                int auditState = -1;
                if (type == 0) {
                    auditState = 1;
                } else if (type == 1) {
                    auditState = 0;
                }
                if (auditState >= 0) {
                    compl.approveOrder(auditState, orderId);
                }

            }

            @SuppressLint("CheckResult")
            @Override
            public void callPhone(String phoneNum) {
                RxPermissions rxPermissions = new RxPermissions(SalesOrderListActivity.this);
                // The call is placed only if CALL_PHONE is granted. ACTION_CALL dials straight
                // away, and a refusal does nothing.
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + phoneNum);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }
                        });
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RvItemDecoration(this, 20));
        recyclerView.setAdapter(mAdapter);
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the search key is handled. Returning true consumes it, and any other action
                // is passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //判断是否为空
                    list.clear();
                    mPage = 1;
                    keyWord = editText.getText().toString().trim();
                    // An empty keyword still clears the list and resets the page, but it sends no
                    // request.
                    if (!TextUtils.isEmpty(keyWord)) {
                        compl.getSaleOrderList(mPage, 20, status, keyWord);
                    }
                    result = true;
                }
                return result;
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                list.clear();
                compl.getSaleOrderList(mPage, 20, status, keyWord);
                // Closes the refresh header after 2000 ms, marked as a success, whether or not the
                // response has arrived by then.
                smartRefreshLayout.finishRefresh(2000, true);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // A new page is requested only when the last response reported more pages;
                // otherwise the footer shows that there is no more data.
                if (isHadMore) {
                    mPage++;
                    compl.getSaleOrderList(mPage, 20, status, keyWord);
                    smartRefreshLayout.finishLoadmore(2000, true);
                } else {
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                }

            }
        });

        ll_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is 10 dp wider than the status bar it drops down from.
                mSpinerPopWindow.setWidth(ll_status.getWidth() + CommonUtils.dip2px(SalesOrderListActivity.this, 10));
                mSpinerPopWindow.showAsDropDown(ll_status);
            }
        });
    }

    private void initData() {
        // The presenter must exist before the first request; its results come back to onSuccess
        // and the dialog callbacks.
        compl = new SetMenuCommonCompl(this, this);
        compl.getSaleOrderList(mPage, 20, status, keyWord);

        compositeDisposable = new CompositeDisposable();
        // Listens for string events on the shared bus. Only "finish" reloads the first page, with
        // the keyword cleared; other strings are ignored.
        RxBus.getInstance()
                .toObservable(String.class)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the composite so that onDestroy can end this subscription.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String aVoid) {
                        if (aVoid.equals("finish")) {
                            list.clear();
                            mPage = 1;
                            keyWord = "";
                            compl.getSaleOrderList(mPage, 20, status, keyWord);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the bus subscription, so later events no longer reach this destroyed
        // activity.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Builds a new dialog on each call; hideDialog dismisses only the most recent one.
        mLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中，请稍后")
                .setCancelable(true)
                .setCancelOutside(true).create();
        mLoadingDialog.show();
    }

    @Override
    public void hideDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

    }

    @Override
    public void onSuccess(String result, int flag) {
        HeadBean headBean = JsonUtils.getHeadBean(result);
        // A message code of 0 marks success; any other code takes the failure branch and shows the
        // server's message.
        if (headBean.getMsgCode() == 0) {
            if (flag == compl.GET_SALES_ORDER_LIST) {
                // A status change from the popup does not clear the list itself, so old rows are
                // dropped here just before the new page is added.
                if (isCheckPopWindow) {
                    list.clear();
                }
                SaleOrderBean saleOrderBean = GsonUtil.parseJsonWithGson(result, SaleOrderBean.class);
                SaleOrderBean.DataBean.PageTurnBean pageTurn = saleOrderBean.getData().getPageTurn();
                // Rows are appended, so page 2 follows the rows of page 1 in the same list.
                list.addAll(saleOrderBean.getData().getList());
                mAdapter.notifyDataSetChanged(list);
                //判断是否还有下一页显示更多
                int page = 0;
                if (pageTurn.getPageSize() > 0) {
                    // Rounded-up division, e.g. rowCount 65 and pageSize 20 give 4, so more pages
                    // load while mPage < 4. A pageSize of 0 leaves page at 0, which stops further
                    // paging.
                    page = (pageTurn.getRowCount() + pageTurn.getPageSize() - 1) / pageTurn.getPageSize();
                }
                // With a page count of 4, pages 1 to 3 allow load-more and page 4 stops it; a page
                // count of 0 stops it at once.
                if (mPage < page) {
                    isHadMore = true;
                } else {
                    isHadMore = false;
                }
            } else if (flag == compl.APPROVE_ORDER) {
                // The tip text depends on which list is showing, status 1 or status 0.
                if (status == 1) {
                    initDialog("反审核成功");
                } else if (status == 0) {
                    initDialog("审核成功");
                }
                // After approval the first page is reloaded with the keyword cleared, so the
                // approved order leaves the current status list.
                mPage = 1;
                list.clear();
                keyWord = "";
                compl.getSaleOrderList(mPage, 20, status, keyWord);
            }
            isCheckPopWindow = false;
        } else {
            // A failed list request after a popup change flips the status back. Since status is
            // only ever 0 or 1, the flip restores the previous value; for example, picking 1 while
            // on 0 and failing sets 0 again and resets the label.
            if (flag == compl.GET_SALES_ORDER_LIST && isCheckPopWindow) {
                if (status == 1) {
                    status = 0;
                } else if (status == 0) {
                    status = 1;
                }
                tv_status.setText(statusList.get(status));
            }
            isCheckPopWindow = false;
            MyToast.showFailToast(SalesOrderListActivity.this, headBean.getFaileMsg());
        }
    }

    @Override
    public void onFailre(String result) {

    }

    ObjectAnimator objectAnimator;

    /**
     * Fades the tip's content from fully visible to transparent over 2000 ms. The dialog can't be
     * cancelled by touch or back, so it stays until the handler dismisses it.
     */
    private void initDialog(String str) {
        dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_sales_tips, null);
        dialog.setContentView(v);
        objectAnimator = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f);
        objectAnimator.setDuration(2000);
        objectAnimator.start();
        TextView tv = v.findViewById(R.id.tv_sales_tips);
        tv.setText(str);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);//设置动画持续时间
        Message message = new Message();
        message.what = 10;
        // The delay matches the fade duration, so the dialog closes once its content has faded.
        mhandler.sendMessageDelayed(message, 2000);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {

        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The list is not cleared here; isCheckPopWindow makes onSuccess clear it when the new
            // page arrives.
            mSpinerPopWindow.dismiss();
            isCheckPopWindow = true;
            tv_status.setText(statusList.get(position));
            status = position;
            mPage = 1;
            // The position doubles as the status filter and paging restarts at page 1, with the
            // current keyword kept.
            compl.getSaleOrderList(mPage, 20, position, keyWord);
        }
    };
}
