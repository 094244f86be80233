/*
 * Runs the in-store check-in and add-customer screen. A ViewPager holds three fragments (basic
 * info, more info, customer profile) and is kept in step with a custom tab bar, while the header
 * text and save buttons are set from the "data_viewType" intent extra. The form values live in the
 * CheckInStatus singleton, which this activity registers itself into and clears in onDestroy. Both
 * submit buttons record a buttonType and hand submission to the base-info fragment's post().
 * Leaving by the back key goes through saveToDraft, which can store the filled form in Hawk under
 * "CheckInTmpBean"; that key is deleted again when success runs.
 */
package velmerex.crm4.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.LoadingDailog;
import repository.widget.toast.MyToast;

import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.fragment.CheckInHuaXiangFragment;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CheckInTmpBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm4.customer.bean.Crm4SaveCustomerBean;
import velmerex.crm4.customer.fragment.Crm4CheckInBaseInfoFragment;
import velmerex.crm4.customer.fragment.Crm4CheckInMoreInfoFragment;
import velmerex.crm4.customer.temporary.CheckInStatus;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;
import velmerex.crm4.widget.tabview.ComTabLayout;
import velmerex.update.ActivityUtils;

/**
 * Implements AsyncUtils.AsyncCallback, so success and fail below are the handlers whenever this
 * activity is passed as a request callback.
 */
public class Crm4CheckInActivity extends FragmentActivity implements AsyncUtils.AsyncCallback {

    @BindView(R.id.tvfCustomerName)
    TextView tvfCustomerName;
    @BindView(R.id.tablayout)
    ComTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_leave)
    TextView tv_leave;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_import_wechat)
    TextView tv_import_wechat;
    @BindView(R.id.rl_close)
    RelativeLayout rl_close;

    //tab集合变量
    private List<TabBean> tabList;
    //适配器
    private TFragmentAdapter adapter;
    //当前tab下标
    private int tabIndex;
    /**
     * Set to 0 by the leave button and to 1 by the save button just before post() is called; other
     * code reads it through getButtonType.
     */
    private int buttonType;//0先去逛逛，1登记客户

    private Crm4CheckInBaseInfoFragment checkInBaseInfoFragment;
    private Crm4CheckInMoreInfoFragment checkInMoreInfoFragment;
    private CheckInHuaXiangFragment checkInHuaXiangFragment;

    private List<Fragment> mFragments;
    public LoadingDailog mLoadingDialog;
    /**
     * Process-wide singleton that holds the entered form fields; initViews stores this activity in
     * it and onDestroy clears it.
     */
    private CheckInStatus checkInStatus;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_crm4);
        StatusBarUtils.statusBarColor(this, Color.TRANSPARENT);
        ButterKnife.bind(this);
        // The dialog must exist before any click arrives, because the save branch of onViewClicked
        // calls mLoadingDialog.setCancelable without a null check.
        initLoadingDialog();
        initViews();
    }

    protected void initViews() {
        checkInStatus = CheckInStatus.getInstance();
        // Stores a reference to this activity on the singleton so code holding CheckInStatus can
        // reach it.
        checkInStatus.checkInActivity = this;
        // Defaults to 0 when the extra is missing. 4 is add customer, 1 and 3 copy info, 2 is
        // customer service with a wish list, and any other value, 0 included, is a plain check-in.
        checkInStatus.viewType = getIntent().getIntExtra("data_viewType", 0);
        if (checkInStatus.viewType == 4) {//添加客户
            setHead(true, "添加客户", false);
            tv_leave.setVisibility(View.GONE);
            tv_save.setText("保存客户");
            tv_save.setEnabled(true);
        } else {
            setHead(true, "来店登记", false);
            if (checkInStatus.viewType == 1 || checkInStatus.viewType == 3) { //复制信息
                tv_leave.setVisibility(View.GONE);
                tv_save.setText("登记为客户并保存心愿单");
                tv_save.setEnabled(true);
            } else if (checkInStatus.viewType == 2) {//客户服务
                try {
                    // The wish list is kept as the raw string; getStringExtra gives null when the
                    // extra is absent.
                    checkInStatus.wishJsonArray = getIntent().getStringExtra("wishList");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_leave.setVisibility(View.GONE);
                tv_save.setText("登记为客户并保存心愿单");
                tv_save.setEnabled(true);
            } else {
                // The default branch is the only one that shows the leave button.
                tv_leave.setVisibility(View.VISIBLE);
                tv_save.setText("登记为客户");
                tv_save.setEnabled(true);
            }
        }

        mFragments = new ArrayList<>();
        checkInBaseInfoFragment = Crm4CheckInBaseInfoFragment.newInstance();
        checkInMoreInfoFragment = Crm4CheckInMoreInfoFragment.newInstance();
        mFragments.add(checkInBaseInfoFragment);
        mFragments.add(checkInMoreInfoFragment);
        checkInHuaXiangFragment = CheckInHuaXiangFragment.newInstance("0");
        mFragments.add(checkInHuaXiangFragment);

        initTabBeanList();
        adapter = new TFragmentAdapter(getSupportFragmentManager());
        // A limit of 3 covers all three pages, so switching tabs keeps the other pages' views
        // alive, including the base fragment's view_upload that saveToDraft reads.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Tab clicks move the pager, and pageChangeListener moves the tab bar back, so the two
        // stay in sync whichever one the user touches.
        tablayout.initTabView(this, tabList, new ComTabLayout.AfterSeletTab() {
            @Override
            public void onSelected(int position) {
                tabIndex = position;
                Crm4CheckInActivity.this.viewPager.setCurrentItem(tabIndex);
            }
        });
        // tabIndex is 0 here because initTabBeanList reset it, so the screen opens on the
        // basic-info tab.
        tablayout.setTab(tabIndex);
    }

    /**
     * Only onPageSelected does anything; it mirrors swipes onto the tab bar.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }
        @Override
        public void onPageSelected(int i) {
            tablayout.setTab(i);
        }
        @Override
        public void onPageScrollStateChanged(int i) { }
    };

    /**
     * setOnClickListener replaces the listener that ButterKnife.bind installed in onCreate, so
     * with isLeft true the back icon calls finish directly instead of onViewClicked.
     */
    public void setHead(boolean isLeft, String title, boolean isHide) {
        if (isLeft) {
            ((ImageButton) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Any exception from the lookup or cast, such as a missing title view, is swallowed and
        // the title is left unchanged.
        try {
            ((TextView) findViewById(R.id.title)).setText(title);
        } catch (Exception e) {
        }
        if (isHide) {
            ((ImageView) findViewById(R.id.view_title_line)).setVisibility(View.GONE);
        }
    }

    /**
     * Built only once, with an empty message and cancelable by default; the save button later
     * turns cancelling off for the rest of the activity's life.
     */
    private void initLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDailog.Builder(this)
                    .setMessage("")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
    }

    public int getButtonType() {
        return buttonType;
    }

    @OnClick({R.id.iv_back, R.id.tv_leave, R.id.tv_save, R.id.tv_import_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                saveToDraft();
                break;
            case R.id.tv_leave://先去逛逛
                buttonType = 0;
                // Safety timeout on the main looper: the loading dialog is hidden after 1 × 60 ×
                // 1000 = 60000 ms even if no response has closed it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideLoadDialog();
                    }
                }, 1 * 60 * 1000);
                checkInBaseInfoFragment.post();
                break;
            case R.id.tv_save://登记客户
                buttonType = 1;
                // Cancelling is never switched back on, so after one save attempt the dialog stays
                // non-cancelable.
                mLoadingDialog.setCancelable(false);
                // The save path waits longer before the forced hide: 2 × 60 × 1000 = 120000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideLoadDialog();
                    }
                }, 2 * 60 * 1000);
                // Both buttons submit through the same fragment call; buttonType is the only
                // difference between them.
                checkInBaseInfoFragment.post();
                break;
            case R.id.tv_import_wechat://导入微信
                // Import from WeChat has no action in this handler.
                break;
        }
    }

    @Override
    public void success(int caseId, JSONObject response) {
        // The draft is removed before the response is checked, so it is gone even when data is
        // null and the screen stays open.
        Hawk.delete("CheckInTmpBean");
        Gson gson = new Gson();
        BaseResultBean baseResultBean = gson.fromJson(response.toString(), BaseResultBean.class);
        if (baseResultBean.getData() != null) {
            // Add-customer mode (viewType 4) closes without a toast; every other mode shows the
            // success toast first.
            if (checkInStatus.viewType == 4) {

            } else {
                MyToast.showToast(Crm4CheckInActivity.this, "客户登记成功");
            }
            finish();
        }
    }

    /**
     * Failures produce no feedback here and the loading dialog stays until its timeout.
     */
    @Override
    public void fail(int code, int errorCode, Header[] headers, Throwable responseString, JSONObject errorResponse) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the base-info fragment, unfiltered and with the codes
        // unchanged.
        checkInBaseInfoFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns whatever the more-info fragment's save produces for the given bean.
     */
    public Crm4SaveCustomerBean getMoreBean(Crm4SaveCustomerBean saveCustomerBean) {
        return checkInMoreInfoFragment.save(saveCustomerBean);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key closes the screen only through the finish calls
        // inside saveToDraft.
        saveToDraft();
    }

    private void saveToDraft() {
        if (checkInStatus.getCustomerName() == null && checkInStatus.selShopBean == null && checkInHuaXiangFragment.selectedBeans == null) {//第一次进来什么都没填
            finish();
        } else {//判断是否填了数据 customerName  custphone mall checkInHuaXiangFragment.selectedBeans
            // Counts as empty when the name and phone are "", the shop is null or its name is
            // blank, and no profile items are selected. For example, name "", phone "", shop null
            // and an empty selectedBeans list finish without asking.
            if (checkInStatus.getCustomerName().equals("") && checkInStatus.getPhone().equals("")
                    && (checkInStatus.selShopBean == null || checkInStatus.selShopBean.getFsname().trim().equals("")) && (checkInHuaXiangFragment.selectedBeans == null || checkInHuaXiangFragment.selectedBeans.size() <= 0)) {//都没有填
                finish();
            } else {//有已填内容，询问是否保存草稿
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("提示")
                        .setMessage("是否需要把当前已填的内容保存到草稿?")
                        .addAction("不保存", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // "Don't save" removes both the form draft and the profile draft,
                                // sleeping 200 ms on the UI thread between the two deletes.
                                Hawk.delete("CheckInTmpBean");
                                SystemClock.sleep(200);
                                Hawk.delete("CheckInCustomerProfileBean");
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .addAction(0, "保存", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Copies a snapshot of the singleton's current fields into a new
                                // bean; the singleton itself is cleared in onDestroy after finish.
                                CheckInTmpBean tmpBean = new CheckInTmpBean();
                                //基本信息
                                tmpBean.setProvinceBean(checkInStatus.provinceBean);
                                tmpBean.setCityBean(checkInStatus.cityBean);
                                tmpBean.setDistrictBean(checkInStatus.districtBean);
                                tmpBean.setcSourceBean(checkInStatus.getcSourceBean());
                                // The source person is copied only when its id is non-empty.
                                if (!(checkInStatus.getSoucePeople().getId().equals("")))
                                    tmpBean.setSoucePeople(checkInStatus.soucePeople);
                                tmpBean.setSuixingNumber(checkInStatus.getSuixingNumber());
                                tmpBean.setSexType(checkInStatus.sexType);
                                tmpBean.setAgeCode(checkInStatus.getAgeCode());
                                tmpBean.setCstRating(checkInStatus.cstRating);
                                tmpBean.setIntent(checkInStatus.getIntent());
                                tmpBean.setHousetype(checkInStatus.getHouseType());
                                tmpBean.setIntime(checkInStatus.getInTime());
                                tmpBean.setCustomername(checkInStatus.getCustomerName());
                                tmpBean.setPhone(checkInStatus.getPhone());
                                tmpBean.setbNumName(checkInStatus.getDong());
                                tmpBean.setHouseFloor(checkInStatus.getCeng());
                                tmpBean.setRoomNo(checkInStatus.getFang());
                                tmpBean.setFloor(checkInStatus.getFloor());
                                tmpBean.setSquare(checkInStatus.getSquare());
                                tmpBean.setStcwyt(checkInStatus.stcwyt);
                                tmpBean.setDecoratetime(checkInStatus.getDecorateTime());
                                tmpBean.setSelShop(checkInStatus.selShopBean);
                                tmpBean.setSelGuide(checkInStatus.selGuideBean);
                                //更多信息
                                tmpBean.setWechat(checkInStatus.getWechat());
                                tmpBean.setGuphone(checkInStatus.getLandLine());
                                tmpBean.setQq(checkInStatus.getQq());
                                tmpBean.setEmail(checkInStatus.getEmail());
                                tmpBean.setProfession(checkInStatus.getProfession());
                                tmpBean.setBirthday(checkInStatus.getBirthday());

                                // Keys 1, 2 and 3 hold series, styles and others; any code reading
                                // the draft back must use the same keys.
                                Map<Integer, ArrayList<IntentItemBean>> buyIntents=new HashMap<>();
                                buyIntents.put(1,checkInStatus.series);
                                buyIntents.put(2,checkInStatus.styles);
                                buyIntents.put(3,checkInStatus.others);
                                tmpBean.setBuyIntents(buyIntents);
                                tmpBean.setBugget(checkInStatus.getBugget());
                                tmpBean.setRequire(checkInStatus.getRequire());
                                tmpBean.setTerminalBeans(checkInStatus.getTerminalBeans());
                                //客户画像
                                tmpBean.setImgList(checkInBaseInfoFragment.view_upload.getPhotoBeanList());
                                tmpBean.setVoiceList(checkInBaseInfoFragment.view_upload.getVoiceBeanList());
                                tmpBean.setLocationDesc(checkInBaseInfoFragment.view_upload.getLocation());
                                tmpBean.setFileList(checkInBaseInfoFragment.view_upload.getFileBeanList());
                                // Uses the same key that success and "don't save" delete, so only
                                // the latest saved draft is kept.
                                Hawk.put("CheckInTmpBean", tmpBean);

                                dialog.dismiss();
                                finish();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
            }
        }
    }

    /**
     * Fetches a value and shows it as the customer-name text.
     */
    private void requestGetSubscribe() {

        Request.CRMALL4_0.GetSubscribe(this, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int post, JSONObject response) {

                try {
                    int result = response.getInt("msgcode");
                    // A non-zero msgcode shows the server's msg and stops.
                    if (result != 0) {
                        MyToast.showToast(Crm4CheckInActivity.this, response.getString("msg"));
                        return;
                    }
                    // Leaves the text unchanged when data is empty or the literal string "null";
                    // JSON errors are swallowed.
                    if (TextUtils.isEmpty(response.getString("data")) || response.getString("data").equals("null")) {

                    } else {
                        tvfCustomerName.setText(response.getString("data"));
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void fail(int post, int response, Header[] headers, Throwable e, JSONObject responseString) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared form state so the next check-in starts empty; any saved draft lives
        // only in Hawk.
        CheckInStatus.getInstance().clear();
        hideLoadDialog();
    }

    /**
     * Tab ids and names must be in the same order and number as mFragments, because the adapter
     * indexes both lists by the same position.
     */
    public void initTabBeanList() {
        tabList = new ArrayList<>();
        tabList.add(new TabBean("0", "基本信息"));
        tabList.add(new TabBean("1", "更多信息"));
        tabList.add(new TabBean("2", "客户画像"));
        tabIndex = 0;
    }

    //标签适配器
    private class TFragmentAdapter extends FragmentPagerAdapter {
        public TFragmentAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt fragment instances by position instead of creating new ones.
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position).getName();
        }
    }

    /**
     * 展示Loading图
     */
    public void showLoadDialog() {
        try {
            // Returns without showing when ActivityUtils reports that the activity is not running.
            if (!ActivityUtils.isRunning(Crm4CheckInActivity.this))
                return;

            // Showing only when not already visible keeps repeated calls from stacking.
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            // fillInStackTrace only resets the exception's trace; nothing is logged.
            e.fillInStackTrace();
        }
    }

    /**
     * 关闭Loading图
     */
    public void hideLoadDialog() {
        try {
            if (!ActivityUtils.isRunning(Crm4CheckInActivity.this))
                return;

            // Same guard as showLoadDialog, so hiding an already-hidden dialog does nothing.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * 启动该activity，context需要跳转的activity，intent携带的信息
     */
    public static void startActivity(Context context, Intent data) {
        // setClass overwrites any target already set on the intent, while extras such as
        // data_viewType and wishList are kept.
        data.setClass(context, Crm4CheckInActivity.class);
        context.startActivity(data);
    }
}
