/*
 * A marker view contract with no methods beyond the base view interface.
 */
package repository.widget.staff;

import repository.base.IBaseView;

public interface IArtificialStaffView extends IBaseView {

}
