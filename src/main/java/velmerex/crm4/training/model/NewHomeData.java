/*
 * Groups home-page menu entries under one heading. Every field has a plain getter and setter with
 * no checks, so menus may be null until it is set.
 */
package velmerex.crm4.training.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页菜单分组: 分组标题, 分组 id (菜单的 menuID, "我常用的" 为 0) 和组内菜单
 */
public class NewHomeData implements Serializable {
    private String menuTitle;
    private int menuId;
    private List<MenuData> menus;

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public List<MenuData> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuData> menus) {
        this.menus = menus;
    }
}
