/*
 * Shows the tracking history of one sales order in a single-column list. The order id, order
 * number and customer details arrive as extras in the Bundle given to toActivity, and initViews
 * reads them, titles the screen with the order number and builds an adapter over an empty list.
 * updateViews asks the presenter for data by order number, and the presenter answers through
 * setDatas or setError. Those two callbacks switch the empty view between its loading,
 * no-data-with-retry, error and hidden states. initPresenter must have run before updateViews,
 * because updateViews dereferences presenter.
 */
package velmerex.crm3.activity.sales_moudel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.OrderTrackingAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.OrderTrackingEntity;
import velmerex.crm3.presenter.sales_moudel.IOrderTrackingView;
import velmerex.crm3.presenter.sales_moudel.OrderTrackingPresenter;

public class OrderTrackingActivity extends BaseActivity<OrderTrackingPresenter> implements IOrderTrackingView {
    /**
     * These hold the Bundle values read in initViews; each starts as "" but takes whatever
     * getString returns, which is null when a key is absent.
     */
    String ordid = "";
    String ordno = "";
    String customer = "";
    String customerphone = "";
    String customeradress = "";
    @BindView(R.id.rv_tracks)
    RecyclerView rv_tracks;
    GridLayoutManager manager;
    OrderTrackingAdpter adpter;
    List<OrderTrackingEntity> list;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    OrderTrackingPresenter presenter;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ordertracking;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderTrackingPresenter(this);
    }

    @Override
    protected void initViews() {

        Bundle bundle = getIntent().getExtras();
        ordid = bundle.getString("ordid");
        ordno = bundle.getString("ordno");
        customer = bundle.getString("customer");
        customerphone = bundle.getString("customerphone");
        customeradress = bundle.getString("customeradress");

        setHead(true, "订单跟踪-" + ordno, "");
        // A span count of 1 makes the grid lay items out as a plain vertical list.
        manager = new GridLayoutManager(this, 1);
        rv_tracks.setLayoutManager(manager);
        list = new ArrayList<>();
        // The adapter receives the customer details and the fixed "XiaDan" tag only here at
        // construction, so later data updates carry just the list.
        adpter = new OrderTrackingAdpter(this, list, ordid, ordno, customer, customerphone, customeradress, "XiaDan");
        rv_tracks.setAdapter(adpter);

        // The view stays in its loading state until the presenter calls setDatas or setError.
        emptyView.show(true);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getDatas(ordno);
    }

    @Override
    public void setDatas(List<OrderTrackingEntity> list) {
        // A null or empty result shows the no-data state, whose retry button repeats the same
        // request for the same ordno.
        if (list == null || list.size() <= 0) {
            emptyView.show(false, "查无数据", null, "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.getDatas(ordno);
                }
            });
        } else {
            emptyView.hide();
            // The new list is stored and handed to the adapter's notifyDataSetChanged overload,
            // which takes the list to display.
            this.list = list;
            adpter.notifyDataSetChanged(this.list);
        }

    }

    @Override
    public void setError(String error) {
        emptyView.show(error, "");
    }


    /**
     * Callers must fill the Bundle with the keys initViews reads: ordid, ordno, customer,
     * customerphone and customeradress.
     */
    public static void toActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, OrderTrackingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
