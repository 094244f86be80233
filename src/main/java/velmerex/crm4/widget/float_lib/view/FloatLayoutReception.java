/*
 * Floating overlay built in code: a vertical strip showing elapsed reception recording time and a
 * pause/resume toggle. It reads and drives the ReceptionManger singleton and takes time updates
 * from EventBus while attached. Short moves reach the TextView click listeners, while longer
 * vertical moves are intercepted and drag the window through the params given to setParams.
 */
package velmerex.crm4.widget.float_lib.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import velmerex.crm3.activity.customer.CheckInRecordingActivity;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm4.widget.reception.AudioRecoderTool;
import velmerex.crm4.widget.reception.ReceptionManger;

/**
 * 接待录音浮窗: 显示录音时长, 点"暂停/继续"切换录音, 点时长回到接待页, 可上下拖动
 */
public class FloatLayoutReception extends LinearLayout {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
    private TextView tvTime;
    private TextView tvStatus;
    private float mTouchStartY;
    private int mStartY;

    public FloatLayoutReception(Context context) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#CC3A8DEB"));
        tvTime = new TextView(context);
        tvTime.setTextColor(Color.WHITE);
        tvTime.setGravity(Gravity.CENTER);
        tvTime.setPadding(8, 8, 8, 4);
        tvTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK;
                // the intent carries no extras.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CheckInRecordingActivity.startActivity(getContext(), intent);
            }
        });
        tvStatus = new TextView(context);
        tvStatus.setTextColor(Color.WHITE);
        tvStatus.setGravity(Gravity.CENTER);
        tvStatus.setPadding(8, 4, 8, 8);
        tvStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceptionManger manger = ReceptionManger.getInstance();
                // Only the recording and paused states toggle; any other status leaves recording
                // untouched, but the label is still refreshed.
                if (manger.recordStatus == AudioRecoderTool.recoding) {
                    manger.pauseRecord();
                } else if (manger.recordStatus == AudioRecoderTool.recodPasue) {
                    manger.startRecord();
                }
                updatePlayStatusUI();
            }
        });
        addView(tvTime);
        addView(tvStatus);
        updatePlayStatusUI();
    }

    public void setParams(WindowManager.LayoutParams params) {
        mWmParams = params;
    }

    /** 按当前录音状态显示"暂停"或"继续"和已录时长 */
    public void updatePlayStatusUI() {
        ReceptionManger manger = ReceptionManger.getInstance();
        tvStatus.setText(manger.recordStatus == AudioRecoderTool.recoding ? "暂停" : "继续");
        // Shown time is the current record's saved voice length plus the ongoing segment, both in
        // milliseconds; e.g. 90000 + 35000 gives 02:05.
        showTime(manger.currentRptBean.getVoiceFileLong() + manger.recordlen);
    }

    private void showTime(long millis) {
        // Truncates to whole seconds, then splits into minutes and seconds; e.g. 125999 ms gives s
        // = 125, shown as 02:05. Minutes are not capped, so 3725 s shows 62:05.
        long s = millis / 1000;
        tvTime.setText(String.format("接待中 %02d:%02d", s / 60, s % 60));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean event) {
        if (event.getCode() == EventMessageBean.EVENT_UPDATE_RTP_RECORDTIME) {
            // The message must be a Number in milliseconds; any other type throws
            // ClassCastException here.
            showTime(((Number) event.getMessage()).longValue());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard stops EventBus from throwing when the view is attached again while it is still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchStartY = ev.getRawY();
            mStartY = mWmParams == null ? 0 : mWmParams.y;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawY() - mTouchStartY) > 20) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && mWmParams != null) {
            // New y is the start y plus finger travel; e.g. start 300, touched at raw 800, moved
            // to 860 gives y = 360.
            mWmParams.y = mStartY + (int) (event.getRawY() - mTouchStartY);
            mWindowManager.updateViewLayout(this, mWmParams);
        }
        // Returns true for every event so the rest of a taken-over gesture keeps arriving here,
        // even before setParams is called.
        return true;
    }
}
