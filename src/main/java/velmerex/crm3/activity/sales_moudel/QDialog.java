/*
 * A QMUIDialog that also builds a message dialog builder for the same context, available from
 * getMdBuilder. init installs this class's own single-method OnDismissListener, which runs on
 * every dismissal and must not be null.
 */
package velmerex.crm3.activity.sales_moudel;

import android.content.Context;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class QDialog extends QMUIDialog {
    private MessageDialogBuilder mdBuilder;

    public QDialog(Context context) {
        super(context);
        mdBuilder = new MessageDialogBuilder(context);
    }
    public void init(final QDialog.OnDismissListener dismissListener){
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissListener.dismiss();
            }
        });
    }
    public MessageDialogBuilder getMdBuilder(){
        return mdBuilder;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public interface OnDismissListener {
        void dismiss();
    }
}
