/*
 * Hosts a quick-access floating window as an Android service. On create it registers itself as the
 * action controller's callback, listens for the close-system-dialogs broadcast through a home-key
 * receiver, creates the window and shows it a moment later. The four callback methods forward to
 * the window manager singleton obtained with argument 1, passing the application context where one
 * is needed. On destroy it unregisters the receiver, hides the float and clears the controller
 * callback.
 */
package velmerex.crm4.widget.quick_access.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import velmerex.crm4.widget.float_lib.receiver.HomeWatcherReceiver;
import velmerex.crm4.widget.quick_access.float_lib.QuickAFloatActionController;
import velmerex.crm4.widget.quick_access.float_lib.QuickAFloatWindowManager;
import velmerex.crm4.widget.quick_access.float_lib.QuickFloatCallBack;

public class FloatQuickAService extends Service implements QuickFloatCallBack {
    private HomeWatcherReceiver mHomeKeyReceiver;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception during setup is swallowed, so the steps that ran before it stay in effect.
        try {
            QuickAFloatActionController.getInstance().registerCallLittleMonk(this);
            // Home键监听
            mHomeKeyReceiver = new HomeWatcherReceiver();
            final IntentFilter homeFilter = new IntentFilter( Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(mHomeKeyReceiver, homeFilter);
            // Runs last, after the callback and receiver are in place; it creates the window and
            // schedules showing it.
            initWindowData();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    private void initWindowData() {
        QuickAFloatWindowManager.getInstance(1).createFloatWindow(this);
        // The no-argument Handler binds to the main looper, because onCreate runs there, so
        // showFloat runs on that thread about 100 ms after the window is created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFloat();
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null only when setup failed before it was created, and this guard skips
        // unregistering in that case.
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
        }
        // The float and the controller's callback go with the service; the next start adds them again.
        hideFloat();
        QuickAFloatActionController.getInstance().registerCallLittleMonk(null);
    }

    @Override
    public void showFloat() {
        QuickAFloatWindowManager.getInstance(1).showFloat(getApplicationContext());
    }

    @Override
    public void spread() {
        QuickAFloatWindowManager.getInstance(1).spread(getApplicationContext());
    }

    @Override
    public void packUp() {
        QuickAFloatWindowManager.getInstance(1).packUp();
    }

    @Override
    public void hideFloat() {
        QuickAFloatWindowManager.getInstance(1).hideFloat();
    }
}
