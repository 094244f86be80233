/*
 * Debounces clicks with one shared clock: both methods read and update the same static time and
 * id, so calls to one affect the other.
 */
package repository.tools;

/**
 * 防止重复点击: 两次点击间隔小于 CLICK_TIME 毫秒时算重复
 */
public class NoDoubleClickUtils {
    private static final int CLICK_TIME = 500;
    private static long lastClickTime;
    private static int lastId;

    /** 任意两次点击间隔过短时为 true */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean doubleClick = now - lastClickTime < CLICK_TIME;
        // Updated even on a rejected click, so taps every 300 ms keep being rejected until a gap
        // of 500 ms.
        lastClickTime = now;
        // Reset so the next isFastDoubleClick(id) matches a click counted here only when id is 0.
        lastId = 0;
        return doubleClick;
    }

    public static boolean isFastDoubleClick() {
        return isDoubleClick();
    }

    /** 同一个控件 (id) 两次点击间隔过短时为 true */
    public static synchronized boolean isFastDoubleClick(int id) {
        long now = System.currentTimeMillis();
        // For example, the same id at 0 and 300 ms gives true, while another id at 300 ms gives
        // false.
        boolean doubleClick = id == lastId && now - lastClickTime < CLICK_TIME;
        lastClickTime = now;
        lastId = id;
        return doubleClick;
    }
}
