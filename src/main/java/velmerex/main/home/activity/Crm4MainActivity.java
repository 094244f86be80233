/*
 * Builds the main screen: a bottom tab bar and a non-swipeable pager of fragments, both made from
 * a menu list that GetMainCompl fetches. If that request fails or returns nothing, a fixed
 * application/message/personal-center set is used instead. Along the way it starts the
 * WebSocketService and the floating quick-access windows, and checks for app updates on a
 * background thread while posting its dialogs to the UI thread. The call order is onCreate, then
 * initView, then getBottomRootMenu, then onsuccess or onFail, then initFragments, then
 * initTabbarData and asynThread, whose posted handler messages start the polling alarms. The
 * static mainActivity and the current tab in checkedRadio are the state most methods share.
 */
package velmerex.main.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import repository.database.DaoManager;
import repository.tools.DataTools;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.tools.tablayout.NoScrollViewPager;
import repository.ui.activity.web.ScanH5Activity;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.richeditor.utils.SDCardUtil;
import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.app.ScreenBarUtils;
import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.com.cn.VelmerexApplication;
import velmerex.crm3.activity.customer.MyQrCodeCardActivity;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.Notification.NotificationBean;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.AppMonitor;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.tools.LogUtils;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.customer.temporary.FollowStoreDataUtil;
import velmerex.crm4.home.bean.RadioBtnBean;
import velmerex.crm4.home.bean.WorkTrackSettingBean;
import velmerex.crm4.home.notices.CreateAndSendNoticesManger;
import velmerex.crm4.home.notices.NoticesAlarmManagerUtils;
import velmerex.crm4.home.worktrack.WorkTrackAlarmManagerUtils;
import velmerex.crm4.sfim.util.AndroidWorkaround;
import velmerex.crm4.sfim.websocket.WebSocketService;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;
import velmerex.crm4.training.fragment.TrainingHomeFragment;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.training.presenter.HomeMainDataCompl;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.crm4.widget.print.PrintServiceTool;
import velmerex.crm4.widget.quick_access.QuickAccessDataManger;
import velmerex.crm4.widget.quick_access.float_lib.QuickAFloatActionController;
import velmerex.crm4.widget.quick_access.float_lib.QuickAFloatWindowManager;
import velmerex.crm4.widget.quick_access.float_lib.QuickFloatDataCall;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.main.home.IView.INewMainView;
import velmerex.main.home.activity.fragment.Crm4HomeFragment;
import velmerex.main.home.activity.fragment.WebFragment;
import velmerex.main.home.activity.view.HomeTabbarView;
import velmerex.main.home.adapter.HomeFragmentAdapter;
import velmerex.main.home.presenter.GetMainCompl;
import velmerex.main.message.fragment.NotificationFragment;
import velmerex.main.mine.fragment.NewMeFragment;
import velmerex.update.APKVersionUtils;
import velmerex.update.ActivityUtils;
import velmerex.update.CustomDialog;
import velmerex.update.IntranetUpdateManager;
import velmerex.update.Version;

/**
 * Acts as its own fab click listener, as the INewMainView that receives GetMainCompl's results
 * through onsuccess and onFail, and as the tab bar's EmitListener through changeTab.
 */
public class Crm4MainActivity extends AppCompatActivity implements View.OnClickListener, INewMainView, HomeTabbarView.EmitListener {
    private NoScrollViewPager viewPager;
    private HomeTabbarView viewHomeTabbar;
    private HomeFragmentAdapter hfAdapter;
    /**
     * Set in onCreate before initView, and cleared in onDestroy only while it still points at this
     * instance. The static FinishMainActivity and many callbacks use it as their Context.
     */
    static Crm4MainActivity mainActivity;
    private DraggableFloatingButton fabBarCode;
    public LoadingDailog mLoadingDialog;
    private IntranetUpdateManager intUpdateManager;
    private LinearLayout ll_bottom_place;
    /**
     * Tab fragments are created in initFragments. The message fragment may be replaced by a
     * WebFragment when the menu gives the message tab a URL.
     */
    public Fragment appFragment;
    public Fragment meFragment;//我的
    public Fragment messageFragment;//消息
    public Fragment probeFragment;
    public Fragment pushFragment;
    /**
     * True when any menu item has isBulge equal to 1. Only then does page selection toggle
     * ll_bottom_place.
     */
    private boolean isMiddleBulge = false;
    /**
     * Pager index of the message tab, or -1 when there is none. The checks that open it require a
     * value above 0, so a message tab at index 0 is never switched to by them.
     */
    int messagePositon = -1;
    private String appType = "";
    private GetMainCompl compl;
    /**
     * Ordered tab list whose indexes match both the pager positions and the tab bar buttons. It
     * stays null until the menu response arrives.
     */
    List<RadioBtnBean> radioBtnBeans = null;
    private String clientCode = "";
    private String fabEnable;
    private Thread syscodesThread = null;
    private Thread updateThread = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this,0);
        //状态栏
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)){
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ScreenBarUtils.getInstance().init(this);
        setImmersive();
        setContentView(R.layout.activity_main_crm4);
        EventBus.getDefault().register(this);
        // Assigned before initView because initView passes mainActivity into GetMainCompl;
        // assigning it later would hand that presenter a null activity.
        mainActivity = this;
        //切换账号时清空门店住数据
        try {
            // The account key is the host plus "@" plus the stored UUID, for example host H and
            // UUID u give "H@u". A mismatch with the key saved in CustomerStoreDataUtil resets the
            // cached home, customer and task data and saves the new key. The next start with the
            // same account then skips the reset.
            String currentNode = UserInfo.HOST_STRING + "@" + Hawk.get(UserInfo.UUID, "");
            String lastNode = CustomerStoreDataUtil.getInstance().getToken();
            if (!currentNode.equals(lastNode)) {
                //同一设备切换账号，会出现上一个账号留存数据的情况，清理掉。
                HomeMainDataCompl.getInstance().init();
                HomeMainDataCompl.getInstance().setToken(currentNode);
                CustomerStoreDataUtil.getInstance().init();
                CustomerStoreDataUtil.getInstance().setToken(currentNode);
                TaskStoreDataUtil.getInstance().init();
                Hawk.delete("AddPreOrderView");
                Hawk.delete("data_housetype");
            }
        } catch (Exception e) {
        }
        // The app type selects the home fragment and the fab rules in initFragments: "0", "2", or
        // anything else.
        appType = AppInscape.getInstance().getAppType();
        // Emptied so the quick-access buttons are fetched again by startShowQuickAccess on the
        // background thread.
        QuickAccessDataManger.getInstance().currentQuickBtns.clear();//更新快捷入口数据
        // The loading dialog must exist before initView, which passes mLoadingDialog to
        // GetMainCompl.
        initDilaog();
        initView();//初始化View
        startSocket();
        // Shows the floating button and quick-access window when the app comes to the foreground
        // and hides them in the background. When the UI is destroyed it also stops the
        // quick-access service. destroy_2 unregisters this callback.
        callback = new AppMonitor.Callback() {
            @Override
            public void onAppForeground() {
                FloatActionController.getInstance().show();
                //显示快捷入口
                QuickAFloatActionController.getInstance().showFloat();
            }

            @Override
            public void onAppBackground() {
                FloatActionController.getInstance().hide();
                QuickAFloatActionController.getInstance().hideFloat();
            }

            @Override
            public void onAppUIDestroyed() {
                QuickAFloatActionController.getInstance().hideFloat();
                QuickAFloatActionController.getInstance().stopMonkServer(mainActivity);
            }
        };
        AppMonitor.get().register(callback);
    }

    /**
     * On 5.0 and later, makes the navigation bar translucent and the status bar fully transparent.
     * On 4.4, sets both translucent flags instead. Below 4.4 it changes nothing.
     */
    private void setImmersive() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(localLayoutParams);

                //设置状态栏颜色
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags |= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setAttributes(localLayoutParams);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (intUpdateManager != null) {
            if (intUpdateManager.getIfOpenInstallNoResApp() == 1) {
                if (!intUpdateManager.getDownDialogStatus()) {
                    intUpdateManager.showDownloadDialog();
                }
            }
            intUpdateManager.setIfOpenInstallNoResApp(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (intUpdateManager != null) {
            // Paired with the Resume call in onResume so the update manager follows the activity's
            // visible state.
            intUpdateManager.Pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        try {
            if (intUpdateManager != null) {
                intUpdateManager.Resume();
            }
        } catch (Exception e) {
        }
        // Cleared on every resume so the quick-access activity map is rebuilt from the activities
        // opened from now on.
        QuickAccessDataManger.getInstance().actActivityMap.clear();

        // The application-wide flag asks for the message tab. It is reset right after so the
        // switch happens only once.
        if (VelmerexApplication.ifOpenMesPage && messagePositon > 0) {
            changeTab(messagePositon, viewHomeTabbar.getRb_message());
        }
        VelmerexApplication.ifOpenMesPage = false;
        CreateAndSendNoticesManger.getInstance(this).cancelNotification();
    }


    /**
     * Finishes the live main screen and stops the WebSocketService. It does nothing when no
     * instance exists or ActivityUtils reports it not running.
     */
    public static void FinishMainActivity() {
        if (mainActivity != null && ActivityUtils.isRunning(mainActivity)) {
            mainActivity.finish();
            Intent sit = new Intent();
            sit.setClass(mainActivity, WebSocketService.class);
            mainActivity.stopService(sit);
        }
    }

    private void startSocket() {
        // The database manager is cleared and re-initialised on each start, so the session opened
        // here belongs to the account now logged in.
        DaoManager.getInstance().clearManager();
        DaoManager.getInstance().init(getApplication());
        //启动时初始化消息服务
        String sockethost = Hawk.get(UserInfo.SOCKET_ADDRESS, "");
        // With no socket address stored, only an error is logged and the service is not started.
        // The unread-message fetch below still runs.
        if (!TextUtils.isEmpty(sockethost)) {
            try {
                // Set when any role in the cached "sp_mine_info" profile has type "11". A missing
                // profile or a failure while reading it leaves whatever value was reached,
                // normally false.
                boolean isHasRoleType11 = false;
                try {
                    MeMineBean.DataBean userInfo = (MeMineBean.DataBean) Hawk.get("sp_mine_info", null);
                    if (userInfo != null) {
                        List<MeMineBean.RoleBean> roleBeans = userInfo.getRoleIdList();
                        if (roleBeans != null) {
                            for (MeMineBean.RoleBean roleBean : roleBeans) {
                                // The loop does not stop at the first match; a later role with a
                                // null type would throw into the inner catch, but the flag keeps
                                // its value.
                                if (roleBean.getRoleType().equals("11")) {
                                    isHasRoleType11 = true;
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                // The URL is the host plus "?token=" plus the UUID, with "&serviceType=1" added
                // for role type 11. For example, host H, UUID abc and that role give
                // "H?token=abc&serviceType=1".
                WsUtil.getInstance().setWsurl(sockethost + "?token=" + Hawk.get(UserInfo.UUID, "")
                        + (isHasRoleType11 ? "&serviceType=1" : ""));
                Intent sit = new Intent();
                sit.setClass(this, WebSocketService.class);
                startService(sit);
            } catch (Exception e) {
                NLogger.e("socket", e.fillInStackTrace());
            }
        } else {
            NLogger.e("Socket服务地址", "未配置");
        }

        NotificationBean.getInstance().getNewMessage();

    }


    private void initDilaog() {
        if (mLoadingDialog == null) {
            // Built only once; it can be cancelled with back or by touching outside it.
            mLoadingDialog = new LoadingDailog.Builder(this)
                    .setCancelable(true)
                    .setCancelOutside(true).create();// 基本设置无需再次设置。
        }
    }

    private void initView() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_home);
        ll_bottom_place = (LinearLayout) findViewById(R.id.ll_bottom_place);
        viewHomeTabbar = (HomeTabbarView) findViewById(R.id.viewHomeTabbar);
        // The presenter reports back through onsuccess and onFail with GetMainCompl's request
        // codes.
        compl = new GetMainCompl(mainActivity, this, mLoadingDialog);
        fabBarCode = (DraggableFloatingButton) findViewById(R.id.fabBarCode);
        clientCode = "";
        try {
            // clientCode defaults to "" when nothing is stored or reading fails. Later fab and
            // update checks compare against it.
            clientCode = Hawk.get("mCode", "");
        } catch (Exception e) {
        }
        // The tabs are built only when this menu request answers. Until then radioBtnBeans is
        // null, so the calls that index it fail inside their catch blocks.
        compl.getBottomRootMenu();
        intUpdateManager = new IntranetUpdateManager(this);
        // The update check runs off the UI thread; every dialog it opens is posted back through
        // runOnUiThread.
        updateThread = new Thread(checkIsNeedUpdate);
        updateThread.start();
    }


    private void initFragments(List<RadioBtnBean> radioList) {
        meFragment = new NewMeFragment();
        // App types "0" and "2" never show the scan fab or the bottom placeholder.
        if (appType.equals("0")) {
            appFragment = new TrainingHomeFragment();
            messageFragment = NotificationFragment.newInstance();
            fabBarCode.setVisibility(View.GONE);
            ll_bottom_place.setVisibility(View.GONE);
        } else if (appType.equals("2")) {
            appFragment = new Crm4HomeFragment();
            messageFragment = NotificationFragment.newInstance();
            fabBarCode.setVisibility(View.GONE);
            ll_bottom_place.setVisibility(View.GONE);
        } else {
            appFragment = new Crm4HomeFragment();
            messageFragment = NotificationFragment.newInstance();
            // For other app types the fab shows only when clientCode has no "age" in any case and
            // weChat_enable is "1". For example, "AGENCY" lowercases to "agency", which contains
            // "age", so the fab stays hidden.
            boolean isCanUse = !clientCode.toLowerCase().contains("age") && Hawk.get("weChat_enable", "").equals("1");

            if (!isCanUse) {
                fabBarCode.setVisibility(View.GONE);
            } else {
                fabBarCode.setVisibility(View.VISIBLE);
                fabBarCode.setOnClickListener(this);
            }
        }
        radioBtnBeans = new ArrayList<>();
        isMiddleBulge = false;
        List<RadioBtnBean> webRadioList = new ArrayList<>();
        // A null or empty menu gives three fixed tabs, with the message tab at index 1.
        // changeTab(0, null) runs after the first bean is added, so index 0 already exists; the
        // pager has no adapter yet at that point.
        if (radioList == null || radioList.size() == 0) {
            RadioBtnBean btnBean1 = new RadioBtnBean("application", appFragment, 0);
            radioBtnBeans.add(btnBean1);
            changeTab(0, null);

            RadioBtnBean btnBean2 = new RadioBtnBean("message", messageFragment, 0);
            radioBtnBeans.add(btnBean2);

            RadioBtnBean btnBean5 = new RadioBtnBean("personalCenter", meFragment, 0);
            radioBtnBeans.add(btnBean5);
            ll_bottom_place.setVisibility(View.GONE);
            messagePositon = 1;
        } else {
            // The static map from tab code to the raw menu URL is created lazily and shared by
            // every WebFragment.
            if (WebFragment.fixUrls == null) {
                WebFragment.fixUrls = new HashMap<>();
            }

            // Each menu item gets its fragment by code. "probe" and "shareWorkbench" always become
            // web tabs of type 1. "message" becomes a web tab only when it has a non-empty URL and
            // otherwise keeps the native NotificationFragment. Items with other codes get no
            // fragment assigned here. Every item is added in menu order.
            for (int i = 0; i < radioList.size(); i++) {
                RadioBtnBean radioBtnBean = radioList.get(i);
                if (radioBtnBean.getIsBulge() == 1) {
                    isMiddleBulge = true;
                }
                if (radioBtnBean.getCode().equals("application")) {
                    radioBtnBean.setFragment(appFragment);
                } else if (radioBtnBean.getCode().equals("probe")) {
                    probeFragment = WebFragment.newInstance(DataTools.getH5Url(radioBtnBean.getUrl()));
                    radioBtnBean.setFragment(probeFragment);
                    radioBtnBean.setFragmentType(1);
                    webRadioList.add(radioBtnBean);
                    WebFragment.fixUrls.put(radioBtnBean.getCode(), radioBtnBean.getUrl());
                } else if (radioBtnBean.getCode().equals("shareWorkbench")) {
                    pushFragment = WebFragment.newInstance(DataTools.getH5Url(radioBtnBean.getUrl()));
                    radioBtnBean.setFragment(pushFragment);
                    radioBtnBean.setFragmentType(1);
                    webRadioList.add(radioBtnBean);
                    WebFragment.fixUrls.put(radioBtnBean.getCode(), radioBtnBean.getUrl());
                } else if (radioBtnBean.getCode().equals("message")) {
                    if (!radioBtnBean.getUrl().equals("")) {
                        //接入H5消息列表
                        messageFragment = WebFragment.newInstance(DataTools.getH5Url(radioBtnBean.getUrl()));
                        radioBtnBean.setFragmentType(1);
                        webRadioList.add(radioBtnBean);
                        WebFragment.fixUrls.put(radioBtnBean.getCode(), radioBtnBean.getUrl());
                    }
                    radioBtnBean.setFragment(messageFragment);
                    // Records the loop index, so the message tab's pager position follows the menu
                    // order.
                    messagePositon = i;
                } else if (radioBtnBean.getCode().equals("personalCenter")) {
                    radioBtnBean.setFragment(meFragment);
                }
                radioBtnBeans.add(radioBtnBean);
            }
            changeTab(0, null);
        }
        // The tab bar and pager must be set up before asynThread, whose posted work runs against
        // the built screen.
        initTabbarData();
        asynThread(true);
    }

    private void initTabbarData() {
        // The tab bar receives this activity as its EmitListener, so its button taps come back
        // through changeTab. The adapter shares the same list, which keeps button and page indexes
        // aligned.
        viewHomeTabbar.initHTabbarView(mainActivity, radioBtnBeans, this, isMiddleBulge);
        hfAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), radioBtnBeans);
        viewPager.setAdapter(hfAdapter);
        // Keeps up to four pages on each side alive, so with five or fewer tabs no tab fragment,
        // web views included, is torn down when switching.
        viewPager.setOffscreenPageLimit(4);

        boolean isNeedOpenMessage = false;
        try {
            // A launch intent with "open_msgpage" set to true opens the message tab, but only when
            // that tab sits above index 0.
            isNeedOpenMessage = getIntent().getBooleanExtra("open_msgpage", false);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        if (isNeedOpenMessage && messagePositon > 0) {
            viewPager.setCurrentItem(messagePositon);
        } else {
            viewPager.setCurrentItem(0);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Only in the bulge layout is the bottom placeholder hidden for web tabs and
                    // shown for native ones. An index or lookup failure is ignored.
                    if (isMiddleBulge) {
                        if (radioBtnBeans.get(position).getFragment() instanceof WebFragment) {
                            ll_bottom_place.setVisibility(View.GONE);
                        } else {
                            ll_bottom_place.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // The new intent is forwarded only when the current tab is a web tab, choosing its
            // WebFragment by code. A null checkedRadio, before any tab exists, throws into the
            // catch.
            if (checkedRadio.getFragmentType() == 1) {
                if (checkedRadio.getCode().equals("probe")) {
                    ((WebFragment) probeFragment).NewIntent(intent);
                } else if (checkedRadio.getCode().equals("shareWorkbench")) {
                    ((WebFragment) pushFragment).NewIntent(intent);
                } else if (checkedRadio.getCode().equals("message")) {
                    ((WebFragment) messageFragment).NewIntent(intent);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


    /**
     * 监听窗口焦点：失去焦点时通知当前网页页签，获取焦点时取消应用通知。
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            if (!hasFocus) {
                if (checkedRadio != null) {
                    // A fragment type of 1 marks a WebFragment, which is what makes this cast
                    // hold.
                    if (checkedRadio.getFragmentType() == 1) {
                        ((WebFragment) checkedRadio.getFragment()).onWindowMissFocus();
                    }
                }
            } else {
                if (NoticesAlarmManagerUtils.getInstance(mainActivity).isHasAppNotifition()) {
                    // The flag is cleared before the notification is cancelled, so the cancel
                    // happens once per flagged notification.
                    NoticesAlarmManagerUtils.getInstance(mainActivity).setHasAppNotifition(false);
                    //取消通知
                    NoticesAlarmManagerUtils.getInstance(mainActivity).cancelNotification();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on a new thread. It first requests the quick-access list, then posts arg1 1 (when asked
     * for) and arg1 2 to m_handler so that work runs on the main thread in that order. Finally it
     * starts an upload of any pending reception files.
     */
    private void asynThread(final boolean isGetWorkTrack) {
        syscodesThread = new Thread(new Runnable() {
            public void run() {
                //获取快捷入口数据
                startShowQuickAccess();
                //获取追踪配置
                try {
                    if (isGetWorkTrack) {
                        Message msg = m_handler.obtainMessage();
                        msg.arg1 = 1;
                        m_handler.sendMessage(msg);
                    }
                    Message msg = m_handler.obtainMessage();
                    msg.arg1 = 2;
                    m_handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The upload starts only when the not-yet-uploaded count is above 0 and the
                // history list exists.
                if (ReceptHistoryDataManger.getInstance().isExitNoUploadSucess() > 0 && ReceptHistoryDataManger.getInstance().getHistoryDatas() != null) {//如果有还没通过校验的文件
                    ReceptHistoryDataManger.getInstance().requestUploadAllFile(mainActivity);
                }
            }
        });
        syscodesThread.start();
    }

    public void startShowQuickAccess() {
        // When the button list returns, overlay permission is requested. onActivityResult shows
        // the quick-access float for QuickAFloatActionController.FLOATPERMISSIONCODE.
        QuickAFloatWindowManager.getInstance(1).requestQuickBtnList(mainActivity, new QuickFloatDataCall() {
            @Override
            public void returnData() {
                QuickAFloatActionController.getInstance().requestPermission(mainActivity);
            }
        });
    }

    @Override
    public void changeTab(int position, RadioButton radioButton) {
        try {
            viewPager.setCurrentItem(position);
            viewHomeTabbar.setChecked(radioButton, true);
            // Before the menu has arrived, this lookup throws into the catch after the pager has
            // already been moved.
            checkedRadio = radioBtnBeans.get(position);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean message) {

        try {
            // The show/hide request is acted on only while a web tab is current. Showing the bar
            // also restores the fab when clientCode has no "age", appType is "1" and weChat_enable
            // is "1". Hiding the bar always hides the fab.
            if (message.getCode() == EventMessageBean.EVENT_UPDATE_CHANGEWEBVIEW) {
                if (checkedRadio != null && checkedRadio.getFragmentType() == 1) {
                    if (viewHomeTabbar != null) {
                        //显示底栏时同时处理扫码按钮
                        if ((boolean) message.getMessage()) {
                            viewHomeTabbar.show(true);
                            boolean isCanUse = !clientCode.toLowerCase().contains("age") && appType.equals("1");

                            if (!isCanUse) {
                                fabBarCode.setVisibility(View.GONE);
                            } else {
                                boolean webchatEnable = Hawk.get("weChat_enable", "").equals("1");
                                if (webchatEnable) {
                                    fabBarCode.setVisibility(View.VISIBLE);
                                } else {
                                    fabBarCode.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            viewHomeTabbar.show(false);
                            fabBarCode.setVisibility(View.GONE);
                        }

                    }
                }
            } else if (message.getCode() == EventMessageBean.EVENT_MESSAGECOUNTUPDATE) {
                try {
                    int messageNum = 0;

                    try {
                        // A missing or non-numeric count leaves 0: "5" gives badge 5, while "abc"
                        // gives 0 and so clears the badge.
                        messageNum = Integer.valueOf(message.getMessage().toString());
                    } catch (Exception e) {
                    }
                    if (viewHomeTabbar != null) {
                        viewHomeTabbar.setBadge(messageNum);
                    }
                } catch (Exception e) {
                }
            } else if (message.getCode() == EventMessageBean.EVENT_REQUESTPERMISSION) {
                FloatActionController.getInstance().requestPermission(mainActivity);
            } else if (message.getCode() == EventMessageBean.EVENT_UPDATEUPLOADCOUNT) {//开启上传文件
                // Upload events are ignored while the activity is not running.
                if (!ActivityRunningUtils.isRunning(this)) {
                    return;
                }
                if (ReceptHistoryDataManger.getInstance().isExitNoUploadSucess() > 0 && ReceptHistoryDataManger.getInstance().getHistoryDatas() != null) {//如果有还没通过校验的文件
                    ReceptHistoryDataManger.getInstance().requestUploadAllFile(mainActivity);
                }
                // The personal-center upload view is refreshed for every app type except "0".
                if (!appType.equals("0")) {
                    ((NewMeFragment) meFragment).setUploadView();
                }

            }
        } catch (Exception e) {

        }
    }
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // On a web tab, back navigates inside the page until the fragment reports its main view.
        // Only then does back count towards leaving the app.
        if (checkedRadio != null && checkedRadio.getFragmentType() == 1) {
            WebFragment webFragment = ((WebFragment) checkedRadio.getFragment());
            if (webFragment.isAtMainView()) {
                exitApp();
            } else {
                webFragment.getBack();
            }
        } else {
            exitApp();
        }
    }

    private void exitApp() {
        // Two presses within 2000 ms exit. For example, a first press at 10000 ms shows the toast
        // and a second at 11500 ms (1500 ms later) exits; a second at 12500 ms only shows the
        // toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            MyToast.showToast(mainActivity, "再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            // The exit waits 500 ms, runs destroy_2 itself, and then ends the process with
            // System.exit, so the cleanup does not rely on onDestroy being reached.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    destroy_2();
                    System.exit(0);
                }
            }, 500);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabBarCode://扫码
                // Rapid repeat taps on the fab, keyed by its view id, are dropped so only one
                // scan-card screen opens.
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.fabBarCode)) {
                    MyQrCodeCardActivity.start(this, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onsuccess(String data, int requestCode) {
        // The menu reply becomes a list only when msgcode is 0. A parse error keeps the items read
        // so far. initFragments is always called, so an empty list falls back to the default tabs.
        if (requestCode == GetMainCompl.GET_APP_ROOTMUNU) {
            List<RadioBtnBean> radioBtnBeans = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.getInt("msgcode") == 0) {
                    JSONArray JSONArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < JSONArray.length(); i++) {
                        JSONObject result = JSONArray.getJSONObject(i);
                        RadioBtnBean radioBtnBean = RadioBtnBean.fromJson(result);
                        radioBtnBeans.add(radioBtnBean);
                    }
                }
            } catch (Exception e) {
            }
            initFragments(radioBtnBeans);
        } else if (requestCode == GetMainCompl.GETPCD) {
            // Province/city/district data is stored in Hawk under "PCDEntity". A failed reply or a
            // Gson error is ignored.
            JsonUtils.analysisJsonHead(data, new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String data) {
                    try {
                        Hawk.put("PCDEntity", (PCDEntity) new Gson().fromJson(data,
                                new TypeToken<PCDEntity>() {
                                }.getType()));
                    } catch (Exception e) {
                    }
                }

                @Override
                public void backInFailure(String msg) {

                }
            });
        } else if (requestCode == GetMainCompl.LOGINPC) {
            // Replies to a PC login sent from a scan: success shows a toast, and failure opens
            // ScanH5Activity with the server's message.
            JsonUtils.analysisJsonHead(data, new JsonUtils.OperateData() {
                @Override
                public void doingInSuccess(String data) {
                    MyToast.showSuccessToast(mainActivity, "扫码成功");
                }

                @Override
                public void backInFailure(String msg) {
                    ScanH5Activity.start(mainActivity,msg,"提示",true);
                }
            });
        }
    }

    @Override
    public void onFail(String error, int requestCode) {
        // A failed menu request still builds the default tabs, so the screen never stays without
        // tabs. A failed PCD fetch is ignored.
        if (requestCode == GetMainCompl.GET_APP_ROOTMUNU) {
            initFragments(null);
        }else if (requestCode == GetMainCompl.LOGINPC) {
            ScanH5Activity.start(mainActivity,error,"提示",true);
        }
    }

    //----------强制更新------

    private Runnable checkIsNeedUpdate = new Runnable() {

        @Override
        public void run() {
            // The version checks in these callbacks run on updateThread, not the UI thread.
            // showADialog and dismissADialog post their work through runOnUiThread.
            AppCrmVersions.isNeedUpdateApp(new AppCrmVersions.UpdateListener() {

                @Override
                public void mustUpdate(double contractVersion, double userContractVersion) {

                    //强制app升级至满足当前使用的CRM
                    dismissADialog();
                    // The notice quotes the installed version name, its contract version, and the
                    // CRM contract version stored under "sp_crm_updateversion", which defaults to
                    // 0.
                    String message = "您的APP版本(" + APKVersionUtils.getVersionName(mainActivity) + "-约定包" + contractVersion + ")不适用于您当前使用的CRM(约定包" + Hawk.get("sp_crm_updateversion", 0d) + ")";
                    try {
                        //校验APP版本情况
                        int VerCode = intUpdateManager.getLocalVerCode();
                        //获取服务器端APP版本号
                        Version version = intUpdateManager.getServerVerCode();
                        // Only a server version code above the local one offers an update. The
                        // dialog's button then starts the update flow through checkIsAndroid0.
                        if (version.getVercode() > VerCode) {
                            message = message + "，请先更新App！";
                            try {
                                showADialog(message, "更新", new CustomDialog.CallBack() {
                                    @Override
                                    public void event() {
                                        intUpdateManager.checkIsAndroid0();
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }
                    // The text contains "更新" only when the update branch above added it, so it
                    // acts as the marker of which dialog was shown. Otherwise, including when the
                    // version lookup throws, a close-only dialog asks the user to contact an
                    // administrator, and closing finishes this activity.
                    if (!message.contains("更新")) {
                        message = message + "，请联系管理员上架App！";
                    } else {
                        return;
                    }
                    showADialog(message, "关闭", new CustomDialog.CallBack() {
                        @Override
                        public void event() {
                            finish();
                        }
                    });

                }

                @Override
                public void choiceUpdate(double contractVersion, double userContractVersion) {
                    //供用户选择更新
                    choiceUpdateDialog();
                }
            });
        }
    };
    /**
     * One shared reference for the forced-update dialogs; each showADialog call replaces it.
     */
    Dialog aDialog;

    private void dismissADialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread, so it can be called from the update thread; it only
                // dismisses a dialog that is showing.
                if (aDialog != null && aDialog.isShowing()) {
                    aDialog.dismiss();
                }

            }
        });
    }

    private void showADialog(String messgaString, String rightString, CustomDialog.CallBack callBack) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The button dismisses the dialog and runs the callback, but only while the
                // activity is still running. The dialog is shown only while the activity runs.
                aDialog = CustomDialog.createMustUpdateDialog(mainActivity, messgaString, rightString, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ActivityUtils.isRunning(mainActivity)) {
                            if (aDialog != null && aDialog.isShowing()) {
                                aDialog.dismiss();
                            }
                            callBack.event();
                        }
                    }
                }, false);
                if (ActivityUtils.isRunning(mainActivity)) {
                    if (aDialog != null && !aDialog.isShowing()) {
                        aDialog.show();
                    }
                }
            }
        });

    }

    Dialog updateDialog;

    /**
     * Invoked from the update check, so the version lookups run on that thread and the UI work is
     * posted. An update is offered only when the server version code is above the local one.
     */
    private void choiceUpdateDialog() {
        //是否自动弹出更新框
        int VerCode = intUpdateManager.getLocalVerCode();
        //获取服务器端APP版本号
        Version version = intUpdateManager.getServerVerCode();
        if (version.getVercode() > VerCode) {//判断服务器是否有新版本
            // A release whose company equals clientCode, ignoring case, gets the optional update
            // dialog. For example, local code 10, server code 12 and company "abc" with clientCode
            // "ABC" show it, after any loading dialog is closed.
            if (clientCode.equalsIgnoreCase(version.getCompany())) {
                if (version.getVercode() > VerCode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (ActivityUtils.isRunning(mainActivity)) {
                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                        mLoadingDialog.dismiss();
                                    }
                                    updateDialog = CustomDialog.createUpdateDialog(mainActivity, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            updateDialog.dismiss();
                                            updateDialog.setCancelable(true);
                                            intUpdateManager.checkIsAndroid0();
                                        }
                                    }, null);
                                    updateDialog.show();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            } else {
                // A release for another company appears only as the forced dialog, and only when
                // its must-update flag is 1. Otherwise nothing is shown.
                if (version.getIsMustUpdate() == 1) {
                    showADialog("检测到新版本！", "更新", new CustomDialog.CallBack() {
                        @Override
                        public void event() {
                            intUpdateManager.checkIsAndroid0();
                        }
                    });
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from quick-access settings with OK spreads the quick-access float; any other
        // result just shows it again.
        if (requestCode == QuickAccessSettingActivity.TOKEN_THISACTIVITY) {
            if (resultCode == RESULT_OK) {
                QuickAFloatActionController.getInstance().spread(mainActivity);
            } else {
                QuickAFloatActionController.getInstance().showFloat();
            }
        } else if (requestCode == FloatActionController.FLOATPERMISSIONCODE) {
            FloatActionController.getInstance().showFloatAction(mainActivity);
        } else if (requestCode == QuickAFloatActionController.FLOATPERMISSIONCODE) {
            QuickAFloatActionController.getInstance().showFloatAction(mainActivity);
        } else if (requestCode == QuickAFloatActionController.FLOATPERMISSIONCODE_TOSETACTIVITY) {
            ((Crm4HomeFragment) appFragment).goToQuickAccessSettingActivity();
        } else if (requestCode == 3999) { //扫码返回
            // Scan results other than OK are dropped.
            if (resultCode != RESULT_OK) {
                return;
            }
            String result = BuildConfig.getScanResult(data);
            if (result != null && !result.equals("")) {
                // Prefixes are matched after lowercasing and trimming. The id is the trimmed text
                // after the first colon. For example, "PromotionSignIn: 42" opens the H5 page
                // "/salesPromotionActivity/promotionSignIn/42?pageType=0".
                if (result.toLowerCase().trim().startsWith("promotionsignin:")) { //如果是活动签到
                    String id = result.substring(result.indexOf(":") + 1).trim();
                    String url = DataTools.getH5Url("/salesPromotionActivity/promotionSignIn/" + id + "?pageType=0");
                    WebActivity.start(mainActivity, url, "活动");
                } else if (result.toLowerCase().trim().startsWith("printserver:")) {
                    String id = result.substring(result.indexOf(":") + 1).trim();
                    PrintServiceTool.bindingPrints(mainActivity, id, new PrintServiceTool.BindPrints() {
                        @Override
                        public void onBindSuccessful(String message) {
                            MyToast.showToast(mainActivity, "打印服务绑定成功！");
                        }
                    });
                } else { //如果是登陆pc端
                    // Any other non-empty scan text is sent as a PC login. Its reply comes back to
                    // onsuccess or onFail under GetMainCompl.LOGINPC.
                    compl.loginPc(result, mLoadingDialog);
                }
            }
        } else {
            try {
                // Unclaimed request codes go to the current tab's fragment. A null tab or fragment
                // throws into the catch.
                checkedRadio.getFragment().onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    private WorkTrackAlarmManagerUtils workTrackAlarmManagerUtils;//工作轨迹倒计时

    /**
     * Created while the activity is constructed on the main thread, so messages sent from
     * syscodesThread are handled on the main looper. arg1 1 starts probe notices and work-track
     * polling; arg1 2 fetches PCD data after 500 ms. Other values are ignored.
     */
    final Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.arg1) {
                    case 1:
                        getProbeNotices();
                        getWorkTrackSetting();
                        break;
                    case 2:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                compl.getPcd();
                            }
                        }, 500);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private NoticesAlarmManagerUtils noticesAlarmManagerUtils;//探头公告倒计时

    //探照灯公告轮询
    private void getProbeNotices() {
        // The notice alarm is set up only when AppCrmVersions.isCanUse(2.0, 0.0) returns true. The
        // interval is set first, then the alarm is created, then polling starts.
        if (AppCrmVersions.isCanUse(2.0, 0.0)) {
            noticesAlarmManagerUtils = NoticesAlarmManagerUtils.getInstance(mainActivity);
            //设置循环周期
            noticesAlarmManagerUtils.setInterval(3L);
            //设置报警类对象
            noticesAlarmManagerUtils.createGetUpAlarmManager();
            //轮询调用开始
            noticesAlarmManagerUtils.getUpAlarmManagerStartWork();
        }
    }

    //轮询工作追踪间隔
    private void getWorkTrackSetting() {
        Request.getWorkTrackSetting(mainActivity, new AsyncUtils.AsyncCallback() {
            @Override
            public void success(int statusCode, JSONObject response) {

                // Only the WORDTRACK_SETTINGDETAIL status is handled; any other status code is
                // ignored.
                switch (statusCode) {
                    case Request.WORDTRACK_SETTINGDETAIL:
                        JsonUtils.analysisJsonHead(response.toString(), new JsonUtils.OperateData() {
                            @Override
                            public void doingInSuccess(String data) {
                                //获取追踪配置
                                WorkTrackSettingBean workTrackSettingBean = new Gson().fromJson(data, WorkTrackSettingBean.class);
                                // Tracking is stored in Hawk only when it is enabled ("1"), with
                                // the current time as its last upload time. An alarm is scheduled
                                // only for a positive interval, so an interval of 0 stores the
                                // settings without polling.
                                if (workTrackSettingBean.isNeedAddWorkTrack().equals("1")) {
                                    workTrackSettingBean.setLastUploadTime(System.currentTimeMillis());
                                    Hawk.put("store_worktrack", workTrackSettingBean);
                                    if (workTrackSettingBean.getInterval() > 0) {
                                        workTrackAlarmManagerUtils = WorkTrackAlarmManagerUtils.getInstance(mainActivity);//获取实例
                                        workTrackAlarmManagerUtils.setInterval(workTrackSettingBean.getInterval());//设置循环周期
                                        workTrackAlarmManagerUtils.createGetUpAlarmManager();//设置报警类对象
                                        workTrackAlarmManagerUtils.getUpAlarmManagerStartWork();//轮询调用开始
                                    }
                                }
                            }

                            @Override
                            public void backInFailure(String msg) {

                            }
                        });
                        break;

                }
            }

            @Override
            public void fail(int statusCode, int errorNo, Header[] header, Throwable error, JSONObject response) {
                // A failed settings request is only logged with its status code; no alarm is
                // scheduled.
                LogUtils.e("" + statusCode);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the references are dropped here; a thread that is still running is not stopped by
        // this.
        syscodesThread = null;
        updateThread = null;
        destroy_2();
        // The static is cleared only when it still refers to this instance, so a newer main
        // screen's reference survives an older one's destruction.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    /**
     * Shared teardown used both by onDestroy and by exitApp before System.exit. An exception in
     * the first block skips the rest of it. The "UcpFiles" deletion is in its own try, so it runs
     * either way.
     */
    private void destroy_2() {
        try {
            EventBus.getDefault().unregister(this);
            //清空其他用户数据
            AppCache.clearMainData();
            //退出登陆时关闭浮动按钮
            FloatActionController.getInstance().stopMonkServer(this);
            QuickAFloatActionController.getInstance().hideFloat();
            QuickAFloatActionController.getInstance().stopMonkServer(this);
            FollowStoreDataUtil.getInstance().clear();
            AppMonitor.get().unRegister(callback);
            if (intUpdateManager != null) {
                intUpdateManager.Destory();
            }
        } catch (Exception e) {
        }
        try {
            SDCardUtil.deleteDir("UcpFiles", null);
        } catch (Exception e) {
        }
    }

    private AppMonitor.Callback callback;
    /**
     * Null until the first successful changeTab. Focus, event and back handling check it for null;
     * the other users rely on their catch blocks.
     */
    private RadioBtnBean checkedRadio;
}
