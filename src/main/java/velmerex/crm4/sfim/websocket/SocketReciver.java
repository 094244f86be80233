/*
 * Broadcast receiver that, on every broadcast it receives, asks WsUtil to reconnect when the
 * socket is not connected.
 */
package velmerex.crm4.sfim.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络变化时, 未连上的 socket 重新连接
 */
public class SocketReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!WsUtil.getInstance().isConnected()) {
            WsUtil.getInstance().reconnect();
        }
    }
}
