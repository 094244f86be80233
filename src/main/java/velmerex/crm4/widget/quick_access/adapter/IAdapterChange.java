/*
 * Callbacks a quick-entry row list sends for a button tap or a lost focus.
 */
package velmerex.crm4.widget.quick_access.adapter;

public interface IAdapterChange {
    void onClickBtn(int position);
    void onLoseFocus(int position);
}
