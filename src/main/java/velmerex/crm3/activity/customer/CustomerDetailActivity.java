/*
 * Shows one customer as a tabbed ViewPager. initViews reads the launch extras, builds three
 * fragments for a sea customer or four otherwise, and selects the starting tab from the "index"
 * extra. The title-bar button opens CustomerCheckInActivity for this customer. Its visibility is
 * set in several successive steps in initViews, and the last one that applies wins. Two static
 * helpers build the launching Intent with the extra keys initViews reads. Results for request code
 * 10001 are forwarded to the customer info fragment, and leaving the screen clears a shared
 * shop-member list.
 */
package velmerex.crm3.activity.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import repository.tools.NoDoubleClickUtils;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.fragment.CustomerDetailFragment;
import velmerex.crm3.activity.customer.fragment.DealProcessFragment;
import velmerex.crm3.activity.customer.fragment.FollowRecordFragment;
import velmerex.crm3.activity.customer.fragment.MyTaskFragment;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;

public class CustomerDetailActivity extends BaseActivity {
    /**
     * Tab titles by pager position. They must stay in the same order as the fragments added to
     * fragmentList in initViews. When only three fragments exist, getCount limits the tabs, so the
     * last title is not shown.
     */
    private static final String[] tabs = new String[]{"客户信息","成交进度","跟进记录", "我的任务"};

    @BindView(R.id.tablayout)               TabLayout tablayout;
    @BindView(R.id.viewPager)               ViewPager viewPager;
    /**
     * The title-bar right button, used as the "add pre-order" button.
     */
    @BindView(R.id.bt_title_right)          TextView tv_add_order;

    private CustomerDetailAdapter adapter;
    private List<Fragment> fragmentList;

    private String customerId;
    private String phone;
    private String name;
    private String location;
    private String userId;
    private String userName;
    private String orderNo;
    private boolean isFromPandian;
    private boolean isFromSeaCustomer;
    private CustomerDetailFragment customerDetailFragment;
    private FollowRecordFragment followRecordFragment;
    private MyTaskFragment myTaskFragment;
    private DealProcessFragment dealProcessFragment;

    /**
     * Returns the phone extra read in initViews. It is null before initViews runs or when the
     * launching Intent lacks it; startForResult substitutes "".
     */
    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the location extra, null under the same conditions as phone.
     */
    public String getLocation() {
        return location;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        customerId = getIntent().getStringExtra("customerId");
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        location = getIntent().getStringExtra("location");
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        orderNo = getIntent().getStringExtra("orderNo");
        // Both flags default to false when absent. start never sets isFromPandian, so screens
        // opened that way always get false.
        isFromPandian = getIntent().getBooleanExtra("isFromPandian", false);
        // The key is spelled "isFromSeaCutomer" and must match the key written in start, or the
        // flag always reads false.
        isFromSeaCustomer = getIntent().getBooleanExtra("isFromSeaCutomer",false);
        setHead(true, "客户详情-" + name);
        fragmentList = new ArrayList<>();
        // Sea customers get three tabs and no task fragment. dealProcessFragment is created first
        // but added second, because list order, not creation order, decides tab order.
        if (isFromSeaCustomer){
            tv_add_order.setVisibility(View.INVISIBLE);
            dealProcessFragment = DealProcessFragment.newInstance(customerId, isFromPandian, userId, userName, orderNo, name);
            customerDetailFragment = CustomerDetailFragment.newInstance(customerId,isFromPandian,isFromSeaCustomer);
            fragmentList.add(customerDetailFragment);
            followRecordFragment = FollowRecordFragment.newInstance(customerId, isFromPandian, name, userId, userName, isFromSeaCustomer);
            fragmentList.add(dealProcessFragment);
            fragmentList.add(followRecordFragment);
        }else {
            tv_add_order.setVisibility(View.VISIBLE);
            tv_add_order.setText("添加\n预订单");
            tv_add_order.setTextColor(ContextCompat.getColor(this, R.color.text_red));
            dealProcessFragment = DealProcessFragment.newInstance(customerId, isFromPandian, userId, userName, orderNo, name);
            customerDetailFragment = CustomerDetailFragment.newInstance(customerId,isFromPandian,isFromSeaCustomer);
            fragmentList.add(customerDetailFragment);
            followRecordFragment = FollowRecordFragment.newInstance(customerId, isFromPandian, name, userId, userName, isFromSeaCustomer);
            myTaskFragment = MyTaskFragment.newInstance(customerId, isFromPandian, name, userId, userName);
            fragmentList.add(dealProcessFragment);
            fragmentList.add(followRecordFragment);
            fragmentList.add(myTaskFragment);
        }
        // The adapter reads fragmentList directly, so the list must be complete before setAdapter,
        // and setupWithViewPager then takes the titles from getPageTitle.
        adapter = new CustomerDetailAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);

        // A missing or non-numeric "index" makes parseInt throw, which is caught, so the first tab
        // is shown. For example, "2" opens follow records, while start passes no index and lands
        // on customer info.
        String tag = getIntent().getStringExtra("index");
        int index = 0;
        try {
            index = Integer.parseInt(tag);
        } catch (Exception e) {
        }
        viewPager.setCurrentItem(index);

        // Overrides the branch above: the button is visible only when the stored "apname" contains
        // AppCache.SFAPI and is gone otherwise. This also turns a sea customer's INVISIBLE into
        // VISIBLE.
        if (Hawk.get("apname","").contains(AppCache.SFAPI)){
            boolean isCanYuDingDan = getIntent().getBooleanExtra("isCanYuDingDan",false);
            tv_add_order.setVisibility(View.VISIBLE);
        } else {
            tv_add_order.setVisibility(View.GONE);
        }

        // Applied last, so role 3 always hides the button. For example, a matching apname with
        // role 3 still ends at GONE.
        int currentRole = EnumeUtils.getCurrentRole();
        if (currentRole == 3) {
            tv_add_order.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @OnClick({R.id.iv_back, R.id.bt_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_title_right:
                // Drops a click that NoDoubleClickUtils reports as a double click, so only one
                // check-in screen is opened.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                CustomerCheckInActivity.start(this, customerId, new Intent());
                break;
        }
    }

    /**
     * Sets only id, phone, name, sea flag and location. The screen therefore opens on the first
     * tab, and userId, userName and orderNo are null in the fragments.
     */
    public static void start(String customerId, Context context, String phone, String name, String location,boolean isFromSeaCustomer) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("phone", phone);
        intent.putExtra("name", name);
        intent.putExtra("isFromSeaCutomer",isFromSeaCustomer);
        intent.putExtra("location", location);
        context.startActivity(intent);
    }

    /**
     * Launches with a result. A null phone or address from the bean is sent as "", and
     * isCanYuDingDan is true only when the customer type equals "2". The sea flag is never set
     * here, so this path always shows four tabs.
     */
    public static void startForResult(Activity activity, String userId, String userName, String index, CustomBean.DataBean.ListBean bean, boolean isFromPandian, int requestCode) {
        Intent intent = new Intent(activity, CustomerDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("index", index);
        intent.putExtra("customerId", bean.getCustomerId());
        intent.putExtra("phone", bean.getPhone() == null ? "" : bean.getPhone());
        intent.putExtra("name", bean.getCustomerName());
        intent.putExtra("location", bean.getHouseAddress() == null ? "" : bean.getHouseAddress());
        intent.putExtra("orderNo", bean.getOrderNo());
        intent.putExtra("isCanYuDingDan", bean.getCustomerType().equals("2"));
        intent.putExtra("isFromPandian", isFromPandian);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10001 is passed to the customer info fragment. Other codes are handled by
        // super alone.
        if (requestCode == 10001
                && customerDetailFragment != null) {
            customerDetailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shop member list in the shared TaskStoreDataUtil instance when it has
        // entries, so a later screen does not see this screen's selection.
        if (TaskStoreDataUtil.getInstance().getShopMember().size() > 0) {
            TaskStoreDataUtil.getInstance().setShopMember(new ArrayList<>());
        }
    }

    /**
     * Inner, not static, so getItem and getCount can read the activity's fragmentList.
     */
    class CustomerDetailAdapter extends FragmentPagerAdapter {
        public CustomerDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position as getItem, so the title and fragment order must match.
            return tabs[position];
        }
    }
}
