/*
 * Shows a pop-up filter panel for follow-up records where the user picks either a time range or a
 * record way from one RecyclerView. Each choice is written into a shared FollowFilterBean and
 * reported through AfterSetFilter. The host calls initTFPW to supply the callback, then open with
 * the bean and a list type (1 for time, 2 for way), which builds that option list and hands it to
 * TaskFilterListAdapter. The adapter calls back onCheckedChange when a row is picked, and that
 * method updates the bean and calls filter. The custom-time row instead swaps the list for a
 * start/end date panel, which ClickEvent confirms or cancels and whose dates showTime edits
 * through a date picker.
 */
package velmerex.crm4.task.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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
import velmerex.crm4.customer.temporary.FollowStoreDataUtil;
import velmerex.crm4.task.adapter.TaskFilterListAdapter;
import velmerex.crm4.task.bean.FollowFilterBean;

/**
 * 跟进筛选弹出视图
 */
public class FollowFilterPopupView extends LinearLayout implements TaskFilterListAdapter.DataAdapterListener{
    /**
     * Context used for the adapter, date helpers and toasts; the constructor's value is replaced
     * by the one passed to initTFPW.
     */
    private Context mContext;

    /**
     * Set only by initTFPW and read back through isInited.
     */
    private boolean isInited = false;    // 是否已初始化弹出框
    private TaskFilterListAdapter flAdapter;
    private LinearLayoutManager fllManager;
    /**
     * Which list is shown: -1 before any showList, 1 for time options, 2 for record ways; passed
     * to the adapter on every refresh and returned by getCurrListType.
     */
    private int currListType = -1;
    /**
     * Built once by getTimeList and kept across opens; its last entry is the custom-time row,
     * whose label showList rewrites on each open.
     */
    private List<OptionBean> timeList;
    /**
     * Current time option, rebuilt from the bean on open and replaced when a row is picked; passed
     * to the adapter as the selected option.
     */
    private OptionBean selTime;
    /**
     * Record-way options: a leading "全部" entry with an empty code, followed by the ways from
     * FollowStoreDataUtil.
     */
    private List<OptionBean> typeList;
    private OptionBean selWay;
    private List<TabBean> titleList;
    /**
     * The bean given to open; every selection mutates this same object, and it is the one passed
     * back through filter.
     */
    private FollowFilterBean tfBean;

    @BindView(R.id.rv_filter_list)
    RecyclerView rv_filter_list;
    @BindView(R.id.ll_custom_time_p)
    LinearLayout ll_custom_time_p;
    @BindView(R.id.tv_start_time_p)
    TextView tv_start_time_p;
    @BindView(R.id.tv_end_time_p)
    TextView tv_end_time_p;

    /**
     * Host callback, null until initTFPW is called.
     */
    private AfterSetFilter asf;

    /**
     * Inflates the layout into this view, binds fields and clicks with ButterKnife and sets up the
     * list; any exception is caught, so a failed inflate leaves the view unbound instead of
     * throwing.
     */
    public FollowFilterPopupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        try {
            mContext = context;
            View view = inflate(context, R.layout.view_follow_filter_popupwindow, this);
            ButterKnife.bind(this, view); //绑定View
            // 从父布局中移除
            ViewGroup view1 = (ViewGroup) view.getParent();
            // Because inflate with this as root returns this view itself, view1 is this view's own
            // parent, and the view is detached from it if one is set.
            if (view1 != null) {
                view1.removeView(view);
            }
            initTFPAction();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Uses a vertical LinearLayoutManager and an adapter that reports row picks back to this view
     * through onCheckedChange.
     */
    private void initTFPAction() {
        fllManager = new LinearLayoutManager(mContext);
        fllManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_filter_list.setLayoutManager(fllManager);
        flAdapter = new TaskFilterListAdapter(mContext, this);
        rv_filter_list.setAdapter(flAdapter);
    }

    /**
     * Must be called before open for the host callbacks to fire; stores the host's context in
     * place of the constructor's, plus the listener.
     */
    public void initTFPW(Context context, AfterSetFilter asf){
        isInited = true;
        mContext = context;
        this.asf = asf;
    }

    /**
     * Needs a non-null bean: copies its current time and way into selTime and selWay, shows the
     * requested list, then notifies the host; an exception, such as a null bean, is swallowed and
     * the host's open is skipped.
     */
    public void open(FollowFilterBean tfb, int listType){
        try {
            tfBean = tfb;
            initDataToTextView();
            showList(listType);
            if(asf != null) {
                asf.open();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * The numeric time type is turned into a string code, e.g. time type 3 becomes code "3", so
     * the selection has the same form as the option codes.
     */
    private void initDataToTextView(){
        selTime = new OptionBean(tfBean.getTimeType()+"", tfBean.getTimeTypeDesc()); // 时间筛选初始化
        selWay = new OptionBean(tfBean.getRecordway()+"", tfBean.getRecordwayDesc());   // 跟进方式
    }

    /**
     * Empties the adapter with an empty list and no selection before telling the host to close;
     * the cached option lists are kept for the next open.
     */
    public void close() {
        // 清空列表数据
        refreshListData(new ArrayList<OptionBean>(), null);
        if(asf != null) {
            asf.close();
        }
    }

    private void showList(int listType){
                // listType 1 shows time options and 2 shows record ways after hiding the custom
                // date panel; any other value changes nothing.
                if(listType == 1) {
                    if (timeList == null || timeList.size() == 0) {
                        timeList = getTimeList();
                    }
                    // Relabels the last, custom entry with the bean's current range in the form
                    // "自定义时间(start ~ end)".
                    timeList.get(timeList.size()-1).setName("自定义时间("+tfBean.getStartTime()+" ~ "+tfBean.getEndTime()+")");
                    currListType = 1;
                    refreshListData(timeList, selTime);
                } else if(listType == 2) {
                    ll_custom_time_p.setVisibility(View.GONE);
                    rv_filter_list.setVisibility(View.VISIBLE);
                    // 拜访方式
                    if(typeList == null) {
                        typeList = new ArrayList<>();
                    }
                    // Ways are fetched only while the list holds at most the "全部" entry, so
                    // reopening does not duplicate them; if the store returns none, the fetch
                    // repeats on the next open.
                    if(typeList.size() <= 1) {
                        if(typeList.size() == 0)
                            typeList.add(new OptionBean("", "全部"));
                        typeList.addAll(FollowStoreDataUtil.getInstance().getRecordwayList());
                    }
                    currListType = 2;
                    refreshListData(typeList, selWay);
                }
    }

    /**
     * 刷新列表的数据
     */
    private void refreshListData(List<OptionBean> list, OptionBean selOption){
        // Recreates the adapter if it is missing, then passes the list, the selection and
        // currListType together.
        if(flAdapter == null){
            flAdapter = new TaskFilterListAdapter(mContext, this);
            rv_filter_list.setAdapter(flAdapter);
        }
        flAdapter.notifyDataSetChanged(list, selOption, currListType);
    }

    // 获取时间列表
    private List<OptionBean> getTimeList(){
        List<OptionBean> resList = new ArrayList<>();
        // Codes "1" to "4" are the fixed ranges handled in onCheckedChange; code "0" is the custom
        // range and must stay last, because showList relabels the last entry.
        resList.add(new OptionBean("1", "今天"));
        resList.add(new OptionBean("2", "昨天"));
        resList.add(new OptionBean("3", "本周"));
        resList.add(new OptionBean("4", "本月"));
        resList.add(new OptionBean("0", "自定义时间"));
        return resList;
    }

    /**
     * 事件处理
     */
    @OnClick({R.id.view_mask, R.id.tv_btn_cancle, R.id.tv_btn_sure,
            R.id.ll_start_time_p, R.id.ll_end_time_p})
    void ClickEvent(View v){
        // A mask tap closes the panel. The start and end rows open the date picker (0 start, 1
        // end). Cancel returns to the list, and confirm reports the custom range. Every button
        // except the mask ignores rapid repeat taps through NoDoubleClickUtils.
        if(v.getId() == R.id.view_mask){
            close();
        }
        else if(v.getId() == R.id.ll_start_time_p){
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showTime(0);
        }
        else if(v.getId() == R.id.ll_end_time_p){
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            showTime(1);
        }
        else if(v.getId() == R.id.tv_btn_cancle){
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            ll_custom_time_p.setVisibility(View.GONE);
            rv_filter_list.setVisibility(View.VISIBLE);
            // 还原为自定义项
            if(tfBean.getTimeTypeDesc().contains("~")) {
                String typeDesc = tfBean.getTimeTypeDesc();
                String stime = typeDesc.substring(typeDesc.indexOf("(") + 1, typeDesc.indexOf("~")).trim();
                String etime = typeDesc.substring(typeDesc.indexOf("~") + 1, typeDesc.indexOf(")")).trim();
                tfBean.setStartTime(stime);
                tfBean.setEndTime(etime);
                // A one-day range equal to yesterday or today maps back to its preset; e.g. "(d ~
                // d)" with d as today's date sets time type 1 and selects timeList entry 0.
                if(stime.equals(etime)){
                    if(CalendarUtils.getInstance(mContext).getYesterday().equals(stime)){
                        tfBean.setTimeType(2);
                        tfBean.setTimeTypeDesc("昨天");
                        selTime = timeList.get(1);
                    }
                    else if(CalendarUtils.getInstance(mContext).getNowTime("yyyy-MM-dd").equals(stime)){
                        tfBean.setTimeType(1);
                        tfBean.setTimeTypeDesc("今天");
                        selTime = timeList.get(0);
                    }
                }
            }
            refreshListData (timeList, selTime);
        }
        else if(v.getId() == R.id.tv_btn_sure){
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Takes the dates from the text views, rebuilds the custom label from them and reports
            // the bean with data type 1; the date panel stays visible.
            tfBean.setStartTime(tv_start_time_p.getText().toString());
            tfBean.setEndTime(tv_end_time_p.getText().toString());
            tfBean.setTimeTypeDesc("自定义时间("+tfBean.getStartTime()+" ~ "+tfBean.getEndTime()+")");
            if (asf != null) {
                asf.filter(tfBean, 1);
            }
        }
    }

    /**
     * 列表checked改变
     */
    @Override
    public void onCheckedChange(int cType, int pos){
        // Adapter callback: cType 1 is the time list and 2 the way list. It unchecks every row,
        // checks pos, stores the choice in the bean and reports it. Exceptions, such as an
        // out-of-range pos, are swallowed, and the final refresh still runs.
        try{
            if(cType == 1){
                for(int i=0;i<timeList.size();i++){
                    timeList.get(i).setIsChecked(0);
                }
                timeList.get(pos).setIsChecked(1);
                selTime = timeList.get(pos);
                flAdapter.notifyDataSetChanged(timeList);
                // 数据改变
                tfBean.setTimeType(Integer.parseInt(selTime.getCode()));
                tfBean.setTimeTypeDesc(selTime.getName());
                if(selTime.getCode().equals("0")){  // 自定义项,显示时间选择项供再选择,不往外抛数据
                    rv_filter_list.setVisibility(View.GONE);
                    ll_custom_time_p.setVisibility(View.VISIBLE);
                    tv_start_time_p.setText(tfBean.getStartTime());
                    tv_end_time_p.setText(tfBean.getEndTime());
                }
                else {  // 常用时间项,往外抛数据
                    // For presets, both dates come from CalendarUtils before the bean is reported
                    // with data type 1; e.g. code "2" sets start and end to the same yesterday
                    // string.
                    rv_filter_list.setVisibility(View.VISIBLE);
                    ll_custom_time_p.setVisibility(View.GONE);
                    CalendarUtils cu = CalendarUtils.getInstance(mContext);
                    if(selTime.getCode().equals("1")){  // 今天
                        tfBean.setStartTime(cu.getNowTime("yyyy-MM-dd"));
                        tfBean.setEndTime(cu.getNowTime("yyyy-MM-dd"));
                    }
                    else if(selTime.getCode().equals("2")){ // 昨天
                        String yesday = cu.getYesterday();
                        tfBean.setStartTime(yesday);
                        tfBean.setEndTime(yesday);
                    }
                    else if(selTime.getCode().equals("3")){ // 本周
                        tfBean.setStartTime(cu.getMondayOFWeek());
                        tfBean.setEndTime(cu.getSundayWeekday());
                    }
                    else if(selTime.getCode().equals("4")){ // 本月
                        tfBean.setStartTime(cu.getFirstDayOfMonth());
                        tfBean.setEndTime(cu.getDefaultDayOfMonth());
                    }
                    asf.filter(tfBean, 1);
                }
            }
            else if(cType == 2){
                // Picking a way hides the custom panel, copies the option's code and label into
                // the bean and reports it with data type 2.
                rv_filter_list.setVisibility(View.VISIBLE);
                ll_custom_time_p.setVisibility(View.GONE);
                for(int i=0;i<typeList.size();i++){
                    typeList.get(i).setIsChecked(0);
                }
                typeList.get(pos).setIsChecked(1);
                selWay = typeList.get(pos);
                flAdapter.notifyDataSetChanged(typeList);
                // 回调
                tfBean.setRecordway(selWay.getCode());
                tfBean.setRecordwayDesc(selWay.getName());
                asf.filter(tfBean, 2);
            }
        }catch (Exception e){
            e.fillInStackTrace();
        }
        refreshListData(null, null);
    }

    public int getCurrListType(){
        // Stays -1 until showList has run with type 1 or 2.
        return currListType;
    }

    /**
     * 选择时间回调，日历选择器
     * @param type 0.开始时间，1.结束时间
     */
    private void showTime(final int type) {
        // For the end date (type 1) a start date must exist: the picker opens on the current end,
        // or on the start when no end is set, and its range begins at the start. For the start
        // date, an empty start defaults to today and the range begins at 1900-01-01.
        String start = "1900-01-01";
        Calendar showDate;
        if (type == 1) {
            if (tfBean.getStartTime().equals("")) {
                MyToast.showToast(mContext,"请先选择开始时间");
                return;
            }
            if (tfBean.getEndTime().equals("")) {
                start = tfBean.getStartTime();
            } else {
                start = tfBean.getEndTime();
            }
            // The initial end date is written to the bean before anything is picked, so the bean
            // has an end even if the picker is dismissed.
            tfBean.setEndTime(start);
            showDate = OptionsViewUtils.getShowDate(tfBean.getEndTime(), Calendar.getInstance(),0);
        } else {
            if (tfBean.getStartTime().equals("")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                tfBean.setStartTime(format.format(new Date()));
            }
            start = "1900-01-01";
            showDate = OptionsViewUtils.getShowDate(tfBean.getStartTime(), Calendar.getInstance(),0);
        }
        Calendar[] startAndEndDate = DateTool.getStartAndEndDate(type == 1 ? tfBean.getStartTime() : start, "");
        TimePickerView pv = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // Picking a start moves the end to the new start when DateTool.timeCompare(start,
                // end) returns less than 2; picking an end with the same result shows a toast and
                // saves nothing.
                if (type == 0) {
                    String start = format.format(date);
                    if (!tfBean.getEndTime().equals("")) {
                        if (DateTool.timeCompare(start,tfBean.getEndTime())<2){
                            tfBean.setEndTime(start);
                            tv_end_time_p.setText(start);
                        }
                    }
                    tv_start_time_p.setText(start);
                    tfBean.setStartTime(start);
                } else {
                    String end = format.format(date);
                    if (!tfBean.getStartTime().equals("")) {
                        if (DateTool.timeCompare(tfBean.getStartTime(),end)<2) {
                            MyToast.showToast(mContext, "截止时间不能小于开始时间");
                            return;
                        }
                    }
                    tv_end_time_p.setText(end);
                    tfBean.setEndTime(end);
                }
            }
        }).setRangDate(startAndEndDate[0], startAndEndDate[1]).setDate(showDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pv.show();
    }

    public boolean isInited(){
        return isInited;
    }

    /**
     * filter receives the same mutated bean, with dataType 1 for a time choice or 2 for a record
     * way; open and close follow the panel's own open and close.
     */
    public interface AfterSetFilter{
        void filter(FollowFilterBean tfBean, int dataType);
        void open();
        void close();
    }
}
