/*
 * Lets the user choose a navigator for one customer from two tabbed lists, then sends that
 * assignment to the server. start puts the customer id in the intent, and initViews reads it back
 * and builds one fragment per tab. The keyboard search action and the confirm button both act on
 * whichever tab is selected at that moment. Confirm calls Request.assignDaogou with this activity
 * as the callback. The reply arrives in success or fail, and the screen closes only when msgcode
 * is 0.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.shopkeeper.fragment.AbsoluteConversionRateFragment;
import velmerex.crm3.activity.shopkeeper.fragment.CustomerFollowFragment;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.ViewTools;
import velmerex.main.mine.fragment.FragmentAdapter;

public class SelectPurchasingActivity extends BaseActivity implements TextView.OnEditorActionListener, AsyncUtils.AsyncCallback {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.bt_title_right)
    TextView btTitleRight;
    @BindView(R.id.editSearch)
    EditText editSearch;
    /**
     * Kept in the same order as the fragments added in initViews, so the title list and the page
     * list line up index by index.
     */
    private String[] titles = {"跟进客户数", "绝对转化率"};
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private CustomerFollowFragment fragment1;
    private AbsoluteConversionRateFragment fragment2;
    private FragmentAdapter adapter;
    /**
     * Customer the assignment is for, read from the "customerId" extra that start puts in; it is
     * null if the activity was opened without that extra.
     */
    private String customerId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_purchas;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "选择导购员");
        btTitleRight.setVisibility(View.VISIBLE);
        btTitleRight.setText("确认");
        customerId = getIntent().getStringExtra("customerId");
        mTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        mFragments = new ArrayList<>();
        fragment1 = CustomerFollowFragment.newInstance();
        mFragments.add(fragment1);
        fragment2 = AbsoluteConversionRateFragment.newInstance();
        mFragments.add(fragment2);
        // fragment1 and fragment2 are also kept in fields so selectNavigator and search can reach
        // the page for a tab position directly.
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(adapter);
        // Tabs are taken from the pager, so a tab position equals a page index, which
        // selectNavigator and search both rely on.
        tabLayout.setupWithViewPager(viewpager);
        // Search runs only when the keyboard's search action fires, not on each keystroke; see
        // onEditorAction.
        editSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.bt_title_right, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_title_right:
                selectNavigator();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void selectNavigator() {
        // Only the visible tab's choice counts, and a choice made on the other tab is ignored. A
        // position other than 0 or 1 leaves navigatorId null, which leads to the prompt toast.
        int position = tabLayout.getSelectedTabPosition();
        String navigatorId = null;
        if (position == 0) {
            navigatorId = fragment1.getNavigaterId();
        }
        if (position == 1) {
            navigatorId = fragment2.getNavigaterId();
        }
        if (navigatorId == null) {
            MyToast.showToast(this, "请选择一个导购员");
        } else {
            // The reply comes back through success or fail on this activity, because it is passed
            // in as the callback.
            Request.assignDaogou(this, this, customerId, navigatorId);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; any other IME action returns false so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = v.getText().toString();
            search(content);
            ViewTools.hideSoftKeyboard(v);
            return true;
        }
        return false;
    }

    public static void start(Context context, String customerId) {
        Intent intent = new Intent(context, SelectPurchasingActivity.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    @Override
    public void success(int requestCode, JSONObject jsonObject) {
        BaseResultBean bean = new Gson().fromJson(jsonObject.toString(), BaseResultBean.class);
        // msgcode 0 is the only success value and closes the screen. Any other code keeps the
        // screen open so a different navigator can be tried.
        if (bean.getMsgcode() == 0) {
            MyToast.showToast(this, "分配成功");
            finish();
        } else {
            MyToast.showToast(this, "分配失败");
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // A transport or HTTP failure shows the same message as a non-zero msgcode and leaves the
        // screen open.
        MyToast.showToast(this, "分配失败");
    }

    private void search(String key) {
        int selectPosition = tabLayout.getSelectedTabPosition();
        // Any position other than 0, including -1 when no tab is selected, sends the key to the
        // second fragment.
        if (selectPosition == 0) {
            fragment1.search(key);
        } else {
            fragment2.search(key);
        }
    }
}
