/*
 * Broadcast receiver that hides both the reception floating window and the quick-access floating
 * window when the system closes its dialogs because the user pressed Home or opened recent apps.
 */
package velmerex.crm4.widget.float_lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import velmerex.crm4.widget.float_lib.FloatActionController;
import velmerex.crm4.widget.quick_access.float_lib.QuickAFloatActionController;

/**
 * Home 键/最近任务键: 离开应用时收起浮窗
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            // Any other reason, or no reason extra at all, leaves both windows as they are.
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                FloatActionController.getInstance().hide();
                QuickAFloatActionController.getInstance().hideFloat();
            }
        }
    }
}
