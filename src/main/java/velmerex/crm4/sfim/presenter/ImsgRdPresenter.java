/*
 * Contract for loading message records by posting a body to a path.
 */
package velmerex.crm4.sfim.presenter;

public interface ImsgRdPresenter {
    void getMsgRecord(String url, String body, int requestCode);
}
