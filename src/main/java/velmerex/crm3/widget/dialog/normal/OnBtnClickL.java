/*
 * Single-method listener interface that is handed the clicked View.
 */
package velmerex.crm3.widget.dialog.normal;

import android.view.View;

public interface OnBtnClickL {
    void onBtnClick(View v);
}
