/*
 * Shows the stored reception recordings in a list and keeps each row's upload status current.
 * initViews builds the RecyclerView with a LinearLayoutManager and a ReceptionAudioAdpter, gives
 * the adapter the history list from ReceptHistoryDataManger, and then registers with EventBus.
 * onDestroy unregisters it. When an upload-status EventMessageBean arrives on the main thread, the
 * handler scans the on-screen rows and re-binds the one whose record is the event's message
 * object. startTactivity is the entry point other screens use to open it.
 */
package velmerex.crm4.widget.reception.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm4.widget.reception.ReceptHistoryDataManger;
import velmerex.crm4.widget.reception.ReceptRecordBean;
import velmerex.crm4.widget.reception.adapter.ReceptionAudioAdpter;

public class RecepAudioUploadActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    private ReceptionAudioAdpter adpter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_recep_audio_upload;
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "接待录音上传", "");
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adpter = new ReceptionAudioAdpter(this);
        recyclerView.setAdapter(adpter);
        // The adapter's notifyDataSetChanged(List) only stores this list reference. Rows are bound
        // from it when RecyclerView next lays them out.
        adpter.notifyDataSetChanged(ReceptHistoryDataManger.getInstance().getHistoryDatas());
        // Registration comes last because the handler reads adpter and linearLayoutManager, and
        // both are set above.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void updateViews(boolean isDataChanged) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops delivery to this destroyed activity and its views, and drops the
        // bus's reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean) {
        // Events with any other code are ignored.
        if (bean.getCode() == EventMessageBean.EVENT_UPDATE_RTP_AUDIOUPLOADSTATUS) {
            // For an empty list both visible positions are -1, so the loop runs once with i = -1.
            // findViewByPosition returns null there, and the null check short-circuits before
            // beans.get(-1) is reached.
            int VisibleBegin = linearLayoutManager.findFirstVisibleItemPosition();
            for (int i = VisibleBegin; i <= linearLayoutManager.findLastVisibleItemPosition(); i++) {
                // findViewByPosition returns null for a position with no laid-out row, so the loop only
                // touches the laid-out row of this record. Rows off screen pick up the state when they are next bound.
                View view = linearLayoutManager.findViewByPosition(i);
                // The comparison uses ==, so the message must be the very record instance held in
                // the adapter's list. An equal copy would not match.
                if (view != null && adpter.beans.get(i) == bean.getMessage()) {
                    // The cast holds because onCreateViewHolder only ever creates
                    // ReceptionAudioHolder.
                    ReceptionAudioAdpter.ReceptionAudioHolder receptionAudioHolder = (ReceptionAudioAdpter.ReceptionAudioHolder) recyclerView.getChildViewHolder(view);
                    // Re-binding refreshes the texts and progress, and also calls
                    // requestUploadAudio on the record again.
                    receptionAudioHolder.setData((ReceptRecordBean) bean.getMessage());
                }
            }
        }

    }


    public static void startTactivity(Context mContext) {
        Intent intent = new Intent(mContext, RecepAudioUploadActivity.class);
        mContext.startActivity(intent);
    }
}
