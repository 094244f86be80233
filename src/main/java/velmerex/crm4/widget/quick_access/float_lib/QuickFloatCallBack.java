/*
 * Commands that QuickAFloatActionController relays to whichever component registers to drive the
 * floating ball.
 */
package velmerex.crm4.widget.quick_access.float_lib;

public interface QuickFloatCallBack {

    /**
     * 隐藏小球
     */
    void hideFloat();

    /**
     * 显示小球
     */
    void showFloat();

    void spread();

    void packUp();
}
