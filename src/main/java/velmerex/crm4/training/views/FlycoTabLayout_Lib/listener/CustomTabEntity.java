/*
 * Describes what a tab shows: its title plus icon resource ids for the selected and unselected
 * states.
 */
package velmerex.crm4.training.views.FlycoTabLayout_Lib.listener;

/**
 * 标签: 标题与选中/未选中图标
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
