/*
 * Shows one store task in two swipeable tabs, task info and handling details, above a bar of up to
 * four actions. toActivity packs the launch extras, and initViews reads them back to fix the task
 * id, task type, status code, starting tab and which buttons show, then builds both fragments
 * keyed by that task id. Clicks arrive in OnViewClick. Remind and cancel ask for confirmation,
 * then send a request whose reply comes back through success or fail. Changing the executor and
 * updating the status open other screens, and the status update needs taskInfoFragment to have
 * finished loading its bean.
 */
package velmerex.crm3.activity.shopkeeper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import velmerex.crm3.activity.shopkeeper.fragment.visit.TaskInfoFragment;
import velmerex.crm3.bean.StoreTaskBean;
import velmerex.crm3.evaluate.activity.UpdateOtherTaskResultActivity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.main.mine.fragment.FragmentAdapter;

/*
* 门店任务详情页
* */
public class StoreTaskDetail2Activity extends BaseActivity implements AsyncUtils.AsyncCallback {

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
     * Kept as fields so the status-update click can read the bean that taskInfoFragment has
     * loaded.
     */
    TaskInfoFragment taskInfoFragment;
    TaskDealDetailFragment taskDealDetailFragment;

    private FragmentAdapter adapter;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    /**
     * Order matches mFragments: index 0 is the info tab and index 1 the handling-details tab, and
     * the "tab" extra selects by this index.
     */
    private String[] titles = {"任务信息", "处理详情"};

    /**
     * Stays null when the launch carried no bean or the extra could not be cast.
     */
    StoreTaskBean storeTaskBean;

    int tab = 0;
    /**
     * These flags come from extras open1 to open4 and only decide the visibility of the remind,
     * change-executor, update-status and cancel buttons.
     */
    boolean cuidan = false;
    boolean changeexcu = false;
    boolean updatestatu = false;
    boolean canceltask = false;
    String statucode = "";


    private String taskid="";
    /**
     * Used as is when the launch intent has no "tasktype" extra, as with the shorter toActivity.
     */
    private String tasktype="5";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_store_task_detail2;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {

        setHead(true, "任务详情");
        try {
            // A failed cast is caught, so the screen still opens and falls back to the taskid
            // extra.
            storeTaskBean = (StoreTaskBean) getIntent().getSerializableExtra("StoreTaskBean");
        } catch (Exception e) {
            storeTaskBean = null;
        }

        try {
            statucode = getIntent().getStringExtra("statucode");
        } catch (Exception e) {
        }

        try {
            // Defaults to 0, which opens the task-info tab.
            tab = getIntent().getIntExtra("tab", 0);
        } catch (Exception e) {
        }

        // A missing extra reads as false, which hides the button. In toActivity "open1" is filled
        // from open[0], not from its open1 parameter, which is stored as "isCanAssign".
        cuidan= getIntent().getBooleanExtra("open1", false);
        changeexcu= getIntent().getBooleanExtra("open2", false);
        updatestatu= getIntent().getBooleanExtra("open3", false);
        canceltask= getIntent().getBooleanExtra("open4", false);

        try {
            String type = getIntent().getStringExtra("tasktype");
            if (type != null) {
                tasktype = type;
            }
        } catch (Exception e) {
        }

        try {
            // The bean's task number wins when present. A bean with taskNo "T1" and an extra "T2"
            // gives "T1". With no bean or an empty taskNo the extra is used, and the shorter
            // toActivity never writes that extra.
            taskid=storeTaskBean!=null&& !TextUtils.isEmpty(storeTaskBean.getTaskNo())? storeTaskBean.getTaskNo(): getIntent().getStringExtra("taskid");
        } catch (Exception e) {
        }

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
        taskInfoFragment = TaskInfoFragment.newInstance(taskid);
        mFragments.add(taskInfoFragment);

        // The details fragment gets "" in place of a null id. The info fragment above gets taskid
        // as it is.
        taskDealDetailFragment= TaskDealDetailFragment.newInstance(taskid!=null?taskid:"");
        Bundle bundle=new Bundle();
        bundle.putString("taskid",taskid);
        bundle.putString("tasktype",tasktype);
        bundle.putString("statucode",statucode);
        // setArguments replaces the fragment's argument Bundle, so this bundle carries taskid
        // again together with tasktype and statucode.
        taskDealDetailFragment.setArguments(bundle);

        mFragments.add(taskDealDetailFragment);

        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // A limit of 2 keeps both pages alive, so taskInfoFragment keeps its loaded bean while the
        // other tab is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        tablayout.setupWithViewPager(viewPager);

        // Runs after setAdapter so the requested page exists. For example, tab 1 opens on the
        // handling details.
        viewPager.setCurrentItem(tab);

        // Status "2" hides the whole action bar, whatever the four flags say.
        if(statucode.equals("2")){
            bottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @OnClick({R.id.iv_back, R.id.ClickCuiDan, R.id.ClickChangExcuPerson, R.id.updateTaskStatus,R.id.CancelTask})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ClickCuiDan:
                // Only the "催!" action sends the reminder, with this activity as the callback, so
                // the result lands in success under NOTIFYTASKEXECUTE.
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
                                Request.NotifyTaskExecute(StoreTaskDetail2Activity.this, taskid, StoreTaskDetail2Activity.this);
                            }
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
                break;
            case R.id.ClickChangExcuPerson:
                // The intent has no target class. It only carries taskType and taskNo for
                // ChangeExcuPersonActivity.toActivity.
                Intent intent=new Intent();
                intent.putExtra("taskType",tasktype);
                intent.putExtra("taskNo",taskid);
                ChangeExcuPersonActivity.toActivity(this,intent);
                break;
            case R.id.updateTaskStatus:
                // The bean is null until taskInfoFragment finishes loading, so the click is
                // refused with a toast instead of reading its fields.
                if(null==taskInfoFragment.getBean()){
                    MyToast.showToast(this,"数据加载未完成，请稍后");
                    return;
                }

                // execType is parsed to an int. The service project id is turned into a string,
                // and storeTaskBean may be null here.
                UpdateOtherTaskResultActivity.start(this, -1, Integer.parseInt(taskInfoFragment.getBean().getExecType()), taskInfoFragment.getBean().getServiceprjid()+"", storeTaskBean);

                break;
            case R.id.CancelTask:

                // Cancelling also needs confirmation. The reply reaches success, which has no
                // branch that reacts to it.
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
                                // The task type here comes from storeTaskBean, or from the
                                // tasktype extra when there is no bean.
                                Request.CancelTask(StoreTaskDetail2Activity.this, taskid, storeTaskBean != null ? storeTaskBean.getTaskType() : tasktype, "",StoreTaskDetail2Activity.this);

                            }
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
                break;
        }
    }


    @Override
    public void success(int apiCode, JSONObject json) {
        switch (apiCode) {
            // 催单结果
            case Request.NOTIFYTASKEXECUTE: {
                try {
                    // Only msgcode 0 counts as success. Any other value, a missing key or a parse
                    // error shows the failure toast.
                    int msgcode = json.getInt("msgcode");
                    if (msgcode == 0) {
                        MyToast.showSuccessToast(this, "催单成功");
                    } else {
                        MyToast.showFailToast(this, "催单失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showFailToast(this, "催单失败");
                }
            }
            break;
            // Replies to any other request are ignored here.
            default:
                break;
        }
    }

    @Override
    public void fail(int statusCode, int apiCode, Header[] headers, Throwable throwable, JSONObject json) {
        // Transport failures are only logged, and the user sees no toast.
        NLogger.w(throwable.getMessage());
    }


    /**
     * open must hold at least four entries, because open[0] to open[3] become open1 to open4. tab
     * picks the starting page.
     */
    static public void toActivity(Activity activity, String statucode, String tasktype, String taskid, StoreTaskBean storeTaskBean, int tab, boolean open1, boolean[] open) {
        Intent intent = new Intent(activity, StoreTaskDetail2Activity.class);
        intent.putExtra("statucode", statucode);
        if(storeTaskBean!=null)
        {
            intent.putExtra("StoreTaskBean", storeTaskBean);
        }
        intent.putExtra("tasktype", tasktype);
        intent.putExtra("taskid", taskid);
        intent.putExtra("tab", tab);
        intent.putExtra("isCanAssign", open1);

        intent.putExtra("open1", open[0]);
        intent.putExtra("open2", open[1]);
        intent.putExtra("open3", open[2]);
        intent.putExtra("open4", open[3]);
        activity.startActivity(intent);
    }

    /**
     * Writes no tasktype, taskid or tab, so initViews keeps tasktype "5", opens tab 0 and takes
     * the task id only from the bean.
     */
    static public void toActivity(Activity activity, String statucode, StoreTaskBean storeTaskBean, boolean open1, boolean[] open) {
        Intent intent = new Intent(activity, StoreTaskDetail2Activity.class);
        intent.putExtra("statucode", statucode);
        if(storeTaskBean!=null)
        {
            intent.putExtra("StoreTaskBean", storeTaskBean);
        }
        intent.putExtra("isCanAssign", open1);

        intent.putExtra("open1", open[0]);
        intent.putExtra("open2", open[1]);
        intent.putExtra("open3", open[2]);
        intent.putExtra("open4", open[3]);
        activity.startActivity(intent);
    }
}
