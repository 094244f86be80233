/*
 * Static helper that builds and shows an AlertDialog holding the declaration item list. showDialog
 * inflates the shared list layout, attaches a new AlertDeclareAdpter, wires the Cancel and OK
 * labels to the listener and shows the dialog. updateNotifyDataSetChanged then fills and sizes the
 * list. All state is kept in static fields shared by every call, so only the most recently shown
 * dialog can be updated, and updateNotifyDataSetChanged must follow a successful showDialog.
 */
package velmerex.crm3.widget.AlertDeclareDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.tools.DensityUtils;
import velmerex.crm3.widget.AlertSelectListDialog.AlertSelectListDialog;
import velmerex.update.ActivityUtils;

public class AlertDeclareDialog {
    private static Context context;
    private static AlertDialog dialog;
    private static RecyclerView recyclerView;
    private static AlertDeclareAdpter adpter;

    public static AlertDialog showDialog(Context mContext, AlertSelectListDialog.AlertDialogBtnClickListener btnClickListener, Boolean cancelable) {
        // mContext must be an Activity, or the cast throws. For null or an activity that is not
        // running, nothing is shown and null is returned, so callers must handle null.
        if (mContext != null && ActivityUtils.isRunning((Activity) mContext)) {
            context = mContext;
        } else {
            return null;
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_selectlist_dialog, null);

        dialogView.findViewById(R.id.rl_topBtnView).setVisibility(View.GONE);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialogView.findViewById(R.id.tv_ok);


        recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adpter = new AlertDeclareAdpter(context);
        recyclerView.setAdapter(adpter);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives whatever the static dialog field holds at click time.
                // Neither button closes the dialog itself.
                if (btnClickListener != null)
                    btnClickListener.cancelBtnAction(dialog);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnClickListener != null)
                    btnClickListener.onBtnAction(dialog);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        dialog = builder.create();
        // cancelable is a Boolean, so it is unboxed here and null would throw; it controls both
        // back-key cancel and touch-outside cancel.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    public static void updateNotifyDataSetChanged(List list) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The 400 cap is a raw pixel value, while the row height comes from dp2px. For example, if
        // dp2px returns 120, 3 rows give 360, and 4 rows give 480, which is capped at 400.
        int maxHeight = 400;
        layoutParams.height = list.size() * DensityUtils.dp2px(context, 40) > maxHeight ?
                maxHeight : list.size() * DensityUtils.dp2px(context, 40);

        adpter.notifyDataSetChanged(list);
    }

}
