/*
 * Bottom-anchored, full-width dialog that shows a single-choice list of strings and reports the
 * chosen index through a listener. onCreate inflates the list layout, attaches an
 * AlertCheckSelctAdpter to the RecyclerView and wires the Cancel and OK labels; OK passes the
 * adapter's nowSelectPoint. Rows arrive through notifyDataSetChanged(List), which also sizes the
 * list, so it may be called only after onCreate has run (show triggers it), because recyclerView
 * and adpter are null until then. Neither button dismisses the dialog itself; the listener
 * receives the dialog and decides.
 */
package velmerex.crm3.widget.AlertCheckSelectDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.tools.DensityUtils;

public class AlertCheckSelectDialog extends Dialog {

    private Context context;
    private List<String> beans = new ArrayList<>();
    private RecyclerView recyclerView;
    private AlertBtnClickListener btnClickListener;
    private AlertCheckSelctAdpter adpter;

    /**
     * Both callbacks receive this dialog so the caller can dismiss it; onBtnAction also gets the
     * selected row index.
     */
    public interface AlertBtnClickListener {
        void onBtnAction(Dialog dialog, int nowSelectPoint);

        void cancelBtnAction(Dialog dialog);
    }

    public AlertCheckSelectDialog(Context context, AlertBtnClickListener btnClickListener) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.btnClickListener = btnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_selectlist_dialog);

        // The layout is shared with the declaration dialog; here the top button bar is hidden and
        // the title is shown.
        findViewById(R.id.rl_topBtnView).setVisibility(View.GONE);
        findViewById(R.id.tv_title).setVisibility(View.VISIBLE);

        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adpter = new AlertCheckSelctAdpter(context);
        recyclerView.setAdapter(adpter);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener both buttons do nothing and the dialog stays open.
                if (btnClickListener != null)
                    btnClickListener.cancelBtnAction(AlertCheckSelectDialog.this);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btnClickListener != null)
                    btnClickListener.onBtnAction(AlertCheckSelectDialog.this,adpter.nowSelectPoint);
            }
        });
    }

    public void notifyDataSetChanged(List<String> beans) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Height is the row count times dp2px(context, 40), capped at 70% of screenHeigth. For
        // example, if dp2px returns 120 and screenHeigth returns 2000, 20 rows give 2400, which is
        // over the 1400 cap, so 1400 is used; 5 rows give 600.
        int sum = beans.size()*DensityUtils.dp2px(context, 40);

        int  realheight = sum > DensityUtils.screenHeigth(context)*0.7?
                (int) (DensityUtils.screenHeigth(context)*0.7):beans.size()*DensityUtils.dp2px(context,40);

        // The existing LayoutParams object is changed in place without calling setLayoutParams, so
        // the new height only applies when the list is next laid out.
        layoutParams.height= realheight;
        adpter.notifyDataSetChanged(beans);

    }


    @Override
    public void show() {
        // The attributes are changed after super.show(), once the window is set up. The dialog is
        // pinned to the bottom at full width and wraps its content height, and the decor padding
        // is cleared so it reaches both screen edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
