/*
 * Contract for running a search with a request string and code.
 */
package velmerex.crm4.sfim.presenter;

public interface IsearchPresenter {
    public void search(String url, int code);
}
