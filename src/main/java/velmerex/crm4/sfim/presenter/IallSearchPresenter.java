/*
 * Contract for searching messages and contacts from a request body.
 */
package velmerex.crm4.sfim.presenter;

public interface IallSearchPresenter {

    void searchMsg(String keyword);

    void searchContacts(String body);
}
