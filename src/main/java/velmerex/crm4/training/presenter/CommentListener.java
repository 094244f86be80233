/*
 * Declares no methods, so it only gives other code a type to name.
 */
package velmerex.crm4.training.presenter;

public interface CommentListener {
}
