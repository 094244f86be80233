/*
 * Shows a delivery-progress screen with a task-info tab, a delivery-info tab and one action button
 * that either grabs the task or assigns it. Callers go through start. It puts the task bean and a
 * source label in static fields and the task and order numbers in intent extras. initViews then
 * reads both to set the button's label and visibility and to build the two pager fragments. A tap
 * on the button branches on its current label: grabbing sends an apply-task request whose reply
 * comes back through success or fail, and assigning opens AssignToActivity with the stored bean.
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
import velmerex.crm3.activity.customer.fragment.DeliverProcessDeliverInfoFragment;
import velmerex.crm3.activity.customer.fragment.DeliverProcessTaskInfoFragment;
import velmerex.crm3.activity.shopkeeper.AssignToActivity;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.main.mine.fragment.FragmentAdapter;

public class DeliverProceeActivity extends BaseActivity implements AsyncUtils.AsyncCallback{
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Titles pair with mFragments by index, so this order must match the order the fragments are
     * added in initViews.
     */
    private String[] titles = {"任务信息", "送货信息"};
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private FragmentAdapter adapter;
    private String name, location, phone, taskNo, orderNo;
    @BindView(R.id.txtzhipai)
    TextView txtzhipai;
    /**
     * Static fields, set by start before the intent is sent and shared by every instance; a later
     * start overwrites them even while an earlier screen is still open.
     */
    static String ComeSourc;
    static StoreTaskBean taskBean;
    //Activity传递布尔值判断对象是否可执行
    private boolean isCanAssign;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_deliver_process;
    }

    @Override
    protected void initPresenter() { }

    @Override
    protected void updateViews(boolean isRefresh) { }

    @Override
    protected void initViews() {
        setHead(true,"送货进度");
        taskNo = getIntent().getStringExtra("taskNo");
        name = getIntent().getStringExtra("name");
        location = getIntent().getStringExtra("location");
        phone = getIntent().getStringExtra("phone");
        orderNo = getIntent().getStringExtra("orderNo");
        // The label decides what a tap does in onViewClicked; if the source matches neither value,
        // the label stays as the layout set it and a tap does nothing.
        if ("抢单的".equals(ComeSourc)){
            txtzhipai.setText("马上抢单");
        }else if ("指派的".equals(ComeSourc)){
            txtzhipai.setText("指派");
        }

        // The default is the field's current value, which is false on a fresh instance, so a
        // missing extra hides the button.
        isCanAssign = getIntent().getBooleanExtra("isCanAssign",isCanAssign);

        // Only isCanAssign controls visibility here; the source label changes the text but never
        // hides the button.
        if (isCanAssign){
            txtzhipai.setVisibility(View.VISIBLE);
        }else {
            txtzhipai.setVisibility(View.GONE);
        }

        mTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        mFragments = new ArrayList<>();
        // When launched through start, name, location and phone arrive as empty strings, so the
        // task fragment receives empty values for them.
        DeliverProcessTaskInfoFragment taskInfoFragment = DeliverProcessTaskInfoFragment.newInstance(name, location, phone, taskNo);
        DeliverProcessDeliverInfoFragment deliverInfoFragment = DeliverProcessDeliverInfoFragment.newInstance(orderNo, taskNo);
        mFragments.add(taskInfoFragment);
        mFragments.add(deliverInfoFragment);
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager reads the tab titles from the adapter, so the tabs show mTitles in
        // the same order as the pages.
        tablayout.setupWithViewPager(viewPager);
    }
    /**
     * The static fields must be set before startActivity, because initViews reads them once the
     * new activity is created.
     */
    public static void start(StoreTaskBean data,String TaskNo, String OrderNo, Context context,boolean isCanAssign,String comeSource) {
        taskBean = data;
        ComeSourc = comeSource;
        Intent intent = new Intent(context, DeliverProceeActivity.class);
        intent.putExtra("taskNo", TaskNo);
        intent.putExtra("orderNo", OrderNo);
        intent.putExtra("name", "");
        intent.putExtra("location", "");
        intent.putExtra("phone", "");
        intent.putExtra("isCanAssign",isCanAssign);
        context.startActivity(intent);
    }
    /**
     * Only the apply-task reply is handled; any other request code is ignored.
     */
    @Override
    public void success(int requestCode, JSONObject obj) {
        // 1529: apply-task (grab order) request
        if (requestCode == Request.APPLYTASK) {
            try {

                // For example, msgcode 0 shows the success toast, while msgcode 3 shows the
                // server's msg text. A missing key throws and is only printed, so the user sees no
                // toast.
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
     * A failed request is only logged and nothing is shown to the user; error must be non-null, or
     * getMessage throws.
     */
    @Override
    public void fail(int requestCode, int errorCode, Header[] headers, Throwable error, JSONObject obj) {
        NLogger.w(error.getMessage());
    }


    @OnClick({R.id.iv_back, R.id.txtzhipai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtzhipai:
                // A null bean means the screen was opened without a task object, so the tap does
                // nothing.
                if (taskBean == null) break;
                // The branch compares the displayed text, so the label set in initViews is the
                // only state that picks between grabbing and assigning.
                if (txtzhipai.getText().toString().equals("马上抢单")) {
                    Request.ApplyTask(this, taskBean.getTaskNo(), this);
                }else if (txtzhipai.getText().toString().equals("指派")){
                    AssignToActivity.toActivity(this,taskBean);
                }
                break;
        }
    }
}
