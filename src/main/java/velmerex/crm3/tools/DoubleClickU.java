/*
 * Debounces clicks app-wide with static state. Both overloads read and write the same
 * lastClickTime, so an accepted click through one overload also starts the window for the other.
 */
package velmerex.crm3.tools;

/**
 * 防止快速重复点击：两次点击间隔小于 CLICK_TIME 时视为重复。
 */
public class DoubleClickU {
    private static final long CLICK_TIME = 800;
    private static long lastClickTime;
    private static int lastId = -1;

    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged, so the window runs from the last
        // accepted click: clicks at 0, 500 and 900 ms return false, true, false.
        if (time - lastClickTime < CLICK_TIME) return true;
        lastClickTime = time;
        return false;
    }

    /**
     * 按控件 id 判断：同一个 id 的连续点击才算重复，点了别的控件不受限。
     */
    public static synchronized boolean isFastDoubleClick(int id) {
        long time = System.currentTimeMillis();
        // A click on a different id is always accepted and restarts the window for that id.
        if (id == lastId && time - lastClickTime < CLICK_TIME) return true;
        lastClickTime = time;
        lastId = id;
        return false;
    }
}
