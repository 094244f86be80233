/*
 * Shows a paged list of after-sale records for one order, whose id arrives as the ordid intent
 * extra. updateViews, loadmoredata and RefreshData ask the presenter for a page of 10, and the
 * presenter answers through setDatas or setError. setDatas follows the page number reported in
 * PageTurnBean and either appends rows or replaces the list.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.AfterSaleAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.base.PageTurnBean;
import velmerex.crm3.bean.AfterSaleEntity;
import velmerex.crm3.presenter.sales_moudel.AfterSalePresenter;
import velmerex.crm3.presenter.sales_moudel.IAfterSaleView;
import velmerex.crm3.tools.Toast;

/**
 * Description ：售后单
 */

public class AfterSaleActivity extends BaseActivity<AfterSalePresenter> implements IAfterSaleView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;

    PageTurnBean pageTurnBean;
    /**
     * The page to request. loadmoredata moves it forward, and the page number the server reports
     * overwrites it.
     */
    int curPage = 1;//当前页数
    private String ordid;
    List<AfterSaleEntity> list;
    AfterSaleAdpter adpter;
    GridLayoutManager manager;
    AfterSalePresenter presenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_aftersale;
    }

    @Override
    protected void initPresenter() {
        presenter = new AfterSalePresenter(this);
    }


    @Override
    protected void initViews() {
        setHead(true, "售后单", "");
        ordid = getIntent().getStringExtra("ordid");
        manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adpter = new AfterSaleAdpter(this, list);
        recyclerView.setAdapter(adpter);
        emptyView.show(true);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getData(ordid, curPage, 10);
    }

    @Override
    public void setDatas(PageTurnBean pageTurnBean, List<AfterSaleEntity> mapList, String message) {
        // Both indicators are stopped before any branch, including the early return on a message.
        hideQMTipLoading();
        finishRefresh();
        // A non-empty message is treated as a failure: it is shown, and neither the page nor the
        // list changes.
        if (message != null && !message.equals("")) {
            Toast.show(this, message, 0);
            return;
        }
        if (pageTurnBean != null) {
            this.curPage = pageTurnBean.getPageNo();
            this.pageTurnBean = pageTurnBean;
        }
        // Example: if page 1 comes back empty, the empty view offers a retry for page 1. If page 3
        // comes back empty, only the no-more-data toast appears and earlier rows stay.
        if (curPage == 1 && (mapList == null || mapList.size() == 0)) {
            emptyView.show(false, "查无数据", null, "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curPage = 1;
                    presenter.getData(ordid, curPage, 10);
                }
            });
        } else if (curPage > 1 && (mapList == null || mapList.size() == 0)) {//加载记载，已无更多数据
            Toast.show(this, "无更多数据", 2000);
        } else if (curPage <= 1 && mapList == null) {//刷新数据，无数据
            emptyView.show("没有数据", "");
        } else {
            emptyView.hide();
            // Pages after the first are appended. Page 1 replaces the list reference before the
            // adapter is notified.
            if (curPage > 1) {
                list.addAll(mapList);
            } else {
                list = mapList;
            }
            adpter.notifyDataSetChanged(list);
        }

    }


    @Override
    public void RefreshData(boolean isEdit) {
        super.RefreshData(isEdit);
        // Always asks for page 1; curPage is reset only when the response's PageTurnBean reports
        // the new page.
        presenter.getData(ordid, 1, 10);
    }

    @Override
    protected void loadmoredata() {
        if (pageTurnBean != null) {
            // Example: if the last reported page is 2, page 3 is requested. Without a
            // PageTurnBean, the current curPage is requested again.
            curPage = pageTurnBean.getPageNo() + 1;
        }
        presenter.getData(ordid, curPage, 10);
    }

    @Override
    public void setError(String errorMsg) {
        emptyView.show(errorMsg, "");
    }

    public static void toActivity(Activity context, String ordid, int requestCode) {
        Intent intent = new Intent(context, AfterSaleActivity.class);
        intent.putExtra("ordid", ordid);
        // A requestCode of 0 or less starts the screen without expecting a result.
        if (requestCode > 0) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

}
