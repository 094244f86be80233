/*
 * Owns one OkHttp WebSocket to the chat server. connect builds the address from Hawk data when
 * none is set, then opens the socket; on open it asks for the user's own info and starts a
 * one-minute heartbeat. Accepted text frames go to the H5 listener or the local database, to the
 * last sending page on the main thread, and to CreateAndSendNoticesManger when their data has a
 * msgType. A budget of ten attempts, 5 s apart, drives retries after close or failure. Offline
 * sends keep one message, released after the user-info reply; disConnect ends the session.
 */
package velmerex.crm4.sfim.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jesse.nativelogger.NLogger;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import repository.database.BeSentMsg;
import repository.database.DaoUtilsStore;

import velmerex.app.AppInscape;
import velmerex.com.cn.VelmerexApplication;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm4.home.notices.CreateAndSendNoticesManger;
import velmerex.crm4.home.notices.push.PushDataBean;
import velmerex.crm4.training.model.MeMineBean;

public class WsUtil {

    private volatile WebSocket mWebSocket;

    private String wsurl = "";

    public void setWsurl(String wsUrl) {
        this.wsurl = wsUrl;
        isCrm3 = AppInscape.getInstance().isCrm3();
    }

    public String getWsurl() {
        return wsurl;
    }


    /**
     * Retry budget: each connect() spends one attempt, and onOpen, sendMessage, h5SendMessage and
     * reconnect() put it back to 10. At 0, connect() does nothing.
     */
    private volatile int reconnectNum = 10;

    public void setConnectNum(int num) {
        this.reconnectNum = num;
    }

    private long reconnectTime = 5 * 1000;
    private volatile boolean isConnect = false;

    private static WsUtil wsUtil = new WsUtil();

    private static boolean isCrm3 = false;

    public static WsUtil getInstance() {
        if (wsUtil == null) {
            wsUtil = new WsUtil();
        }
        return wsUtil;
    }

    private String TAG = WsUtil.class.getSimpleName();
    /**
     * new Handler() binds to the Looper of the thread that creates the singleton, and work posted
     * through it runs there. Messages are told apart by arg1: 0 means connect and 1 means start
     * the heartbeat loop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.arg1 == 0) {
                    connect();
                } else if (msg.arg1 == 1) {
                    checkHeartbeat(0);
                }
            }
        }
    };


    /**
     * 标志是否需要监听断开重连
     */
    private volatile Boolean ifCheckHeartbeat = false;
    //发送消息的线程池
    private ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(5);
    private OkHttpClient client;

    /**
     * connect
     */
    public void connect() {
        // The session is marked as wanted first, so close and failure callbacks schedule retries
        // even after an earlier disConnect cleared the flag.
        setIfCheckHeartbeat(true);
        if (reconnectNum > 0) {
            // The attempt is spent even when the address is still empty and this call only builds
            // it, so the socket opens on the next connect() call.
            reconnectNum--;

            if (!TextUtils.isEmpty(wsurl)) {

                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .build();
                }

                try {
                    Request request = new Request.Builder().url(wsurl).build();

                    client.newWebSocket(request, new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            mWebSocket = webSocket;
                            reconnectNum = 10;//重连次数回归
                            isConnect = true;

                            // Sends cmd 17 and arms waitingUserInfo, so the command-18 reply is
                            // routed to GsonUtil and releases any pending message.
                            getUserInfo();
                            setIfCheckHeartbeat(true);
                            Message message = new Message();
                            message.arg1 = 1;
                            if (mHandler != null) {
                                // arg1 1 makes the handler call checkHeartbeat(0), which sends
                                // nothing now and schedules the first cmd 13 one minute later.
                                mHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            isConnect = true;
                            // Frames containing "command":13, are ignored entirely: no listener,
                            // no database row and no notice.
                            if (!TextUtils.isEmpty(text) && !text.contains("\"command\":13,")) {
                                // With an H5 listener set, frames go to it on the OkHttp thread;
                                // otherwise each frame is stored as a BeSentMsg stamped with the
                                // current time.
                                if (h5Listener != null) {
                                    h5Listener.onMessgaeAtH5Reciever(text);
                                } else {
                                    BeSentMsg msg = new BeSentMsg(System.currentTimeMillis(), text);
                                    DaoUtilsStore.getInstance().getUserDaoUtils().insert(msg);
                                }

                                // 回复帧(command = cmd + 1, 如 18/28/30/34…)和聊天推送都交给最后一次
                                // sendMessage 的页面, 在主线程回调(页面直接改控件)。原先只转发含
                                // "command":73, 的帧, 各页面判断的回复因此一个也到不了。
                                // 连上时自己发的 cmd 17 的回复 18 由 GsonUtil 记下 xfz_userid。
                                if (waitingUserInfo && text.contains("\"command\":18")) {
                                    // Cleared first, so only the first command-18 frame after an
                                    // open is consumed here; later ones go to the page listener.
                                    waitingUserInfo = false;
                                    GsonUtil.parseNotifyData(text);
                                    // a message asked for before the connection was up goes now
                                    String pending = pendingMsg;
                                    // Taken and cleared before sending, so it goes out at most
                                    // once; if the socket has already dropped, send() skips it.
                                    pendingMsg = null;
                                    if (pending != null) send(pending);
                                } else if (reciviedListener != null) {
                                    // Captured now so that a later sendMessage replacing the
                                    // listener does not redirect this frame.
                                    final OnMessageReciviedListener lis = reciviedListener;
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            lis.onMessgaeReciever(text);
                                        }
                                    });
                                }
                                {//消息通知
                                    try {
                                        // Runs for every accepted frame, whichever branch above
                                        // took it. A frame whose data is missing or is not JSON
                                        // object text throws here and is skipped by the catch.
                                        String data = new JSONObject(text).getString("data");
                                        if (new JSONObject(data).has("msgType")) {
                                            PushDataBean pushDataBean = new Gson().fromJson(data, PushDataBean.class);
                                            Random random = new Random(10);
                                            Log.e("收到【" + pushDataBean.getContent() + "】 ：", text);
                                            // msgType 6, 7, 8 and anything above 9 get a simple
                                            // notice, while 9 and anything below 6 get a chat
                                            // notice: for example 7 goes to simpleNotice, and 9 or
                                            // 3 go to chatNotice.
                                            if (pushDataBean.getMsgType() != 9 && pushDataBean.getMsgType() >= 6) {
                                                CreateAndSendNoticesManger.getInstance(VelmerexApplication.appContext).simpleNotice(pushDataBean);
                                            } else {
                                                CreateAndSendNoticesManger.getInstance(VelmerexApplication.appContext).chatNotice(pushDataBean);

                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, ByteString bytes) {
                            super.onMessage(webSocket, bytes);
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            Log.i(TAG, "Connection lost.." + code + "reason" + reason);
                            isConnect = false;
                            // Clearing the socket here makes send() and sendMessage treat the link
                            // as down even before onClosed arrives.
                            mWebSocket = null;
                        }

                        @Override
                        public void onClosed(WebSocket webSocket, int code, String reason) {
                            Log.i(TAG, "Connection lost.." + code + "reason" + reason);
                            isConnect = false;
                            mWebSocket = null;
                            // Retries after reconnectTime from the remaining budget, unless
                            // disConnect() ended the session.
                            if (ifCheckHeartbeat) {
                                // Example: with a budget of 10 after an open, failing attempts 5 s
                                // apart run it down to 0 after ten tries, about 50 s. connect()
                                // then does nothing until sendMessage, h5SendMessage, reconnect()
                                // or setConnectNum refills it.
                                mHandler.postDelayed(connectRun, reconnectTime);
                            }
                        }

                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            Log.i(TAG, "Connection Fail.." + t.getMessage() + "reason" + response);
                            isConnect = false;
                            if (ifCheckHeartbeat) {
                                mHandler.postDelayed(connectRun, reconnectTime);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.i(TAG, "异常信息" + e.getMessage());
                    isConnect = false;
                    // Errors thrown while building the request, such as an unparsable address,
                    // also lead to a delayed retry and spend budget like a failed connection.
                    mHandler.postDelayed(connectRun, reconnectTime);
                }
            } else {
                // Builds the address from the stored socket address and the token under
                // UserInfo.UUID, adding serviceType=1 for users holding a role of type "11". For
                // example it becomes "<address>?token=<uuid>&serviceType=1"; nothing is opened in
                // this call.
                String  wsURL = Hawk.get(UserInfo.SOCKET_ADDRESS, "");
                if (!TextUtils.isEmpty(wsURL)) {
                    int type = 0;//判断是否能接收咨询客户聊天
                    try {
                        MeMineBean.DataBean mine = Hawk.get("sp_mine_info", null);
                        if (mine != null && mine.getRoleIdList() != null) {
                            for (MeMineBean.RoleBean r : mine.getRoleIdList()) {
                                if (r.getRoleType().equals("11")) {
                                    type = 1;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                    try {
                        setWsurl(wsURL+"?token="+Hawk.get(UserInfo.UUID,"")+(type!=0?"&serviceType=1":""));
                    } catch (Exception e) {
                        NLogger.e("socket", e.fillInStackTrace());
                    }
                }
            }

        }
    }

    public void setIfCheckHeartbeat(boolean ifCheckHeartbeat) {
        this.ifCheckHeartbeat = ifCheckHeartbeat;
    }

    private Runnable connectRun = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };


    /**
     * 1分钟检测一次心跳
     */
    private void checkHeartbeat(int type) {
        // The flag is checked on every tick, so clearing it stops the chain at the next tick.
        // disConnect cannot remove these posts because they go to a fresh Handler, not mHandler.
        if (!ifCheckHeartbeat) {
            return;
        }
        // Type 0, used when onOpen starts the loop, only schedules. Each later tick passes 1,
        // sends a cmd 13 frame if the socket is up, and schedules the next tick 60 s later.
        if (type != 0) {
            if (isConnect && mWebSocket != null) {
                try {
                    JSONObject heardBeatObj = new JSONObject();
                    heardBeatObj.put("cmd", "13");
                    send(heardBeatObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkHeartbeat(1);
                }
            }, 60 * 1000);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    public boolean isConnected() {
        return isConnect;
    }

    private void getUserInfo() {
        // Armed before sending, so a reply that arrives quickly on the OkHttp thread is still
        // recognised as the user-info answer.
        waitingUserInfo = true;
        try {
            JSONObject userInfoObj = new JSONObject();
            userInfoObj.put("cmd", "17");
            userInfoObj.put("type", "0");
            userInfoObj.put("uuid", Hawk.get("uuid", ""));
            send(userInfoObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private OnMessageReciviedAtH5Listener h5Listener;

    /** 在等连上时 cmd 17 (本人信息) 的回复 */
    private volatile boolean waitingUserInfo = false;

    public void setH5RecivieMessageListener(OnMessageReciviedAtH5Listener h5Listener) {
        this.h5Listener = h5Listener;
    }

    public interface OnMessageReciviedListener {
        void onMessgaeReciever(String jsonData);
    }

    public interface OnMessageReciviedAtH5Listener {
        void onMessgaeAtH5Reciever(String jsonData);
    }

    /**
     * Only the last sendMessage caller's listener is kept; each call replaces it, so frames reach
     * only the latest page.
     */
    private OnMessageReciviedListener reciviedListener;

    /**
     * When connected, replaces the 73-reply listener and sends on the pool, and send errors are
     * swallowed. When not connected, the listener and the message are kept (the message goes once
     * connected) and a reconnect is triggered.
     */
    public void sendMessage(final String msg, OnMessageReciviedListener lis) {
        reconnectNum = 10;
        if (isConnect && mWebSocket != null) {
            this.reciviedListener = lis;
            Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        // The field is read again on the pool thread, so a close in between makes
                        // this throw, and the frame is neither sent nor queued.
                        mWebSocket.send(msg);
                    } catch (Exception e) {
                    }
                }
            };
            //执行发送消息
            scheduledThreadPool.execute(runnable);
        } else {
            Log.i(TAG, "no connection!!");
            this.reciviedListener = lis;
            // Only one message is kept: a second offline call, from this method or h5SendMessage,
            // overwrites the first.
            pendingMsg = msg;
            reconnect();
        }
    }

    /** The last message sendMessage got while not connected: sent once the connection announced the user. */
    private volatile String pendingMsg;

    private void send(String str) {
        // The local copy keeps onClosing from nulling the field between the check and the send.
        WebSocket ws = mWebSocket;
        if (ws != null) {
            ws.send(str);
        }
    }

    public void h5SendMessage(final String msg, OnMessageReciviedAtH5Listener lis) {
        reconnectNum = 10;
        // Same flow as sendMessage, but for the H5 listener; both methods share the single
        // pendingMsg slot.
        if (isConnect && mWebSocket != null) {
            this.h5Listener = lis;
            Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        mWebSocket.send(msg);
                    } catch (Exception e) {
                    }
                }
            };
            //执行发送消息
            scheduledThreadPool.execute(runnable);
        } else {
            Log.i(TAG, "no connection!!");
            this.h5Listener = lis;
            pendingMsg = msg;
            reconnect();
        }
    }

    public void reconnect() {
        // Refills the budget and hands connect() to mHandler's thread, so callers on any thread
        // trigger the attempt there.
        setConnectNum(10);
        Message message = new Message();
        message.arg1 = 0;
        mHandler.sendMessage(message);
    }

    /**
     * Sends cmd 14 and closes the socket, only while connected.
     */
    public void disConnect() {
        // Cleared first, so the onClosed callback that close() triggers does not schedule a retry,
        // and the heartbeat loop ends at its next tick.
        setIfCheckHeartbeat(false);
        final WebSocket ws = mWebSocket;
        if (isConnect && ws != null) {
            JSONObject heardBeatObj = new JSONObject();
            try {
                heardBeatObj.put("cmd", "14");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ws.send(heardBeatObj.toString());
            ws.close(1000, null);
        }
        mHandler.removeCallbacks(connectRun);
        // Both connect and heartbeat-start messages are sent with what 0, so this call clears
        // either kind still pending.
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
    }
}
