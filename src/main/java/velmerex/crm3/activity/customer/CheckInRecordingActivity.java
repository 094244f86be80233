/*
 * Store-visit reception screen. It starts a recording of the visit unless one is already running,
 * shows the elapsed time, and keeps that time current from EventBus messages. The register button
 * opens the check-in form with view type 0, and the leave button calls the presenter's
 * requestLevel. A static weak reference to the live screen lets FinishRecordingActivity close it
 * from elsewhere without keeping it alive. The screen registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package velmerex.crm3.activity.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

import repository.tools.LoadingDailog;
import velmerex.com.cn.R;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.presenter.customer.checkin.CheckinRecordingPresenter;
import velmerex.crm4.customer.activity.Crm4CheckInActivity;
import velmerex.crm4.widget.reception.ReceptionManger;

/**
 * 接待录音(来店登记): 进入即开始本次接待录音并请求显示录音浮窗;
 * "登记客户"打开来店登记(data_viewType 0), 保存后由 FinishRecordingActivity 关闭本页;
 * "客户离店"提交接待并结束录音
 */
public class CheckInRecordingActivity extends AppCompatActivity {

    /**
     * Weak, so a finished screen can still be collected. onDestroy clears it only while it still
     * names that screen, so a newer instance stays reachable.
     */
    private static WeakReference<CheckInRecordingActivity> current;

    private CheckinRecordingPresenter presenter;
    private Dialog loadingDialog;
    private TextView tvRecordTime;

    /**
     * 启动该activity，intent携带的信息
     */
    public static void startActivity(Context context, Intent intent) {
        // The caller's intent is reused, so any extras it carries reach this screen.
        intent.setClass(context, CheckInRecordingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 登记完成后关闭录音页(录音继续, 由浮窗控制)
     */
    public static void FinishRecordingActivity() {
        // Does nothing when no screen is open or it has already been collected.
        CheckInRecordingActivity activity = current == null ? null : current.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_recording);
        current = new WeakReference<>(this);
        presenter = new CheckinRecordingPresenter(this);
        ((TextView) findViewById(R.id.title)).setText("来店接待");
        tvRecordTime = (TextView) findViewById(R.id.tv_record_time);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_checkin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data_viewType", 0);
                Crm4CheckInActivity.startActivity(CheckInRecordingActivity.this, intent);
            }
        });
        findViewById(R.id.tv_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestLevel();
            }
        });
        // Paired with the unregister in onDestroy; Event below is the subscriber.
        EventBus.getDefault().register(this);
        // 已在接待中(从浮窗回来)时不重新开始
        if (!ReceptionManger.getInstance().isRecepting()) {
            ReceptionManger.getInstance().initRecordBeforeStart();
            ReceptionManger.getInstance().startRecord();
        }
        // The first display is the current bean's voice length plus recordlen, shown before any
        // update event arrives.
        showRecordTime(ReceptionManger.getInstance().currentRptBean.getVoiceFileLong() + ReceptionManger.getInstance().recordlen);
        // 主界面收到后申请浮窗权限并显示录音浮窗
        EventBus.getDefault().post(new EventMessageBean("", EventMessageBean.EVENT_REQUESTPERMISSION));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean event) {
        // Only the record-time code is handled. Its message must be a Number of milliseconds, or
        // the cast fails.
        if (event.getCode() == EventMessageBean.EVENT_UPDATE_RTP_RECORDTIME) {
            showRecordTime(((Number) event.getMessage()).longValue());
        }
    }

    /** 录音时长(毫秒)显示为 分:秒 */
    private void showRecordTime(long millis) {
        // Example: 125500 ms gives 125 s and shows 02:05. Minutes do not wrap into hours, so 3700
        // s shows 61:40.
        long s = millis / 1000;
        tvRecordTime.setText(String.format("%02d:%02d", s / 60, s % 60));
    }

    public void showLoadingDialog() {
        // Built on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDailog.Builder(this).setCancelable(true).setCancelOutside(true).create();
        }
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        // Does nothing if the dialog was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (current != null && current.get() == this) {
            current = null;
        }
    }
}
