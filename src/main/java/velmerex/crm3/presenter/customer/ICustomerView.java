/*
 * Customer view type that adds nothing to the base view callbacks.
 */
package velmerex.crm3.presenter.customer;

import velmerex.crm3.presenter.base.IBaseView;

public interface ICustomerView extends IBaseView {

}
