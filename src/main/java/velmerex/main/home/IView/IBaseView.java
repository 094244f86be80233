/*
 * View callbacks for a loading dialog and for reporting success or failure.
 */
package velmerex.main.home.IView;

public interface IBaseView {
    //可以放一些公共的方法
    public void showLoadingDialog();
    public void hideDialog();
    public void onSuccess(String result, int token);
    public void onFailre(String error);
}
