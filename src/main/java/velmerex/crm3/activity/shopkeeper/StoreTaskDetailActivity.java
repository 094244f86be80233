/*
 * Shows one store task as two swipeable pages, task info and handling details, above a bar of up
 * to four actions: urge, change executor, update result and cancel. Callers start it through
 * either toActivity overload. initViews reads the task id, type, status code, optional
 * StoreTaskBean, first tab and four permission flags from the extras, and shows each action button
 * only when its flag is true. Urge and cancel confirm in a dialog, then send a Request whose reply
 * comes back to success or fail here, told apart by tag.
 */
package velmerex.crm3.activity.shopkeeper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.activity.shopkeeper.fragment.TaskDealDetailFragment;
import velmerex.crm3.activity.shopkeeper.fragment.TaskInfoFragment;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.evaluate.activity.UpdateOtherTaskResultActivity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.main.mine.fragment.FragmentAdapter;

/**
 * Both requests this screen sends pass this activity as their callback, so their replies arrive in
 * success or fail.
 */
public class StoreTaskDetailActivity extends BaseActivity implements AsyncUtils.AsyncCallback{

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ClickCuiDan)
    TextView ClickCuiDan;
    @BindView(R.id.ClickChangExcuPerson)
    TextView ClickChangExcuPerson;
    @BindView(R.id.updateTaskStatus)
    TextView updateTaskStatus;
    @BindView(R.id.CancelTask)
    TextView CancelTask;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    /**
     * Tab labels in page order; index 0 labels the info fragment and index 1 the handling-detail
     * fragment, matching the order in which mFragments is filled.
     */
    private String[] titles = {"任务信息", "处理详情"};
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private FragmentAdapter adapter;
    TaskInfoFragment taskInfoFragment;
    TaskDealDetailFragment taskDealDetailFragment;
    /**
     * Index of the page shown first, taken from the "tab" extra; for example 1 opens on the
     * handling-detail page.
     */
    int tab = 0;

    //权限
    boolean cuidan = false;
    /**
     * With cuidan above, these flags take extras open1 to open4 in order for the urge,
     * change-executor, update-status and cancel buttons; a missing extra reads as false and hides
     * that button.
     */
    boolean changeexcu = false;
    boolean updatestatu = false;
    boolean canceltask = false;

    /**
     * initViews overwrites taskid and tasktype with getStringExtra, which returns null for an
     * absent extra, so these initial values do not survive a missing extra.
     */
    String taskid = "";
    String tasktype = "4";
    String statucode = "";
    /**
     * Optional: toActivity puts it only when non-null, and it is handed on to
     * UpdateOtherTaskResultActivity.
     */
    StoreTaskBean storeTaskBean;
    boolean isCanAssign;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_store_task_detail;
    }

    @Override
    protected void initViews() {
        setHead(true,"任务详情");
        taskid = getIntent().getStringExtra("taskid");
        tasktype = getIntent().getStringExtra("tasktype");
        statucode = getIntent().getStringExtra("statucode");
        storeTaskBean = (StoreTaskBean) getIntent().getSerializableExtra("StoreTaskBean");
        tab = getIntent().getIntExtra("tab", 0);
        isCanAssign = getIntent().getBooleanExtra("isCanAssign", false);
        cuidan = getIntent().getBooleanExtra("open1", false);
        changeexcu = getIntent().getBooleanExtra("open2", false);
        updatestatu = getIntent().getBooleanExtra("open3", false);
        canceltask = getIntent().getBooleanExtra("open4", false);
        // Each visibility is set both ways, so the layout's default state does not decide it.
        if(cuidan){
            ClickCuiDan.setVisibility(View.VISIBLE);
        }else{
            ClickCuiDan.setVisibility(View.GONE);
        }

        if(changeexcu){
            ClickChangExcuPerson.setVisibility(View.VISIBLE);
        }else{
            ClickChangExcuPerson.setVisibility(View.GONE);
        }

        if(updatestatu){
            updateTaskStatus.setVisibility(View.VISIBLE);
        }else{
            updateTaskStatus.setVisibility(View.GONE);
        }

        if(canceltask){
            CancelTask.setVisibility(View.VISIBLE);
        }else{
            CancelTask.setVisibility(View.GONE);
        }

        mTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        mFragments = new ArrayList<>();
        // A null task id reaches both fragment factories as an empty string.
        taskInfoFragment = TaskInfoFragment.newInstance(taskid == null ? "" : taskid);
        mFragments.add(taskInfoFragment);
        taskDealDetailFragment = TaskDealDetailFragment.newInstance(taskid == null ? "" : taskid);
        // The handling-detail fragment also gets id, type and status code through this Bundle;
        // here taskid goes in as received, null included.
        Bundle bundle = new Bundle();
        bundle.putString("taskid", taskid);
        bundle.putString("tasktype", tasktype);
        bundle.putString("statucode", statucode);
        taskDealDetailFragment.setArguments(bundle);
        mFragments.add(taskDealDetailFragment);
        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // With two pages, a limit of 2 keeps the page that is off screen loaded too, so switching
        // tabs does not rebuild it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
        // This runs after the tabs are linked, so the tab strip and the page stay in step.
        viewPager.setCurrentItem(tab);

        // Status code "2" hides the whole action bar, whatever the four flags say.
        if(statucode.equals("2")){
            bottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
    /**
     * In both cases msgcode 0 means success; any other value, or an exception while reading the
     * reply, shows a failure toast.
     */
    @Override
    public void success(int tag, JSONObject data) {
        switch (tag) {
            //催单
            case Request.NOTIFYTASKEXECUTE:
                try {
                    if(data.getInt("msgcode") == 0){
                        MyToast.showSuccessToast(this, "催单成功");
                    }else{
                        MyToast.showFailToast(this, "催单失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showFailToast(this, "催单失败");
                }
                break;

            //取消任务
            case Request.CANCELTASK:
                try {
                    if(data.getInt("msgcode") == 0){
                        MyToast.showSuccessToast(this, "取消成功");
                        // The activity closes 1000 ms after the success toast appears, instead of
                        // at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }else{
                        // If the reply has no "data" string, getString throws and the catch block
                        // shows the plain failure toast instead.
                        MyToast.showFailToast(this, "取消失败, " + data.getString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showFailToast(this, "取消失败");
                }
                break;
        }
    }

    /**
     * A failed request is only logged as a warning; the user sees no toast and the screen stays
     * open.
     */
    @Override
    public void fail(int statusCode, int errorCode, Header[] headers, Throwable data, JSONObject object) {
        NLogger.w(data.getMessage());
    }

    @OnClick({R.id.ClickCuiDan, R.id.ClickChangExcuPerson,R.id.updateTaskStatus, R.id.CancelTask, R.id.iv_back})
    public void OnViewClick(View view) {
        switch (view.getId()){
            case R.id.ClickCuiDan:
                // Only the second dialog action sends NotifyTaskExecute; its reply is handled
                // under NOTIFYTASKEXECUTE.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("确定催单?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "催!", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                Request.NotifyTaskExecute(StoreTaskDetailActivity.this, taskid, StoreTaskDetailActivity.this);
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;

            case R.id.ClickChangExcuPerson:
                // The change-executor screen receives the task under the extra names taskType and
                // taskNo.
                Intent intent = new Intent();
                intent.putExtra("taskType", tasktype);
                intent.putExtra("taskNo", taskid);
                ChangeExcuPersonActivity.toActivity(this, intent);
                break;

            case R.id.updateTaskStatus:
                // The bean is filled by the info fragment's own load; until it exists the action
                // stops here with a wait message.
                if(taskInfoFragment.getBean() == null){
                    MyToast.showToast(StoreTaskDetailActivity.this, "数据加载未完成，请稍后");
                    return;
                }
                // The exec type string is parsed to int here, so a non-numeric value throws
                // NumberFormatException.
                UpdateOtherTaskResultActivity.start(this, -1,
                        Integer.parseInt(taskInfoFragment.getBean().getExecType()),
                        taskInfoFragment.getBean().getServiceprjid(), storeTaskBean);
                break;

            case R.id.CancelTask:
                // After confirmation the task id and type are sent, and the reply is handled under
                // CANCELTASK.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("温馨提示")
                        .setMessage("是否确定取消当前任务?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                //取消任务
                                Request.CancelTask(StoreTaskDetailActivity.this, taskid, tasktype, "", StoreTaskDetailActivity.this);
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;

            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * open needs at least four elements: open[0] to open[3] become open1 to open4. A shorter array
     * throws ArrayIndexOutOfBoundsException before startActivity.
     */
    public static void toActivity(Activity activity, String statucode, String tasktype, String taskid, StoreTaskBean bean, int tab, boolean isCanAssign, boolean open[]){
        Intent intent = new Intent(activity, StoreTaskDetailActivity.class);
        intent.putExtra("statucode", statucode);
        if(bean != null){
            intent.putExtra("StoreTaskBean", bean);
        }
        intent.putExtra("tasktype", tasktype);
        intent.putExtra("taskid", taskid);
        intent.putExtra("tab", tab);
        intent.putExtra("isCanAssign", isCanAssign);
        intent.putExtra("open1", open[0]);
        intent.putExtra("open2", open[1]);
        intent.putExtra("open3", open[2]);
        intent.putExtra("open4", open[3]);
        activity.startActivity(intent);
    }

    /**
     * Only the target class is set, so the caller must already have put the extras that initViews
     * reads, including statucode.
     */
    public static void toActivity(Activity activity, Intent intent) {
        intent.setClass(activity, StoreTaskDetailActivity.class);
        activity.startActivity(intent);
    }
}
