/*
 * Drives a right-side drawer panel that edits one customer filter object: who is in charge (shown
 * only when dataType is 1), a customer-type grid, a follow-up date option with an optional custom
 * date range, and an ascending or descending sort. The host passes the filter and the type list
 * through initData before onActivityCreated, which then copies that state into three grid adapters
 * and a radio group. Every tap writes straight back into fcBean. Picking people in charge goes
 * through SelectChargeListActivity and returns in onActivityResult. Confirming closes the drawer
 * and posts the filter as a sticky JSON event, while reset swaps in a fresh filter and rebuilds
 * every list.
 */
package velmerex.crm4.customer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mendianmoudle.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import repository.tools.OptionsViewUtils;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.bean.TabBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.tools.DateTool;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.widget.MyGridLayoutManager;
import velmerex.crm4.customer.activity.SelectChargeListActivity;
import velmerex.crm4.customer.adapter.Crm4CustomTypeAdapter;
import velmerex.crm4.customer.bean.ChargeBean;
import velmerex.crm4.customer.bean.FilterCustomersBean;

/**
 * The lint check is silenced because the host builds it with the host activity, the drawer and
 * the data type; these fields are set nowhere else. The no-argument constructor is only for the
 * system, which restores a copy when the host is rebuilt (e.g. on a rotation).
 */
@SuppressLint("ValidFragment")
public class FilterCustomersFragment extends Fragment {
    /**
     * Root view inflated in onCreateView and handed to ButterKnife for binding.
     */
    View v;
    /**
     * Activity used for layout managers, adapters, resources, toasts and starting the selection
     * screen; only the three-argument constructor sets it, so it is null in a copy the system
     * restores.
     */
    Activity mContext;
    /**
     * Closed from the right edge when the filter is confirmed.
     */
    DrawerLayout drawerLayout;
    @BindView(R.id.rl_charger)
    RelativeLayout rl_charger;
    @BindView(R.id.rv_charger)
    RecyclerView rv_charger;
    @BindView(R.id.tv_arrow_charger)
    TextView tv_arrow_charger;
    Crm4CustomTypeAdapter chargerAdapter;
    MyGridLayoutManager chargerLayoutManager;
    /**
     * Display rows kept index-aligned with fcBean's charge beans, so removing index j from both
     * keeps them in step; onActivityResult clears it in place and so needs initdataToView to have
     * built it first.
     */
    ArrayList<TabBean> chargerList;

    @BindView(R.id.rv_custtypes)
    RecyclerView rv_custtypes;
    Crm4CustomTypeAdapter customTypeAdapter;
    MyGridLayoutManager customTypeLayoutManager;
    /**
     * Supplied through initData; a null argument keeps the previous list, so a reset reuses the
     * same type options, whose check flags are overwritten in place.
     */
    List<TabBean> custTypeList;


    @BindView(R.id.rv_date_follow)
    RecyclerView rv_date_follow;
    Crm4CustomTypeAdapter followDateAdapter;
    MyGridLayoutManager followDateLayoutManager;
    /**
     * Rebuilt on every initdataToView, with the saved follow-date type marked.
     */
    List<TabBean> followdateList;

    @BindView(R.id.ll_customizing)
    LinearLayout ll_customizing;
    @BindView(R.id.tv_start_time_f)
    TextView tv_start_time_f;
    @BindView(R.id.tv_end_time_f)
    TextView tv_end_time_f;

    @BindView(R.id.rg_sort)
    RadioGroup rg_sort;
    @BindView(R.id.rb_ascend)
    RadioButton rb_ascend;
    @BindView(R.id.rb_descend)
    RadioButton rb_descend;

    /**
     * Whether the grid of people in charge is expanded; the title tap toggles it, and a returned
     * selection forces it back to true.
     */
    boolean isCHargeSHow = true;
    /**
     * Only the value 1 shows the section for people in charge and builds its layout manager, list
     * and adapter; any other value hides it.
     */
    private int dataType = 0;
    /**
     * The filter being edited; all listeners write to it directly, so the field is what confirm
     * serializes and what reset replaces.
     */
    private FilterCustomersBean fcBean;

    public FilterCustomersFragment(Activity mContext, DrawerLayout drawerLayout, int dataType) {
        this.mContext = mContext;
        this.drawerLayout = drawerLayout;
        this.dataType = dataType;
    }

    /**
     * The restored copy gets no data: the host builds and puts in a new filter each time it opens
     * the drawer, which the rebuilt host keeps closed until then.
     */
    public FilterCustomersFragment() {
    }

    /**
     * This runs after onCreateView, so the layout managers from initView exist before adapters are
     * attached. initdataToView reads fcBean and custTypeList without null checks, so it runs only
     * when initData was called, which the copy the system restores skips.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (fcBean != null) initdataToView();
    }

    /**
     * Stores the caller's bean object itself, so edits in the panel also change the caller's
     * instance. Calling this later does not refresh the views on its own; the reset path follows
     * it with initdataToView.
     */
    public void initData(FilterCustomersBean fcBean, List<TabBean> custTypeList) {
        this.fcBean = fcBean;
        if (custTypeList != null) {
            this.custTypeList = custTypeList;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null parent means the root's layout params are not resolved against the
        // container; the fragment manager still attaches the returned view.
        v = inflater.inflate(R.layout.fragment_filter_customers, null);
        ButterKnife.bind(this, v);

        initView();

        return v;
    }

    /**
     * Sets up only the layout managers, each a three-column grid with scrolling turned off. The
     * adapters come later in initdataToView, and the managers must already be in place when they
     * are attached.
     */
    private void initView() {
        if (dataType == 1) {
            rl_charger.setVisibility(View.VISIBLE);
            //负责人
            chargerLayoutManager = new MyGridLayoutManager(mContext, 3);
            chargerLayoutManager.setScrollEnabled(false);//禁止滑动
            rv_charger.setLayoutManager(chargerLayoutManager);
        } else {
            rl_charger.setVisibility(View.GONE);
        }
        //客户分类
        customTypeLayoutManager = new MyGridLayoutManager(mContext, 3);
        customTypeLayoutManager.setScrollEnabled(false);//禁止滑动
        rv_custtypes.setLayoutManager(customTypeLayoutManager);


        //跟进日期
        followDateLayoutManager = new MyGridLayoutManager(mContext, 3);
        followDateLayoutManager.setScrollEnabled(false);//禁止滑动
        rv_date_follow.setLayoutManager(followDateLayoutManager);
    }

    private void setViewParams(int type, RecyclerView rv_custtypes, int size) {
    }

    /**
     * Builds fresh adapters from fcBean every time it runs, including after a reset. Each
     * ChargeBean becomes a checked TabBean whose code is its id and whose name is its real name,
     * so a filter holding two people yields two checked tabs in the same order.
     */
    private void initdataToView() {
        //负责人
        if (dataType == 1) {
            if (chargerList == null) {
                chargerList = new ArrayList<>();
            } else {
                chargerList.clear();
            }
            if (fcBean.getChargeBeans().size() > 0) {
                ArrayList<ChargeBean> chargeBeans = fcBean.getChargeBeans();
                for (int i = 0; i < chargeBeans.size(); i++) {
                    TabBean bean = new TabBean();
                    bean.setCode(chargeBeans.get(i).getId());
                    bean.setName(chargeBeans.get(i).getRealName());
                    bean.setIfcheck(1);
                    chargerList.add(bean);
                }
            }
            chargerAdapter = new Crm4CustomTypeAdapter(mContext, chargerList);
            chargerAdapter.setListener(new Crm4CustomTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping a person removes them. The tapped code is looked up and matched by
                    // id, and the same index is dropped from both lists. For example, with [A, B,
                    // C], tapping B gives code B, matches j = 1, and leaves [A, C] in both. A
                    // position out of range gives an empty code, and nothing is removed.
                    String s = "";
                    if (position >= 0 && position < chargerList.size()) {
                        s = chargerList.get(position).getCode();
                    }
                    if (!s.equals("")) {
                        //更新负责人列表
                        ArrayList<ChargeBean> chargeBeans = fcBean.getChargeBeans();
                        for (int j = chargeBeans.size() - 1; j >= 0; j--) {
                            if (s.equals(chargeBeans.get(j).getId())) {
                                chargerList.remove(j);
                                chargeBeans.remove(j);
                                break;
                            }
                        }
                        fcBean.setChargeBeans(chargeBeans);
                        chargerAdapter.notifyDataSetChanged(chargerList);
                    }
                }
            });
            rv_charger.setAdapter(chargerAdapter);
        }

        //客户分类
        if (fcBean.getCustType() == null || fcBean.getCustType().getCode().equals("")) {
            fcBean.setCustType(new TabBean("1", "全部"));
        }
        String code = fcBean.getCustType().getCode();
        for (int i = 0; i < custTypeList.size(); i++) {
            if (code.equals(custTypeList.get(i).getCode())) {
                custTypeList.get(i).setIfcheck(1);
            } else {
                custTypeList.get(i).setIfcheck(0);
            }
        }
        customTypeAdapter = new Crm4CustomTypeAdapter(mContext, custTypeList);
        customTypeAdapter.setListener(new Crm4CustomTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                customTypeAdapter.notifyDataSetChanged(custTypeList, position);
                // The tapped TabBean object itself becomes the filter's type, so the filter
                // carries that option's code and name.
                fcBean.setCustType(custTypeList.get(position));
            }
        });
        rv_custtypes.setAdapter(customTypeAdapter);

        //跟进日期
        ll_customizing.setVisibility(View.GONE);
        followdateList = getFollowDateDatas(fcBean.getFollowDateType());
        followDateAdapter = new Crm4CustomTypeAdapter(mContext, followdateList);
        followDateAdapter.setListener(new Crm4CustomTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                followDateAdapter.notifyDataSetChanged(followdateList, position);
                // Positions equal the codes "0" to "4" because getFollowDateDatas adds them in
                // that order, so index 4 is the custom-range entry and storing the position as the
                // type keeps that mapping.
                if (position == 4) {//自定义日期
                    ll_customizing.setVisibility(View.VISIBLE);
                    tv_start_time_f.setText(fcBean.getFollowMinDate());
                    tv_end_time_f.setText(fcBean.getFollowMaxDate());
                } else {
                    ll_customizing.setVisibility(View.GONE);
                }
                fcBean.setFollowDateType(position);
            }
        });
        rv_date_follow.setAdapter(followDateAdapter);

        // Order type 1 checks ascending and 0 checks descending; any other value leaves the
        // current check as it is. On the first build this runs before a listener exists, so it
        // triggers no write-back.
        if (fcBean.getCreateDateOrderType() == 1) {
            rb_ascend.setChecked(true);
        } else if (fcBean.getCreateDateOrderType() == 0) {
            rb_descend.setChecked(true);
        }
        rg_sort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_ascend) {
                    fcBean.setCreateDateOrderType(1);//升序
                } else if (i == R.id.rb_descend) {
                    fcBean.setCreateDateOrderType(0);//降序
                }
            }
        });
    }

    /**
     * Each branch is gated by DoubleClickU, keyed on the view id, on top of the debounce the
     * binding class already applies.
     */
    @OnClick({R.id.rl_charger_title, R.id.tv_start_time_f, R.id.tv_end_time_f,
            R.id.btn_reset, R.id.btn_sure, R.id.ll_select_chargers})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_charger_title:
                // Toggles the grid of people in charge together with the arrow icon: collapsed
                // shows the down arrow, expanded the up arrow.
                if (!DoubleClickU.isFastDoubleClick(R.id.rl_charger_title)) {
                    if (isCHargeSHow) {
                        isCHargeSHow = false;
                        Drawable rightDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_down_icon);
                        tv_arrow_charger.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                        rv_charger.setVisibility(View.GONE);
                    } else {
                        isCHargeSHow = true;
                        Drawable rightDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_up_icon);
                        tv_arrow_charger.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                        rv_charger.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.ll_select_chargers:
                if (!DoubleClickU.isFastDoubleClick(R.id.ll_select_chargers)) {
                    // Sends the current selection along with request code 975, which
                    // onActivityResult matches before reading the result.
                    SelectChargeListActivity.start(mContext, UserInfo.GET_CHARGEMAN_LIST, "",
                            fcBean.getChargeBeans(), "负责人", 975, true);
                }
                break;
            case R.id.tv_start_time_f:
                if (!DoubleClickU.isFastDoubleClick(R.id.tv_start_time_f)) {
                    showTime(0);
                }
                break;
            case R.id.tv_end_time_f:
                if (!DoubleClickU.isFastDoubleClick(R.id.tv_end_time_f)) {
                    showTime(1);
                }
                break;
            case R.id.btn_reset:
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_reset)) {
                    // A new empty filter plus a null type list keeps the old type options; the
                    // full rebuild then re-marks every grid from the new filter.
                    fcBean = new FilterCustomersBean();
                    initData(fcBean, null);
                    initdataToView();
                }
                break;
            case R.id.btn_sure:
                if (!DoubleClickU.isFastDoubleClick(R.id.btn_sure)) {
                    // Gson snapshots the filter as a string at this moment, so later edits in the
                    // panel do not change what was posted. Because the event is sticky, a
                    // subscriber that registers afterwards still receives the latest one.
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    EventBus.getDefault().postSticky(new MessageEvent(new Gson().toJson(fcBean)));
                }
                break;
        }
    }

    /**
     * @param type 0:开始时间，1:截止时间
     */
    private void showTime(final int type) {
        String startTime = "";
        Calendar dateCurrent = null;
        // An end date needs a start date first. If no end is set yet, the end is seeded with the
        // start so the picker opens on the start date.
        if (type == 1) {
            if (fcBean.getFollowMinDate().equals("")) {
                MyToast.showToast(mContext, "请先选择开始时间");
                return;
            }
            startTime = fcBean.getFollowMaxDate().equals("") ? fcBean.getFollowMinDate() : fcBean.getFollowMaxDate();
            fcBean.setFollowMaxDate(startTime);

            dateCurrent = OptionsViewUtils.getShowDate(fcBean.getFollowMaxDate(), Calendar.getInstance(), 0);
        } else {
            // An empty start is filled with today's date, formatted as year-month-day, before the
            // picker opens, so the filter already holds it even if the user cancels.
            if (fcBean.getFollowMinDate().equals("")) {//当前时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                fcBean.setFollowMinDate(sdf.format(new Date()));
            }
            startTime = "1900-01-01";
            dateCurrent = OptionsViewUtils.getShowDate(fcBean.getFollowMinDate(), Calendar.getInstance(), 0);
        }

        // The start picker's range begins at 1900-01-01, and the end picker's range begins at the
        // chosen start date.
        Calendar[] startAndEndDate = DateTool.getStartAndEndDate(type == 1 ? fcBean.getFollowMinDate() : startTime, "");

        TimePickerView pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                if (type == 0) {//开始时间
                    String next_ppo_date = sdf.format(date);
                    // A new start date replaces the end date as well when an end exists and
                    // DateTool.timeCompare of start against end returns below 2.
                    if (!fcBean.getFollowMaxDate().equals("") && DateTool.timeCompare(next_ppo_date, fcBean.getFollowMaxDate()) < 2) {
                        fcBean.setFollowMaxDate(next_ppo_date);
                        tv_end_time_f.setText(next_ppo_date);
                    }
                    tv_start_time_f.setText(next_ppo_date);
                    fcBean.setFollowMinDate(next_ppo_date);
                } else {//截止时间
                    String next_ppo_date = sdf.format(date);
                    // Under the same comparison, a new end date is rejected with a toast, and the
                    // previous end stays in place.
                    if (!fcBean.getFollowMinDate().equals("") && DateTool.timeCompare(fcBean.getFollowMinDate(), next_ppo_date) < 2) {
                        MyToast.showToast(mContext, "截止时间不能小于开始时间");
                        return;
                    }
                    tv_end_time_f.setText(next_ppo_date);
                    fcBean.setFollowMaxDate(next_ppo_date);
                }
            }
        }).setRangDate(startAndEndDate[0], startAndEndDate[1]).setDate(dateCurrent).setType(new boolean[]{true, true, true, false, false, false}).build();
        pvCustomTime.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //用户跟进日期列表
    //0:全部 1:7天未跟进 2:14 3:30 4:自定义日期
    private List<TabBean> getFollowDateDatas(int followDateType) {
        List<TabBean> tabBeens = new ArrayList<>();
        tabBeens.add(new TabBean("0", "全部"));
        tabBeens.add(new TabBean("1", "7天未跟进"));
        tabBeens.add(new TabBean("2", "14天未跟进"));
        tabBeens.add(new TabBean("3", "30天未跟进"));
        tabBeens.add(new TabBean("4", "自定义日期"));

        for (int j = 0; j < tabBeens.size(); j++) {
            String ftt = followDateType + "";
            if (ftt.equals(tabBeens.get(j).getCode())) {
                tabBeens.get(j).setIfcheck(1);
            }
        }
        return tabBeens;
    }

    /**
     * Works only once initdataToView has built the list and adapter for people in charge, that is,
     * when dataType is 1. The returned list replaces the filter's list, the display rows are
     * rebuilt in place in the same order, and the section is forced open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 975 && resultCode == Activity.RESULT_OK) {
            ArrayList<ChargeBean> chargeBeans = data.getParcelableArrayListExtra("data_selected");
            if (chargeBeans != null) {
                fcBean.setChargeBeans(chargeBeans);
                chargerList.clear();
                for (int i = 0; i < chargeBeans.size(); i++) {
                    TabBean bean = new TabBean();
                    bean.setCode(chargeBeans.get(i).getId());
                    bean.setName(chargeBeans.get(i).getRealName());
                    bean.setIfcheck(1);
                    chargerList.add(bean);
                }
                chargerAdapter.notifyDataSetChanged(chargerList);

                isCHargeSHow = true;
                Drawable rightDrawable = mContext.getResources().getDrawable(R.mipmap.arrow_up_icon);
                tv_arrow_charger.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                rv_charger.setVisibility(View.VISIBLE);

                setViewParams(0, rv_charger, chargerList.size());
            }
        }
    }

}
