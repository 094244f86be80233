/*
 * Lets the user pick one store staff member and submit a task assignment with a description.
 * initViews reads taskType and taskNo and starts the staff request. success fills staffs and the
 * list rows in the same order, so a tapped position indexes staffs directly. success separates the
 * staff reply (Request.GET_STAFFS) from every other code, which it treats as the submit reply.
 * Subclasses override getHeadTitle and send to reuse the selection and validation for other submit
 * requests.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.bean.StaffsBean;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;

/**
 * 指派任务：从门店员工（/sfapi/Users/GetStaffs）中选一人，填写说明后提交指派。
 * extras：taskType、taskNo（toActivity 从 StoreTaskBean 取）。
 */
public class AssignToActivity extends BaseActivity implements AsyncUtils.AsyncCallback {
    /**
     * Protected so an overriding send in a subclass can use the same task fields.
     */
    protected String taskType;
    protected String taskNo;
    private ListView lvStaff;
    private EditText etDesc;
    /**
     * Kept in the same order as the ListView rows, so a row position is a valid index after each
     * load.
     */
    private final List<StaffsBean.DataBean.ListBean> staffs = new ArrayList<>();
    /**
     * Stays -1 until a row is tapped; submit rejects it.
     */
    private int selected = -1;

    public static void toActivity(Context context, StoreTaskBean taskBean) {
        Intent intent = new Intent(context, AssignToActivity.class);
        intent.putExtra("taskType", taskBean.getTaskType());
        intent.putExtra("taskNo", taskBean.getTaskNo());
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_assign_to;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        // getHeadTitle is overridable, so a subclass's title is shown without changing this
        // method.
        setHead(true, getHeadTitle());
        taskType = getIntent().getStringExtra("taskType");
        taskNo = getIntent().getStringExtra("taskNo");
        lvStaff = findViewById(R.id.lv_staff);
        etDesc = findViewById(R.id.et_desc);
        lvStaff.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
            }
        });
        TextView tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The reply arrives in success and is recognised there by Request.GET_STAFFS.
        Request.getStaffs(this, this, 0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    protected String getHeadTitle() {
        return "指派";
    }

    private void submit() {
        // Rejects no selection as well as a position beyond a list that was reloaded shorter.
        if (selected < 0 || selected >= staffs.size()) {
            MyToast.showToast(this, "请选择人员");
            return;
        }
        StaffsBean.DataBean.ListBean staff = staffs.get(selected);
        showLoadingDialog();
        // The description is sent as typed, including an empty string.
        send(staff.getCode(), staff.getName(), etDesc.getText().toString());
    }

    protected void send(String userId, String userName, String description) {
        Request.AssignEvaTask(this, taskType, taskNo, userName, userId, description, this);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        // Both replies close the dialog. For the staff load no dialog was opened here, so this
        // call has nothing to close on that path.
        closeLoadingDialog();
        if (requestCode == Request.GET_STAFFS) {
            // Any missing level (bean, data or list) leaves staffs empty, and the ListView then
            // shows no rows.
            StaffsBean bean = new Gson().fromJson(response.toString(), StaffsBean.class);
            staffs.clear();
            if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                staffs.addAll(bean.getData().getList());
            }
            List<String> names = new ArrayList<>();
            for (StaffsBean.DataBean.ListBean staff : staffs) {
                names.add(staff.getName());
            }
            lvStaff.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        } else {
            // Only a msgcode of 0 counts as success; a missing msgcode reads as -1. Failure text
            // prefers "data" and falls back to "msg".
            if (response.optInt("msgcode", -1) == 0) {
                MyToast.showToast(this, "操作成功");
                setResult(RESULT_OK);
                finish();
            } else {
                MyToast.showToast(this, response.optString("data", response.optString("msg")));
            }
        }
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // The staff load and the submit share this toast, so a failed staff load leaves an empty
        // list.
        closeLoadingDialog();
        MyToast.showFailToast(this, "网络请求失败");
    }
}
