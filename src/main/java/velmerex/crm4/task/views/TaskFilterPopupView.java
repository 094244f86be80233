/*
 * Builds a drop-down filter panel for a task list. A title row opens a three-column grid of task
 * groups, and three buttons switch one shared vertical list between time ranges, task types and
 * statuses. A keyword search box and a custom start/end date panel complete it. The host calls
 * initTFPW to hand over the group list and the AfterSetFilter callback, then calls open with a
 * TaskFilterBean, which the view edits in place as the user picks options. Each change is reported
 * through filter with a code naming its source, and currListType remembers which list is showing
 * so a second tap on the same button closes the panel.
 */
package velmerex.crm4.task.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import repository.tools.CalendarUtils;
import repository.tools.NoDoubleClickUtils;
import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.bean.OptionBean;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.widget.NjSearchView;
import velmerex.crm4.customer.adapter.Crm4CustomTypeAdapter;
import velmerex.crm4.task.adapter.TaskFilterListAdapter;
import velmerex.crm4.task.bean.TaskFilterBean;
import velmerex.crm4.task.temporary.TaskStoreDataUtil;

/**
 * Serves as the listener for both adapters: grid taps arrive in onItemClick and checks in the
 * option list arrive in onCheckedChange.
 */
public class TaskFilterPopupView extends LinearLayout implements Crm4CustomTypeAdapter.OnItemClickListener, TaskFilterListAdapter.DataAdapterListener {
    @BindView(R.id.iv_pop_title)
    ImageView iv_pop_title;
    @BindView(R.id.tv_pop_title)
    TextView tv_pop_title;
    @BindView(R.id.rv_task_p)
    RecyclerView rv_task_p;
    @BindView(R.id.view_search_p)
    NjSearchView view_search_p;
    @BindView(R.id.ll_task_filter_not_title)
    LinearLayout ll_task_filter_not_title;
    /**
     * Bound to the ll_down_p layout. Tapping it sends the current bean with code 4, and
     * initDataToTextView hides it when the task query type is 1.
     */
    @BindView(R.id.ll_down_p)
    LinearLayout ll_open_filter_p;
    @BindView(R.id.ll_select_status_p)
    LinearLayout ll_select_status_p;
    @BindView(R.id.iv_time_p)
    ImageView iv_time_p;
    @BindView(R.id.tv_time_p)
    TextView tv_time_p;
    @BindView(R.id.iv_type_p)
    ImageView iv_type_p;
    @BindView(R.id.tv_type_p)
    TextView tv_type_p;
    @BindView(R.id.iv_status_p)
    ImageView iv_status_p;
    @BindView(R.id.tv_status_p)
    TextView tv_status_p;

    /**
     * A single list is reused for time, type and status options; refreshListData swaps its
     * contents and passes currListType along with them.
     */
    @BindView(R.id.rv_filter_list)
    RecyclerView rv_filter_list;

    /**
     * 自定义时间显示框的控件
     */
    @BindView(R.id.ll_custom_time_p)
    LinearLayout ll_custom_time_p;
    /**
     * These texts can differ from the bean until tv_btn_sure copies them into it.
     */
    @BindView(R.id.tv_start_time_p)
    TextView tv_start_time_p;
    @BindView(R.id.tv_end_time_p)
    TextView tv_end_time_p;

    /**
     * Replaced by initTFPW with the caller's context, so later toasts and calendar helpers use
     * that one.
     */
    private Context mContext;
    /**
     * Stays null until initTFPW runs, so the grid adapter built in the constructor starts with a
     * null list.
     */
    private List<TabBean> taskAttachList;
    private List<OptionBean> timeList;
    private List<OptionBean> typeList;
    private List<OptionBean> statusList;
    /**
     * Built from the bean in initDataToTextView and replaced in onCheckedChange; refreshListData
     * hands them to the adapter as the chosen row.
     */
    private OptionBean selTime;
    private OptionBean selType;
    private OptionBean selStatus;
    private TabBean selAttach;
    private Crm4CustomTypeAdapter taskAttachAdapter;
    private TaskFilterListAdapter flAdapter;
    private GridLayoutManager taskAttachManager;
    private LinearLayoutManager fllManager;

    /**
     * The caller's own bean object from open, edited in place and passed back unchanged as a
     * reference on every filter call.
     */
    private TaskFilterBean tfBean;
    private AfterSetFilter asf;
    /**
     * Starts at -1 so the first showList call can never match the same-list check and close the
     * panel.
     */
    private int currListType = -1;


    private boolean isInited = false;


    public TaskFilterPopupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View inflate = inflate(mContext, R.layout.view_task_filter_popupwindow, this);
        ButterKnife.bind(this, inflate);
        // With a root given, inflate attaches the layout to this view and returns it, so the
        // returned view is this one; the check detaches it from a parent if it already has one.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeView(inflate);
        }
        initTFPAction();
    }

    private void initTFPAction() {

        view_search_p.setHint("按任务标题/客户姓名/手机搜索");
        // A non-empty search writes the keyword, hides the keyboard and reports code 5. An empty
        // one only writes the blank keyword and shows a warning toast.
        view_search_p.setListener(new NjSearchView.OnSearchListener() {
            @Override
            public void onSearchListen(String s) {
                // Runs before the empty check, so the bean keeps the blank keyword even when the
                // search is rejected; tfBean must already be set by open.
                tfBean.setKeyWord(s);
                if (!s.equals("")) {
                    try {
                        //得到InputMethodManager的实例
                        InputMethodManager imm = (InputMethodManager) view_search_p.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(view_search_p.getWindowToken(), 0);

                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                    if (asf != null) {
                        asf.filter(tfBean, 5);
                    }
                } else {
                    MyToast.showCaveatToast(mContext, "搜索条件不能为空！");
                }

            }

            @Override
            public void onClear() {
                // Only clearing is guarded against a missing bean; no filter call is made, so the
                // list refreshes on the next search or selection.
                if (tfBean != null)
                    tfBean.setKeyWord("");
            }

            @Override
            public void onClick() {

            }


            @Override
            public void onChanged(String text) {

            }
        });

        view_search_p.setEdtextBackgroudResource(R.drawable.bg_fast_round_gray_5);


        taskAttachManager = new GridLayoutManager(mContext, 3);
        rv_task_p.setLayoutManager(taskAttachManager);
        // taskAttachList is still null here; showList(0, …) later pushes the list supplied by
        // initTFPW into this adapter.
        taskAttachAdapter = new Crm4CustomTypeAdapter(mContext, taskAttachList);
        taskAttachAdapter.setListener(this);
        rv_task_p.setAdapter(taskAttachAdapter);

        fllManager = new LinearLayoutManager(mContext);
        fllManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_filter_list.setLayoutManager(fllManager);

        flAdapter = new TaskFilterListAdapter(mContext, this);
        rv_filter_list.setAdapter(flAdapter);
    }

    /**
     * 初始化筛选框数据
     */
    public void initTFPW(Context context, List<TabBean> attachList, AfterSetFilter asf) {

        // Must run before open for any callback to reach the host, since every asf call is skipped
        // or fails while asf is null.
        isInited = true;
        mContext = context;
        this.taskAttachList = attachList;
        this.asf = asf;
    }

    public void open(TaskFilterBean mTFBean, int listType) {
        try {

            tfBean = mTFBean;
            // Syncs labels and row visibility from the new bean before any list is drawn, because
            // showList and refreshListData read selTime and the bean's dates.
            initDataToTextView();

            // A toggle of 1 bypasses the same-list close check, so reopening always shows the time
            // list even when it was the last one shown.
            showList(listType, 1);
            if (asf != null)
                asf.open();
        } catch (Exception e) {
            e.fillInStackTrace();
        }


    }

    /**
     * 初始化筛选按钮文字，可见性显示
     */
    private void initDataToTextView() {
        // Query type 1 hides both the ll_down_p row and the status button, type 2 hides only the
        // status button, and any other value shows both.
        if (tfBean.getTaskQueryType() == 1) {
            ll_open_filter_p.setVisibility(GONE);
            ll_select_status_p.setVisibility(GONE);
        } else if (tfBean.getTaskQueryType() == 2) {
            ll_open_filter_p.setVisibility(VISIBLE);
            ll_select_status_p.setVisibility(GONE);
        } else {
            ll_open_filter_p.setVisibility(VISIBLE);
            ll_select_status_p.setVisibility(VISIBLE);
        }

        // Codes are turned into strings so they compare with the string codes of the option lists,
        // e.g. time type 3 becomes "3".
        selTime = new OptionBean(tfBean.getTimeType() + "", tfBean.getTimeTypeDesc());
        selType = new OptionBean(tfBean.getTaskType() + "", tfBean.getTaskTypeDesc());
        selStatus = new OptionBean(tfBean.getStatusCode() + "", tfBean.getStatusDesc());

        tv_pop_title.setText(tfBean.getTaskQueryTypeDesc());
        // Time type 0 is the custom range, whose stored description carries dates, so the button
        // shows the plain custom label instead.
        if (tfBean.getTimeType() == 0) {
            tv_time_p.setText("自定义时间");
        } else {
            tv_time_p.setText(tfBean.getTimeTypeDesc());
        }

        tv_type_p.setText(tfBean.getTaskTypeDesc());
        tv_status_p.setText(tfBean.getStatusDesc());
    }

    public void close() {

        if (asf != null)
            asf.close();
    }

    private void showList(int listType, int toggle) {

        // A toggle of 0 means a button tap; tapping the button of the list already showing closes
        // the whole panel instead of redrawing it.
        if (toggle == 0 && listType == currListType) {
            //内点内，直接隐藏整个筛选框
            close();
            return;
        }

        // Case 0 shows the group grid in place of the filter area and turns every arrow down
        // except the title one.
        if (listType == 0) {
            currListType = 0;
            ll_task_filter_not_title.setVisibility(GONE);
            rv_task_p.setVisibility(VISIBLE);
            if (taskAttachAdapter == null) {
                taskAttachAdapter = new Crm4CustomTypeAdapter(mContext, taskAttachList);
                taskAttachAdapter.setListener(this);
                rv_task_p.setAdapter(taskAttachAdapter);
            } else {
                taskAttachAdapter.notifyDataSetChanged(taskAttachList);
            }

            iv_pop_title.setImageResource(R.mipmap.anniu_xiangshang);

            iv_time_p.setImageResource(R.mipmap.anniu_down_heise);
            iv_type_p.setImageResource(R.mipmap.anniu_down_heise);
            iv_status_p.setImageResource(R.mipmap.anniu_down_heise);
        } else {
            // Every other case shows the filter area, hides the grid and resets the title arrow.
            iv_pop_title.setImageResource(R.mipmap.anniu_quanburenwuxiala_heise);
            rv_task_p.setVisibility(GONE);
            ll_task_filter_not_title.setVisibility(VISIBLE);
            if (listType == 1) {

                if (timeList == null || timeList.size() == 0) {
                    timeList = getTimeList();
                }

                // The last entry is the custom option, renamed each time with the bean's current
                // range, e.g. start A and end B give "自定义时间(A ~ B)".
                timeList.get(timeList.size() - 1).setName("自定义时间(" + tfBean.getStartTime() + " ~ " + tfBean.getEndTime() + ")");
                iv_time_p.setImageResource(R.mipmap.anniu_up_heise);
                iv_type_p.setImageResource(R.mipmap.anniu_down_heise);
                iv_status_p.setImageResource(R.mipmap.anniu_down_heise);
                currListType = 1;
                refreshListData(timeList, selTime);

            } else if (listType == 2) {

                // Unlike the time case, the type and status cases always leave the custom panel
                // hidden.
                ll_custom_time_p.setVisibility(GONE);
                rv_filter_list.setVisibility(VISIBLE);

                iv_time_p.setImageResource(R.mipmap.anniu_down_heise);
                iv_type_p.setImageResource(R.mipmap.anniu_up_heise);
                iv_status_p.setImageResource(R.mipmap.anniu_down_heise);
                if (typeList == null) typeList = new ArrayList<>();
                // A size of 0 or 1 means only the "all" entry exists, so store types are fetched
                // again. If the store returns nothing the list stays at one entry and the next
                // open retries.
                if (typeList.size() <= 1) {
                    if (typeList.size() == 0) {
                        typeList.add(new OptionBean("0", "全部类型"));
                    }
                    typeList.addAll(TaskStoreDataUtil.getInstance().getTaskTypes());
                }
                // Set before refreshListData because that method passes currListType to the
                // adapter.
                currListType = 2;
                refreshListData(typeList, selType);

            } else if (listType == 3) {
                ll_custom_time_p.setVisibility(GONE);
                rv_filter_list.setVisibility(VISIBLE);

                iv_time_p.setImageResource(R.mipmap.anniu_down_heise);
                iv_type_p.setImageResource(R.mipmap.anniu_down_heise);
                iv_status_p.setImageResource(R.mipmap.anniu_up_heise);
                if (statusList == null) statusList = new ArrayList<>();
                if (statusList.size() <= 1) {
                    if (statusList.size() == 0) {
                        statusList.add(new OptionBean("0", "全部状态"));
                    }
                    statusList.addAll(TaskStoreDataUtil.getInstance().getTaskQueryStatuss());
                }
                currListType = 3;
                refreshListData(statusList, selStatus);
            }
        }
    }

    private void refreshListData(List<OptionBean> list, OptionBean selBean) {
        // Creates the adapter lazily, so the method works even if the one made in initTFPW-free
        // construction was never set.
        if (flAdapter == null) {
            flAdapter = new TaskFilterListAdapter(mContext, this);
            rv_filter_list.setAdapter(flAdapter);
        }

        flAdapter.notifyDataSetChanged(list, selBean, currListType);
    }

    private List<OptionBean> getTimeList() {

        // The custom option must stay last, since showList renames the last element, and codes 1–4
        // select the CalendarUtils ranges in onCheckedChange.
        List<OptionBean> list = new ArrayList<>();

        list.add(new OptionBean("1", "本周"));
        list.add(new OptionBean("2", "下周"));
        list.add(new OptionBean("3", "本月"));
        list.add(new OptionBean("4", "下月"));
        list.add(new OptionBean("0", "自定义时间"));

        return list;
    }

    @OnClick({R.id.ll_title_pop, R.id.ll_select_time_p, R.id.ll_select_type_p, R.id.ll_select_status_p, R.id.ll_down_p, R.id.view_mask, R.id.ll_start_time_p, R.id.ll_end_time_p, R.id.tv_btn_sure, R.id.tv_btn_cancle})
    void ClickEvent(View view) {
        // The title row closes the panel when the grid is showing; otherwise it opens the grid.
        if (view.getId() == R.id.ll_title_pop) {
            if (rv_task_p.getVisibility() == VISIBLE) {
                if (asf != null)
                    asf.close();
            } else {
                showList(0, 0);
            }
        } else if (view.getId() == R.id.ll_select_time_p) {

            showList(1, 0);

        } else if (view.getId() == R.id.ll_select_type_p) {

            showList(2, 0);

        } else if (view.getId() == R.id.ll_select_status_p) {

            showList(3, 0);

        } else if (view.getId() == R.id.ll_down_p) {
            // Guarded against repeated taps so one press sends a single filter call with code 4.
            if (NoDoubleClickUtils.isDoubleClick()) return;
            if (asf != null) {
                asf.filter(tfBean, 4);
            }
        } else if (view.getId() == R.id.view_mask) {
            close();
        } else if (view.getId() == R.id.ll_start_time_p) {
            if (NoDoubleClickUtils.isDoubleClick()) return;
            showTime(0);
        } else if (view.getId() == R.id.ll_end_time_p) {
            if (NoDoubleClickUtils.isDoubleClick()) return;
            showTime(1);
        } else if (view.getId() == R.id.tv_btn_cancle) {
            if (NoDoubleClickUtils.isDoubleClick()) return;
            ll_custom_time_p.setVisibility(GONE);
            rv_filter_list.setVisibility(VISIBLE);

            // Cancel restores the dates recorded in the description, undoing picker edits that
            // showTime already wrote into the bean. For "自定义时间(A ~ B)", the text between "(" and
            // "~" trims to A and the text between "~" and ")" trims to B.
            if (tfBean.getTimeTypeDesc().contains("~")) {//返回上一层
                String timePeriod = tfBean.getTimeTypeDesc();
                String startTime = timePeriod.substring(timePeriod.indexOf("(") + 1, timePeriod.indexOf("~")).trim();
                String endTime = timePeriod.substring(timePeriod.indexOf("~") + 1, timePeriod.indexOf(")")).trim();

                tfBean.setStartTime(startTime);
                tfBean.setEndTime(endTime);
            }

            refreshListData(timeList, selTime);

        } else if (view.getId() == R.id.tv_btn_sure) {
            if (NoDoubleClickUtils.isDoubleClick()) return;
            // Confirms the custom range from the visible texts rather than the bean, then rebuilds
            // the description and reports it with code 1.
            tfBean.setStartTime(tv_start_time_p.getText().toString());
            tfBean.setEndTime(tv_end_time_p.getText().toString());
            tfBean.setTimeTypeDesc("自定义时间(" + tfBean.getStartTime() + " ~ " + tfBean.getEndTime() + ")");

            if (asf != null) {
                asf.filter(tfBean, 1);
            }
        }
    }


    /**
     * 选择所属任务列表中的某一项
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // Highlights the tapped group and writes its code as the query type; the code string must
        // parse as an int or an exception is thrown here.
        taskAttachAdapter.notifyDataSetChanged(taskAttachList, position);

        selAttach = taskAttachList.get(position);
        tfBean.setTaskQueryType(Integer.parseInt(selAttach.getCode()));
        tfBean.setTaskQueryTypeDesc(selAttach.getName());
        tv_pop_title.setText(selAttach.getName());

        if (asf != null) {
            asf.filter(tfBean, 0);
        }
    }

    /**
     * 更新筛选的数组，同时更新adapter
     *
     * @param listType
     * @param position
     */
    @Override
    public void onCheckedChange(int listType, int position) {
        try {
            if (listType == 1) {
                // Each list is single-choice: every entry is unchecked before the tapped one is
                // marked.
                for (int i = 0; i < timeList.size(); i++) {
                    timeList.get(i).setIsChecked(0);
                }
                timeList.get(position).setIsChecked(1);


                selTime = timeList.get(position);
                flAdapter.notifyDataSetChanged(timeList);

                tfBean.setTimeType(Integer.parseInt(selTime.getCode()));
                tfBean.setTimeTypeDesc(selTime.getName());
                // The custom option only swaps in the date panel prefilled from the bean; no
                // filter call is made until tv_btn_sure.
                if (selTime.getCode().equals("0")) {
                    rv_filter_list.setVisibility(GONE);
                    ll_custom_time_p.setVisibility(VISIBLE);
                    tv_start_time_p.setText(tfBean.getStartTime());
                    tv_end_time_p.setText(tfBean.getEndTime());
                    //显示自定义时间UI
                } else {
                    rv_filter_list.setVisibility(VISIBLE);
                    ll_custom_time_p.setVisibility(GONE);

                    // Codes 1–4 fill the bean's start and end from this week, next week, this
                    // month or next month, then report code 1.
                    CalendarUtils cu = CalendarUtils.getInstance(mContext);
                    if (selTime.getCode().equals("1")) {
                        tfBean.setStartTime(cu.getMondayOFWeek());
                        tfBean.setEndTime(cu.getSundayWeekday());

                    } else if (selTime.getCode().equals("2")) {
                        tfBean.setStartTime(cu.getNextMonday());
                        tfBean.setEndTime(cu.getNextSunday());
                    } else if (selTime.getCode().equals("3")) {
                        tfBean.setStartTime(cu.getFirstDayOfMonth());
                        tfBean.setEndTime(cu.getDefaultDayOfMonth());
                    } else if (selTime.getCode().equals("4")) {
                        tfBean.setStartTime(cu.getNextMonthFirst());
                        tfBean.setEndTime(cu.getNextMonthEnd());
                    }
                    asf.filter(tfBean, 1);

                }
            } else if (listType == 2) {
                rv_filter_list.setVisibility(VISIBLE);
                ll_custom_time_p.setVisibility(GONE);
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setIsChecked(0);
                }
                typeList.get(position).setIsChecked(1);
                selType = typeList.get(position);

                flAdapter.notifyDataSetChanged(typeList);
                tfBean.setTaskType(Integer.parseInt(selType.getCode()));
                tfBean.setTaskTypeDesc(selType.getName());
                // Type and status choices report codes 2 and 3 right after updating the bean.
                asf.filter(tfBean, 2);

            } else if (listType == 3) {
                rv_filter_list.setVisibility(VISIBLE);
                ll_custom_time_p.setVisibility(GONE);
                for (int i = 0; i < statusList.size(); i++) {
                    statusList.get(i).setIsChecked(0);
                }
                statusList.get(position).setIsChecked(1);
                selStatus = statusList.get(position);

                flAdapter.notifyDataSetChanged(statusList);
                tfBean.setStatusCode(Integer.parseInt(selStatus.getCode()));
                tfBean.setStatusDesc(selStatus.getName());
                asf.filter(tfBean, 3);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Sits outside the try, so it runs even when a branch above throws; it sends a null list
        // and selection together with currListType.
        refreshListData(null, null);
    }

    private void showTime(int type) {

        String startTimeStr = "", endTimeStr = "";
        Calendar startTime = null, endTime = null;
        // Type 1 picks the end date and type 0 the start date.
        if (type == 1) {
            if (tfBean.getStartTime().equals("")) {
                MyToast.showToast(mContext, "请先选择开始时间");
                return;
            }
            // An empty end date defaults to the start date and is written back to the bean before
            // the picker opens.
            if (tfBean.getEndTime().equals("")) {
                endTimeStr = tfBean.getStartTime();
            } else {
                endTimeStr = tfBean.getEndTime();
            }

            tfBean.setEndTime(endTimeStr);

            endTime = OptionsViewUtils.getShowDate(tfBean.getEndTime(), Calendar.getInstance(), 0);

        } else {
            if (tfBean.getStartTime().equals("")) {
                // An empty start date defaults to today in yyyy-MM-dd form, so the picker always
                // has a date to open on.
                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                tfBean.setStartTime(myFmt.format(new Date()));
            }
            startTimeStr = "1900-01-01";
            startTime = OptionsViewUtils.getShowDate(tfBean.getStartTime(), Calendar.getInstance(), 0);

        }


        // The end picker's range begins at the start date, while the start picker's range begins
        // at 1900-01-01.
        Calendar[] calendars = DateTool.getStartAndEndDate(type == 1 ? tfBean.getStartTime() : startTimeStr, "");


        // The boolean array enables only year, month and day columns; the listener writes each
        // pick into both the text view and the bean.
        TimePickerView timePickerView = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

                if (type == 0) {
                    String string = myFmt1.format(date);

                    //设置开始时间时，若开始时间大于结束时间，将结束时间同步为当前开始时间

                    if (!tfBean.getEndTime().equals("")) {
                        // When a new start date and the existing end give timeCompare below 2, the
                        // end is moved to the new start rather than rejected.
                        if (DateTool.timeCompare(string, tfBean.getEndTime())
                                < 2) {
                            tfBean.setEndTime(string);
                            tv_end_time_p.setText(string);
                        }
                    }
                    tv_start_time_p.setText(string);
                    tfBean.setStartTime(string);


                } else {
                    String string = myFmt1.format(date);
                    if (!tfBean.getStartTime().equals("")) {
                        // For the end picker the same comparison below 2 rejects the pick with a
                        // toast and leaves both the view and the bean unchanged.
                        if (DateTool.timeCompare(tfBean.getStartTime(), string)
                                < 2) {
                            MyToast.showToast(mContext, "截止时间不能小于开始时间");
                            return;
                        }
                    }
                    tv_end_time_p.setText(string);
                    tfBean.setEndTime(string);
                }

            }
        }).setRangDate(calendars[0], calendars[1])
                .setDate(type == 1 ? endTime : startTime)
                .setType(new boolean[]{true, true, true, false, false, false}).build();

        timePickerView.show();


    }

    /**
     * Reports whether initTFPW has run; nothing else in this class reads the flag.
     */
    public boolean isInited() {
        return isInited;
    }

    /**
     * open and close are invoked from this view's open and close. filter receives the edited bean
     * and a source code: 0 group, 1 time, 2 type, 3 status, 4 the ll_down_p row, 5 search.
     */
    public interface AfterSetFilter {
        void open();

        void filter(TaskFilterBean tfBean, int listTpye);

        void close();
    }
}
