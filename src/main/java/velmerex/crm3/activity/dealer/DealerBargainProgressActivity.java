/*
 * Shows the deal-progress screen by hosting a DealProcessFragment in R.id.container, built from
 * the CustomBean list item passed in the "data" intent extra. initViews reads that extra, then
 * adds the fragment only if the fragment manager has none in the container yet.
 */
package velmerex.crm3.activity.dealer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.fragment.DealProcessFragment;
import velmerex.crm3.bean.CustomBean;

/**
 * 成交进度
 */
public class DealerBargainProgressActivity extends BaseActivity {


    private FragmentManager manager;
    private FragmentTransaction transaction;
    public CustomBean.DataBean.ListBean data;
    private Fragment dealProcessFragment;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dealer_bargain_progress;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true,"成交进度");
        data = (CustomBean.DataBean.ListBean)getIntent().getSerializableExtra("data");
        manager = getSupportFragmentManager();
        dealProcessFragment = manager.findFragmentById(R.id.container);
        // A restored activity already has the fragment attached in the container, so it is reused
        // instead of a second copy being stacked on top.
        if (dealProcessFragment == null) {
            transaction = manager.beginTransaction();

            // The false flag and the two empty strings go to newInstance as fixed values. Only the
            // customer id, order number and customer name come from the passed item.
            dealProcessFragment = DealProcessFragment.newInstance(data.getCustomerId(),false,"","",
                    data.getOrderNo(),data.getCustomerName());
            transaction.add(R.id.container,dealProcessFragment);
            transaction.commit();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }



}
