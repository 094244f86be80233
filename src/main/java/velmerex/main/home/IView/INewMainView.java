/*
 * Result callbacks where an int tells which request succeeded or failed.
 */
package velmerex.main.home.IView;

public interface INewMainView {
    void onsuccess(String result, int method);
    void onFail(String error,int method);
}
