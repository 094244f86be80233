/*
 * View contract for the attendance staff list; setData receives a successfully fetched staff bean.
 */
package velmerex.crm3.presenter.shopkeeper.personnel;

import velmerex.crm3.bean.AttendanceStaffsBean;
import velmerex.crm3.presenter.base.IBaseView;

public interface IPersonnelListView extends IBaseView {
    void setData(AttendanceStaffsBean attendanceStaffsBean);
}
