/*
 * Puts a floating overlay window on screen and refreshes it. The type given at construction picks
 * the layout: 1 selects the quick-access layout and any other value selects the reception layout.
 * createFloatWindow must run first, because it builds the layout, the shared wmParams and the
 * cached mWindowManager that the later methods reuse. mHasShown mirrors whether the view is
 * attached, so additions and removals stay paired. For type 1, showFloat and spread first fetch
 * the button list from the server and store it sorted in QuickAccessDataManger, and only then
 * re-attach the layout through QuickFloatDataCall.
 */
package velmerex.crm4.widget.quick_access.float_lib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.ComTools;

import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.widget.float_lib.view.FloatLayoutReception;
import velmerex.crm4.widget.quick_access.FloatLayoutQuickAccess;
import velmerex.crm4.widget.quick_access.QuickAccessDataManger;
import velmerex.crm4.widget.quick_access.bean.QuickAccessBean;

public class QuickAFloatWindowManager {
    private FloatLayoutQuickAccess quickAFloatLayout;
    private FloatLayoutReception receptFloatLayout;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;

    /**
     * Created once by getInstance, so the type passed on later calls is ignored and the existing
     * instance is returned.
     */
    private static QuickAFloatWindowManager instance;

    public static synchronized QuickAFloatWindowManager getInstance(int type) {
        if (instance == null) {
            instance = new QuickAFloatWindowManager(type);
        }
        return instance;
    }

    /**
     * True while the current layout is attached to the window manager. hideFloat and updateView
     * check it before removing or adding the view.
     */
    private boolean mHasShown = false;
    private int type;
    public QuickAFloatWindowManager(int type) {
        this.type = type;
    }

    /**
     * 创建悬浮球
     *
     * @param context
     */
    public void createFloatWindow(Context context) {
        try {
            wmParams = new WindowManager.LayoutParams();
            WindowManager windowManager = getWindowManager(context);

            // On Oreo and later, TYPE_APPLICATION_OVERLAY is the overlay window type for apps.
            // Earlier versions use TYPE_PHONE when SYSTEM_ALERT_WINDOW is granted and fall back to
            // TYPE_TOAST otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

            } else {
                String pkgName = context.getPackageName();
                boolean isAllow = context.getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, pkgName) == PackageManager.PERMISSION_GRANTED;
                if (isAllow) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
            wmParams.format = PixelFormat.RGBA_8888;
            if (type == 1) {
                // Not focusable, so key input stays with the app underneath while the float still
                // receives its own touches.
                wmParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                quickAFloatLayout = new FloatLayoutQuickAccess(context);
                wmParams.gravity = Gravity.START | Gravity.TOP;

                // mWindowManager is already set by the getWindowManager call above, which the
                // metrics lookup below depends on.
                DisplayMetrics dm = new DisplayMetrics();
                // 获取屏幕信息
                mWindowManager.getDefaultDisplay().getMetrics(dm);

                // With START|TOP gravity, an x equal to the full screen width pushes the ball to
                // the right edge. y sits 200dp above the bottom: a 1920px-tall screen at density 3
                // gives 1920 - 600 = 1320.
                wmParams.x = dm.widthPixels;
                wmParams.y = dm.heightPixels - ComTools.dp2px(context, 200);

                wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                quickAFloatLayout.setParams( wmParams);
                windowManager.addView(quickAFloatLayout, wmParams);
            } else {
                wmParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                receptFloatLayout = new  FloatLayoutReception(context);
                wmParams.gravity = Gravity.START | Gravity.TOP;

                DisplayMetrics dm = new DisplayMetrics();
                // 获取屏幕信息
                mWindowManager.getDefaultDisplay().getMetrics(dm);

                // The reception layout is 110dp wide and pinned to the left edge with x = 0, using
                // the same 200dp-from-bottom y as the quick-access layout.
                int width = ComTools.dp2px(context, 110);
                int height = dm.heightPixels;
                wmParams.x = 0;
                wmParams.y = height - ComTools.dp2px(context, 200);

                wmParams.width = width;
                wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                receptFloatLayout.setParams(wmParams);
                windowManager.addView( receptFloatLayout, wmParams);
            }
            mHasShown = true;

        } catch (Exception e) {
            // On failure the quick-access layout reference is cleared and the window is counted as
            // not shown, so updateView's type-1 callback returns early.
            e.printStackTrace();
            quickAFloatLayout = null;
            mHasShown = false;
        }
    }

    public WindowManager getWindowManager(Context mContext) {
        if (null == mWindowManager) {
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public boolean ismHasShown() {
        return mHasShown;
    }

    /**
     * 移除浮层
     */
    public void hideFloat() {
        // Removes only when attached, because removeViewImmediate on a view that is not attached
        // throws.
        if (mHasShown) {
            if (type == 1) {
                mWindowManager.removeViewImmediate(quickAFloatLayout);
            } else {
                mWindowManager.removeViewImmediate(receptFloatLayout);
            }
        }
        mHasShown = false;
    }

    /**
     * 显示浮层
     */
    public void showFloat(Context context) {
        updateView(context,false);
    }

    /**
     * 展开浮层
     * @param context
     */
    public void spread(Context context) {
        updateView(context,true);
    }

    /**
     * Type 1 refreshes the button list first, and only inside the callback re-attaches and redraws
     * the layout. Other types skip the request, attach the reception layout if it is not attached,
     * and refresh its play status.
     */
    private void updateView(Context context,boolean ifSpread){
        if(type == 1){
            requestQuickBtnList(context,new QuickFloatDataCall() {
            @Override
            public void returnData() {
                if (quickAFloatLayout == null) {
                    return;
                }
                // An attached view is detached first, so addView below never receives a view that
                // is already attached.
                if (mHasShown) {
                    mWindowManager.removeViewImmediate(quickAFloatLayout);
                }
                mWindowManager.addView(quickAFloatLayout, wmParams);
                mHasShown = true;
                quickAFloatLayout.showUI(ifSpread);
            }
        });}else{
            if (!mHasShown) {
                mWindowManager.addView(receptFloatLayout, wmParams);
            }
            mHasShown = true;
            receptFloatLayout.updatePlayStatusUI();
        }
    }

    //请方法传过来数据并刷新布局
    public void requestQuickBtnList(Context context,QuickFloatDataCall dataCall) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Request.appQuickAddList(context, new AsyncUtils.AsyncCallback() {
                    @Override
                    public void success(int statusCode, JSONObject content) {
                        JsonUtils.analysisJsonHead(content.toString(), new JsonUtils.OperateData() {
                            @Override
                            public void doingInSuccess(String data) {
                                List<QuickAccessBean> quickData = null;
                                try {
                                    // A malformed payload leaves quickData null, which the else
                                    // branch below turns into an empty list.
                                    quickData = new Gson().fromJson(
                                            data, new TypeToken<List<QuickAccessBean>>() {
                                            }.getType());
                                } catch (Exception e) {

                                }
                                if (null != quickData ) {
                                    if (quickData.size() > 1) {
                                        // Sorts ascending by sort, so values 3, 1, 2 become 1, 2,
                                        // 3. Lists of zero or one item are left as they are.
                                        Collections.sort(quickData, new Comparator<QuickAccessBean>() {
                                            //正序
                                            @Override
                                            public int compare(QuickAccessBean o1, QuickAccessBean o2) {
                                                return o1.getSort() - o2.getSort();
                                            }
                                        });
                                    }
                                    // The list is stored before returnData runs, so anything
                                    // reading currentQuickBtns inside the callback already sees
                                    // the new buttons.
                                    QuickAccessDataManger.getInstance().currentQuickBtns = quickData;
                                } else {
                                    QuickAccessDataManger.getInstance().currentQuickBtns = new ArrayList<QuickAccessBean>();
                                }
                                dataCall.returnData();
                            }

                            // Neither this path nor the HTTP fail path below calls dataCall, so on
                            // errors the float is left as it was.
                            @Override
                            public void backInFailure(String errorData) {

                            }
                        });
                    }

                    @Override
                    public void fail(int statusCode, int errorNo, Header[] headers, Throwable error, JSONObject content) {

                    }
                });
            }
        });
    }

    /**
     * Affects only the quick-access layout; for other types quickAFloatLayout is never assigned,
     * so nothing happens.
     */
    public void packUp() {
        if (quickAFloatLayout != null) {
            quickAFloatLayout.hideUI();
        }
    }

}
