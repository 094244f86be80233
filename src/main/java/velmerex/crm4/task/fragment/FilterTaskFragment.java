/*
 * Drawer-hosted filter page that edits a shared TaskFilterBean. The host passes the bean in
 * through initData before the view is created. onCreateView then shows the bean's executors in a
 * three-column grid, along with its two dates. Executor choices come back from a separate picker
 * screen in onActivityResult and replace both the local selection list and the bean's executors.
 * Date picks are written straight into the bean. Reset keeps only the query type and its
 * description. Confirm closes the right drawer and publishes the bean.
 */
package velmerex.crm4.task.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import mendianmoudle.event.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import velmerex.com.cn.R;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.widget.MyGridLayoutManager;
import velmerex.crm4.customer.activity.SelectChargeListActivity;
import velmerex.crm4.customer.adapter.Crm4CustomTypeAdapter;
import velmerex.crm4.customer.bean.ChargeBean;
import velmerex.crm4.task.bean.TaskFilterBean;

/**
 * 任务中心右侧筛选：执行人、起止时间；确定时以 MessageEvent(TaskFilterBean 的 JSON) 通知 Crm4UserAllTaskActivity。
 * 与客户筛选 FilterCustomersFragment 同样的做法。
 */
@SuppressLint("ValidFragment")
public class FilterTaskFragment extends Fragment {
    /**
     * Both fields are set only by the two-argument constructor.
     */
    Activity mContext;
    DrawerLayout drawerLayout;
    @BindView(R.id.rl_charger)
    RelativeLayout rl_executor;
    @BindView(R.id.tv_charger)
    TextView tv_executor;
    @BindView(R.id.tv_charger2)
    TextView tv_executor2;
    @BindView(R.id.rv_charger)
    RecyclerView rv_executor;
    @BindView(R.id.ll_customer_view)
    LinearLayout ll_customer_view;
    @BindView(R.id.tv_arrow_charger)
    TextView tv_arrow_charger;
    /**
     * These two are looked up by hand in onCreateView instead of through BindView.
     */
    TextView tv_start_time_f;
    TextView tv_end_time_f;

    /**
     * This is the bean the host passes in, edited in place by the date picks and executor changes.
     * Reset replaces it with a new one.
     */
    private TaskFilterBean tfBean;
    private Crm4CustomTypeAdapter executorAdapter;
    /** 最近一次选择的执行人（选择页的已选项） */
    private ArrayList<ChargeBean> chargeBeans = new ArrayList<>();

    public FilterTaskFragment(Activity mContext, DrawerLayout drawerLayout) {
        this.mContext = mContext;
        this.drawerLayout = drawerLayout;
    }

    /** 仅供系统重建界面时恢复用：宿主每次打开筛选都会新建并替换本页，重建后的抽屉在此之前保持关闭。 */
    public FilterTaskFragment() {
    }

    /**
     * Must be called before onCreateView. Otherwise initdataToView is skipped and the adapter is
     * never created.
     */
    public void initData(TaskFilterBean tfBean) {
        this.tfBean = tfBean;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not applied against a
        // container.
        View v = inflater.inflate(R.layout.fragment_filter_task, null);
        // ButterKnife fills the BindView fields and wires OnViewClick here, so nothing above this
        // call may touch them.
        ButterKnife.bind(this, v);
        tv_start_time_f = v.findViewById(R.id.tv_start_time_f);
        tv_end_time_f = v.findViewById(R.id.tv_end_time_f);
        // Executors are shown three per row.
        rv_executor.setLayoutManager(new MyGridLayoutManager(mContext, 3));
        if (tfBean != null) initdataToView();
        return v;
    }

    /**
     * Builds a fresh adapter over the bean's executor list and shows the bean's dates. Reset calls
     * it again, so the views always reflect the current tfBean.
     */
    private void initdataToView() {
        executorAdapter = new Crm4CustomTypeAdapter(mContext, tfBean.getExecutors());
        executorAdapter.setListener(new Crm4CustomTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 点击已选执行人即移除
                if (chargeBeans.size() == tfBean.getExecutors().size()) {
                    chargeBeans.remove(position);
                }
                // Removes from the bean's own list, so the change is part of what confirm
                // publishes.
                tfBean.getExecutors().remove(position);
                executorAdapter.notifyDataSetChanged(tfBean.getExecutors());
            }
        });
        rv_executor.setAdapter(executorAdapter);
        tv_start_time_f.setText(tfBean.getStartTime());
        tv_end_time_f.setText(tfBean.getEndTime());
    }

    @OnClick({R.id.rl_charger_title, R.id.ll_select_chargers, R.id.tv_start_time_f, R.id.tv_end_time_f,
            R.id.btn_reset, R.id.btn_sure})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_charger_title:
                // The title row only shows or hides the executor grid. It does not change the
                // selection.
                rv_executor.setVisibility(rv_executor.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_select_chargers:
                // Opens the picker with the current chargeBeans as its starting selection. Request
                // code 975 is what onActivityResult matches.
                SelectChargeListActivity.start(mContext, UserInfo.GET_CHARGEMAN_LIST, "", chargeBeans, "执行人", 975, true);
                break;
            case R.id.tv_start_time_f:
                // 0 selects the start date and 1 the end date, as showTime's type parameter
                // documents.
                showTime(0);
                break;
            case R.id.tv_end_time_f:
                showTime(1);
                break;
            case R.id.btn_reset:
                // 保留当前的任务查询类型，其余条件清空
                TaskFilterBean bean = new TaskFilterBean();
                bean.setTaskQueryType(tfBean.getTaskQueryType());
                bean.setTaskQueryTypeDesc(tfBean.getTaskQueryTypeDesc());
                tfBean = bean;
                // A fresh list, so the next picker opens with nothing preselected.
                chargeBeans = new ArrayList<>();
                initdataToView();
                break;
            case R.id.btn_sure:
                // The drawer closes before the event is posted. A sticky post keeps the last
                // event, so a subscriber that registers later still receives it.
                drawerLayout.closeDrawer(Gravity.RIGHT);
                // The whole bean is sent as a Gson JSON string, so the receiver must parse it back
                // into TaskFilterBean.
                EventBus.getDefault().postSticky(new MessageEvent(new Gson().toJson(tfBean)));
                break;
        }
    }

    /**
     * @param type 0:开始时间，1:截止时间
     */
    private void showTime(final int type) {
        // The listener writes the chosen day into both the bean and the matching TextView, so the
        // two stay in step.
        new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Keeps only the day part as yyyy-MM-dd, dropping any time of day.
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
                if (type == 0) {
                    tfBean.setStartTime(day);
                    tv_start_time_f.setText(day);
                } else {
                    tfBean.setEndTime(day);
                    tv_end_time_f.setText(day);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or any result other than RESULT_OK, are ignored.
        if (requestCode == 975 && resultCode == Activity.RESULT_OK) {
            ArrayList<ChargeBean> selected = data.getParcelableArrayListExtra("data_selected");
            // A missing list leaves both the previous selection and the bean unchanged.
            if (selected != null) {
                chargeBeans = selected;
                // Each picked person becomes a TabBean with ifcheck set to 1. The new list
                // replaces the bean's executors entirely instead of being merged into them.
                ArrayList<TabBean> executors = new ArrayList<>();
                for (ChargeBean cb : chargeBeans) {
                    TabBean bean = new TabBean(cb.getId(), cb.getRealName());
                    bean.setIfcheck(1);
                    executors.add(bean);
                }
                tfBean.setExecutors(executors);
                // Relies on executorAdapter having been built by initdataToView.
                executorAdapter.notifyDataSetChanged(executors);
                // The grid is forced open so a new selection is visible even if the user had
                // collapsed it.
                rv_executor.setVisibility(View.VISIBLE);
            }
        }
    }
}
