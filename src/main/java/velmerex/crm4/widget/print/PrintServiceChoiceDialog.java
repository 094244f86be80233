/*
 * Dialog built in code from a PrintServiceChoiceView plus a confirm button. The view reports its
 * current choice through its own sure callback, which only replaces the selected list; the button
 * then passes a copy of that list to the caller's CallBack. The view's cancel goes straight to the
 * caller.
 */
package velmerex.crm4.widget.print;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import velmerex.crm4.widget.print.bean.PrintServiceInfo;

/**
 * 选择打印机的弹窗：列出已绑定的打印服务，勾选后点"确定"回传选中的服务
 */
public class PrintServiceChoiceDialog extends Dialog {
    private Activity activity;
    private PrintServiceChoiceView choiceView;
    /**
     * The latest choice from the view; it is cleared on every initData so a previous round's
     * choice is never sent.
     */
    private ArrayList<PrintServiceInfo> selected = new ArrayList<>();
    private CallBack callBack;

    public PrintServiceChoiceDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        choiceView = new PrintServiceChoiceView(activity, null);
        root.addView(choiceView);
        Button sure = new Button(activity);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //未选择打印机时不回传
                if (callBack != null && selected.size() > 0) {
                    // A copy is handed out, so later clears of selected do not change what the
                    // caller received.
                    callBack.sure(new ArrayList<>(selected));
                }
            }
        });
        root.addView(sure);
        setContentView(root);
    }

    public void initData(List<PrintServiceInfo> data, boolean signleChoice, final CallBack callBack) {
        this.callBack = callBack;
        selected.clear();
        choiceView.initPrintServiceChoiceView(activity, data, signleChoice, new PrintServiceChoiceView.CallBack() {
            @Override
            public void sure(ArrayList<PrintServiceInfo> printServiceIds) {
                selected.clear();
                selected.addAll(printServiceIds);
            }

            @Override
            public void cancle() {
                // Uses the callBack argument captured for this call, not the field.
                callBack.cancle();
            }
        });
    }

    public interface CallBack {
        void sure(ArrayList<PrintServiceInfo> selectedData);

        void cancle();

        void showLoading();

        void closeLoading();
    }
}
