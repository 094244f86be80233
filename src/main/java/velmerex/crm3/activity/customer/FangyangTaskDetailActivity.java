/*
 * Shows a two-tab detail screen for one 放样 task, with a bottom button that either applies for the
 * task or opens the assign screen. Callers go through start, which stores the task bean and the
 * source in static fields and passes the numbers in the intent. initViews then reads both to build
 * the pages and set up the button. A click acts on the button's current label, and the ApplyTask
 * reply comes back through success or fail.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.customer.fragment.FangyangInfoFragment;
import velmerex.crm3.activity.customer.fragment.FangyangTaskInfoFragment;
import velmerex.crm3.activity.shopkeeper.AssignToActivity;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.main.mine.fragment.FragmentAdapter;

/**
 * 放样任务详情
 */

public class FangyangTaskDetailActivity extends BaseActivity implements AsyncUtils.AsyncCallback {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.txtzhipai)
    TextView txtzhipai;

    private FragmentAdapter adapter;
    /**
     * Copied into mTitles in this order, so the first title belongs to the task-info page and the
     * second to the 放样 info page.
     */
    private String[] titles = {"任务详情", "放样信息"};
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private String taskNo, name, location, phone, orderNo;
    private boolean isCanAssign;
    /**
     * Set only by start before the Intent is sent. initViews compares it, and null matches
     * neither source. It is static, so every open instance reads the value from the latest start
     * call.
     */
    static String ComeSourc;

    /**
     * Task passed to start and used only by the button: its task number goes to ApplyTask and the
     * bean itself to AssignToActivity. It is static, so it holds the latest start call's task, and
     * while it is null the button does nothing.
     */
    static StoreTaskBean taskBean;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_line_task_detail;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "放样任务详情");
        // start always sends name, location and phone as empty strings, yet they are still handed
        // to both fragments.
        taskNo = getIntent().getStringExtra("taskNo");
        name = getIntent().getStringExtra("name");
        location = getIntent().getStringExtra("location");
        phone = getIntent().getStringExtra("phone");
        orderNo = getIntent().getStringExtra("orderNo");

        // The default is the field's current value, which is false on a first run, so a missing
        // extra hides the button.
        isCanAssign = getIntent().getBooleanExtra("isCanAssign", isCanAssign);

        if (isCanAssign) {
            txtzhipai.setVisibility(View.VISIBLE);
        } else {
            txtzhipai.setVisibility(View.GONE);
        }

        // This runs after the visibility step so it can override it: source "抢单的" hides the button
        // even when assigning is allowed, while "指派的" only changes the label. Any other source,
        // null included, keeps the label from the layout.
        if ("抢单的".equals(ComeSourc)){
            txtzhipai.setText("马上抢单");
            txtzhipai.setVisibility(View.GONE);
        }else if ("指派的".equals(ComeSourc)){
            txtzhipai.setText("指派");
        }

        mTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        mFragments = new ArrayList<>();

        Fragment taskInfoFragment = FangyangTaskInfoFragment.newInstance(taskNo, name, location, phone, orderNo);
        Fragment lineInfoFragment = FangyangInfoFragment.newInstance(taskNo, name, location, phone, orderNo);
        mFragments.add(taskInfoFragment);
        mFragments.add(lineInfoFragment);
        // Fragments and titles are added in matching order, so each page index lines up with its
        // tab title.
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);

    }

    @OnClick({R.id.iv_back, R.id.txtzhipai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtzhipai:
                // The action is chosen by comparing the label with the two strings set in
                // initViews; a label matching neither does nothing.
                if (taskBean == null) break;
                if (txtzhipai.getText().toString().equals("马上抢单")){
                    Request.ApplyTask(this, taskBean.getTaskNo(),this);
                }else if (txtzhipai.getText().toString().equals("指派")){
                    AssignToActivity.toActivity(this, taskBean);
                }

                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * The static fields are written before startActivity, so they are already set when initViews
     * runs. comeSourc is not put in the intent, only in the static.
     */
    public static void start(StoreTaskBean taskBean , String taskNo, String orderNo, Context context, boolean isCanAssign, String comeSourc) {
        FangyangTaskDetailActivity.taskBean = taskBean;
        FangyangTaskDetailActivity.ComeSourc = comeSourc;
        Intent intent = new Intent(context, FangyangTaskDetailActivity.class);
        intent.putExtra("taskNo", taskNo);
        intent.putExtra("name", "");
        intent.putExtra("location", "");
        intent.putExtra("phone", "");
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("isCanAssign", isCanAssign);

        context.startActivity(intent);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        switch (requestCode){
            // response to Request.ApplyTask
            case Request.APPLYTASK:
                try {
                    // msgcode 0 means the apply went through, and any other code shows the
                    // server's msg. A missing key throws JSONException, which is caught and
                    // printed.
                    if (response.getInt("msgcode") == 0){
                        MyToast.showSuccessToast(this, "抢单成功");
                    }else {
                        MyToast.showFailToast(this, response.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int errorCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Only logs the error; the user sees no message.
        NLogger.w(throwable.getMessage());
    }
}
