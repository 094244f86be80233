/*
 * Shows a bottom-anchored dialog for choosing a reminder lead time, either from preset entries or
 * by typing a number and picking a unit. Presets report a fixed amount and unit through
 * DialogItemClick and close the dialog. The custom path reports the typed amount and the selected
 * unit through OnConfirmListener. The confirm handler is attached in onCreate only if a listener
 * is already set, so setListener must be called before the dialog is first created.
 */
package velmerex.crm3.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;

/*------------------------------------------------------------------------
 * 描述  提醒时间选择
 ----------------------------------------------------------------------*/
public class NoticeDialog extends Dialog {

    @BindView(R.id.tv_confirm)
    Button tvConfirm;
    private OnConfirmListener listener;
    /**
     * Kept for the toast shown when the amount is empty.
     */
    private Context context;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rb_min)
    RadioButton rbMin;
    @BindView(R.id.rb_hour)
    RadioButton rbHour;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Unit label sent with a custom amount. It starts as the minute label and is updated by the
     * radio group.
     */
    private String type = "分钟";

    public NoticeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public NoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        // The transparent background lets the layout's own background show. The window is then
        // made full width, wrapped in height, anchored to the bottom, with its decor padding
        // removed.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置宽度为屏宽、靠近屏幕底部。
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        // Binding must follow setContentView so the annotated views can be found, and precede
        // initListener, which uses them.
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its unit label. The ids differ, so only one branch
                // matches.
                if (rbMin.getId() == checkedId) {
                    type = "分钟";
                }
                if (rbDay.getId() == checkedId) {
                    type = "天";
                }
                if (rbHour.getId() == checkedId) {
                    type = "小时";
                }


            }
        });
        if (listener != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field shows a toast and keeps the dialog open. Otherwise the text
                    // is parsed as an integer. Example: "15" with the hour button checked calls
                    // onConfirmClick(15, hour label) and dismisses. "0" does neither and leaves
                    // the dialog open.
                    if (et.getText().toString().isEmpty()) {
                        MyToast.showToast(context,"请输入时间");
                        return;
                    }
                    int time = Integer.parseInt(et.getText().toString());
                    if (time!=0){
                        listener.onConfirmClick(time, type);
                        dismiss();
                    }

                }
            });
        }
    }


    @OnClick({R.id.ivf_side,R.id.tv_8_hour_before, R.id.tv_30_min_before,R.id.tv_15_min_before, R.id.tv_1_hour_before, R.id.tv_2_hour_before, R.id.tv_4_hour_before, R.id.tv_1_day_before, R.id.tv_2_day_before})
    public void onViewClicked(View view) {
        // Each preset sends its amount and unit, so 30 minutes before reports (30, minute label).
        // The side icon only closes the dialog. Every preset dismisses, even when no
        // DialogItemClick is set.
        switch (view.getId()) {
            case R.id.ivf_side:
                dismiss();
                break;
            case R.id.tv_8_hour_before:
                if (dialogItemClick!=null){
                    dialogItemClick.onItemClick(8, "小时");
                }
                dismiss();
                break;
            case R.id.tv_30_min_before:
                if (dialogItemClick!=null) {
                    dialogItemClick.onItemClick(30, "分钟");
                }
                dismiss();
                break;
            case R.id.tv_15_min_before:
                if (dialogItemClick!=null) {
                    dialogItemClick.onItemClick(15, "分钟");
                }
                dismiss();
                break;
            case R.id.tv_1_hour_before:
                if (dialogItemClick!=null) {
                    dialogItemClick.onItemClick(1, "小时");
                }
                dismiss();
                break;
            case R.id.tv_2_hour_before:
                if (dialogItemClick!=null) {
                    dialogItemClick.onItemClick(2, "小时");
                }
                dismiss();
                break;
            case R.id.tv_4_hour_before:
                if (dialogItemClick!=null) {
                    dialogItemClick.onItemClick(4, "小时");
                }
                dismiss();
                break;
            case R.id.tv_1_day_before:
                if (dialogItemClick!=null) {
                    dialogItemClick.onItemClick(1, "天");
                }
                dismiss();
                break;
            case R.id.tv_2_day_before:
                if (dialogItemClick!=null) {
                    dialogItemClick.onItemClick(2, "天");
                }
                dismiss();
                break;
        }
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 点击条目
     */
    public interface DialogItemClick {
        void onItemClick(int time, String type);
    }

    /**
     * Optional. Presets still close the dialog when it is null.
     */
    private DialogItemClick dialogItemClick;

    public void setDialogItemClick(DialogItemClick dialogItemClick) {
        this.dialogItemClick = dialogItemClick;
    }

    public interface OnConfirmListener {
        void onConfirmClick(int time, String type);
    }
}
