/*
 * Shows a short toast and does nothing when the context is null.
 */
package velmerex.crm3.evaluate.tools;

import android.content.Context;
import android.widget.Toast;

public class ComToast {

    public static void showToast(Context context, String msg) {
        if (context == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
