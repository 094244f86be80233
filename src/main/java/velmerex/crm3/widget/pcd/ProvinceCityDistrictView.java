/*
 * A province, city and district picker that shows the chosen levels as a horizontal strip of tabs
 * and the items of one level in a vertical list. Callers call intPCDView first, which creates the
 * adapters; then initData, which stores the lists and any earlier choice; then notifyView, which
 * builds the tabs and opens the deepest chosen level. A tap on an item (onCheckedChange) records
 * it, rebuilds the tabs, and either opens the next level or reports the finished choice to
 * CheckPcdListener. Children are found in the flat city and district lists by parent id and cached
 * on the chosen bean with setItems, so later visits skip the scan.
 */
package velmerex.crm3.widget.pcd;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;

/**
 * Acts as listener for both adapters: tab taps arrive in onTypeChange and item taps in
 * onCheckedChange, where index 0, 1 and 2 mean province, city and district.
 */
public class ProvinceCityDistrictView extends LinearLayout implements PcdTypeListAdapter.TypeAdapterListener, PcdDataListAdapter.DataAdapterListener {

    /**
     * Context from intPCDView, used to build the layout managers and adapters.
     */
    private Context mActivity;

    private LinearLayout ll_close;
    private TextView tv_pcd_title;
    private RecyclerView rv_typeList;
    private RecyclerView rv_dataList;

    /**
     * Rebuilt as a new list on every change; only the last tab is passed true, marking the deepest
     * level.
     */
    private List<TypeBean> typeBeanList;
    private LinearLayoutManager typeListManager;
    private PcdTypeListAdapter typeListAdapter;

    /**
     * provinceBeans is shown as is at level 0, while cityBeans and districtBeans are flat lists
     * matched to their parent by getParentId.
     */
    private List<PcdDataBean> provinceBeans;
    private List<PcdDataBean> cityBeans = null;
    private List<PcdDataBean> districtBeans;
    /**
     * Children of the checked province and city, as shown at levels 1 and 2; initData resets them
     * to null so they are rebuilt for the new choice.
     */
    private List<PcdDataBean> filterCitys = null;
    private List<PcdDataBean> filterDistricts = null;

    /**
     * A null checked bean means that level has not been chosen yet.
     */
    private PcdDataBean checkedProvinceBean;
    private PcdDataBean checkedCityBean = null;
    private PcdDataBean checkedDistrictBean = null;

    private LinearLayoutManager dataListManager;
    private PcdDataListAdapter dataListAdapter;

    private CheckPcdListener checkPcdListener;
    private CloseListener closeListener;

    /**
     * Only inflates the layout and finds the views; the lists have no adapters until intPCDView
     * runs.
     */
    public ProvinceCityDistrictView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(context, R.layout.view_province_city_district, this);
        ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        rv_typeList = (RecyclerView) view.findViewById(R.id.rv_typelist);
        rv_dataList = (RecyclerView) view.findViewById(R.id.rv_datalist);
    }

    /**
     * Must run before notifyView or any tap, because those use typeListAdapter and
     * dataListAdapter, which stay null until this method sets them.
     */
    public void intPCDView(Context context, CheckPcdListener checkPcdListener, CloseListener closeListener) {
        this.mActivity = context;
        this.checkPcdListener = checkPcdListener;
        this.closeListener = closeListener;

        typeListManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        typeListAdapter = new PcdTypeListAdapter(mActivity, this);
        rv_typeList.setLayoutManager(typeListManager);
        rv_typeList.setAdapter(typeListAdapter);

        dataListManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        dataListAdapter = new PcdDataListAdapter(mActivity, 0, this);
        rv_dataList.setLayoutManager(dataListManager);
        rv_dataList.setAdapter(dataListAdapter);

        // The close area only forwards to closeListener, which may be null.
        ll_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != closeListener) {
                    closeListener.onClose();
                }
            }
        });
    }

    /**
     * The lists are stored by reference, so the write-backs in getFilterCitys and
     * getFilterDistricts change the caller's own provinceBeans and cityBeans.
     */
    public void initData(List<PcdDataBean> provinceBeans, PcdDataBean checkedProvinceBean,
                         List<PcdDataBean> cityBeans, PcdDataBean checkedCityBean,
                         List<PcdDataBean> districtBeans, PcdDataBean checkedDistrictBean) {
        this.provinceBeans = provinceBeans;
        this.checkedProvinceBean = checkedProvinceBean;
        this.cityBeans = cityBeans;
        this.checkedCityBean = checkedCityBean;
        this.districtBeans = districtBeans;
        this.checkedDistrictBean = checkedDistrictBean;

        filterCitys = null;
        filterDistricts = null;
    }

    /**
     * Gives one tab per chosen level, with only the deepest one marked true; with no province
     * there is a single placeholder tab with id "0". For example, a province and a city with no
     * district give two tabs, and the city tab is marked.
     */
    public void notifyView() {
        typeBeanList = new ArrayList<>();
        if (null == checkedProvinceBean) {
            typeBeanList.add(new TypeBean("0", "请选择", true));
        } else {
            if (null == checkedCityBean) {
                typeBeanList.add(new TypeBean(checkedProvinceBean.getId(), checkedProvinceBean.getName(), true));
            } else {
                if (null == checkedDistrictBean) {
                    typeBeanList.add(new TypeBean(checkedProvinceBean.getId(), checkedProvinceBean.getName(), false));
                    typeBeanList.add(new TypeBean(checkedCityBean.getId(), checkedCityBean.getName(), true));
                } else {
                    typeBeanList.add(new TypeBean(checkedProvinceBean.getId(), checkedProvinceBean.getName(), false));
                    typeBeanList.add(new TypeBean(checkedCityBean.getId(), checkedCityBean.getName(), false));
                    typeBeanList.add(new TypeBean(checkedDistrictBean.getId(), checkedDistrictBean.getName(), true));
                }
            }
        }
        typeListAdapter.notifyDataSetChanged(typeBeanList);

        // A level counts as chosen here only if its id is not "0", the placeholder id, so a
        // district with id "0" makes the list open at the city level instead.
        if (null != checkedDistrictBean && !checkedDistrictBean.getId().equals("0")) {
            onTypeChange(2);
        } else if (null != checkedCityBean && !checkedCityBean.getId().equals("0")) {
            onTypeChange(1);
        } else {
            onTypeChange(0);
        }
    }

    //----- 通过调用方法 notifyDataSetChanged(date,checkedBean ,index)和 moveToPosition(manager,rv) 更新dataListAdapter
    //----- 选择的地址通过 checkPcdListener 回调给上层

    //    PcdTypeListAdapter.TypeAdapterListener--更改tab选项框,更新数据, index代表第几个选项(省,市,区)
    @Override
    public void onTypeChange(int index) {
        // Any exception, for example from an empty list, is caught here and only fillInStackTrace
        // is called, so it is neither rethrown nor logged.
        try {
            if (index == 0) { //显示省
                dataListAdapter.notifyDataSetChanged(null);
                dataListAdapter.notifyDataSetChanged(provinceBeans, checkedProvinceBean, 0);
                dataListAdapter.moveToPosition(dataListManager, rv_dataList);
            } else if (index == 1) { //显示市
                // Children are rebuilt only when none are held; -1 means no position is known, so
                // nothing is written back into provinceBeans.
                if (filterCitys == null || filterCitys.size() == 0) {
                    getFilterCitys(-1);
                }

                dataListAdapter.notifyDataSetChanged(null);
                dataListAdapter.notifyDataSetChanged(filterCitys, checkedCityBean, 1);
                dataListAdapter.moveToPosition(dataListManager, rv_dataList);

            } else if (index == 2) { //显示县区
                // Same rule as for cities, based on checkedCityBean.
                if (filterDistricts == null || filterDistricts.size() == 0) {
                    getFilterDistricts(-1);
                }
                dataListAdapter.notifyDataSetChanged(null);
                dataListAdapter.notifyDataSetChanged(filterDistricts, checkedDistrictBean, 2);
                dataListAdapter.moveToPosition(dataListManager, rv_dataList);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    //    PcdDataListAdapter.DataAdapterListener--点击内容--设置checkedXXXBean，通过checkPcdListener回调给上层，更新DataListAdapter, TypeListAdapter
    @Override
    public void onCheckedChange(int index, int position) {
        try {
            if (index == 0) { //点击省
                // Choosing a province clears the lower levels first, so the tabs and lookups below
                // see only the new province.
                checkedCityBean = null;
                checkedDistrictBean = null;
                checkedProvinceBean = provinceBeans.get(position);

                //刷新Type
                typeBeanList = new ArrayList<>();
                typeBeanList.add(new TypeBean(checkedProvinceBean.getId(), checkedProvinceBean.getName(), false));
                typeBeanList.add(new TypeBean("0", "请选择", true));
                typeListAdapter.notifyDataSetChanged(typeBeanList);

                // position is the index in provinceBeans, so any children found are written back
                // into that entry.
                getFilterCitys(position);

                //更新DataListAdapter
                if (filterCitys == null || filterCitys.size() == 0) {
                    if (null != checkPcdListener) {
                        checkPcdListener.onChecked(checkedProvinceBean, new PcdDataBean(), new PcdDataBean());
                    }
                } else {
                    dataListAdapter.notifyDataSetChanged(null);
                    dataListAdapter.notifyDataSetChanged(filterCitys, null, 1);
                    dataListAdapter.moveToPosition(dataListManager, rv_dataList);
                }
            } else if (index == 1) { //点击市,
                checkedDistrictBean = null;
                // position indexes filterCitys, the list shown at level 1, not cityBeans.
                checkedCityBean = filterCitys.get(position);

                //刷新Type, 并滚动到第一个选项
                typeBeanList = new ArrayList<>();
                typeBeanList.add(new TypeBean(checkedProvinceBean.getId(), checkedProvinceBean.getName(), false));
                typeBeanList.add(new TypeBean(checkedCityBean.getId(), checkedCityBean.getName(), false));
                typeBeanList.add(new TypeBean("0", "请选择", true));
                typeListAdapter.notifyDataSetChanged(typeBeanList);
                typeListAdapter.MoveToPosition(typeListManager, rv_typeList, 0);

                getFilterDistricts(position);

                //更新DataListAdapter
                if (filterDistricts == null || filterDistricts.size() == 0) {
                    if (null != checkPcdListener) {
                        checkPcdListener.onChecked(checkedProvinceBean, checkedCityBean, new PcdDataBean());
                    }
                } else {
                    dataListAdapter.notifyDataSetChanged(null);
                    dataListAdapter.notifyDataSetChanged(filterDistricts, null, 2);
                    dataListAdapter.moveToPosition(dataListManager, rv_dataList);
                }

            } else if (index == 2) { //点击县区, 并回调选择结果
                // A district tap ends the choice: the district tab is marked, all three beans are
                // reported, and the data list stays as it is.
                checkedDistrictBean = filterDistricts.get(position);
                typeBeanList = new ArrayList<>();
                typeBeanList.add(new TypeBean(checkedProvinceBean.getId(), checkedProvinceBean.getName(), false));
                typeBeanList.add(new TypeBean(checkedCityBean.getId(), checkedCityBean.getName(), false));
                typeBeanList.add(new TypeBean(checkedDistrictBean.getId(), checkedDistrictBean.getName(), true));
                typeListAdapter.notifyDataSetChanged(typeBeanList);
                if (null != checkPcdListener) {
                    checkPcdListener.onChecked(checkedProvinceBean, checkedCityBean, checkedDistrictBean);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    //    getFilterCitys-index<0 时只给选中的省设置下级列表；index>=0 时同时写回 provinceBeans
    private void getFilterCitys(int index) {

        // A non-empty list is replaced by a new one, not added to, so the scan below does not mix
        // in the children of the previous province; a list that is already empty is kept.
        if (filterCitys == null) {
            filterCitys = new ArrayList<>();
        } else if (filterCitys.size() > 0) {
            filterCitys = new ArrayList<>();
        }

        if (checkedProvinceBean != null) {
            // Cached children are used if there are any. Otherwise cityBeans is scanned and each
            // match on parent id is kept, unless its id is already in the list or its name is
            // empty. For example, two entries with the same id under one province give one city.
            if (checkedProvinceBean.getItems().size() > 0) {
                filterCitys = checkedProvinceBean.getItems();
            } else {
                for (PcdDataBean area : cityBeans) {
                    if (area.getParentId().equals(checkedProvinceBean.getId())) {
                        boolean isExist = false;
                        for (PcdDataBean filterArea : filterCitys) {
                            if (filterArea.getId().equals(area.getId())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist && !area.getName().equals("")) {
                            filterCitys.add(area);
                        }
                    }
                }
                // The result is cached on the province even when it is empty. An empty cache has
                // size 0, so the next call scans again.
                checkedProvinceBean.setItems(filterCitys);
                if (index >= 0) {
                    provinceBeans.set(index, checkedProvinceBean);
                }
            }

        }
    }

    /**
     * Same steps as getFilterCitys, one level down: it reads checkedCityBean and districtBeans and
     * fills filterDistricts.
     */
    private void getFilterDistricts(int index) {

        if (filterDistricts == null) {
            filterDistricts = new ArrayList<>();
        } else if (filterDistricts.size() > 0) {
            filterDistricts = new ArrayList<>();
        }

        if (checkedCityBean != null) {
            if (checkedCityBean.getItems().size() > 0) {
                filterDistricts = checkedCityBean.getItems();
            } else {
                for (PcdDataBean area : districtBeans) {
                    if (area.getParentId().equals(checkedCityBean.getId())) {
                        boolean isExist = false;
                        for (PcdDataBean filterArea : filterDistricts) {
                            if (filterArea.getId().equals(area.getId())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist && !area.getName().equals("")) {
                            filterDistricts.add(area);
                        }
                    }
                }
                checkedCityBean.setItems(filterDistricts);
                if (index >= 0) {
                    // index 是在 filterCitys 中的位置，写回时按 cityBeans 中的位置
                    int cityIndex = cityBeans.indexOf(checkedCityBean);
                    if (cityIndex >= 0) {
                        cityBeans.set(cityIndex, checkedCityBean);
                    }
                }
            }

        }
    }

    /**
     * Gets the whole choice at once; a level that was not reached comes as a new PcdDataBean,
     * never as null.
     */
    public interface CheckPcdListener {
        void onChecked(PcdDataBean province, PcdDataBean city, PcdDataBean district);
    }

    /**
     * Called only when the close area is tapped.
     */
    public interface CloseListener {
        void onClose();
    }
}
