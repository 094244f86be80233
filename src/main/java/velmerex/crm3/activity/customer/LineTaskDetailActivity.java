/*
 * Shows a two-tab detail screen for a measuring or re-measuring task, chosen by the intent's type,
 * with a bottom button that applies for the task or opens the assign screen. start stores the task
 * bean and the source in static fields and also puts the source and the type in the intent.
 * initViews reads these to pick the header, titles and fragments and to set up the button. Clicks
 * act on the button's label, and the ApplyTask reply is handled in success or fail.
 */
package velmerex.crm3.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import velmerex.crm3.activity.customer.fragment.LineLineInfoFragment;
import velmerex.crm3.activity.customer.fragment.LineTaskInfoFragment;
import velmerex.crm3.activity.shopkeeper.AssignToActivity;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.widget.ParentViewPager;
import velmerex.main.mine.fragment.FragmentAdapter;

/**
 * 量尺/复尺任务详情
 */

public class LineTaskDetailActivity extends BaseActivity implements AsyncUtils.AsyncCallback {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ParentViewPager viewPager;
    @BindView(R.id.txtzhipai)
    TextView txtzhipai;

    private FragmentAdapter adapter;
    /**
     * Default titles for type 0; the re-measuring branch replaces this array before copying it.
     */
    private String[] titles = {"任务信息", "量尺详情"};
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private String taskNo, name, location, phone, orderNo;
    private boolean isCanAssign;
    /**
     * Set by start, or restored from the intent in initViews when the process was recreated. It is
     * static, so the latest start call's value is what every open instance reads.
     */
    static String ComeSourc;


    /**
     * Task from the latest start call. The button needs it, and while it is null a click does
     * nothing.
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
        // name, location and phone always arrive as empty strings from start.
        orderNo = getIntent().getStringExtra("orderNo");
        taskNo = getIntent().getStringExtra("taskNo");
        name = getIntent().getStringExtra("name");
        location = getIntent().getStringExtra("location");
        phone = getIntent().getStringExtra("phone");

        // The default is the field's current value, false on a first run, so a missing extra hides
        // the button.
        isCanAssign = getIntent().getBooleanExtra("isCanAssign", isCanAssign);

        if (isCanAssign) {
            txtzhipai.setVisibility(View.VISIBLE);
        } else {
            txtzhipai.setVisibility(View.GONE);
        }

        // Only a null static is refilled from the extra, so a value already set by start takes
        // priority.
        if (ComeSourc == null) {
            ComeSourc = getIntent().getStringExtra("comeSourc");
        }
        // Source "抢单的" sets the label to "指派" but hides the button, overriding isCanAssign. "指派的"
        // sets the same label and keeps the visibility chosen above. Other values leave the
        // layout's label.
        if ("抢单的".equals(ComeSourc)){
            txtzhipai.setText("指派");
            txtzhipai.setVisibility(View.GONE);
        }else if ("指派的".equals(ComeSourc)){
            txtzhipai.setText("指派");
        }

        // type 0: measuring task, otherwise re-measuring task
        int type = getIntent().getIntExtra("type", 0);
        // Example: type 0 gives the header 量尺任务详情 with tabs 任务信息 and 量尺详情, while type 1 or any
        // other non-zero value gives 复尺任务详情 with tabs 任务信息 and 复尺详情. Both branches build the same
        // two fragment classes and pass type to each.
        if (type == 0) {
            setHead(true, "量尺任务详情");
            mTitles = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                mTitles.add(titles[i]);
            }
            mFragments = new ArrayList<>();

            Fragment taskInfoFragment = LineTaskInfoFragment.newInstance(orderNo, taskNo, name, location, phone, type);
            Fragment lineInfoFragment = LineLineInfoFragment.newInstance(orderNo, taskNo, name, location, phone, type);
            mFragments.add(taskInfoFragment);
            mFragments.add(lineInfoFragment);
        } else {
            setHead(true, "复尺任务详情");
            titles = new String[]{"任务信息", "复尺详情"};
            mTitles = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                mTitles.add(titles[i]);
            }
            mFragments = new ArrayList<>();

            Fragment taskInfoFragment = LineTaskInfoFragment.newInstance(orderNo, taskNo, name, location, phone, type);
            Fragment lineInfoFragment = LineLineInfoFragment.newInstance(orderNo, taskNo, name, location, phone, type);
            mFragments.add(taskInfoFragment);
            mFragments.add(lineInfoFragment);
        }


        // Fragments and titles are built in matching order, so each page sits under its own tab
        // title.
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
                // The label decides the action, and with the labels set in initViews only "指派"
                // occurs here, which opens AssignToActivity. A label matching neither string does
                // nothing.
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
     * The statics are written before startActivity so initViews sees them. type defaults to 0 on
     * the receiving side if it is ever missing.
     */
    public static void start(StoreTaskBean taskBean, String taskNo, String orderNo, int type, Context context,
                             boolean isCanAssign, String comeSourc) {
        LineTaskDetailActivity.taskBean = taskBean;
        LineTaskDetailActivity.ComeSourc = comeSourc;
        Intent intent = new Intent(context, LineTaskDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("taskNo", taskNo);
        intent.putExtra("name", "");
        intent.putExtra("location", "");
        intent.putExtra("phone", "");
        intent.putExtra("type", type);
        intent.putExtra("isCanAssign", isCanAssign);
        // The source is also kept in the intent, and initViews reads it back from there when the
        // static is null.
        intent.putExtra("comeSourc", comeSourc);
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
        // Only logs the failure; the user is not told.
        NLogger.w(throwable.getMessage());
    }
}
