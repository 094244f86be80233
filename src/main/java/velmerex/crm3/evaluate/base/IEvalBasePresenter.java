/*
 * Marker interface with no methods, implemented by presenters such as the customer detail
 * presenter.
 */
package velmerex.crm3.evaluate.base;

public interface IEvalBasePresenter {

}
