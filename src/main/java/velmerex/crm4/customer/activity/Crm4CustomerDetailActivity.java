/*
 * Customer detail screen. It holds six pages in a ViewPager with a tab strip, and every page is
 * built for the customer id in the launching intent. Pages 2 (wish list) and 5 (clue) are web
 * pages whose addresses come from DataTools.getH5Url. New intents, loss of focus and some activity
 * results go only to whichever of those two is on screen. Other request codes go to the info
 * fragment or the task fragment. showFollowNotifyView fills a follow-up banner; tapping it opens
 * the next task.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import repository.tools.DataTools;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.CustomerCheckInActivity;
import velmerex.crm3.bean.CustomBean;
import velmerex.crm3.bean.CustomDetailBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm4.customer.fragment.Crm4CustClueFragment;
import velmerex.crm4.customer.fragment.Crm4CustomerDetailFragment;
import velmerex.crm4.customer.fragment.Crm4DealProcessFragment;
import velmerex.crm4.customer.fragment.Crm4FollowRecordFragment;
import velmerex.crm4.customer.fragment.Crm4MyTaskFragment;
import velmerex.crm4.customer.fragment.Crm4WishListFragment;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.task.activity.Crm4TaskDetailActivity;
import velmerex.crm4.task.bean.Crm4TaskBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;
import velmerex.crm4.widget.follow.FollowNotifitionView;
import velmerex.crm4.widget.tabview.ComTabLayout;

public class Crm4CustomerDetailActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    ComTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_title_line)
    ImageView view_title_line;
    @BindView(R.id.bt_title_right)
    TextView tv_add_order;

    private CustomerDetailAdapter adapter;
    private List<Fragment> fragmentList;
    private List<TabBean> tabList;

    /**
     * Static so getCustomerInfoJson can read it without an instance. It holds the id from the most
     * recently created or resumed detail screen.
     */
    private static String customerId;
    private String name;
    private String address;
    private String userId;
    private String userName;
    private String orderNo;
    /**
     * Passed to four of the six fragments; false unless startForResult sets it.
     */
    private boolean isFromPandian = false;

    private Crm4CustomerDetailFragment customerDetailFragment;
    private Crm4DealProcessFragment dealProcessFragment;
    private Crm4WishListFragment wishListFragment;
    private Crm4FollowRecordFragment followRecordFragment;
    private Crm4MyTaskFragment myTaskFragment;
    private Crm4CustClueFragment clueFragment;
    /**
     * Gives callers an empty string, not null, when the intent had no name.
     */
    public String getName() {
        return name == null ? "" : name;
    }
    /**
     * Page to open first. initTabBeanList sets it from tabCode; otherwise it stays 0.
     */
    private int index;

    /**
     * Null until showFollowNotifyView runs. Until then, tapping the banner does nothing.
     */
    CustomDetailBean.DataBean customerDetailBean;
    public FollowNotifitionView viewFollowNotifiton;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_customer_detail_crm4;
    }

    @Override
    protected void initViews() {

        // Found directly rather than bound; showFollowNotifyView looks it up again if this is
        // still null.
        viewFollowNotifiton = (FollowNotifitionView) findViewById(R.id.viewFollowNotifiton);

        view_title_line.setVisibility(View.GONE);

        // start sets no userId, userName or orderNo, so they are null on that path; startForResult
        // sets no entryType.
        customerId = getIntent().getStringExtra("customerId");
        name = getIntent().getStringExtra("name");
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        orderNo = getIntent().getStringExtra("orderNo");
        isFromPandian = getIntent().getBooleanExtra("isFromPandian", false);
        setHead(true, "客户详情-" + name);
        try {
            entryType = getIntent().getStringExtra("entryType");
        } catch (Exception e) {
            entryType = "";
        }
        // entryType is made non-null so the equals calls in the wish-list URL below cannot fail.
        if (entryType == null) {
            entryType = "";
        }
        // Must run before the tab view is set up, because it builds tabList and picks index.
        initTabBeanList();

        // Fragments are added in a fixed order, giving positions 0 to 5. The fixed positions 2 and
        // 5 used in onNewIntent, onWindowFocusChanged and onActivityResult depend on this order.
        fragmentList = new ArrayList<>();
        customerDetailFragment = Crm4CustomerDetailFragment.newInstance(customerId, entryType, isFromPandian, false);
        fragmentList.add(customerDetailFragment);
        dealProcessFragment = Crm4DealProcessFragment.newInstance(customerId, isFromPandian, userId, userName, orderNo,name);
        fragmentList.add(dealProcessFragment);
        // ifDisableFunc is 1 when entryType is "1" or "2", otherwise 0. For example, id "42" with
        // entryType "2" gives "/wishOrder?customerId=42&ifDisableFunc=1". The id is joined into
        // the URL without encoding.
        wishListFragment = Crm4WishListFragment.newInstance(DataTools.getH5Url("/wishOrder?customerId=" + customerId + "&ifDisableFunc="+ (entryType.equals("1")||entryType.equals("2") ? 1:0)));
        fragmentList.add(wishListFragment);
        followRecordFragment = Crm4FollowRecordFragment.newInstance(customerId, isFromPandian, name, userId, userName, false);
        fragmentList.add(followRecordFragment);
        myTaskFragment = Crm4MyTaskFragment.newInstance(customerId, isFromPandian, name, userId, userName);
        fragmentList.add(myTaskFragment);
        clueFragment= Crm4CustClueFragment.newInstance(DataTools.getH5Url("/clueDetail?customerId=" + customerId));
        fragmentList.add(clueFragment);

        viewFollowNotifiton.intView(this, "", new FollowNotifitionView.Event() {
            @Override
            public void onClick() {
                // Opens a task only after the detail bean has arrived and only if its next task id
                // is not empty.
                if (customerDetailBean != null && !customerDetailBean.getNextTaskId().equals("")) {
                    Crm4TaskBean taskBean = new Crm4TaskBean();
                    // The task screen gets a bean that has only its id set.
                    taskBean.setId(customerDetailBean.getNextTaskId());
                    Crm4TaskDetailActivity.startTActivity(Crm4CustomerDetailActivity.this, taskBean, 0, false, 0);
                }
            }
        });

        adapter = new CustomerDetailAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        tablayout.initTabView(this, tabList, new ComTabLayout.AfterSeletTab() {
            @Override
            public void onSelected(int position) {
                index = position;
                viewPager.setCurrentItem(index);
            }
        });

        // Sets both the pager and the tab strip to index, so a tabCode such as "3" opens the
        // follow-record page with its tab marked.
        viewPager.setCurrentItem(index);
        tablayout.checkTab(index);

    }
    /**
     * The default here is replaced in initViews, which always sets entryType to a non-null value.
     */
    private String entryType = "";
    @Override
    protected void initPresenter() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // getIntent still returns the intent that first launched this instance, because
        // onNewIntent does not call setIntent. So this restores this screen's own id after another
        // detail screen has changed the static field.
        customerId = getIntent().getStringExtra("customerId");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (viewPager != null) {
                if (viewPager.getCurrentItem() == 2) {
                    wishListFragment.NewIntent(intent);
                } else if (viewPager.getCurrentItem() == 5) {
                    clueFragment.NewIntent(intent);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only loss of focus is passed on, and only to the web page currently shown.
        if (!hasFocus) {
            try {
                if (viewPager != null) {
                    if (viewPager.getCurrentItem() == 2) {
                        wishListFragment.onWindowMissFocus();
                    } else if (viewPager.getCurrentItem() == 5) {
                        clueFragment.onWindowMissFocus();
                    }
                }

            } catch (Exception e) {

            }

        }
    }


    @OnClick({R.id.iv_back, R.id.bt_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the check-in screen for this customer with an empty Intent.
            case R.id.bt_title_right:
                CustomerCheckInActivity.start(this, customerId,new Intent());
                break;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Moves the tab highlight after a swipe.
            tablayout.setTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Maps the intent's tabCode to a page by matching it against the codes "0" to "5". For
     * example, "4" gives index 4, the task page. A missing or unknown code leaves index unchanged,
     * 0 on the first call.
     */
    public void initTabBeanList() {
        tabList = new ArrayList<>();
        tabList.add(new TabBean("0", "客户信息"));
        tabList.add(new TabBean("1", "成交进度"));
        tabList.add(new TabBean("2", "心愿单"));
        tabList.add(new TabBean("3", "跟进记录"));
        tabList.add(new TabBean("4", "我的任务"));
        tabList.add(new TabBean("5", "总部线索"));
        String tabCode = getIntent().getStringExtra("tabCode");
        if (tabCode == null) {
            tabCode = "";
        }
        for (int i = 0; i < tabList.size(); ++i) {
            if (tabCode.equals(tabList.get(i).getCode())) {
                index = i;
                break;
            }
        }
    }

    private class CustomerDetailAdapter extends FragmentPagerAdapter {
        public CustomerDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in initViews; tabList supplies the matching titles.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position).getName();
        }

    }

    /**
     * The name, tabCode and entryType extras are read back in initViews. Some other extras written
     * here are not read in this class.
     */
    public static void start(Context from, String customerId,
                             String name, String phone, String address, String tabCode, String entryType, boolean isFromSeaCutomer) {
        Intent to = new Intent(from, Crm4CustomerDetailActivity.class);
        to.putExtra("customerId", customerId);
        to.putExtra("name", name);
        to.putExtra("phone", phone);
        to.putExtra("isFromSeaCutomer", isFromSeaCutomer);
        to.putExtra("location", address);
        to.putExtra("tabCode", tabCode);
        to.putExtra("entryType", entryType);
        from.startActivity(to);
    }


    /**
     * data must not be null. A null phone or name is stored as an empty string. The caller gets
     * the result through requestCode.
     */
    public static void startForResult(Activity from, String userId,
                                      String userName, String tabCode,
                                      CustomBean.DataBean.ListBean data, boolean isFromPandian,int requestCode) {
        Intent to = new Intent(from, Crm4CustomerDetailActivity.class);
        to.putExtra("userId", userId);
        to.putExtra("userName", userName);
        to.putExtra("tabCode", tabCode);
        to.putExtra("customerId", data.getCustomerId());
        to.putExtra("phone", data.getPhone() == null ? "" : data.getPhone());
        to.putExtra("name", data.getCustomerName() == null ? "" : data.getCustomerName());
        to.putExtra("orderNo", data.getOrderNo());
        to.putExtra("isFromPandian",isFromPandian);
        from.startActivityForResult(to, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Sends each result to the fragment that started that request: 3996 to the info fragment,
        // 1002 to 1004 to the task fragment. Any other code is handled only by super.
        if (requestCode == 3996) {
            // A null check in each branch guards the case where initViews has not built the
            // fragment.
            if (customerDetailFragment != null) {
                customerDetailFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 3997
                || requestCode == 3999
                || requestCode == 5000) {
            // forwarded to whichever web tab is currently shown
            if (viewPager.getCurrentItem() == 2) {
                if (wishListFragment != null) {
                    wishListFragment.onActivityResult(requestCode, resultCode, data);
                }
            } else if (viewPager.getCurrentItem() == 5) {
                if (clueFragment != null) {
                    clueFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == 1004
                || requestCode == 1002
                || requestCode == 1003) {
            if (myTaskFragment != null) {
                myTaskFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Empties the shared shop-member list in the TaskStoreDataUtil singleton, so the next
        // screen does not see this screen's members. The list is replaced only when it has
        // entries.
        if(TaskStoreDataUtil.getInstance().getShopMember().size()>0){
            TaskStoreDataUtil.getInstance().setShopMember(new ArrayList<>());
        }
        // Removes the "isFromMyCustom" entry from Hawk storage when this screen is destroyed.
        Hawk.delete("isFromMyCustom");
    }

    /**
     * Looks up the cached detail for the static customerId and returns it as Gson JSON. It returns
     * "" if nothing is cached or the lookup throws.
     */
    public static String getCustomerInfoJson() {
        CustomDetailBean.DataBean customDetailBean = null;
        try {
            customDetailBean = CustomerStoreDataUtil.getInstance().getCustomDetail(customerId);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        return customDetailBean == null ? "" : new Gson().toJson(customDetailBean);
    }

    /**
     * Stores the bean for the banner's click handler. A non-empty next follow time shows the
     * banner with that time; an empty one hides it. If the bean or its time is null, the exception
     * is caught and the banner stays as it was.
     */
    public void showFollowNotifyView(CustomDetailBean.DataBean customerDetailBean) {
        try {
            this.customerDetailBean = customerDetailBean;
            if (viewFollowNotifiton == null) {
                viewFollowNotifiton = (FollowNotifitionView) findViewById(R.id.viewFollowNotifiton);
            }

            if (!customerDetailBean.getNextFollowTime().equals("")) {
                viewFollowNotifiton.setNotifyDesc("该客户的下个跟进任务时间为：" + customerDetailBean.getNextFollowTime());
                viewFollowNotifiton.show();
            } else {
                viewFollowNotifiton.hide();
            }
        } catch (Exception e) {

        }
    }
}
