/*
 * Holds the user-rights response as a read-only tree. The outer object wraps one DataBean, which
 * carries three lists. Buttons and detail-page menus reuse every MenuData field through empty
 * subclasses, so code written for MenuData also accepts them.
 */
package velmerex.crm4.training.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页菜单 (GetUsrRight): data 含菜单 menu, 按钮 btn, 详情页菜单 detailMenu
 */
public class HomeDataBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<MenuData> menu;
        private List<BtnBean> btn;
        private List<DetailMenuBean> detailMenu;

        public List<MenuData> getMenu() {
            return menu;
        }

        public List<BtnBean> getBtn() {
            return btn;
        }

        public List<DetailMenuBean> getDetailMenu() {
            return detailMenu;
        }

        /** 菜单下的按钮 (parentID = 菜单的 menuID), 字段与菜单相同 */
        public static class BtnBean extends MenuData {
        }

        /** 详情页菜单, 字段与菜单相同 */
        public static class DetailMenuBean extends MenuData {
        }
    }
}
