/*
 * Callback fired once the quick-button list has been fetched and stored.
 */
package velmerex.crm4.widget.quick_access.float_lib;

public interface QuickFloatDataCall {
    void returnData();
}
