/*
 * Operations to upload common-menu and hidden-menu settings, page through sales data and targets,
 * list sale orders by state and month, and approve orders.
 */
package velmerex.main.home.IView;

import java.util.List;

import velmerex.main.home.bean.UploadCommonMenu;
import velmerex.main.home.bean.UploadHideMenu;

public interface ISetMenuCommonUsed {
    public void setMenuComonUsed(List<UploadCommonMenu> list);
    public void setMenuIfHide(List<UploadHideMenu> list);
    public void getSaleList(int page);
    public void getSaleTarget(String monthKey,int page);
    public void getSaleOrderList(int state,int year,int month,String order_no);
    public void approveOrder(int state,int id);
}
