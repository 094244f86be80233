/*
 * Callbacks from quick-entry rows for text edits, bean changes, button taps and lost focus, each
 * keyed by row position.
 */
package velmerex.crm4.widget.quick_access.adapter;

import velmerex.crm4.widget.quick_access.bean.QuickAccessBean;

public interface IRecyChange {
    void onAfterChanged(int position, String text);

    void onDataChanged(int position, QuickAccessBean bean);

    void onClickBtn(int posiiton);

    void onLoseFocus(int position);
}
