/*
 * Bottom-anchored, full-width dialog with two DateWheelView pickers for a start and an end time.
 * The four-argument constructor inflates the layout and wires the wheels so that moving one past
 * the other drags the other along. Callers then call initDateTime to choose which time columns
 * show and to seed both wheels. Confirming passes both wheels' final times to the
 * DateChooseInterface callback and closes; return, cancel or a touch on the root view just closes.
 */
package repository.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import repository.tools.DateTools;

import velmerex.com.cn.R;

public class DoubleDataViewDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String title;
    /**
     * Latest start and end strings as seen by the two wheel listeners. They only feed the ordering
     * check; the confirmed result is read back from the wheels themselves.
     */
    private String startDTime;
    private String endDTime;

    private boolean mBlnTimePickerGone = false;
    private boolean mBlnMinutePickerGone = false;

    private ImageButton ib_return;

    private DateWheelView view_datewheel_start;
    private DateWheelView view_datewheel_end;
    private Button mSureButton;
    private Button mCancleDialog;
    private TextView tv_title;
    private TextView tv_hour_start;
    private TextView tv_minute_start;
    private TextView tv_hour_end;
    private TextView tv_minute_end;
    private DateChooseInterface dateChooseInterface;

    /**
     * Receives start then end, each as produced by the matching wheel's getFinalTime.
     */
    public interface DateChooseInterface {

        void getDateTime(String startDTime, String endDTime);
    }

    public DoubleDataViewDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates and wires the views. The other two pass straight through to
     * Dialog and leave every view field null.
     */
    public DoubleDataViewDialog(Context context, String title, int theme, DateChooseInterface dateChooseInterface) {
        super(context, theme);
        this.mContext = context;
        this.title = title;
        this.dateChooseInterface = dateChooseInterface;

        View view = getLayoutInflater().inflate(R.layout.dialog_doubledate_choose, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        initView(view);

        // A touch that reaches the root view closes the dialog and is consumed. Touches that child
        // views such as the buttons consume never get here.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                dismiss();
                return true;
            }
        });
        super.setContentView(view);
    }

    protected DoubleDataViewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window exists. Setting the width to the display width
        // makes the dialog span the screen along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    private void initView(View viewDialog) {
        ib_return = viewDialog.findViewById(R.id.ib_return);

        tv_title = viewDialog.findViewById(R.id.title_tv);

        tv_hour_start = viewDialog.findViewById(R.id.tv_hour_start);
        tv_minute_start = viewDialog.findViewById(R.id.tv_minute_start);
        tv_hour_end = viewDialog.findViewById(R.id.tv_hour_end);
        tv_minute_end = viewDialog.findViewById(R.id.tv_minute_end);

        view_datewheel_start = viewDialog.findViewById(R.id.view_datewheel_start);
        view_datewheel_end = viewDialog.findViewById(R.id.view_datewheel_end);
        mSureButton = viewDialog.findViewById(R.id.btn_pos);
        mCancleDialog = viewDialog.findViewById(R.id.btn_neg);

        // A null title falls back to a fixed prompt.
        tv_title.setText(title == null ? "请选择" : title);

        ib_return.setOnClickListener(this);
        mSureButton.setOnClickListener(this);
        mCancleDialog.setOnClickListener(this);

        // 开始时间晚于结束时间时，将另一端的时间同步过去
        view_datewheel_start.initDataWheelView(mContext, new DateWheelView.DateChooseListener() {

            @Override
            public void getDateTime(String currentDateTime) {
                startDTime = currentDateTime;
                // Compares at hour precision. When timeCompare returns 1 (start after end), end is
                // overwritten with the new start and pushed into the end wheel, which keeps the
                // end from falling before the start.
                if (DateTools.timeCompare(startDTime, endDTime, "yyyy-MM-dd HH") == 1) {
                    endDTime = startDTime;
                    view_datewheel_end.setDefault(endDTime);
                }
            }
        });
        view_datewheel_end.initDataWheelView(mContext, new DateWheelView.DateChooseListener() {

            @Override
            public void getDateTime(String currentDateTime) {
                endDTime = currentDateTime;
                // Mirror of the start listener: moving the end before the start pulls the start
                // back to the end value.
                if (DateTools.timeCompare(startDTime, endDTime, "yyyy-MM-dd HH") == 1) {
                    startDTime = endDTime;
                    view_datewheel_start.setDefault(startDTime);
                }
            }
        });
    }

    /**
     * Call after the four-argument constructor and before showing. It stores the flags, toggles
     * the hour and minute labels, trims the stored strings to match the visible columns and seeds
     * both wheels.
     */
    public void initDateTime(String startDTime, String endDTime, boolean blnTimePickerGone, boolean blnMinutePickerGone) {
        try {
            this.startDTime = startDTime;
            this.endDTime = endDTime;

            this.mBlnTimePickerGone = blnTimePickerGone;
            this.mBlnMinutePickerGone = blnMinutePickerGone;

            if (blnTimePickerGone) {
                this.tv_hour_start.setVisibility(View.GONE);
                this.tv_hour_end.setVisibility(View.GONE);
                this.tv_minute_start.setVisibility(View.GONE);
                this.tv_minute_end.setVisibility(View.GONE);

                // Hidden time keeps only the date part: a value shaped "yyyy-MM-dd HH:mm" is cut
                // at its first space to "yyyy-MM-dd".
                if (startDTime.contains(" ")) {
                    this.startDTime = startDTime.substring(0, startDTime.indexOf(" "));
                }

                if (endDTime.contains(" ")) {
                    this.endDTime = endDTime.substring(0, endDTime.indexOf(" "));
                }

            } else {
                this.tv_hour_start.setVisibility(View.VISIBLE);
                this.tv_hour_end.setVisibility(View.VISIBLE);

                if (blnMinutePickerGone) {
                    this.tv_minute_start.setVisibility(View.GONE);
                    this.tv_minute_end.setVisibility(View.GONE);

                    // Hidden minutes cut at the first colon, so "yyyy-MM-dd HH:mm" becomes
                    // "yyyy-MM-dd HH", the precision used by the sync listeners.
                    if (startDTime.contains(":")) {
                        this.startDTime = startDTime.substring(0, startDTime.indexOf(":"));
                    }

                    if (endDTime.contains(":")) {
                        this.endDTime = endDTime.substring(0, endDTime.indexOf(":"));
                    }

                } else {
                    this.tv_minute_start.setVisibility(View.VISIBLE);
                    this.tv_minute_end.setVisibility(View.VISIBLE);
                }
            }
            // Both wheels get the same flags so their formats match when the listeners compare
            // them.
            view_datewheel_start.setIsShowTime(blnTimePickerGone, blnMinutePickerGone);
            view_datewheel_end.setIsShowTime(blnTimePickerGone, blnMinutePickerGone);

            // These calls read the parameters as passed, not the trimmed fields.
            view_datewheel_start.setDefault(startDTime);
            view_datewheel_end.setDefault(endDTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Return and cancel close without calling the callback.
        if (id == R.id.ib_return || id == R.id.btn_neg) {
            dismiss();
        } else if (id == R.id.btn_pos) {
            // The values come from the wheels' getFinalTime, not from the startDTime/endDTime
            // fields.
            dateChooseInterface.getDateTime(view_datewheel_start.getFinalTime(),
                    view_datewheel_end.getFinalTime());
            dismiss();
        }
    }
}
