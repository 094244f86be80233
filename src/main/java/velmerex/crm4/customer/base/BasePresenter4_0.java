/*
 * Empty type that bounds BaseActivity4_0's presenter parameter.
 */
package velmerex.crm4.customer.base;

public interface BasePresenter4_0 {
}
