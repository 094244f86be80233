/*
 * Hosts the app's main screen: a three-tab pager (workbench, messages, personal centre), a QR-card
 * button, the web-socket service and the app-update checks. onCreate sets up translucent bars and
 * registers on EventBus. It resets cached stores when the host/user token changes, then builds the
 * loading dialog, the views and the socket. initView starts two background threads: one loads
 * quick-access buttons and posts to m_handler, which requests sys codes and, 500 ms later, PCD
 * data; the other runs the version check that may show update dialogs. Request results return
 * through onsuccess/onFail and are cached in Hawk, and destroy_2 undoes the registrations on
 * destroy or exit.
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
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import repository.database.DaoManager;
import repository.tools.DataTools;
import repository.tools.LoadingDailog;
import repository.tools.NoDoubleClickUtils;
import repository.tools.tablayout.NoScrollViewPager;
import repository.ui.activity.web.ScanH5Activity;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.richeditor.utils.SDCardUtil;
import repository.widget.toast.MyToast;

import velmerex.app.ScreenBarUtils;
import velmerex.app.StatusBarUtils;
import velmerex.com.cn.R;
import velmerex.crm3.activity.customer.MyQrCodeCardActivity;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.Notification.NotificationBean;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.ActivityRunningUtils;
import velmerex.crm3.tools.AppCache;
import velmerex.crm3.tools.AppCrmVersions;
import velmerex.crm3.tools.AppMonitor;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm3.widget.floatactionbutton.DraggableFloatingButton;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.customer.temporary.FollowStoreDataUtil;
import velmerex.crm4.home.bean.RadioBtnBean;
import velmerex.crm4.sfim.util.AndroidWorkaround;
import velmerex.crm4.sfim.websocket.WebSocketService;
import velmerex.crm4.sfim.websocket.WsUtil;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;
import velmerex.crm4.training.model.MeMineBean;
import velmerex.crm4.training.presenter.HomeMainDataCompl;
import velmerex.crm4.web.WebActivity;
import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.crm4.widget.print.PrintServiceTool;
import velmerex.crm4.widget.quick_access.float_lib.QuickAFloatActionController;
import velmerex.crm4.widget.quick_access.float_lib.QuickAFloatWindowManager;
import velmerex.crm4.widget.quick_access.float_lib.QuickFloatDataCall;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.main.home.IView.INewMainView;
import velmerex.main.home.activity.fragment.Crm3HomeFragment;
import velmerex.main.home.activity.fragment.WebFragment;
import velmerex.main.home.activity.view.HomeTabbarView;
import velmerex.main.home.adapter.HomeFragmentAdapter;
import velmerex.main.home.presenter.GetMainCompl;
import velmerex.crm3.tools.CommonUtils;
import repository.tools.ComTools;
import org.json.JSONArray;
import velmerex.main.message.fragment.NotificationFragment;
import velmerex.main.mine.fragment.NewMeFragment;
import velmerex.update.APKVersionUtils;
import velmerex.update.ActivityUtils;
import velmerex.update.CustomDialog;
import velmerex.update.IntranetUpdateManager;
import velmerex.update.Version;

/**
 * 主页面
 */

public class Crm3MainActivity extends AppCompatActivity implements View.OnClickListener,INewMainView,HomeTabbarView.EmitListener{

    /**
     * Created fresh in initFragments and wrapped in RadioBtnBean entries that both the tab bar and
     * the pager adapter read.
     */
    public Fragment appFragment,messageFragment,meFragment;
    private HomeFragmentAdapter hfAdapter;
    private NoScrollViewPager viewPager;
    private HomeTabbarView viewHomeTabbar;
    /**
     * Must exist before initView runs, because GetMainCompl is constructed with it; initDilaog
     * only builds it when it is still null.
     */
    public LoadingDailog mLoadingDialog;
    /**
     * Presenter whose request results come back into onsuccess/onFail, keyed by its GETPCD,
     * GET_SYSCODE and LOGINPC request codes.
     */
    private GetMainCompl compl;
    /**
     * Hidden in initView unless the client-code and weChat_enable check passes; Event hides it
     * again whenever the web tab toggles the tab bar.
     */
    private DraggableFloatingButton fabBarCode;

    /**
     * Held so that dismissADialog can close it from another thread and its own click listener can
     * check whether it is still showing.
     */
    Dialog aDialog;
    /**
     * Static handle set in onCreate and used by FinishMainActivity and by callbacks running on
     * background threads; onDestroy clears it only while it still points to the instance being
     * destroyed, so an older instance cannot null out a newer one.
     */
    static Crm3MainActivity mainActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(this,Color.TRANSPARENT);
        // The navigation-bar adjustment is applied to the content view before setContentView
        // inflates the layout.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ScreenBarUtils.getInstance().init(this);
        // Window flags are set before setContentView so the first layout is drawn with translucent
        // bars.
        setImmersive();
        setContentView(R.layout.activity_main_crm4);

        // Registered before any background work starts, so events posted by it are received;
        // destroy_2 is where it is unregistered.
        EventBus.getDefault().register(this);
        mainActivity = this;
        try {
            // The key joins the server host and the stored UUID, e.g. host "h" and UUID "u1" give
            // "h@u1". When it differs from the token CustomerStoreDataUtil holds (another server
            // or user), the home, customer and task caches are re-initialised and two Hawk keys
            // are deleted, so data from the previous account is not reused. An equal token keeps
            // the caches.
            String xToken = UserInfo.HOST_STRING + "@" + Hawk.get(UserInfo.UUID, "");
            if (!xToken.equals(CustomerStoreDataUtil.getInstance().getToken())) {
                HomeMainDataCompl.getInstance().init();
                HomeMainDataCompl.getInstance().setToken(xToken);
                CustomerStoreDataUtil.getInstance().init();
                CustomerStoreDataUtil.getInstance().setToken(xToken);
                TaskStoreDataUtil.getInstance().init();
                Hawk.delete("AddPreOrderView");
                Hawk.delete("data_housetype");
            }
        } catch (Exception e) {
        }
        // Order matters: the dialog must exist before initView hands it to GetMainCompl, and
        // initView needs mainActivity, which is set above.
        initDilaog();
        initView();
        startSocket();

        // All three hooks are empty; the instance is kept in a field so destroy_2 can unregister
        // exactly the object registered here.
        callback = new AppMonitor.Callback() {
            @Override
            public void onAppForeground() {

            }

            @Override
            public void onAppBackground() {

            }

            @Override
            public void onAppUIDestroyed() {

            }
        };
        AppMonitor.get().register(callback);
    }

    //设置系统状态栏, 导航栏透明
    private void setImmersive() {
        // Below KitKat nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On Lollipop and later, the status bar is made transparent by setting its colour,
            // which only exists from API 21. On KitKat, both translucent flags are used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                attributes.flags |= flagTranslucentNavigation;
                window.setAttributes(attributes);

                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else // 4
            {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                attributes.flags |= (flagTranslucentStatus | flagTranslucentNavigation);
                window.setAttributes(attributes);
            }
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Null until initView creates the manager. When it reports 1 and its download dialog is
        // not showing, the dialog is shown again. The flag is reset to 0 afterwards, so this
        // happens at most once per set flag.
        if (intUpdateManager != null) {
            if (intUpdateManager.getIfOpenInstallNoResApp() == 1){
                if (!intUpdateManager.getDownDialogStatus()){
                    intUpdateManager.showDownloadDialog();
                }
            }
            intUpdateManager.setIfOpenInstallNoResApp(0);//执行完成设置0
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (intUpdateManager != null) {
            // Pause and resume are forwarded to the update manager when it has been created.
            intUpdateManager.Pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (intUpdateManager != null) {
            intUpdateManager.Resume();
        }
    }


    /**
     * Static entry point for finishing the current main screen from elsewhere. It also stops
     * WebSocketService, using the finishing activity as the context. It does nothing when no
     * instance is set or the instance is not running.
     */
    public static void FinishMainActivity() {
        if (mainActivity != null && ActivityUtils.isRunning(mainActivity)) {
            mainActivity.finish();
            Intent intent = new Intent();
            intent.setClass(mainActivity, WebSocketService.class);
            mainActivity.stopService(intent);
        }
    }

    private void startSocket() {
        // The database manager is cleared and re-initialised with the Application context each
        // time the main screen starts the socket.
        DaoManager.getInstance().clearManager();
        DaoManager.getInstance().init(getApplication());
        // An empty stored address only logs and skips the service. The notification fetch at the
        // end runs in both cases.
        String Impurl = Hawk.get(UserInfo.SOCKET_ADDRESS, "");
        if (!TextUtils.isEmpty(Impurl)) {
            try {
                // 判断当前用户是否有服务号权限
                boolean isServiceAccount = false;
                try {
                    // Scans every role of the cached profile; any role whose type is "11" marks
                    // the user as a service account. A missing profile or a thrown exception
                    // leaves the flag false, or as far as the loop had set it.
                    MeMineBean.DataBean info = Hawk.get("sp_mine_info", null);
                    if(info != null && info.getRoleIdList() != null){
                        for(MeMineBean.RoleBean b:info.getRoleIdList()){
                            if(b.getRoleType().equals("11")){
                                isServiceAccount = true;
                            }
                        }
                    }
                }catch (Exception e){
                    e.fillInStackTrace();
                }
                WsUtil.getInstance().setWsurl(Impurl + "?token=" + Hawk.get(UserInfo.UUID,"") + (isServiceAccount?"&serviceType=1":""));

                Intent intent = new Intent();
                intent.setClass(this, WebSocketService.class);
                startService(intent);
            } catch (Exception e) {
                NLogger.e("socket", e.fillInStackTrace());
            }
        } else {
            NLogger.e("Socket服务地址", "" + Impurl);
        }
        NotificationBean.getInstance().getNewMessage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initDilaog() {
        if (mLoadingDialog == null) {
            // Cancelable both by back and by touching outside.
            mLoadingDialog = new LoadingDailog.Builder(this)
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
    }

    private void initView() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_home);
        viewHomeTabbar = (HomeTabbarView) findViewById(R.id.viewHomeTabbar);
        // mainActivity is already this here, because onCreate assigns it before calling initView.
        compl = new GetMainCompl(mainActivity,this,mLoadingDialog);
        fabBarCode = (DraggableFloatingButton) findViewById(R.id.fabBarCode);
        // Starts hidden; only the check below makes it visible.
        fabBarCode.setVisibility(View.GONE);

        clientCode = "";
        try {
            // A missing value or a read failure leaves the code as "", which also feeds the
            // company comparison in choiceUpdateDialog.
            clientCode = Hawk.get("mCode","");
        } catch (Exception e) {
        }
        // the QR business card, as on the CRM 4.0 home: shown when the mini-program share (weChat_enable) is on
        if (!clientCode.toLowerCase().contains("age") && Hawk.get("weChat_enable", "").equals("1")) {
            // The click listener is attached only here, so onClick's FAB branch can fire only when
            // this condition held at startup.
            fabBarCode.setVisibility(View.VISIBLE);
            fabBarCode.setOnClickListener(this);
        }

        // Fragments and tabs are built first; the update check then runs on its own thread, so any
        // network wait stays off the main thread.
        initFragments();
        intUpdateManager = new IntranetUpdateManager(this);
        updateThread = new Thread(checkIsNeedUpdate);
        updateThread.start();
    }

    /**
     * Both thread references are only stored; onDestroy sets them to null.
     */
    private Thread syscodesThread =null;
    private Thread updateThread =null;
    private void initFragments() {
        // 工作台
        appFragment = new Crm3HomeFragment();

        // 消息
        messageFragment = NotificationFragment.newInstance();

        // 我
        meFragment = new NewMeFragment();

        // 底部TabBar的数据
        initTabbarData();

        asynThread();
    }

    private void asynThread() {
        syscodesThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the background thread; the handler message then moves the sys-code and
                // PCD requests onto the thread that owns m_handler.
                startShowQuickAccess();
                try {
                    Message msg = m_handler.obtainMessage();
                    msg.arg1 = 2;
                    m_handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Pending reception uploads are retried at startup when the count of unfinished
                // ones is above 0 and the history list exists.
                if (ReceptHistoryDataManger.getInstance().isExitNoUploadSucess() > 0 &&
                        ReceptHistoryDataManger.getInstance().getHistoryDatas() != null) {
                    ReceptHistoryDataManger.getInstance().requestUploadAllFile(mainActivity);
                }
            }
        });
        syscodesThread.start();
    }

    public void startShowQuickAccess() {
        // When the quick-access list has been delivered, the floating-window permission is
        // requested for it.
        QuickAFloatWindowManager.getInstance(1).requestQuickBtnList(mainActivity, new QuickFloatDataCall() {
            @Override
            public void returnData() {
                QuickAFloatActionController.getInstance().requestPermission(mainActivity);
            }
        });
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper. Only messages
     * with arg1 == 2 do anything: a sys-code request, whose LAN/WAN flag comes from CommonUtils,
     * and a PCD request 500 ms later. Both results arrive in onsuccess.
     */
    final Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 == 2) {
                    // CRM 地址 (附件上传/下载), 回答见 onsuccess GET_SYSCODE
                    compl.getSysCode(CommonUtils.isLanWan());
                    // 延时请求PCD数据
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            compl.getPcd();
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * List position is the tab index used by changeTab and the pager: 0 application, 1 message, 2
     * personalCenter.
     */
    List<RadioBtnBean> radioBtnBeans = null;

    /**
     * Entry of the tab on screen; onBackPressed, Event and onActivityResult decide their behaviour
     * from its fragment type and fragment.
     */
    private RadioBtnBean checkedRadio;

    private void initTabbarData() {
        radioBtnBeans = new ArrayList<>();
        RadioBtnBean webBtnBean = new RadioBtnBean("application", appFragment, 0);
        radioBtnBeans.add(webBtnBean);
        // Called when the list holds only the first entry, so index 0 is the only valid index at
        // this point; any exception is swallowed inside changeTab.
        changeTab(0,null);

        RadioBtnBean msgBean = new RadioBtnBean("message", messageFragment, 0);
        radioBtnBeans.add(msgBean);

        RadioBtnBean meBtnBean = new RadioBtnBean("personalCenter", meFragment, 0);
        radioBtnBeans.add(meBtnBean);

        // This activity is passed as the listener, so taps on the tab bar come back through
        // changeTab.
        viewHomeTabbar.initHTabbarView(mainActivity, radioBtnBeans,this,false);
        hfAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), radioBtnBeans);
        viewPager.setAdapter(hfAdapter);
        // A limit of 4 exceeds the three pages, so all tab fragments stay alive when switching
        // tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void changeTab(int index, RadioButton instance) {
        try {
            viewPager.setCurrentItem(index);
            viewHomeTabbar.setChecked(instance, true);
            checkedRadio = radioBtnBeans.get(index);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean messageBean) {
        try {
            if (messageBean.getCode() == EventMessageBean.EVENT_UPDATE_CHANGEWEBVIEW) {
                // Only the web-type tab (fragment type 1) may show or hide the tab bar. The
                // message is cast to a boolean: true shows the bar, false hides it, and the FAB
                // stays hidden either way.
                if (checkedRadio != null && checkedRadio.getFragmentType() == 1 && viewHomeTabbar != null) {
                    if ((boolean) messageBean.getMessage()) {
                        viewHomeTabbar.show(true);
                        fabBarCode.setVisibility(View.GONE);//不显示fab
                    } else {
                        viewHomeTabbar.show(false);
                        fabBarCode.setVisibility(View.GONE);
                    }
                }
            } else if (messageBean.getCode() == EventMessageBean.EVENT_MESSAGECOUNTUPDATE) {
                try {
                    int msgCount = 0;
                    try {
                        // The message is converted through its string form, e.g. 5 or "5" gives 5;
                        // a non-numeric value leaves 0, which clears the badge count.
                        msgCount = Integer.valueOf(messageBean.getMessage() + "");
                    } catch (Exception e) {
                    }
                    if (viewHomeTabbar != null)
                        viewHomeTabbar.setBadge(msgCount);
                } catch (Exception e) {
                }
            } else if (messageBean.getCode() == EventMessageBean.EVENT_REQUESTPERMISSION) {
                FloatActionController.getInstance().requestPermission(mainActivity);
            } else if (messageBean.getCode() == EventMessageBean.EVENT_UPDATEUPLOADCOUNT) {
                // Upload retries are ignored while the activity is not running.
                if (!ActivityRunningUtils.isRunning(this)) {
                    return;
                }
                if (ReceptHistoryDataManger.getInstance().isExitNoUploadSucess() > 0 &&
                        ReceptHistoryDataManger.getInstance().getHistoryDatas() != null) {
                    ReceptHistoryDataManger.getInstance().requestUploadAllFile(mainActivity);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // On the web-type tab the fragment is treated as a WebFragment: at its main view back
        // starts the exit check, otherwise it goes back one web page.
        if (checkedRadio != null && checkedRadio.getFragmentType() == 1) {
            Fragment fragment = checkedRadio.getFragment();
            WebFragment mFragment = (WebFragment) fragment;

            if(mFragment.isAtMainView()){//在云微首页,双击退出程序
                exitApp();
            }else{//不在云微首页,执行返回上一页
                mFragment.getBack();
            }
        }else{
            exitApp();
        }
    }

    private void exitApp(){
        // Two presses within 2000 ms exit. Example: a press at t=10000 shows the hint and stores
        // 10000; a press at 11500 (1500 apart) schedules the exit 500 ms later; a press at 12500
        // instead (2500 apart) shows the hint again. destroy_2 is called explicitly because
        // System.exit ends the process directly.
        if (System.currentTimeMillis() - exitTime > 2000) {
            MyToast.showToast(mainActivity, "再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    destroy_2();
                    System.exit(0);
                }
            }, 500);
        }
    }

    /**
     * Read in initView; compared, ignoring case, with the server version's company in
     * choiceUpdateDialog.
     */
    private String clientCode = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabBarCode:
                // The guard is keyed by the button id, so rapid repeat taps open the QR-card
                // screen only once.
                if (!NoDoubleClickUtils.isFastDoubleClick(R.id.fabBarCode)) {//如果非快速请求
                    MyQrCodeCardActivity.start(this, null);
                }
                break;
        }
    }

    @Override
    public void onsuccess(String data, int requestCode) {
        switch (requestCode) {
            case GetMainCompl.GETPCD:
                JsonUtils.analysisJsonHead(data, new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        try {
                            // The successful PCD payload is parsed into a PCDEntity and cached
                            // under "PCDEntity"; a parse failure leaves any earlier cached value
                            // in place.
                            Hawk.put("PCDEntity", (PCDEntity) new Gson().fromJson(data, new TypeToken<PCDEntity>() {
                            }.getType()));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void backInFailure(String data) {

                    }
                });
                break;
            case GetMainCompl.GET_SYSCODE: // 同 Crm3DefaultMainActivity.backSysCode
                try {
                    // Takes the "value" of the first object in the response's data array. It is
                    // stored twice, then normalised by CommonUtils and prefixed to the upload and
                    // download base paths. Those full URLs are set on UserInfo and persisted. A
                    // failure while parsing the value writes nothing.
                    String value = ComTools.formatString(new JSONArray(JsonUtils.getHeadBean(data).getData()).getJSONObject(0).getString("value"));
                    Hawk.put(UserInfo.CRMPATH, value);
                    Hawk.put("CRM_UPORDOWN", value);
                    String crmPath = CommonUtils.isUrlHaveXieGan(value);
                    UserInfo.UPLOAD_FILE = crmPath + UserInfo.UPLOAD_FILE_BASE;
                    UserInfo.DOWNLOAD_FILE = crmPath + UserInfo.DOWNLOAD_FILE_BASE;
                    Hawk.put("UPLOADFILE", UserInfo.UPLOAD_FILE);
                    Hawk.put("DOWNLOADFILE", UserInfo.DOWNLOAD_FILE);
                } catch (Exception e) {
                }
                break;
            case GetMainCompl.LOGINPC:
                // Result of the PC-login scan: success shows a toast, while a failure body and
                // onFail both open ScanH5Activity with the returned text.
                JsonUtils.analysisJsonHead(data, new JsonUtils.OperateData() {
                    @Override
                    public void doingInSuccess(String data) {
                        MyToast.showSuccessToast(mainActivity, "扫码成功");
                    }

                    @Override
                    public void backInFailure(String data) {
                        ScanH5Activity.start(mainActivity, data, "提示", true);
                    }
                });
                break;
        }
    }

    @Override
    public void onFail(String message, int requestCode) {
        switch (requestCode) {
            case GetMainCompl.LOGINPC:
                ScanH5Activity.start(mainActivity, message, "提示", true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Thread references are dropped, the shared teardown runs, and the static handle is
        // cleared only when it is this instance.
        syscodesThread = null;
        updateThread = null;
        destroy_2();
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    private void destroy_2(){
        // All steps share one try, so an exception skips the remaining steps in this block; the
        // directory delete has its own try and runs regardless.
        try {
            EventBus.getDefault().unregister(this);
            AppCache.clearMainData();
            FloatActionController.getInstance().stopMonkServer(this);
            FollowStoreDataUtil.getInstance().clear();
            AppMonitor.get().unRegister(callback);
            if (intUpdateManager != null){
                intUpdateManager.Destory();
            }
        } catch (Exception e) {
        }
        try {
            SDCardUtil.deleteDir("UcpFiles", null);
        } catch (Exception e) {
        }
    }


    /**
     * Assigned in onCreate before registration, and read by destroy_2 to unregister.
     */
    private AppMonitor.Callback callback;


    private void dismissADialog() {
        // Posted to the UI thread because the version check calls this from the update thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aDialog != null && aDialog.isShowing()) {
                    aDialog.dismiss();
                }
            }
        });
    }

    private void showADialog(final String des, final String bottonDes, final CustomDialog.CallBack callBack) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The click closes the dialog and runs the callback only while the activity is
                // still running. The dialog is shown only when the activity is running and the
                // dialog is not already showing.
                aDialog = CustomDialog.createMustUpdateDialog(mainActivity, des, bottonDes, new View.OnClickListener() {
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
                if (ActivityUtils.isRunning(mainActivity) && aDialog != null && !aDialog.isShowing())
                    aDialog.show();
            }
        });
    }

    private void choiceUpdateDialog() {
        // Returns when the server version code is not above the local one. Example: local 5,
        // server 6. If the server company equals clientCode, ignoring case, an update dialog is
        // shown. Otherwise a dialog appears only when isMustUpdate is 1, and its button also
        // starts the update.
        int localVerCode = intUpdateManager.getLocalVerCode();
        Version serverVerCode = intUpdateManager.getServerVerCode();
        if (serverVerCode.getVercode() <= localVerCode) {
            return;
        }
        if (clientCode.equalsIgnoreCase(serverVerCode.getCompany())) {//企业标识符,当一个网络监测到高于本地的版本则提示更新
            if (serverVerCode.getVercode() > localVerCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (ActivityUtils.isRunning(mainActivity)) {
                                // The loading dialog is closed first, so it does not sit over the
                                // update dialog.
                                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                                    mLoadingDialog.dismiss();
                                updateDialog = CustomDialog.createUpdateDialog(mainActivity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updateDialog.dismiss();
                                        updateDialog.setCancelable(true);
                                        // The dialog is closed before the update manager's
                                        // checkIsAndroid0 step starts.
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
            if (serverVerCode.getIsMustUpdate() == 1) {
                showADialog("检测到新版本！", "更新", new CustomDialog.CallBack() {
                    @Override
                    public void event() {
                        intUpdateManager.checkIsAndroid0();
                    }
                });
            }
        }
    }

    private Runnable checkIsNeedUpdate = new Runnable() {
        @Override
        public void run() {
            // Runs on updateThread. The listener's mustUpdate builds a mismatch message;
            // choiceUpdate defers to choiceUpdateDialog.
            AppCrmVersions.isNeedUpdateApp(new AppCrmVersions.UpdateListener() {

                @Override
                public void mustUpdate(double updateVersion, double serverVersion) {
                    dismissADialog();
                    // The message shows the app's version name, the app's package version and the
                    // CRM package version cached under "sp_crm_updateversion".
                    String version = "您的APP版本(" + APKVersionUtils.getVersionName(mainActivity) + "-约定包" + updateVersion + ")不适用于您当前使用的CRM"
                            + "(约定包" + ((double) Hawk.get("sp_crm_updateversion", 0.0)) + ")";
                    try {
                        // When the server has a higher version code, the update suffix is appended
                        // and an update dialog is shown. An exception while reading the versions
                        // skips this branch.
                        int appVerCode = intUpdateManager.getLocalVerCode();
                        if (intUpdateManager.getServerVerCode().getVercode() > appVerCode) {
                            version += "，请先更新App！";
                            try {
                                showADialog(version, "更新", new CustomDialog.CallBack() {
                                    @Override
                                    public void event() {
                                        intUpdateManager.checkIsAndroid0();
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception ex) {

                    }

                    // Whether the update branch ran is read back from the text: its suffix adds
                    // "更新". Without it, a contact-administrator notice is shown whose button
                    // finishes the activity.
                    if (!version.contains("更新")) {
                        version += "，请联系管理员上架App！";
                        showADialog(version, "关闭", new CustomDialog.CallBack() {
                            @Override
                            public void event() {
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void choiceUpdate(double updateVersion, double serverVersion) {
                    choiceUpdateDialog();
                }
            });
        }
    };

    /**
     * Created in initView; lifecycle methods check it for null because they can run before that.
     */
    private IntranetUpdateManager intUpdateManager;
    /**
     * Holds the update dialog so its own click handler can dismiss it.
     */
    Dialog updateDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the floating-window permission screen returns, the float action is shown whatever
        // the resultCode.
        if (requestCode == FloatActionController.FLOATPERMISSIONCODE) {
            FloatActionController.getInstance().showFloatAction(mainActivity);
        } else if (requestCode == 3999) {
            // Scan results are ignored unless the result is OK and the content is non-empty.
            if (resultCode != RESULT_OK) {
                return;
            }
            String content = BuildConfig.getScanResult(data);
            if (content == null || content.equals("")) {
                return;
            }
            // Prefixes are matched ignoring case and surrounding spaces, and the part after the
            // first colon is used. Example: "promotionSignIn:abc" opens
            // "/salesPromotionActivity/promotionSignIn/abc?pageType=0", made into a full URL by
            // DataTools.getH5Url.
            if (content.toLowerCase().trim().startsWith("promotionsignin:")) {
                String contentUrl = content.substring(content.indexOf(":") + 1).trim();
                String url = "/salesPromotionActivity/promotionSignIn/" + contentUrl + "?pageType=0";
                String url2 = DataTools.getH5Url(url);
                WebActivity.start(mainActivity, url2, "活动");
            } else if (content.toLowerCase().trim().startsWith("printserver:")) {
                String contentUrl = content.substring(content.indexOf(":") + 1).trim();
                // The text after "printserver:" is passed to the print-binding tool; a toast
                // confirms a successful binding.
                PrintServiceTool.bindingPrints(mainActivity, contentUrl, new PrintServiceTool.BindPrints() {
                    @Override
                    public void onBindSuccessful(String deviceNo) {
                        MyToast.showToast(mainActivity, "打印服务绑定成功！");
                    }
                });
            } else {
                // Any other scanned text is sent as a PC login request; its result returns to
                // onsuccess/onFail under LOGINPC.
                compl.loginPc(content, mLoadingDialog);
            }
        } else {
            try {
                // Other request codes go to the current tab's fragment; a null checkedRadio throws
                // here and the exception is caught.
                checkedRadio.getFragment().onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

}
