/*
 * Shows a modal list of delivery packages in which the user ticks packages one by one or through
 * the select-all and clear-all buttons, then confirms or cancels. showSelectList builds the view,
 * the adapter and the dialog and keeps them in static fields. updateNotifyDataSetChanged later
 * fills and sizes the list from those statics, so it must be called after showSelectList. Every
 * click handler also reads the statics, so a second showSelectList call replaces the state the
 * first dialog's handlers use. The cancel and OK buttons only hand the dialog to the caller's
 * listener, which decides whether to dismiss it.
 */
package velmerex.crm3.widget.AlertSelectListDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.Delivery.DeliverPackageBean;
import velmerex.crm3.tools.DensityUtils;
import velmerex.update.ActivityUtils;

/**
 * 快递单选列表对话框工具类
 */

public class AlertSelectListDialog {

    private static Context context;
    private static AlertDialog dialog;
    private static RecyclerView recyclerView;
    private static AlertSelectItemAdpter adpter;
    private static Button allselect, canceklselect;

    public static AlertDialog showSelectList(Context context, final AlertDialogBtnClickListener btnClickListener, Boolean cancelable) {
        // Returns null and shows nothing when there is no context or the activity is not running;
        // because of the cast, the context passed in is expected to be an Activity.
        if (context == null || !ActivityUtils.isRunning((Activity) context)) {
            return null;
        }
        AlertSelectListDialog.context = context;

        View view = LayoutInflater.from(AlertSelectListDialog.context).inflate(R.layout.alert_selectlist_dialog, null);
        allselect = (Button) view.findViewById(R.id.tv_allSelect);
        canceklselect = (Button) view.findViewById(R.id.tv_cancelAllSelect);
        TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);
        TextView okBtn = (TextView) view.findViewById(R.id.tv_ok);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(AlertSelectListDialog.context));
        adpter = new AlertSelectItemAdpter(AlertSelectListDialog.context);
        recyclerView.setAdapter(adpter);


        // A row click flips one bean, recomputes the top buttons and then redraws only that row,
        // so its mark shows the new flag.
        adpter.selectItmeAction = new AlertSelectItemAdpter.AlertSelectItmeAction() {
            @Override
            public void itmeAction(int position) {
                DeliverPackageBean bean = adpter.beans.get(position);
                bean.setSelect(!bean.getSelect());
                updateTopSelectBtnStatus();
                adpter.notifyItemChanged(position);
            }
        };

        allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every bean, highlights this button in blue and greys the other one, then
                // redraws all rows.
                for (DeliverPackageBean bean : adpter.beans) {
                    bean.setSelect(true);
                }
                allselect.setSelected(true);
                allselect.setTextColor(AlertSelectListDialog.context.getResources().getColor(R.color.blue));
                canceklselect.setSelected(false);
                canceklselect.setTextColor(AlertSelectListDialog.context.getResources().getColor(R.color.gray));
                adpter.notifyDataSetChanged();
            }
        });

        canceklselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (DeliverPackageBean bean : adpter.beans) {
                    bean.setSelect(false);
                }
                canceklselect.setSelected(true);
                canceklselect.setTextColor(AlertSelectListDialog.context.getResources().getColor(R.color.blue));
                allselect.setSelected(false);
                allselect.setTextColor(AlertSelectListDialog.context.getResources().getColor(R.color.gray));
                adpter.notifyDataSetChanged();
            }
        });


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    // Reads the static dialog at click time, which is the one created below by the
                    // latest call.
                    btnClickListener.cancelBtnAction(dialog);
                }
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    btnClickListener.onBtnAction(dialog);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(AlertSelectListDialog.context);
        builder.setView(view);
        dialog = builder.create();
        // The same flag controls dismissal by back press and by a touch outside the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    private static void updateTopSelectBtnStatus() {
        // Starts true, so an empty list counts as fully selected. For example, flags true, false,
        // true end as false and highlight the clear-all button instead.
        Boolean allSelect = true;
        for (DeliverPackageBean bean : adpter.beans) {
            if (!bean.getSelect()) {
                allSelect = false;
            }
        }
        if (allSelect) {
            allselect.setSelected(true);
            allselect.setTextColor(context.getResources().getColor(R.color.blue));
            canceklselect.setSelected(false);
            canceklselect.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            canceklselect.setSelected(true);
            canceklselect.setTextColor(context.getResources().getColor(R.color.blue));
            allselect.setSelected(false);
            allselect.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }


    public static void updateNotifyDataSetChanged(Context context, List list) {
        // Height is the row count times 40dp in pixels, capped at 400. For example, if 40dp is
        // 120px, three rows give 360, and four rows give 480, which is capped to 400.
        recyclerView.getLayoutParams().height = (list.size() * DensityUtils.dp2px(context, 40)) <= 400 ? (list.size() * DensityUtils.dp2px(context, 40)) : 400;
        adpter.notifyDataSetChanged(list);
        // Runs after the list is replaced, so the buttons match the flags of the new beans.
        updateTopSelectBtnStatus();
    }

    /**
     * Both callbacks receive the shown dialog, so the caller can read the selection and then
     * dismiss it.
     */
    public interface AlertDialogBtnClickListener {
        void cancelBtnAction(AlertDialog dialog);

        void onBtnAction(AlertDialog dialog);
    }
}
