/*
 * Process-wide singleton that keeps the callbacks pages register to hear about foreground,
 * background and UI-destroyed events. Registration ignores null and duplicates, and the callbacks
 * are kept in registration order.
 */
package velmerex.crm3.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用前后台监听：主页面注册回调。
 */
public class AppMonitor {
    private static final AppMonitor instance = new AppMonitor();
    private final List<Callback> callbacks = new ArrayList<Callback>();

    public interface Callback {
        void onAppForeground();

        void onAppBackground();

        void onAppUIDestroyed();
    }

    public static AppMonitor get() {
        return instance;
    }

    public void register(Callback callback) {
        // contains compares with equals, so registering the same callback twice keeps a single
        // entry.
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unRegister(Callback callback) {
        // Removing a callback that was never registered, or null, leaves the list unchanged.
        callbacks.remove(callback);
    }
}
