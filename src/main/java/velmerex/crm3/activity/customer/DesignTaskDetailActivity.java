/*
 * Shows a design-task screen with a task-detail tab, a design-plan tab and one action button that
 * either grabs the task or assigns it. start puts the task bean and a source label in static
 * fields and the task and order numbers in intent extras. initViews reads them to set the button
 * and to build both fragments. A tap branches on the button's current label: grabbing sends an
 * apply-task request whose reply arrives in success or fail, and assigning opens AssignToActivity
 * with the stored bean.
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
import velmerex.crm3.activity.customer.fragment.DesignDetailFragment;
import velmerex.crm3.activity.customer.fragment.DesignPlanFragment;
import velmerex.crm3.activity.shopkeeper.AssignToActivity;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.main.mine.fragment.FragmentAdapter;

public class DesignTaskDetailActivity extends BaseActivity implements AsyncUtils.AsyncCallback {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Titles pair with mFragments by index, so their order must match the order the fragments are
     * added.
     */
    private String[] titles = {"任务详情", "设计方案"};
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private FragmentAdapter adapter;
    private String name, location, phone;
    private String taskNo, orderNo;
    @BindView(R.id.txtzhipai)
    TextView txtzhipai;
    /**
     * Static fields, written by start before launch and shared by all instances; a second start
     * overwrites them for every open screen.
     */
    static StoreTaskBean taskBean;
    static String ComeSourc;
    //Activity传递布尔值判断对象是否可执行
    private boolean isCanAssign;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_line_task_detail;
    }

    @Override
    protected void initPresenter() { }

    @Override
    protected void updateViews(boolean isRefresh) { }

    @Override
    protected void initViews() {
        setHead(true,"设计任务详情");
        taskNo = getIntent().getStringExtra("taskNo");
        orderNo = getIntent().getStringExtra("orderNo");
        name = getIntent().getStringExtra("name");
        location = getIntent().getStringExtra("location");
        phone = getIntent().getStringExtra("phone");
        // Missing extra keeps the field's current value, false on a fresh instance, which hides
        // the button.
        isCanAssign = getIntent().getBooleanExtra("isCanAssign",isCanAssign);

        if (isCanAssign){
            txtzhipai.setVisibility(View.VISIBLE);
        }else {
            txtzhipai.setVisibility(View.GONE);
        }

        // This runs after the visibility check, so with the grab source the button is hidden even
        // when isCanAssign is true; only the assign source can leave it visible.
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
        // The two factories take the same five values in different orders: the detail fragment
        // gets orderNo second, and the plan fragment gets it last.
        DesignDetailFragment designInfoFragment = DesignDetailFragment.newInstance(taskNo, orderNo, name, location, phone);
        DesignPlanFragment planFragment=DesignPlanFragment.newInstance(taskNo, name, location, phone, orderNo);
        mFragments.add(designInfoFragment);
        mFragments.add(planFragment);
        // The adapter serves pages and titles by matching index, and setupWithViewPager builds the
        // tabs from those titles.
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
                // A null bean means no task object was passed to start, so the tap is ignored.
                if (taskBean == null) break;
                // The choice comes from the displayed text, so changing the labels set in
                // initViews changes which action runs.
                if (txtzhipai.getText().toString().equals("马上抢单")) {
                    Request.ApplyTask(this, taskBean.getTaskNo(), this);
                }else if (txtzhipai.getText().toString().equals("指派")){
                    AssignToActivity.toActivity(this,taskBean);
                }
                break;
        }
    }
    /**
     * The static fields must be set before startActivity, because initViews reads them when the
     * activity is created. name, location and phone are always sent empty from here.
     */
    public static void start(StoreTaskBean data, String TaskNo, String OrderNo, Context context,boolean isCanAssign,String comeSource) {
        taskBean = data;
        ComeSourc = comeSource;
        Intent intent = new Intent(context, DesignTaskDetailActivity.class);
        intent.putExtra("taskNo", TaskNo);
        intent.putExtra("name", "");
        intent.putExtra("location", "");
        intent.putExtra("phone", "");
        intent.putExtra("orderNo", OrderNo);
        intent.putExtra("isCanAssign",isCanAssign);
        context.startActivity(intent);
    }

    /**
     * Only the apply-task reply is handled; replies for other request codes are ignored.
     */
    @Override
    public void success(int requestCode, JSONObject obj) {
        // 1529: apply-task (grab order) request
        if (requestCode == Request.APPLYTASK) {
            try {

                // For example, msgcode 0 shows the success toast and any other code shows the
                // server's msg text. A missing key throws and is only printed, with no toast.
                if (obj.getInt("msgcode") ==0) {
                    MyToast.showSuccessToast(this, "抢单成功");
                }else {
                    MyToast.showFailToast(this,obj.getString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Failures are only logged, and error must be non-null for getMessage to work.
     */
    @Override
    public void fail(int requestCode, int errorCode, Header[] headers, Throwable error, JSONObject obj) {
        NLogger.w(error.getMessage());
    }


}
