/*
 * Lets the user pick staff from a list and submit them as attendance entries for one log. The
 * intent provides a title, a type, logId and a list of already chosen user ids. type sets
 * isAttendance and isToday, which go into the request bean and the presenter. The presenter
 * delivers the staff list through setData, which preselects the given ids. The checkbox selects or
 * clears every entry, and the title button gathers the selected entries into bean and passes it to
 * presenter.setAttendances.
 */
package velmerex.crm3.activity.shopkeeper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.TotalPeopleAdapter;
import velmerex.crm3.bean.SetAttendancestaffsBean;
import velmerex.crm3.bean.StaffsBean;
import velmerex.crm3.presenter.shopkeeper.totalpeople.ITotalPeopleView;
import velmerex.crm3.presenter.shopkeeper.totalpeople.TotalPeoplePresenter;
import velmerex.crm3.tools.ViewTools;

public class TotalPeopleActivity extends BaseActivity<TotalPeoplePresenter>
        implements ITotalPeopleView, TextView.OnEditorActionListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.bt_title_right)
    TextView btTitleRight;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    /**
     * type comes from the intent and only drives the two flags below.
     */
    private String type = null;
    private TotalPeopleAdapter mAdapter;
    private StaffsBean.DataBean dataBean;
    private int isAttendance = 0;
    private int isToday = 0;
    private String logId;
    /**
     * Request object built here: the flags are set in initViews, and the staff and logId are set
     * on each confirm.
     */
    private SetAttendancestaffsBean bean = new SetAttendancestaffsBean();
    private ArrayList<String> userIdList = new ArrayList<>();

    @Override
    protected void initViews() {
        btTitleRight.setText("确定");
        setEditTextInhibitInputSpace(editSearch);
        setHead(true, "添加" + getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");
        logId = getIntent().getStringExtra("logId");
        userIdList = getIntent().getStringArrayListExtra("userId");
        // A missing type extra makes this switch throw a NullPointerException. An unlisted value
        // keeps both flags at 0. For example, "tomorrowReached" gives isAttendance = 1 and isToday
        // = 0.
        switch (type) {
            case "reached": // 已到
                isAttendance = 1;
                isToday = 1;
                break;
            case "notReached": // 未到
                isAttendance = 0;
                isToday = 1;
                break;
            case "tomorrowReached": // 已到
                isAttendance = 1;
                isToday = 0;
                break;
            case "tomorrowNotReached": // 未到
                isAttendance = 0;
                isToday = 0;
                break;
        }
        bean.setIsAttendance(isAttendance);
        bean.setIsToday(isToday);
        mAdapter = new TotalPeopleAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        editSearch.setOnEditorActionListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_total_people;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets the flags as they stand when this runs, so it sees values from type
        // only if initViews has already run.
        presenter = new TotalPeoplePresenter(this, isAttendance, isToday);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled: it shows a toast and hides the keyboard, and the list
        // itself is not changed here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            MyToast.showToast(getApplicationContext(), "执行搜索");
            ViewTools.hideSoftKeyboard(v);
            return true;
        }
        return false;
    }

    @OnClick(R.id.bt_title_right)
    public void onViewClicked() {
        List<SetAttendancestaffsBean.StaffsBean> list = new ArrayList<SetAttendancestaffsBean.StaffsBean>();
        // Reads the adapter's current data so that selections made in the list are included.
        dataBean = mAdapter.getBeans();

        for (int i = 0; i < dataBean.getList().size(); i++) {
            if (dataBean.getList().get(i).isSelect()) {
                SetAttendancestaffsBean.StaffsBean bean = new SetAttendancestaffsBean.StaffsBean();
                // For attendance lists the entry's statusType is explicitly null.
                if (isAttendance == 1) {
                    bean.setStatusType(null);
                }
                bean.setUserId(dataBean.getList().get(i).getCode());
                bean.setUserName(dataBean.getList().get(i).getName());
                list.add(bean);
                Log.e("选中", dataBean.getList().get(i).getName());
            }
        }
        // The field bean receives the list; the loop's local bean only built single entries.
        this.bean.setStaffs(list);
        this.bean.setLogId(logId);

        // The loop's bean is out of scope here, so this is the field holding the staff, flags and
        // logId.
        presenter.setAttendances(bean);
    }

    @Override
    public void setData(StaffsBean.DataBean dataBean) {
        this.dataBean = dataBean;
        // Every entry whose code equals a passed user id is marked selected. For example, ids
        // ["a","b"] with list codes a and c select only a. A null id list selects nothing.
        for (int j = 0; userIdList != null && j < userIdList.size(); j++) {
            String userId = userIdList.get(j);
            for (int i = 0; i < dataBean.getList().size(); i++) {
                if (userId.equals(dataBean.getList().get(i).getCode())) {
                    dataBean.getList().get(i).setSelect(true);
                }
            }
        }
        mAdapter.changeData(dataBean);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes to the checkbox before any data has arrived are ignored.
        if (dataBean != null && dataBean.getList() != null) {
            checkBox.setSelected(isChecked);
            for (int i = 0; i < dataBean.getList().size(); i++) {
                // Every entry follows the checkbox, so unchecking also clears entries that were
                // preselected from the intent.
                dataBean.getList().get(i).setSelect(isChecked);
            }
            mAdapter.changeData(dataBean);
        }
    }

}
