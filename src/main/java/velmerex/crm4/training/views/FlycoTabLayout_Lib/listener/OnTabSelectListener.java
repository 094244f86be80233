/*
 * Receives clicks from CommonTabLayout: onTabSelect when a different tab is chosen, onTabReselect
 * when the selected tab is clicked again.
 */
package velmerex.crm4.training.views.FlycoTabLayout_Lib.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
