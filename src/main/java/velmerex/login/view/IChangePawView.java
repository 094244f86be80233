/*
 * Marker interface that declares no methods.
 */
package velmerex.login.view;

public interface IChangePawView {
}
