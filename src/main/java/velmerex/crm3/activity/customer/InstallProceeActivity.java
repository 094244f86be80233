/*
 * Shows one task's installation progress on two tabs, task info and install result, with a bottom
 * button that applies for the task or opens the assign screen. start stores the task bean and the
 * source in static fields and sends orderNo, taskNo and isCanAssign in the intent. initViews reads
 * these to build the pages and set up the button. Clicks act on the button's label, and the
 * ApplyTask reply arrives in success or fail.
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
import velmerex.crm3.activity.customer.fragment.InstallProcessDeliverInfoFragment;
import velmerex.crm3.activity.customer.fragment.InstallProcessTaskInfoFragment;
import velmerex.crm3.activity.shopkeeper.AssignToActivity;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.main.mine.fragment.FragmentAdapter;

/**
 * 安装进度
 */

public class InstallProceeActivity extends BaseActivity implements AsyncUtils.AsyncCallback {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.txtzhipai)
    TextView txtzhipai;

    private FragmentAdapter adapter;
    /**
     * Copied into mTitles in this order, so the first title belongs to the task-info page and the
     * second to the install-result page.
     */
    private String[] titles = {"任务信息", "安装结果"};
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private String taskNo, name, location, phone, orderNo;
    private boolean isCanAssign;
    /**
     * Set only by start and read in initViews, where null matches neither source. It is
     * static, so every open instance sees the value from the latest start call.
     */
    static String ComeSourc;

    /**
     * Task from the latest start call. The button sends its task number to ApplyTask or passes the
     * whole bean to AssignToActivity, and it does nothing while this is null.
     */
    static StoreTaskBean taskBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_deliver_process;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "安装进度");
        taskNo = getIntent().getStringExtra("taskNo");
        name = getIntent().getStringExtra("name");
        location = getIntent().getStringExtra("location");
        phone = getIntent().getStringExtra("phone");
        orderNo = getIntent().getStringExtra("orderNo");

        // Here the source only sets the label. Visibility is decided afterwards by isCanAssign
        // alone, so a "抢单的" source shows "马上抢单" whenever assigning is allowed. With any other
        // source the label keeps its layout value.
        if ("抢单的".equals(ComeSourc)){
            txtzhipai.setText("马上抢单");
        }else if ("指派的".equals(ComeSourc)){
            txtzhipai.setText("指派");
        }

        // The default is the field's current value, false on a first run, so a missing extra hides
        // the button.
        isCanAssign = getIntent().getBooleanExtra("isCanAssign", isCanAssign);

        if (isCanAssign) {
            txtzhipai.setVisibility(View.VISIBLE);
        } else {
            txtzhipai.setVisibility(View.GONE);
        }

        mTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }

        mFragments = new ArrayList<>();
        // The two pages take different data: the task page gets name, location, phone and taskNo,
        // where name, location and phone are always empty from start. The result page gets orderNo
        // and taskNo.
        Fragment taskInfoFragment = InstallProcessTaskInfoFragment.newInstance(name, location, phone, taskNo);
        Fragment deliverRecordList = InstallProcessDeliverInfoFragment.newInstance(orderNo, taskNo);
        mFragments.add(taskInfoFragment);
        mFragments.add(deliverRecordList);
        // Fragments and titles share the same order, so page i is shown under title i.
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.iv_back, R.id.txtzhipai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txtzhipai:
                // A label matching neither string makes the click do nothing.
                if (taskBean == null) break;
                if (txtzhipai.getText().toString().equals("马上抢单")){
                    Request.ApplyTask(this, taskBean.getTaskNo(),this);
                }else if (txtzhipai.getText().toString().equals("指派")){
                    AssignToActivity.toActivity(this, taskBean);
                }

                break;
        }
    }

    /**
     * The statics are set before startActivity so initViews can read them. The source travels only
     * through the static, never through the intent.
     */
    public static void start(StoreTaskBean taskBean, String taskNo, String orderNo, Context context, boolean isCanAssign, String comeSourc) {
        InstallProceeActivity.taskBean = taskBean;
        InstallProceeActivity.ComeSourc = comeSourc;
        Intent intent = new Intent(context, InstallProceeActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("taskNo", taskNo);
        intent.putExtra("name", "");
        intent.putExtra("location", "");
        intent.putExtra("phone", "");
        intent.putExtra("isCanAssign", isCanAssign);
        context.startActivity(intent);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        switch (requestCode){
            // response to Request.ApplyTask
            case Request.APPLYTASK:
                try {
                    // msgcode 0 shows the success toast, and any other value shows the server's
                    // msg. JSON errors are caught and printed.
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
        // Only logged; nothing is shown to the user.
        NLogger.w(throwable.getMessage());
    }
}
