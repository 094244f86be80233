/*
 * Shows one list of staff for an attendance log and lets the user edit it. The "type" extra picks
 * which list: arrived or not arrived, for today or tomorrow. initViews reads the extras and sets
 * the isAttendance and isToday flags. initPresenter hands those flags to PersonnelListPresenter,
 * so it depends on initViews having run. Rows come in through setData, which fills the adapter and
 * userIdList; the add row sends that list to TotalPeopleActivity, and a RESULT_OK reply reloads.
 * An adapter itemMove callback opens a status picker whose choice goes to the presenter, and
 * leaving returns a summary name to the caller.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.PersonnelListAdapter;
import velmerex.crm3.bean.AttendanceStaffsBean;
import velmerex.crm3.bean.SetAttendancestaffsBean;
import velmerex.crm3.presenter.shopkeeper.personnel.IPersonnelListView;
import velmerex.crm3.presenter.shopkeeper.personnel.PersonnelListPresenter;

public class PersonnelListActivity extends BaseActivity<PersonnelListPresenter> implements IPersonnelListView, PersonnelListAdapter.itemMoveListener {

    @BindView(R.id.bt_title_right)
    TextView btTitleRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linearAdd)
    LinearLayout linearAdd;
    private PersonnelListAdapter mAdapter;
    /**
     * Ids of the listed users; setData appends to it, and it is passed to TotalPeopleActivity as
     * the already-listed ids.
     */
    private ArrayList<String> userIdList = new ArrayList<>();
    /**
     * Request code for TotalPeopleActivity; onActivityResult does not compare against it.
     */
    private static final int ADD_RESULT = 101;
    private String type = null;
    private String title = null;
    private String logId;
    /**
     * True while the title button shows the confirm label; passed with type to the adapter's
     * changeEditStatus.
     */
    private boolean editModel = false;
    /**
     * 1 for arrived lists and 0 otherwise; with isToday (1 for today, 0 for tomorrow) it goes to
     * the presenter and into every status update.
     */
    private int isAttendance = 0;
    private int isToday = 0;
    /**
     * Last list given to setData; null until then, so the click and back handlers check it before
     * use.
     */
    private AttendanceStaffsBean dataBean;
    /**
     * One request body reused for every status change: itemMove sets its flags, and the picker
     * callback replaces its staff list and log id.
     */
    private SetAttendancestaffsBean bean = new SetAttendancestaffsBean();
    /**
     * Row index from the last itemMove, read later by the picker callback.
     */
    int position;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personnel_list;
    }

    @Override
    protected void initViews() {
        btTitleRight.setText("编辑");
        // The "type" extra must match one of the four cases; any other value leaves title null and
        // both flags at 0, and a missing extra makes the String switch throw NullPointerException.
        type = getIntent().getStringExtra("type");
        logId = getIntent().getStringExtra("logId");
        switch (type) {
            case "reached":
                title = "到岗人员";
                isAttendance = 1;
                isToday = 1;
                break;
            case "notReached":
                title = "未到岗人员";
                isAttendance = 0;
                isToday = 1;
                break;
            case "tomorrowReached":
                title = "到岗人员";
                isAttendance = 1;
                isToday = 0;
                break;
            case "tomorrowNotReached":
                title = "未到岗人员";
                isAttendance = 0;
                isToday = 0;
                break;
        }
        setHead(false, title);
        mAdapter = new PersonnelListAdapter(this, null);
        mAdapter.setItemMoveListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initPresenter() {
        presenter = new PersonnelListPresenter(this, isAttendance, isToday);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply reloads, whatever the request code; the id list is cleared first
        // because setData appends.
        if (resultCode == RESULT_OK) {
            userIdList.clear();
            presenter.setGetAttendancestaffs();
        }
    }

    @OnClick({R.id.bt_title_right, R.id.linearAdd, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_title_right:
                // The label doubles as the mode flag: the label set in initViews means view mode,
                // so a click enters edit mode and shows the add row, and any other label returns
                // to view mode.
                if (btTitleRight.getText().toString().equals("编辑")) {
                    btTitleRight.setText("确定");
                    linearAdd.setVisibility(View.VISIBLE);
                    editModel = true;
                } else {
                    btTitleRight.setText("编辑");
                    linearAdd.setVisibility(View.GONE);
                    editModel = false;
                }
                // With no loaded rows the adapter is not told the mode and the add row stays
                // visible, so an empty list can still be filled.
                if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() != 0)
                    mAdapter.changeEditStatus(type, editModel);
                else
                    linearAdd.setVisibility(View.VISIBLE);
                break;
            case R.id.linearAdd:
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("type", type);
                bundle.putString("logId", logId);
                bundle.putStringArrayList("userId", userIdList);
                startNewAct(TotalPeopleActivity.class, bundle, ADD_RESULT);
                break;
            case R.id.iv_back:
                if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() != 0) {
                    Intent intent = new Intent();
                    // Summary for the caller, built from the first user's name, the joiner, the
                    // row count and the suffix; e.g. first name A with 3 rows gives "A等3人". With
                    // no rows no result is set.
                    intent.putExtra("name", dataBean.getData().get(0).getUserName() + "等" + dataBean.getData().size() + "人");
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }

    }

    @Override
    public void setData(AttendanceStaffsBean dataBean) {
        this.dataBean = dataBean;
        // An empty or null list still reaches the adapter, and the add row is shown so users can
        // be added.
        if (dataBean.getData() != null && dataBean.getData().size() != 0) {
            mAdapter.changeData(dataBean);
            for (int i = 0; i < dataBean.getData().size(); i++) {
                userIdList.add(dataBean.getData().get(i).getUserId());
            }
        } else {
            linearAdd.setVisibility(View.VISIBLE);
            mAdapter.changeData(dataBean);
        }

    }

    @Override
    public void itemMove(int pos) {
        // Keeps the row for the picker callback and refreshes the flags in the shared bean.
        position = pos;
        bean.setIsAttendance(isAttendance);
        bean.setIsToday(isToday);
        showOptions();
    }

    /**
     * Shows a one-column picker of four statuses; the choice is sent for the row at position as a
     * one-entry staff list.
     */
    public void showOptions() {
        final List<String> list = new ArrayList<>();
        list.add("请假");
        list.add("休息");
        list.add("旷工");
        list.add("其他");
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        List<SetAttendancestaffsBean.StaffsBean> list_bean = new ArrayList<>();
                        SetAttendancestaffsBean.StaffsBean staffsBean = new SetAttendancestaffsBean.StaffsBean();
                        String status = list.get(options1);
                        // Maps the picked option to its status code: the first gives "2", the
                        // second "1", the third "3", and the fourth an empty code.
                        staffsBean.setStatusType(status.equals("请假") ? "2" : status.equals("休息") ? "1" : status.equals("旷工") ? "3" : "");
                        staffsBean.setUserId(dataBean.getData().get(position).getUserId());
                        staffsBean.setUserName(dataBean.getData().get(position).getUserName());
                        list_bean.add(staffsBean);
                        bean.setStaffs(list_bean);
                        bean.setLogId(logId);
                        presenter.setAttendances(bean);
                    }
                }).build();
        pvCustomOptions.setPicker(list);
        pvCustomOptions.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key matches the back icon: sets the summary result when rows exist, finishes, and
        // returns false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() != 0) {
                Intent intent = new Intent();
                intent.putExtra("name", dataBean.getData().get(0).getUserName() + "等" + dataBean.getData().size() + "人");
                setResult(RESULT_OK, intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
