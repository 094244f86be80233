package velmerex.main.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import repository.database.DaoManager;
import velmerex.crm3.bean.Notification.NotificationBean;
import velmerex.crm4.sfim.websocket.WebSocketService;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.training.model.MeMineBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.richeditor.utils.SDCardUtil;
import repository.widget.toast.MyToast;

import velmerex.app.ScreenBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.fragment.CustomerFragment;
import velmerex.crm3.activity.dealer.fragment.DealerHomeFragment;
import velmerex.crm3.activity.dealer.fragment.DealerMeFragment;
import velmerex.crm3.activity.sales_moudel.NewXhkdActivity;
import velmerex.crm3.activity.shopkeeper.ShopkeeperFragment;
import velmerex.crm3.activity.work.fragment.WorkFragment;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.AppMonitor;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.EnumeUtils;
import velmerex.crm3.tools.Toast;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;
import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.main.home.IView.IMainView;
import velmerex.main.home.presenter.MainPresenter;
import velmerex.main.message.fragment.NotificationFragment;
import velmerex.main.mine.fragment.MeFragment;
import velmerex.update.APKVersionUtils;
import velmerex.update.ActivityUtils;
import velmerex.update.CustomDialog;
import velmerex.update.IntranetUpdateManager;
import velmerex.update.Version;

/**
 * Main screen whose layout and tabs depend on the current role (1, 2 or 3). Role 1 gets a
 * shopkeeper home, role 2 a customer home and role 3 a dealer home. Every tab reuses the fragment
 * instances created once in initViews.
 */
public class Crm3DefaultMainActivity extends BaseActivity<MainPresenter> implements IMainView {

    int roleName = 1;

    public String customerFragmentSelectShopID = "0";
    private static final int PHONE_REQUEST_CODE = 1001;

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.rb_customer)
    RadioButton rbCustomer;
    @BindView(R.id.rb_work)
    RadioButton rbWork;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_numberCount)
    TextView tvNumberCount;
    @BindView(R.id.fabXhkd)
    DraggableFloatingButton fabXhkd;

    private FragmentManager manager;

    private Fragment shopkeeperFragment; //店主底部
    private Fragment dealerHomeFragment; //经销商底部
    private Fragment customerFragment; // 客户fragment
    private Fragment meFragment; // 我的
    private Fragment dealerMeFragment; // 经销商 我的
    private Fragment workFragment; // 工作fragment
    private Fragment notificationFragment; // 消息fragment

    private FragmentTransaction transaction;
    String clientCode = "";
    private IntranetUpdateManager intUpdateManager;


    private Thread syscodesThread = null;//读取内外网线程
    private Thread updateThread = null;//apk 更新线程

    //region 内外网版本更新 弹窗
    Dialog updateDialog;
    Dialog aDialog;
    //endregion

    @Override
    protected int attachLayoutRes() {
        // roleName is set here and read later by initViews and the tab listener. Roles 1 and 3
        // share the shopkeeper layout. Every other value gets the default layout.
        roleName = EnumeUtils.getCurrentRole();
        if (roleName == 1 || roleName == 3) {
            return R.layout.activity_main_crm3_shopkeeper;
        }
        return R.layout.activity_main_crm3;
    }

    static Crm3DefaultMainActivity mainActivity;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenBarUtils.getInstance().init(this);//沉浸式顶部
        Hawk.delete("AddPreOrderView");

        if (AppCache.APINAME.contains(AppCache.SFAPI)) {
            // Any API name containing AppCache.SFAPI hides the button entirely.
            fabXhkd.setVisibility(View.GONE);
        } else {
            fabXhkd.setVisibility(View.VISIBLE);
            fabXhkd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DoubleClickU.isFastDoubleClick(R.id.fabXhkd)) {
                        Hawk.delete("isFromMyCustom");
                        // Uses the static mainActivity set in initViews. A click can only happen
                        // after that point.
                        NewXhkdActivity.startTActivity(mainActivity, new Intent(), 0);
                    }
                }
            });
        }

        // 前后台切换时显示或隐藏悬浮按钮
        callback = new AppMonitor.Callback() {
            @Override
            public void onAppForeground() {
                FloatActionController.getInstance().show();
            }

            @Override
            public void onAppBackground() {
                FloatActionController.getInstance().hide();
            }

            @Override
            public void onAppUIDestroyed() {
                FloatActionController.getInstance().stopMonkServer(mainActivity);
            }
        };
        // The same callback is unregistered in destroy_2.
        AppMonitor.get().register(callback);


    }


    @Override
    protected void initViews() {
        EventBus.getDefault().register(Crm3DefaultMainActivity.this);


        tvNumberCount.setVisibility(View.GONE);
        mainActivity = Crm3DefaultMainActivity.this;
        clientCode = "";
        // clientCode stays "" if the stored value cannot be read. It then matches no company name
        // in choiceUpdateDialog.
        try {
            clientCode = Hawk.get("mCode", "");
        } catch (Exception e) {
        }
        intUpdateManager = new IntranetUpdateManager(Crm3DefaultMainActivity.this);

        updateThread = new Thread(checkIsNeedUpdate);
        updateThread.start();


        // t is 1 only for role 1, whose customer list sits under the work tab.
        int t = 0;
        if (EnumeUtils.getCurrentRole() == 1) {
            shopkeeperFragment = ShopkeeperFragment.newInstance();
            rbWork.setText("我的客户");
            t = 1;
        } else if (EnumeUtils.getCurrentRole() == 3) {
            dealerHomeFragment = DealerHomeFragment.newInstance();
            dealerMeFragment = DealerMeFragment.newInstance();
            rbWork.setText("客户");
        }
        // Role 3 never gets a meFragment. The tab listener sends role 3 to dealerMeFragment
        // instead, so the null is never passed to changeTab.
        if (EnumeUtils.getCurrentRole() != 3) {
            meFragment = MeFragment.newInstance();
        }
        customerFragment = CustomerFragment.newInstance(t);
        workFragment = WorkFragment.newInstance();
        notificationFragment = NotificationFragment.newInstance();

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // A role outside 1 to 3 commits an empty transaction. The container stays blank until a
        // tab is checked.
        if (manager.findFragmentById(R.id.container) != null) {
            // The fragment restored with the activity's saved state already fills the container.
        } else if (roleName == 1) {
            transaction.add(R.id.container, shopkeeperFragment);
        } else if (roleName == 2) {
            transaction.add(R.id.container, customerFragment);
        } else if (roleName == 3) {
            transaction.add(R.id.container, dealerHomeFragment);
        }
        transaction.commit();

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_customer) {
                    if (roleName == 1) {
                        changeTab(shopkeeperFragment);
                    } else if (roleName == 2) {
                        changeTab(customerFragment);
                    } else if (roleName == 3) {
                        changeTab(dealerHomeFragment);
                    }
                } else if (checkedId == R.id.rb_work) {
                    if (roleName == 1) {
                        changeTab(customerFragment);
                    } else if (roleName == 2) {
                        changeTab(workFragment);
                    } else if (roleName == 3) {
                        changeTab(customerFragment);
                    }

                } else if (checkedId == R.id.rb_message) {
                    changeTab(notificationFragment);

                } else {
                    if (roleName == 3) {
                        changeTab(dealerMeFragment);
                    } else {
                        changeTab(meFragment);
                    }

                }

            }
        });


        requestPermissions();


        // Without a stored apname this becomes "/sfapi".
        AppCache.APINAME = "/" + Hawk.get("apname", "sfapi");

        //读取内外网系统参数
        syscodesThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. The result reaches the UI through m_handler.
                getCrmSysCode();
            }
        });
        syscodesThread.start();

        //记录当前用户,清除缓存
        String token_= UserInfo.HOST_STRING;
        // The key is host + "@" + UUID. When it differs from the one the customer store recorded,
        // both the customer and task stores are reset. This keeps cached data from another user or
        // host from being reused.
        String tokenCache = token_ + "@" + Hawk.get(UserInfo.UUID, "");
        if (!tokenCache.equals(CustomerStoreDataUtil.getInstance().getToken())) {
            CustomerStoreDataUtil.getInstance().init();
            CustomerStoreDataUtil.getInstance().setToken(tokenCache);//记录当前用户

            TaskStoreDataUtil.getInstance().init();
        }
        startSocket();
    }

    /** Chat socket and message counts, as Crm3MainActivity and Crm4MainActivity start them. */
    private void startSocket() {
        DaoManager.getInstance().clearManager();
        DaoManager.getInstance().init(getApplication());
        String impUrl = Hawk.get(UserInfo.SOCKET_ADDRESS, "");
        if (!TextUtils.isEmpty(impUrl)) {
            boolean isServiceAccount = false;
            MeMineBean.DataBean info = Hawk.get("sp_mine_info", null);
            if (info != null && info.getRoleIdList() != null) {
                for (MeMineBean.RoleBean b : info.getRoleIdList()) {
                    if ("11".equals(b.getRoleType())) isServiceAccount = true;
                }
            }
            WsUtil.getInstance().setWsurl(impUrl + "?token=" + Hawk.get(UserInfo.UUID, "") + (isServiceAccount ? "&serviceType=1" : ""));
            startService(new Intent(this, WebSocketService.class));
        }
        NotificationBean.getInstance().getNewMessage();
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(this, ShortcutFunctionActivity.class));
                overridePendingTransition(0, 0);

                break;
        }
    }

    private void changeTab(Fragment fragment) {

        // replace removes the current fragment's view. Switching back reattaches the same
        // instance, which builds its view again.
        transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected void initPresenter() {
        presenter = new MainPresenter(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getData(isRefresh);
    }

    //请求权限的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PHONE_REQUEST_CODE) {
            // Only one permission is requested, so only the first result is checked.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission has been denied, show a message to the user
                MyToast.showToast(this, "拒绝权限可能造成部分功能无法使用");

            }
        }
    }

    private void requestPermissions() {
        // 检查是否已经授予电话权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有权限，请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PHONE_REQUEST_CODE);
        }
    }

    /**
     * 内网、外网切换检测
     */
    private void getCrmSysCode() {
        try {
            String savedCrmUrl = Hawk.get("CRM_UPORDOWN", "");
            String temp = "";
            // An empty CRM_UPORDOWN means no address has been saved yet. arg1 then becomes 0 if
            // isLanWan found one and 1 if it returned empty. A saved address sends 2. backSysCode
            // fills this key, so later runs take the arg1 = 2 path.
            if (savedCrmUrl.equals("")) {
                temp = CommonUtils.isLanWan();
                if (temp.equals("") == false) {
                    Message msg = m_handler.obtainMessage();
                    msg.arg1 = 0;
                    msg.obj = temp;
                    // 发送消息
                    m_handler.sendMessage(msg);
                } else {
                    Message msg = m_handler.obtainMessage();
                    msg.arg1 = 1;
                    msg.obj = temp;
                    // 发送消息
                    m_handler.sendMessage(msg);
                }
            } else {
                Message msg = m_handler.obtainMessage();
                msg.arg1 = 2;
                // 发送消息
                m_handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built during construction on the main thread, so handleMessage runs there. This lets results
     * from syscodesThread reach the presenter and Toast.
     */
    @SuppressLint("HandlerLeak")
    final Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {

                if (msg.arg1 == 0) {
                    presenter.getSysCode((String) msg.obj);
                    presenter.getFuJianPath();
                } else if (msg.arg1 == 1) {
                    Toast.show(mainActivity, "获取系统参数失败", 0);
                } else if (msg.arg1 == 2) {
                    presenter.getPCD();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * 内外网切换接口
     */
    @Override
    public void backSysCode(String csersyscode) {
        // The raw value is stored before the slash is added. A value without a trailing slash gets
        // one, so the base paths are never glued onto the last segment.
        Hawk.put(UserInfo.CRMPATH, csersyscode);
        Hawk.put("CRM_UPORDOWN", csersyscode);

        if (csersyscode.endsWith("/") == false) {
            csersyscode += "/";
        }

        UserInfo.UPLOAD_FILE = csersyscode + UserInfo.UPLOAD_FILE_BASE;
        UserInfo.DOWNLOAD_FILE = csersyscode + UserInfo.DOWNLOAD_FILE_BASE;

        Hawk.put("UPLOADFILE", UserInfo.UPLOAD_FILE);
        Hawk.put("DOWNLOADFILE", UserInfo.DOWNLOAD_FILE);


    }

    private long exitTime = 0;


    /**
     * Does nothing if the activity was never created or is no longer running.
     */
    public static void FinishMainActivity() {
        if (mainActivity != null && ActivityUtils.isRunning(mainActivity)) {
            mainActivity.finish();
            mainActivity.stopService(new Intent(mainActivity, WebSocketService.class));
        }
    }

    @Override
    public void onBackPressed() {
        // The back key exits only when pressed twice within 2000 ms. exitTime starts at 0, so the
        // first press always shows the hint and records the time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {

            MyToast.showToast(mainActivity, "再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            // Cleanup and process exit wait 500 ms after the second press.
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
    protected void onRestart() {
        super.onRestart();
        if (intUpdateManager != null) {
            // The download dialog reopens at most once per return. The flag is reset to 0 whether
            // or not it was shown.
            if (intUpdateManager.getIfOpenInstallNoResApp() == 1 && !intUpdateManager.getDownDialogStatus()) {
                intUpdateManager.showDownloadDialog();
            }
            intUpdateManager.setIfOpenInstallNoResApp(0);
        }


    }

    /**
     * 被其他页面覆盖的时候执行
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (intUpdateManager != null) {
            intUpdateManager.Pause();
        }
    }

    /**
     * 离开页面，然后回到页面的时候，肯定要执行一次的。
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (intUpdateManager != null) {
            intUpdateManager.Resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        syscodesThread = null;
        updateThread = null;
        destroy_2();
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    private void destroy_2() {
        // Each cleanup group has its own try, so a failure here still lets the cached files be
        // deleted below.
        try {
            EventBus.getDefault().unregister(this);
            AppCache.clearMainData();

            //退出---解注册
            FloatActionController.getInstance().stopMonkServer(this);
            AppMonitor.get().unRegister(callback);


            if (intUpdateManager != null) {
                intUpdateManager.Destory();
            }
        } catch (Exception ignored) {

        }

        try {
            SDCardUtil.deleteDir("UcpFiles", null);//清空缓存文件。
        } catch (Exception ignored) {

        }
    }

    private AppMonitor.Callback callback;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean event) {
        if (event.getCode() == EventMessageBean.EVENT_MESSAGECOUNTUPDATE) {
            try {
                // A count that cannot be parsed leaves the badge unchanged. 0 hides it, 7 shows
                // "7" and 150 shows "99+".
                int messageCount = Integer.valueOf(event.getMessage().toString());
                tvNumberCount.setVisibility(messageCount == 0 ? View.GONE : View.VISIBLE);
                if (messageCount > 99) {
                    tvNumberCount.setText("99+");
                } else {
                    tvNumberCount.setText(String.valueOf(messageCount));
                }
            } catch (Exception ex) {

            }
        } else if (event.getCode() == EventMessageBean.EVENT_REQUESTPERMISSION) {
            FloatActionController.getInstance().requestPermission(mainActivity);
        }
    }

    private Runnable checkIsNeedUpdate = new Runnable() {
        public void run() {
            AppCrmVersions.isNeedUpdateApp(new AppCrmVersions.UpdateListener() {
                @Override
                public void mustUpdate(double mAppVersion, double appVersion) {
                    // Any earlier aDialog is dismissed first, because showADialog below replaces
                    // the aDialog reference. Both steps are posted to the UI thread, so they run
                    // in this order.
                    dismissADialog();
                    String msg = "";
                    // The message names both agreed versions: the app's version and the CRM
                    // version stored under sp_crm_updateversion, which defaults to 0.
                    msg = "您的APP版本(" + APKVersionUtils.getVersionName(mainActivity) + "-约定包" + mAppVersion + ")不适用于您当前使用的CRM(约定包" + Hawk.get("sp_crm_updateversion", (double) 0) + ")";
                    try {
                        int localCode = intUpdateManager.getLocalVerCode();
                        Version version_Code = intUpdateManager.getServerVerCode();
                        if (version_Code.getVercode() > localCode) {
                            msg += "，请先更新App！";

                            try {
                                showADialog(msg, "更新", new CustomDialog.CallBack() {
                                    @Override
                                    public void event() {
                                        intUpdateManager.checkIsAndroid0();
                                    }
                                });
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    // Only the branch where the server version is newer appends text containing
                    // "更新". If that branch is skipped or throws, this falls through to a dialog
                    // whose button finishes the activity.
                    if (!msg.contains("更新")) {
                        msg += "，请联系管理员上架App！";
                        showADialog(msg, "关闭", new CustomDialog.CallBack() {
                            @Override
                            public void event() {
                                finish();
                            }
                        });
                    }

                }

                @Override
                public void choiceUpdate(double mAppVersion, double appVersion) {
                    choiceUpdateDialog();
                }
            });


        }
    };


    /**
     * Called from the update thread, so building and showing the dialog is posted to the UI
     * thread. A click runs the callback only while the activity is still running.
     */
    private void showADialog(String msg, String btnMsg, CustomDialog.CallBack callBack) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                aDialog = CustomDialog.createMustUpdateDialog(mainActivity,
                        msg, btnMsg,
                        new View.OnClickListener() {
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
                // The dialog is shown only if the activity is running and this dialog is not
                // already visible.
                if (ActivityUtils.isRunning(mainActivity) && aDialog != null && (!aDialog.isShowing())) {
                    aDialog.show();
                }
            }
        });

    }

    private void dismissADialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aDialog != null && aDialog.isShowing()) {
                    aDialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs on the update thread. Nothing is shown unless the server code is above the local one. A
     * matching company (case-insensitive, compared with clientCode) gets the optional dialog. Any
     * other company only sees a dialog when isMustUpdate is 1.
     */
    private void choiceUpdateDialog() {
        int localCode = intUpdateManager.getLocalVerCode();
        final Version version_Code = intUpdateManager.getServerVerCode();
        if (version_Code.getVercode() > localCode) {
            if (clientCode.equalsIgnoreCase(version_Code.getCompany())) {
                if (version_Code.getVercode() > localCode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (ActivityUtils.isRunning(mainActivity)) {
                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                        mLoadingDialog.dismiss();
                                    }

                                    updateDialog = CustomDialog.createUpdateDialog(mainActivity,
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    updateDialog.dismiss();
                                                    updateDialog.setCancelable(true);
                                                    intUpdateManager.checkIsAndroid0();

                                                }
                                            }, null);

                                    updateDialog.show();
                                }
                            } catch (Exception ignored) {

                            }


                        }
                    });
                }
            } else if (version_Code.getIsMustUpdate() == 1) {
                showADialog("检测到新版本！", "更新", new CustomDialog.CallBack() {
                    @Override
                    public void event() {
                        intUpdateManager.checkIsAndroid0();
                    }
                });
            }
        }

    }


    @Override
    public void statusBarColor(int second) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == IntranetUpdateManager.INSTALL_PACKAGES_REQUESTCODE) {
            intUpdateManager.checkIsAndroid0();

        } else if (requestCode == 3999) { //扫码登录PC

            // A cancelled scan and an empty result are both ignored.
            if (resultCode != Activity.RESULT_OK)
                return;
            String result = BuildConfig.getScanResult(data);
            if (result != null && !result.equals(""))
                presenter.loginPc(mainActivity, result);

        } else if (requestCode == FloatActionController.FLOATPERMISSIONCODE) {
            FloatActionController.getInstance().showFloatAction(mainActivity);
        }
    }

}
