/*
 * Callback contract for replies tagged by request code, plus hooks to show and hide the loading
 * dialog.
 */
package velmerex.register.baseView;

public interface IBaseView {
    void onSuccess(String json, int requestCode);

    void onFail(String json, int requestCode);

    void showDialog();

    void hideDialog();
}
