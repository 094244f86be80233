/*
 * Forwards connectivity changes to the listener stored in HttpBaseActivity.netEvent, passing
 * whether a network is now connected. Other actions, and a null listener, are ignored.
 */
package repository.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import repository.base.HttpBaseActivity;

/**
 * 网络变化广播: 通知当前的 HttpBaseActivity
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && HttpBaseActivity.netEvent != null) {
            HttpBaseActivity.netEvent.onNetChange(NetworkUtil.isNetworkConnected(context));
        }
    }

    /**
     * Implemented by whatever object is set as HttpBaseActivity.netEvent.
     */
    public interface NetChangeListener {
        void onNetChange(boolean isNet);
    }
}
