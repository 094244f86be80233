/*
 * Shows one store task's detail by putting TaskInfoFragment, built from the taskNo extra, into
 * fl_content, and offers one action button. The button's label decides its action: "马上抢单" when
 * ComeSourc is "抢单的", otherwise "指派". It is visible only when isCanAssign is true and a
 * StoreTaskBean was passed. Grabbing calls Request.GrabTask with this activity as callback;
 * success and fail close the loading dialog, and the activity finishes after a successful grab.
 */
package velmerex.crm3.activity.shopkeeper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.shopkeeper.fragment.TaskInfoFragment;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;

/**
 * 积极跟踪任务详情：任务信息（TaskInfoFragment 按 taskNo 加载），来自抢单池时可“马上抢单”，
 * 可指派时可“指派”。extras：ComeSourc、taskNo、StoreTaskBean、isCanAssign（同 ReturnVisitActivity）。
 */
public class ActiveTrackingDetailActivity extends BaseActivity implements AsyncUtils.AsyncCallback {
    /**
     * May be null when the caller passed no bean; the button is then hidden, so the click handler
     * never runs without it.
     */
    private StoreTaskBean taskBean;
    private TextView txtzhipai;

    public static void toActivity(Context context, Intent intent) {
        intent.setClass(context, ActiveTrackingDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_active_tracking_detail;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        setHead(true, "任务详情");
        String type = getIntent().getStringExtra("ComeSourc");
        String taskNo = getIntent().getStringExtra("taskNo");
        taskBean = (StoreTaskBean) getIntent().getSerializableExtra("StoreTaskBean");
        txtzhipai = findViewById(R.id.txtzhipai);
        // The label text is the only record of which action the button performs; the click handler
        // compares against it.
        txtzhipai.setText("抢单的".equals(type) ? "马上抢单" : "指派");
        txtzhipai.setVisibility(getIntent().getBooleanExtra("isCanAssign", false) && taskBean != null ? View.VISIBLE : View.GONE);
        txtzhipai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtzhipai.getText().equals("马上抢单")) {
                    showLoadingDialog();
                    // Task number and type come from the bean, not from the taskNo extra used for
                    // the fragment.
                    Request.GrabTask(ActiveTrackingDetailActivity.this, taskBean.getTaskNo(), taskBean.getTaskType(), ActiveTrackingDetailActivity.this);
                } else {
                    // AssignToActivity takes its taskType and taskNo extras from this bean.
                    AssignToActivity.toActivity(ActiveTrackingDetailActivity.this, taskBean);
                }
            }
        });
        // A missing taskNo extra becomes an empty string before it reaches the fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, TaskInfoFragment.newInstance(taskNo == null ? "" : taskNo))
                .commit();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void success(int requestCode, JSONObject jsonObject) {
        closeLoadingDialog();
        JsonUtils.analysisJsonHead(jsonObject.toString(), new JsonUtils.OperateData() {
            @Override
            public void doingInSuccess(String data) {
                MyToast.showSuccessToast(ActiveTrackingDetailActivity.this, "抢单成功");
                finish();
            }

            @Override
            public void backInFailure(String errMsg) {
                MyToast.showFailToast(ActiveTrackingDetailActivity.this, "抢单失败, " + errMsg);
            }
        });
    }

    @Override
    public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Network failures show a generic grab-failed toast and leave the screen open.
        closeLoadingDialog();
        MyToast.showFailToast(ActiveTrackingDetailActivity.this, "抢单失败");
    }
}
