/*
 * Lets the user pick a building inside a province, city and district, and hands the choice back to
 * the caller as the activity result. The caller's area arrives in the intent. If it carries a city
 * name, buildings are requested at once; otherwise an AMap location fix supplies the area names,
 * and their ids are matched in an area store that a background thread loads. Each server reply
 * reaches success(), which drops custom and duplicate buildings, sorts the rest by first letter
 * through PaiXu, and rebuilds the history kept in Hawk under "house_records" as "id@name" strings.
 * Tapping a building, long-pressing a history entry or entering a custom name (id "0") sets
 * RESULT_OK with either a JSON "data_bean" (fromType 1) or separate extras and then finishes; back
 * returns Result_Finish.
 */
package velmerex.crm4.customer.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.tools.dialog.CustomDialog;
import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.LouPanRecordAdapter;
import velmerex.crm3.adapter.SelectAdapter;
import velmerex.crm3.bean.LoupanBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.DoubleClickU;
import velmerex.crm3.tools.PinyinUtils;
import velmerex.crm3.widget.MaxHeightRecyclerView;
import velmerex.crm3.widget.MyGridLayoutManager;
import velmerex.crm3.widget.SideBar;
import velmerex.crm3.widget.pcd.PcdDataBean;
import velmerex.crm3.widget.pcd.ProvinceCityDistinctDialog;
import velmerex.crm3.widget.pcd.ProvinceCityDistrictView;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.widget.map.Crm4SelectBuildingBean;

/**
 * Passed as the callback to every Request.getLoupan call here, so success() or fail() receives
 * each building reply and closes the loading dialog that preceded the request.
 */
public class Crm4SelectBuildActivity extends BaseActivity implements AsyncUtils.AsyncCallback {

    //第一次进入当前界面时传入的城市区域数据和楼盘信息，返回时也带有数据信息
    public static final String PCD_INFO = "pcd_info";//地区信息
    public static final String FROM_TYPE = "from_type";//请求来源类型
    /**
     * Result code set by InFinish, on back press or when no area bean was passed, so the caller
     * can tell it apart from RESULT_OK.
     */
    public static final int Result_Finish = 986;//结束当前界面的code

    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult.
     */
    public static final int LOCATION_REQUEST_CODE = 1002;//定位信息
    /**
     * Fallback request code that startTActivity uses when the caller passes zero or a negative
     * value, so the caller's onActivityResult must expect 984 in that case.
     */
    public static final int Result_Code = 984;
    /**
     * Packs the area bean and fromType into the extras that initViews reads back. A null bean
     * makes the screen close at once with Result_Finish.
     */
    public static void startTActivity(Activity activity, Crm4SelectBuildingBean pcd, int fromType, int request_code) {
        Intent intent = new Intent(activity, Crm4SelectBuildActivity.class);
        Bundle data = new Bundle();
        data.putSerializable(PCD_INFO, pcd);
        data.putInt(FROM_TYPE, fromType);
        intent.putExtras(data);
        if (request_code > 0) {
            activity.startActivityForResult(intent, request_code);
        } else {
            activity.startActivityForResult(intent, Result_Code);
        }
    }

    @BindView(R.id.edt_search)
    EditText edt_search;//搜索框
    @BindView(R.id.recycler_view)
    RecyclerView rv_all;
    @BindView(R.id.sider_bar)
    SideBar siderBar;
    @BindView(R.id.textViewDialog)
    TextView textViewDialog;
    @BindView(R.id.rlvLocle)
    MaxHeightRecyclerView rlvLocle;
    @BindView(R.id.tv_current_district)
    TextView tv_current_district;//当前地区
    @BindView(R.id.txtCityName)
    TextView txtCityName;//当前城市名

    @BindView(R.id.tv_change_distrct)
    TextView tv_change_distrct;//切换地区
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Set to this in initViews and used as the context for requests, toasts and dialogs.
     */
    Activity mActivity;
    /**
     * Last parsed building response; SearchList filters its list. Searching before any reply hits
     * a null here, and the catch in SearchList swallows it.
     */
    LoupanBean bean;
    private SelectAdapter allAdapter;
    private LinearLayoutManager allManager;
    private LouPanRecordAdapter recordAdapter;
    private GridLayoutManager recordManager;
    /**
     * History entries as "id@name"; id "0" marks a custom building. It stays null until success()
     * rebuilds it or a selection creates it.
     */
    private List<String> records;
    private Dialog dialog;
    /**
     * Current area: filled from pcd, replaced by the area dialog, or renamed and re-matched by the
     * location listener. Every result copies these.
     */
    private PcdDataBean provinceBean, cityBean, districtBean;//省，市，区
    private ProvinceCityDistinctDialog pcdDialog;
    /**
     * Copied from pcd in initViews and sent back by InFinish as "data_housetype".
     */
    private String houseType = "0";//楼盘类型，默认 0
    private Crm4SelectBuildingBean pcd = null;//地区信息，用于请求
    /**
     * Read from the extras; 1 selects the JSON "data_bean" result, any other value selects the id,
     * name and area extras.
     */
    private int fromType = 0;//请求来源类型，1时以 data_bean 返回结果

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Cached area store. getPcdStore() may give null until the background initPcdStore call has
     * run, so every reader checks it.
     */
    private CustomerStoreDataUtil.PcdDataStore pcdStore;
    private CustomerStoreDataUtil pcdServiceManager;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * The location client is created before the extras are read, so onDestroy can release it even
     * when the screen finishes early for lack of an area bean.
     */
    @Override
    protected void initViews() {
        setHead(true, "楼盘选择");
        mActivity = this;
        Bundle bundle = getIntent().getExtras();
        initLocation();
        // Missing extras or a wrong type throw here. The exception is swallowed and pcd stays
        // null, so the else branch at the end finishes with Result_Finish.
        try {
            pcd = (Crm4SelectBuildingBean) bundle.getSerializable(PCD_INFO);
            fromType = bundle.getInt(FROM_TYPE);
        }catch (Exception e){
            e.fillInStackTrace();
        }
        if (pcd != null) {
            pcdServiceManager = CustomerStoreDataUtil.getInstance();
            // The area store loads off the UI thread. OnViewClick and the location listener both
            // read it later and tolerate it not being ready yet.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    pcdServiceManager.initPcdStore();
                }
            }).start();

            // Called when the user picks an area: the three beans take the picked values
            // (districtBean ends up as districtParam in every branch), the joined names are shown,
            // and buildings for the new ids are requested.
            pcdDialog = new ProvinceCityDistinctDialog(this, new ProvinceCityDistrictView.CheckPcdListener() {
                @Override
                public void onChecked(PcdDataBean provinceParam, PcdDataBean cityParam, PcdDataBean districtParam) {
                    provinceBean = provinceParam;
                    cityBean = cityParam;
                    if(districtBean==null){
                        districtBean = districtParam;
                    }else {
                        if(districtParam.getId().equals(districtBean.getId())){
                            districtBean = districtParam;
                        }else {
                            districtBean = districtParam;
                        }
                    }
                    pcdDialog.dismiss();
                    txtCityName.setText(provinceBean.getName() + cityBean.getName() + districtBean.getName());
                    showLoadingDialog();
                    Request.getLoupan(mActivity, provinceBean.getId(), cityBean.getId(), districtBean.getId(), "", Crm4SelectBuildActivity.this);
                }
            });

            // Area beans are built from pcd's ids and names, so requests and results use the area
            // the caller passed in until the user or the location fix changes it.
            provinceBean = new PcdDataBean(pcd.getProvinceId(), pcd.getProvinceName());
            cityBean = new PcdDataBean(pcd.getProvinceId(), pcd.getProvinceName(), pcd.getCityId(), pcd.getCityName());
            districtBean = new PcdDataBean(pcd.getCityId(), pcd.getCityName(), pcd.getDistrictId(), pcd.getDistrictName());

            // Kept so InFinish can echo the caller's house type back unchanged.
            houseType = pcd.getHouseType();

            tv_current_district.setText("当前地区");
            tv_change_distrct.setText("切换地区");

            // An empty city name means no area was passed in, so the current area is found by
            // location before its buildings are loaded.
            if (!cityBean.getName().equals("")) {
                txtCityName.setText(provinceBean.getName() + cityBean.getName() + districtBean.getName());
                showLoadingDialog();
                Request.getLoupan(mActivity, provinceBean.getId(), cityBean.getId(), districtBean.getId(), "", this);
            } else {//无缓存地址定位地址
                requestLocationPermissions();
            }

            // Three-column history grid. It starts empty and success() fills it after
            // gethRecordHouseList has rebuilt the entries.
            recordManager = new MyGridLayoutManager(this, 3);
            rlvLocle.setLayoutManager(recordManager);
            recordAdapter = new LouPanRecordAdapter(this, new ArrayList<String>());
            rlvLocle.setAdapter(recordAdapter);
            // A long press, not a tap, picks a history entry. The view tag holds "id@name": index
            // 0 is the id and index 1 the name, so a custom entry returns id "0". A tag without
            // "@" makes history[1] throw; the catch then returns nothing and the screen stays
            // open.
            recordAdapter.setListener(new LouPanRecordAdapter.onItemLongClick() {
                @Override
                public void onLongClick(View v, final int position) {
                    try {
                        String tag = (String) v.getTag();
                        String[] history = tag.split("@");
                        Intent intent = new Intent();
                        // fromType 1 gets one JSON string of the building, the current area and
                        // pcd's house type. Other callers get id, name and the three area beans as
                        // separate extras, under keys spelled exactly as written.
                        if (fromType == 1) {
                            Crm4SelectBuildingBean buildingBean = new Crm4SelectBuildingBean();
                            buildingBean.setBuildId(history[0]);
                            buildingBean.setBuildName(history[1]);
                            buildingBean.setProvinceId(provinceBean.getId());
                            buildingBean.setProvinceName(provinceBean.getName());
                            buildingBean.setCityId(cityBean.getId());
                            buildingBean.setCityName(cityBean.getName());
                            buildingBean.setDistrictId(districtBean.getId());
                            buildingBean.setDistrictName(districtBean.getName());
                            buildingBean.setHouseType(pcd.getHouseType());
                            Gson gson = new Gson();
                            intent.putExtra("data_bean", gson.toJson(buildingBean));
                        } else {
                            intent.putExtra("id", history[0]);
                            intent.putExtra("name", history[1]);
                            intent.putExtra("data_province", provinceBean);
                            intent.putExtra("data_city", cityBean);
                            intent.putExtra("data_distrct", districtBean);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        //nothing
                    }
                }
            });
            // The building list starts with null data and is filled only by success() and
            // SearchList.
            allManager = new LinearLayoutManager(this);
            allAdapter = new SelectAdapter(this, null);
            rv_all.setLayoutManager(allManager);
            // Tapping a building sets the result, then records "id@name" in the same format the
            // history grid and gethRecordHouseList parse. The entry is added and the whole list
            // written to Hawk only when that exact string is new.
            allAdapter.setListener(new SelectAdapter.OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    if (fromType == 1) {
                        Crm4SelectBuildingBean buildingBean = new Crm4SelectBuildingBean();
                        buildingBean.setBuildId(allAdapter.getBeans().get(position).getBuildID());
                        buildingBean.setBuildName(allAdapter.getBeans().get(position).getBuildName());
                        buildingBean.setProvinceId(provinceBean.getId());
                        buildingBean.setProvinceName(provinceBean.getName());
                        buildingBean.setCityId(cityBean.getId());
                        buildingBean.setCityName(cityBean.getName());
                        buildingBean.setDistrictId(districtBean.getId());
                        buildingBean.setDistrictName(districtBean.getName());
                        buildingBean.setHouseType(pcd.getHouseType());
                        Gson gson = new Gson();
                        intent.putExtra("data_bean", gson.toJson(buildingBean));
                    } else {
                        intent.putExtra("id", allAdapter.getBeans().get(position).getBuildID());
                        intent.putExtra("name", allAdapter.getBeans().get(position).getBuildName());
                        intent.putExtra("data_province", provinceBean);
                        intent.putExtra("data_city", cityBean);
                        intent.putExtra("data_distrct", districtBean);
                    }
                    setResult(RESULT_OK, intent);
                    if (records == null) {
                        records = new ArrayList<>();
                    }
                    LoupanBean.DataBean.ListBean buildingBean = allAdapter.getBeans().get(position);
                    if (!records.contains(buildingBean.getBuildID()+"@"+buildingBean.getBuildName())){
                        records.add(buildingBean.getBuildID()+"@"+buildingBean.getBuildName());
                        Hawk.put("house_records",records);
                    }
                    finish();
                }
            });
            rv_all.setAdapter(allAdapter);
            siderBar.setTextViewDialog(textViewDialog);
            //设置右侧[A-Z]快速导航栏触摸监听
            siderBar.setOnLetterTouchedChangeListener(new SideBar.onLetterTouchedChangeListener() {
                @Override
                public void onTouchedLetterChange(String s) {
                    List<LoupanBean.DataBean.ListBean> beans = allAdapter.getBeans();
                    if (beans == null || beans.size() == 0)
                        return;
                    int position = 0;
                    for (int i = 0; i < beans.size(); i++) {
                        LoupanBean.DataBean.ListBean locationBean = beans.get(i);
                        if (locationBean.getFirstSpell().equals(s)) {
                            position = i;
                            break;
                        }
                    }
                    if (position >= 0) {
                        MoveToPosition(allManager, rv_all, position);
                    }
                }
            });

            //设置搜索键监听
            edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                    if (id != EditorInfo.IME_ACTION_SEARCH) {
                        return false;
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                        edt_search.setFocusable(true);
                        edt_search.setFocusableInTouchMode(true);
                        edt_search.requestFocus();
                        SearchList();
                    }
                    return false;
                }
            });
            // Opens an input dialog for a custom building. An empty name is rejected. A name
            // already in the history as "0@name" (trimmed or untrimmed) or matching a loaded
            // building's trimmed name is refused. Otherwise id "0" and the text as typed are
            // returned. The dialog stays open after each refusal because dismiss is called only on
            // success.
            tv_save.setOnClickListener(new View.OnClickListener() {//tv_save 自定义
                @Override
                public void onClick(View view) {
                    dialog = CustomDialog.getInstance().getInputDialog(Crm4SelectBuildActivity.this.mActivity,
                            "新增楼盘名称", "请输入楼盘名称", "", new CustomDialog.InputListener() {
                                @Override
                                public void setInputText(String text) {
                                    if (text.length() == 0) {
                                        MyToast.showToast(Crm4SelectBuildActivity.this.mActivity, "楼盘名称不能为空");
                                    } else {
                                        showLoadingDialog();
                                        if (records == null) {
                                            // If no load has rebuilt records yet, the stored
                                            // history is read so the duplicate check still sees
                                            // saved custom names.
                                            records = Hawk.get("house_records", new ArrayList<String>());
                                        }
                                        if (records.contains("0@"+text.trim()) || records.contains("0@"+text)) {
                                            MyToast.showToast(Crm4SelectBuildActivity.this.mActivity, "已存在同名的自定义楼盘");
                                            closeLoadingDialog();
                                        } else {
                                            // Names are compared trimmed on both sides; for
                                            // example, typing "Oak " matches a loaded "Oak".
                                            boolean hasBuild = false;
                                            List<LoupanBean.DataBean.ListBean> beans = null;
                                            try {
                                                beans = allAdapter.getBeans();
                                            } catch (Exception e) {
                                                //nothing
                                            }
                                            if (beans != null && beans.size() > 0) {
                                                for (LoupanBean.DataBean.ListBean bean : beans) {
                                                    if (bean.getBuildName().trim().equals(text.trim())) {
                                                        hasBuild = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            closeLoadingDialog();
                                            if (hasBuild) {
                                                MyToast.showToast(Crm4SelectBuildActivity.this.mActivity, "已存在同名楼盘");
                                            } else {
                                                dialog.dismiss();
                                                Intent intent = new Intent();
                                                if (fromType == 1) {
                                                    Crm4SelectBuildingBean buildingBean = new Crm4SelectBuildingBean();
                                                    buildingBean.setBuildId("0");
                                                    buildingBean.setBuildName(text);
                                                    buildingBean.setProvinceId(provinceBean.getId());
                                                    buildingBean.setProvinceName(provinceBean.getName());
                                                    buildingBean.setCityId(cityBean.getId());
                                                    buildingBean.setCityName(cityBean.getName());
                                                    buildingBean.setDistrictId(districtBean.getId());
                                                    buildingBean.setDistrictName(districtBean.getName());
                                                    buildingBean.setHouseType(pcd.getHouseType());
                                                    Gson gson = new Gson();
                                                    intent.putExtra("data_bean", gson.toJson(buildingBean));
                                                } else {
                                                    intent.putExtra("id", "0");
                                                    intent.putExtra("name", text);
                                                    intent.putExtra("data_province", provinceBean);
                                                    intent.putExtra("data_city", cityBean);
                                                    intent.putExtra("data_distrct", districtBean);
                                                }
                                                setResult(RESULT_OK, intent);
                                                // Stored untrimmed as "0@text". A later
                                                // gethRecordHouseList swaps the 0 for a real id if a
                                                // loaded building has the same trimmed name.
                                                records.add("0@"+text);
                                                Hawk.put("house_records",records);
                                                finish();
                                            }
                                        }
                                    }
                                }
                            });
                    dialog.show();
                }
            });
        }else {
            // Without an area bean none of the views are wired up, so the screen returns
            // Result_Finish straight away.
            InFinish();
        }
    }

    /**
     * ListView  RecyclerView 滑动到指定位置，并固定到第一项
     *
     * @param mRecyclerView
     * @param n             指定position
     */
    public void MoveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int n) {
        try {
            // Three cases. A target at or above the first visible row is scrolled to with
            // scrollToPosition. A visible target is moved up by its child's top, and getChildAt
            // counts from the first visible row (n=12, first=10 gives child 2). A target below
            // view uses scrollToPosition, which only scrolls until it shows. Any exception, such
            // as a missing child, is swallowed.
            int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
            if (n <= firstItem) {
                mRecyclerView.scrollToPosition(n);
            } else if (n <= lastItem) {
                int top = mRecyclerView.getChildAt(n - firstItem).getTop();
                mRecyclerView.scrollBy(0, top);
            } else {
                mRecyclerView.scrollToPosition(n);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


    /**
     * A failed flag or a null list shows a toast and leaves an empty list, which clears the
     * adapter. Parse or null errors are swallowed. The loading dialog is closed in every case.
     */
    @Override
    public void success(int method, JSONObject response) {
        Gson gson = new Gson();
        try {
            bean = gson.fromJson(response.toString(), LoupanBean.class);
            List<LoupanBean.DataBean.ListBean> listBeans = new ArrayList<>();
            if (bean.isSuccess() && bean.getData().getList() != null) {
                listBeans.addAll(bean.getData().getList());
            } else {
                ToastUtil.show(mActivity, "数据为空");
            }

            // PaiXu sorts and de-duplicates in place and returns the same list object, so the
            // adapter on the next line already receives the processed list.
            List<LoupanBean.DataBean.ListBean> listBeansTemp = PaiXu(listBeans);
            allAdapter.notifyDataSetChanged(listBeans);
            // History is rebuilt only after a non-empty building list is known, because saved
            // entries are checked against it. An empty list leaves the stored history as it is.
            if (listBeansTemp.size() > 0) {
                gethRecordHouseList(listBeansTemp);//重构楼盘记录，排除重复楼盘
                recordAdapter.notifyDataSetChanged(records);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        closeLoadingDialog();
    }

    /**
     * Shows the text AsyncUtils.showFailText builds, when it is not empty, and always closes the
     * loading dialog.
     */
    @Override
    public void fail(int method, int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        String result = AsyncUtils.showFailText(statusCode, throwable, errorResponse);
        if (result != null && !result.equals("")) {
            ToastUtil.show(mActivity, result);
        }
        closeLoadingDialog();
    }

    /**
     * Three views share this handler: the search button, the area switch and the city name.
     * Tapping the city name locates again.
     */
    @OnClick({R.id.rlfSearch, R.id.qiehuanCity, R.id.txtCityName})
    public void OnViewClick(View v) {
        if (v.getId() == R.id.rlfSearch) {//楼盘搜索
            SearchList();
        } else if (v.getId() == R.id.qiehuanCity) {
            //地址选择
            if (DoubleClickU.isFastDoubleClick(R.id.rl_location))//防止快速点击
                return;
            // Checks the store up to 10001 times (total 0 to 10000) with no pause. The first check
            // with a non-empty province list opens the dialog preset to the current area; if none
            // succeeds, a toast asks the user to wait.
            int total = 0;
            while (total <= 10000) {
                pcdStore = pcdServiceManager.getPcdStore();
                if (pcdStore != null && pcdStore.getProvinceList().size() > 0) {
                    pcdDialog.initData(pcdStore.getProvinceList(), provinceBean,
                            pcdStore.getCityList(), cityBean,
                            pcdStore.getDistrictList(), districtBean);
                    pcdDialog.show();
                    return;
                }
                total++;
            }
            MyToast.showCaveatToast(mActivity, "获取省市区数据中，请稍候......");
        } else if (v.getId() == R.id.txtCityName) {
            requestLocationPermissions();
        }
    }

    /**
     * Filters the full list of the last response by a case-sensitive substring of the building
     * name and sorts the result through PaiXu. An empty query restores the whole list. Any
     * exception, such as bean still null, is printed and ignored.
     */
    private void SearchList() {
        try {
            String str = edt_search.getText().toString();
            if (!str.equals("")) {
                List<LoupanBean.DataBean.ListBean> listBeans = new ArrayList<>();
                // The filtered list is new but holds the same item objects, so PaiXu's
                // first-of-letter flags are recomputed on shared items each time the view changes.
                List<LoupanBean.DataBean.ListBean> listUnf = bean.getData().getList();
                for (LoupanBean.DataBean.ListBean list : listUnf) {
                    if (list.getBuildName().contains(str)) {
                        listBeans.add(list);
                    }
                }
                List<LoupanBean.DataBean.ListBean> beanTemp = PaiXu(listBeans);
                allAdapter.notifyDataSetChanged(beanTemp);
            } else {
                if (bean.getData().getList().size() > 0) {
                    List<LoupanBean.DataBean.ListBean> beans1 = PaiXu(bean.getData().getList());
                    allAdapter.notifyDataSetChanged(beans1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs removeRepetition, then a stable sort on the first character of firstSpell, so buildings
     * sharing a letter keep their order. The first item of each firstSpell is marked with
     * setFirst(true). For example, spells B, A, B become A(true), B(true), B(false). The argument
     * list is changed and returned.
     */
    private List<LoupanBean.DataBean.ListBean> PaiXu(List<LoupanBean.DataBean.ListBean> listUnf) {
        Set<String> firstLetter = new HashSet<String>();
        listUnf = removeRepetition(listUnf);//去除重复
        Collections.sort(listUnf, new Comparator<LoupanBean.DataBean.ListBean>() {
            @Override
            public int compare(LoupanBean.DataBean.ListBean o1, LoupanBean.DataBean.ListBean o2) {
                return o1.getFirstSpell().charAt(0) - o2.getFirstSpell().charAt(0);
            }
        });
        for (LoupanBean.DataBean.ListBean list : listUnf) {
            String temp = list.getFirstSpell();
            if (!firstLetter.contains(temp)) {
                firstLetter.add(temp);
                list.setFirst(true);
            } else {
                list.setFirst(false);
            }
        }
        return listUnf;
    }

    /**
     * Drops every building with id "0", keeps the first of any buildings sharing both city ID and
     * name, and sets each kept building's uppercase first-letter spell. For example, [Oak id5
     * city1, X id0, Oak id7 city1, Oak id8 city2] becomes [Oak id5, Oak id8].
     */
    private List<LoupanBean.DataBean.ListBean> removeRepetition(List<LoupanBean.DataBean.ListBean> listUnf) {

        for (int i = 0; i < listUnf.size(); i++) {
            LoupanBean.DataBean.ListBean temp = listUnf.get(i);
            if (temp.getBuildID().equals("0")) {
                listUnf.remove(i);
                // The list shifted left after the removal, so index i is checked again.
                i--;//移除后重新检查当前位置
            } else {
                // j counts down, so each removal only shifts items that have already been checked.
                for (int j = listUnf.size() - 1; j > i; j--) {
                    if (temp.getCityID().equals(listUnf.get(j).getCityID())
                            && temp.getBuildName().equals(listUnf.get(j).getBuildName())) {
                        listUnf.remove(j);
                    }
                }
                if (i < listUnf.size()) {
                    String first = PinyinUtils.getPinyinFirstToUpperCase(temp.getBuildName()).toUpperCase();
                    // Names starting with this character are always filed under "X", overriding
                    // what PinyinUtils returned.
                    if (temp.getBuildName().startsWith("夏")) {
                        first = "X";
                    }
                    listUnf.get(i).setFirstSpell(first);
                }
            }
        }
        return listUnf;
    }

    /**
     * Both coarse and fine location must be granted before locating. Otherwise both are requested,
     * and onRequestPermissionsResult continues the flow.
     */
    private void requestLocationPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            startLocation();//有权限，进行定位
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    /**
     * grantResults follows the order requested (coarse, then fine). Locating starts only when both
     * are granted; a denial does nothing further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLocation();//有权限，进行定位
            }
        }
    }

    /**
     * The locationListener field is set by its initializer when the activity is constructed,
     * before initViews runs, so a non-null listener is registered here.
     */
    private void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        locationOption = CommonUtils.getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * The loading dialog is closed first. Names come from the location fix, and ids are then
     * looked up by prefix match in the area store: the city under the matched province id and the
     * district under the matched city id. When no match is found, the old id stays. When the city
     * or district matched, the buildings are requested for the ids found.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            closeLoadingDialog();
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // The beans already exist once initViews has run with an area bean; these
                    // checks create empty ones only if they are missing.
                    if (provinceBean == null) {
                        provinceBean = new PcdDataBean();
                    }
                    provinceBean.setName(aMapLocation.getProvince());
                    if (cityBean == null) {
                        cityBean = new PcdDataBean();
                    }
                    cityBean.setName(aMapLocation.getCity());
                    if (districtBean == null) {
                        districtBean = new PcdDataBean();
                    }
                    districtBean.setName(aMapLocation.getDistrict());
                    // If the store is still loading, only the names are updated. The ids stay as
                    // they were, no dialog opens and no request is sent.
                    if (pcdStore == null) {
                        pcdStore = pcdServiceManager.getPcdStore();
                    }
                    if (pcdStore != null) {
                        for (PcdDataBean pcdDataBean : pcdStore.getProvinceList()) {
                            // Prefix match of stored name against located name: a located "AB"
                            // matches a stored "AB" or "ABC" but not "A". The first match wins,
                            // and without one the old province id stays.
                            if (pcdDataBean.getName().startsWith(provinceBean.getName())) {
                                provinceBean.setId(pcdDataBean.getId());
                                break;
                            }
                        }
                        for (PcdDataBean pcdDataBean : pcdStore.getCityList()) {
                            if (pcdDataBean.getParentId().equals(provinceBean.getId())
                                    && pcdDataBean.getName().startsWith(cityBean.getName())) {
                                // Showing the dialog also serves as the flag tested before the
                                // request below: a matched city or district is what triggers
                                // loading.
                                showLoadingDialog();
                                cityBean.setParentId(pcdDataBean.getParentId());
                                cityBean.setParentName(pcdDataBean.getParentName());
                                cityBean.setId(pcdDataBean.getId());
                                break;
                            }
                        }
                        // An empty district name is skipped because every name starts with "",
                        // which would match the city's first district.
                        if (!districtBean.getName().equals("")) {
                            for (PcdDataBean pcdDataBean : pcdStore.getDistrictList()) {
                                if (pcdDataBean.getParentId().equals(cityBean.getId())
                                        && pcdDataBean.getName().startsWith(districtBean.getName())) {
                                    showLoadingDialog();
                                    districtBean.setParentId(pcdDataBean.getParentId());
                                    districtBean.setParentName(pcdDataBean.getParentName());
                                    districtBean.setId(pcdDataBean.getId());
                                    break;
                                }
                            }
                        }
                    }
                    txtCityName.setText(provinceBean.getName() + cityBean.getName() + districtBean.getName());
                    // A matched city or district has opened the loading dialog: the buildings of
                    // the located area are loaded, and success() or fail() closes it.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        Request.getLoupan(mActivity, provinceBean.getId(), cityBean.getId(), districtBean.getId(), "", Crm4SelectBuildActivity.this);
                    }
                } else {
                    // A non-zero error code and a null fix both end with a failure toast; the area
                    // beans keep their earlier values.
                    MyToast.makeText(mActivity, "定位失败", 1);
                }
            } else {
                MyToast.makeText(mActivity, "定位失败", 1);
            }
        }
    };

    /**
     * 开始定位，需先开启GPS
     */
    private void startLocation() {
        // With GPS off, a toast is shown and nothing starts. Otherwise the loading dialog opens,
        // the listener closes it first, and the option is applied again before each start.
        if (!CommonUtils.isOPenGps(mActivity)) {
            ToastUtil.show(mActivity, "请开启GPS开关");
            return;
        }
        //请求地理位置
        showLoadingDialog();
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
    //销毁定位，释放资源
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }

    /**
     * Closes any open dialog and releases the client. Nulling the fields makes a second call skip
     * the release.
     */
    private void destroyLocation() {
        closeLoadingDialog();
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 筛选出合格的查看记录
     *
     * @param listBeansTemp
     */
    private void gethRecordHouseList(List<LoupanBean.DataBean.ListBean> listBeansTemp) {
        // Rebuilds records from the stored history against the loaded buildings. Entries without
        // "@" are dropped. A custom entry with id "0" takes the id of the first loaded building
        // with a non-zero id and the same trimmed name. Every other entry with "@" is kept.
        if (records == null) {
            records = new ArrayList<>();
        } else if (records.size()>0) {
            records.clear();
        }
        if (listBeansTemp.size()>0){
            List<String> reacrdList = Hawk.get("house_records", new ArrayList<String>());
            Map<String,String> recordMap = new HashMap<>();
            if (reacrdList != null && reacrdList.size() > 0) {
                // Walks from newest to oldest. The map is keyed by name, so an older entry with
                // the same name overwrites a newer one. For example, stored [0@Oak, 9@Elm, 0@Elm]
                // with a loaded Oak of id 5 gives Oak as 5@Oak and Elm as 9@Elm.
                for (int i = reacrdList.size()-1;i>=0;i--) {
                    String temp = reacrdList.get(i);
                    if (!temp.contains("@")){
                        reacrdList.remove(i);
                        continue;
                    }
                    String[] strs = temp.split("@");
                    boolean tempQualified = false;//是否合格
                    if (strs[0].trim().equals("0")){//楼盘ID为“0”的自定义楼盘，按名称匹配对应楼盘
                        for (LoupanBean.DataBean.ListBean tempListBeans : listBeansTemp) {
                            try{
                                if (!tempListBeans.getBuildID().trim().equals("0") && strs[1].trim().equals(tempListBeans.getBuildName().trim())){
                                    strs[0] = tempListBeans.getBuildID().trim();
                                    break;
                                }
                            }catch (Exception e){}
                        }
                        tempQualified = true;
                    }else {
                        tempQualified = true;
                    }
                    if (tempQualified){
                        // Only the id part is replaced; everything from the first "@" on is kept
                        // from the stored string. The list order follows HashMap iteration, not
                        // history order.
                        recordMap.put(strs[1],strs[0]+temp.substring(temp.indexOf("@")));
                    }
                }
            }
            for (Map.Entry<String, String> stringStringEntry : recordMap.entrySet()) {
                records.add(stringStringEntry.getValue());
            }
        }
        // The rebuilt list overwrites the stored history, so dropped entries and id replacements
        // are saved.
        Hawk.put("house_records", records);
    }

    /**
     * Back does not give the default cancel result; it returns Result_Finish with the house type
     * instead.
     */
    @Override
    public void onBackPressed() {
        InFinish();
    }

    /**
     * 结束当前楼盘选择界面，通知并返回调用楼盘选择的响应码
     */
    private void InFinish() {
        Intent intent = new Intent();
        intent.putExtra("data_housetype",houseType);
        setResult(Result_Finish, intent);
        finish();
    }

    @Override
    protected void updateViews(boolean isRefreshing) {

    }

    public void setRecordRecyclerView() {

    }

}
