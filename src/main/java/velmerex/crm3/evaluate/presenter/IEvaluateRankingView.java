/*
 * Marker interface for a ranking view; it declares no methods.
 */
package velmerex.crm3.evaluate.presenter;

public interface IEvaluateRankingView {
}
