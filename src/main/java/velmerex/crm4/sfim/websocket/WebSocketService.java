/*
 * Keeps the shared WsUtil socket up while this started service runs. Starting it refills the retry
 * budget and connects, and onCreate registers a receiver that passes later connectivity broadcasts
 * to SocketReciver. Destroying the service unregisters that receiver, zeroes the budget and closes
 * the socket.
 */
package velmerex.crm4.sfim.websocket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class WebSocketService extends Service {


    private SocketReciver reciver;

    public WebSocketService() {

    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        WsUtil.getInstance().setConnectNum(10);
        WsUtil.getInstance().connect();
        // START_NOT_STICKY means the system does not recreate the service after killing it, so the
        // socket stays down until something starts the service again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(reciver);
        // Zeroing the budget first makes any connect() that still runs return without opening a
        // socket.
        WsUtil.getInstance().setConnectNum(0);
        WsUtil.getInstance().disConnect();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The system's last connectivity broadcast, replayed on registering, is no change: the
        // first connect is then still opening, and a reconnect would open a second socket.
        reciver= new SocketReciver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isInitialStickyBroadcast()) {
                    super.onReceive(context, intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(reciver, filter);
    }


}
