/*
 * Lets the user pick a building for a province, city and district, and hands the choice back to
 * the caller as "id" and "name" result extras. The start intent carries six strings: three ids,
 * then three names. initViews reads them and requests the building list. success() then removes
 * duplicates, sorts the list by pinyin initial and shows it, and rebuilds the stored history of
 * earlier picks, kept in Hawk under "house_records" as "id@name" strings. A pick can come from the
 * list, from a long press on a history entry, or from a typed custom name saved with id "0". The
 * city can be changed through SelectCityActivity or by an AMap location fix, and both re-request
 * the list.
 */
package velmerex.crm3.activity.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import android.widget.Toast;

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
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.PinyinUtils;
import velmerex.crm3.widget.MaxHeightRecyclerView;
import velmerex.crm3.widget.MyGridLayoutManager;
import velmerex.crm3.widget.SideBar;

public class SelectBuildActivity extends BaseActivity implements AsyncUtils.AsyncCallback {

    /**
     * Bundle key for the string list that startTActivity puts in the intent and initViews reads
     * back.
     */
    public static final String PCD_INFO = "pcd_info";
    /**
     * Request code used by startTActivity when the caller passes a code of zero or less.
     */
    public static final int Result_Code = 0x03d8;
    /**
     * The ids default to "0" and the names to empty, and they are replaced from the intent extras
     * in initViews.
     */
    private String proviceId = "0", proviceName = "";
    private String cityId = "0", cityName = "";
    private String districtId = "0", districtName = "";

    @BindView(R.id.recycler_view)
    RecyclerView rv_all;
    @BindView(R.id.rlvLocle)
    MaxHeightRecyclerView rlvLocle;
    @BindView(R.id.txtCityName)
    TextView txtCityName;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.sider_bar)
    SideBar siderBar;
    @BindView(R.id.textViewDialog)
    TextView textViewDialog;


    private SelectAdapter allAdapter;
    private LouPanRecordAdapter recordAdapter;
    private LinearLayoutManager allManager;
    private GridLayoutManager recordManager;
    LoupanBean bean;

    /**
     * City table read from Hawk; the location listener searches it to turn a located city name
     * into province and city ids.
     */
    PCDEntity pcdEntity;
    /**
     * History strings in "id@name" form, shared by the list click, the custom-name dialog and
     * gethRecordHouseList, which rebuilds it.
     */
    private List<String> records;
    private Dialog dialog;


    /**
     * Created in initLocation and released in destroyLocation, so it lives as long as the
     * activity.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    public final static int LOCATION_REQUEST_CODE = 1002;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select;
    }

    @Override
    protected void initViews() {
        setHead(true, "楼盘选择");
        Bundle bundle = getIntent().getExtras();

        // The client is prepared before the extras are read, because a null city id below starts
        // location at once.
        initLocation();
        List<String> pcd = null;
        try {
            pcd = bundle.getStringArrayList(PCD_INFO);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // An empty or missing list closes the screen. Otherwise indexes 0 to 5 are read, so the
        // caller must supply all six entries in the order province, city and district ids, then
        // their names.
        if (pcd == null || pcd.size() == 0) {
            finish();
        } else {
            proviceId = pcd.get(0);
            cityId = pcd.get(1);
            districtId = pcd.get(2);
            proviceName = pcd.get(3) == null ? "" : pcd.get(3);
            cityName = pcd.get(4) == null ? "" : pcd.get(4);
            districtName = pcd.get(5) == null ? "" : pcd.get(5);

            // With a known city id the list is requested at once; without one, the city is taken
            // from a location fix instead.
            if (cityId != null) {
                txtCityName.setText(proviceName + cityName + districtName);
                showLoadingDialog();
                Request.getLoupan(this, proviceId, cityId, districtId, "", this);
            } else {
                requestLocationPermissions();
            }
        }

        // Read after the request is sent; it is only needed later, by the location listener.
        pcdEntity = Hawk.get("PCDEntity", null);


        recordManager = new MyGridLayoutManager(this, 3);
        rlvLocle.setLayoutManager(recordManager);
        recordAdapter = new LouPanRecordAdapter(this, new ArrayList<>());
        rlvLocle.setAdapter(recordAdapter);
        // Each history cell's tag holds "id@name"; a long press splits it and returns that pair.
        recordAdapter.setListener(new LouPanRecordAdapter.onItemLongClick() {
            @Override
            public void onLongClick(View v, int position) {
                //  取出id name 拼接的字符串
                try {
                    String idName = (String) v.getTag();
                    String[] idNames = idName.split("@");
                    Intent intent = new Intent();
                    intent.putExtra("id", idNames[0]);
                    intent.putExtra("name", idNames[1]);
                    // -1 is the value of Activity.RESULT_OK.
                    setResult(-1, intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });


        allManager = new LinearLayoutManager(this);
        // Starts with no data; the SideBar and save handlers check for a null or empty list before
        // they use it.
        allAdapter = new SelectAdapter(this, null);
        rv_all.setLayoutManager(allManager);

        allAdapter.setListener(new SelectAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("id", allAdapter.getBeans().get(position).getBuildID());
                intent.putExtra("name", allAdapter.getBeans().get(position).getBuildName());
                setResult(Activity.RESULT_OK, intent);

                // The pick is saved to history only if the exact "id@name" string is not already
                // there, so picking the same building again adds nothing.
                if (null == records) {
                    records = new ArrayList<>();
                }
                LoupanBean.DataBean.ListBean listBean = allAdapter.getBeans().get(position);
                if (!records.contains(listBean.getBuildID() + "@" + listBean.getBuildName())) {
                    records.add(listBean.getBuildID() + "@" + listBean.getBuildName());
                    Hawk.put("house_records", records);
                }
                finish();
            }
        });

        rv_all.setAdapter(allAdapter);


        siderBar.setTextViewDialog(textViewDialog);
        siderBar.setOnLetterTouchedChangeListener(new velmerex.crm3.widget.SideBar.onLetterTouchedChangeListener() {
            @Override
            public void onTouchedLetterChange(String letter) {
                // Jumps to the first building whose initial matches the touched letter; if no
                // building matches, position stays 0 and the list scrolls to the top.
                List<LoupanBean.DataBean.ListBean> list = allAdapter.getBeans();
                if (list == null || list.size() == 0) {
                    return;
                }
                int position = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFirstSpell().equals(letter)) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    MoveToPosition(allManager, rv_all, position);
                }
            }
        });


        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action filters; returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Focus is put back on the field after the keyboard is hidden, so typing can
                    // go on.
                    edt_search.setFocusable(true);
                    edt_search.setFocusableInTouchMode(true);
                    edt_search.requestFocus();
                    SearchList();
                }
                return false;
            }
        });

        // 保存自定义楼盘
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog = CustomDialog.getInstance().getInputDialog(SelectBuildActivity.this, "新增楼盘名称", "请输入楼盘名称", "", new CustomDialog.InputListener() {
                    @Override
                    public void setInputText(String content) {
                        // An empty name keeps the dialog open with a message, and nothing is
                        // saved.
                        if (content.length() == 0) {
                            MyToast.showToast(SelectBuildActivity.this, "楼盘名称不能为空");
                            return;
                        }

                        showLoadingDialog();

                        if (null == records) {
                            // The history may not be loaded yet if no list has arrived, so it is
                            // read from storage.
                            records = Hawk.get("house_records", new ArrayList<String>());
                        }
                        // Custom entries are stored as "0@" plus the name as typed, so both the
                        // trimmed and the raw text are checked. Example: stored "0@Park" blocks "
                        // Park " through the trimmed check.
                        if (records.contains("0" + "@" + content.trim()) || records.contains("0" + "@" + content)) {
                            MyToast.showToast(SelectBuildActivity.this, "已存在同名的自定义楼盘");
                            closeLoadingDialog();
                        } else {
                            boolean flag = false;
                            //验证同名
                            List<LoupanBean.DataBean.ListBean> loupanList = null;
                            try {
                                loupanList = allAdapter.getBeans();
                            } catch (Exception e) {
                            }
                            // A name that matches a loaded building after trimming is refused, so
                            // the user picks that building from the list instead.
                            if (null != loupanList && loupanList.size() > 0) {
                                for (LoupanBean.DataBean.ListBean listBean : loupanList) {
                                    if (listBean.getBuildName().trim().equals(content.trim())) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }

                            closeLoadingDialog();

                            if (flag) {
                                MyToast.showToast(SelectBuildActivity.this, "已存在同名楼盘");
                                return;
                            }

                            // The dialog is dismissed only on this success path; on a duplicate it
                            // stays open for another name.
                            dialog.dismiss();
                            Intent intent = new Intent();
                            // Custom buildings have no server id, so "0" is returned;
                            // gethRecordHouseList later swaps it for a real id when a loaded
                            // building has the same name.
                            intent.putExtra("id", "0");
                            intent.putExtra("name", content);
                            setResult(Activity.RESULT_OK, intent);

                            records.add("0" + "@" + content);
                            Hawk.put("house_records", records);
                            finish();
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    public void setRecordRecyclerView() {
    }


    /**
     * Brings item n to view. An item above the first visible one, or below the last one, goes
     * through scrollToPosition. A visible item is scrolled to the top by its child's offset.
     * Example: first visible 5, last 12 and n 8 use child 3 and scroll by its top.
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        try {
            int firstItem = manager.findFirstVisibleItemPosition();
            int lastItem = manager.findLastVisibleItemPosition();
            if (n <= firstItem) {
                mRecyclerView.scrollToPosition(n);
            } else if (n <= lastItem) {
                // Child indexes count from the first visible item, not from the adapter start, so
                // firstItem is subtracted.
                int top = mRecyclerView.getChildAt(n - firstItem).getTop();
                mRecyclerView.scrollBy(0, top);
            } else {
                mRecyclerView.scrollToPosition(n);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void success(int what, JSONObject object) {
        Gson gson = new Gson();
        try {
            // The parsed response is kept in bean, because SearchList filters from its list later.
            bean = gson.fromJson(object.toString(), LoupanBean.class);
            if (bean.isSuccess() && bean.getData().getList() != null) {
                List<LoupanBean.DataBean.ListBean> llist = bean.getData().getList();
                if (llist.size() > 0) {
                    // sortBuilds works in place and returns the same list object, so llist passed
                    // below is already deduplicated and sorted.
                    List<LoupanBean.DataBean.ListBean> beans = sortBuilds(llist);
                    allAdapter.notifyDataSetChanged(llist);

                    //楼盘记录去重排序
                    gethRecordHouseList(beans);
                    recordAdapter.notifyDataSetChanged(records);
                }
            } else {
                // A failed response or a null list shows a message and leaves the current list as
                // it is.
                ToastUtil.show(this, "数据为空");
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Reached after the try block and after any caught exception, so the loading dialog always
        // closes.
        closeLoadingDialog();
    }

    @Override
    public void fail(int what, int status, Header[] headers, Throwable error, JSONObject errorResponse) {

        String errorText = AsyncUtils.showFailText(status, error, errorResponse);
        // A message is shown only if the failure text is not null or empty; the loading dialog
        // closes either way.
        if (null != errorText && !errorText.equals("")) {
            ToastUtil.show(this, errorText);
        }
        closeLoadingDialog();
    }

    /**
     * 控件监听
     */
    @OnClick({R.id.rlfSearch, R.id.qiehuanCity, R.id.txtCityName})
    public void OnViewClick(View v) {
        if (v.getId() == R.id.rlfSearch) {
            SearchList();
        } else if (v.getId() == R.id.qiehuanCity) {
            Intent intent = new Intent(this, SelectCityActivity.class);
            // 2724 is the code that onActivityResult checks for the city switch.
            startActivityForResult(intent, 2724);
        } else if (v.getId() == R.id.txtCityName) {
            //定位
            requestLocationPermissions();
        }
    }

    /**
     * 楼盘搜索
     */
    private void SearchList() {
        try {

            // The filter is a case-sensitive substring match on the building name; empty text
            // restores the full loaded list.
            String content = edt_search.getText().toString();
            List<LoupanBean.DataBean.ListBean> newlist;

            if (!content.equals("")) {
                newlist = new ArrayList<>();
                // bean's list was already deduplicated in place by success(), so only the filtered
                // subset is sorted again here.
                for (LoupanBean.DataBean.ListBean listBean : bean.getData().getList()) {
                    if (listBean.getBuildName().contains(content)) {
                        newlist.add(listBean);
                    }
                }
                List<LoupanBean.DataBean.ListBean> beans = sortBuilds(newlist);
                allAdapter.notifyDataSetChanged(beans);
            } else {
                if (this.bean.getData().getList().size() > 0) {
                    List<LoupanBean.DataBean.ListBean> beans = sortBuilds(bean.getData().getList());
                    allAdapter.notifyDataSetChanged(beans);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 去重、排序
     */
    private List<LoupanBean.DataBean.ListBean> sortBuilds(List<LoupanBean.DataBean.ListBean> sList) {
        // Holds the initials seen so far, so that only the first building with each initial gets
        // setFirst(true).
        Set<String> indexSet = new HashSet<>();

        // The returned list is the same list object that was passed in, changed in place, so
        // callers' lists are changed too.
        List<LoupanBean.DataBean.ListBean> list = removeRepetition(sList);

        Collections.sort(list, new Comparator<LoupanBean.DataBean.ListBean>() {
            @Override
            public int compare(LoupanBean.DataBean.ListBean lhs, LoupanBean.DataBean.ListBean rhs) {
                // Only the first character of the initial is compared. Collections.sort is stable,
                // so buildings with the same initial keep their server order.
                return lhs.getFirstSpell().charAt(0) - rhs.getFirstSpell().charAt(0);
            }

        });

        for (LoupanBean.DataBean.ListBean listBean : list) {
            String first = listBean.getFirstSpell();
            if (!indexSet.contains(first)) {
                indexSet.add(first);
                listBean.setFirst(true);
            } else {
                listBean.setFirst(false);
            }
        }

        return list;
    }

    /**
     * 去掉重复的楼盘
     */
    private List<LoupanBean.DataBean.ListBean> removeRepetition(List<LoupanBean.DataBean.ListBean> llist) {

        // Example: [A(id "0"), B, C, B] with both Bs in one city. A is removed and i steps back to
        // recheck index 0. B then removes the later B, and [B, C] remains with initials set.
        for (int i = 0; i < llist.size(); i++) {
            LoupanBean.DataBean.ListBean listBean = llist.get(i);
            if (listBean.getBuildID().equals("0")) {
                llist.remove(i);
                // 下一项已移到当前位置，需重新检查
                i--;
                continue;
            }

            // The inner loop runs backward from the end, so removing index j does not shift the
            // entries still to be checked.
            for (int j = llist.size() - 1; j > i; j--) {
                // Duplicates are judged by city id and name together, so one name in two cities is
                // kept twice.
                if (listBean.getCityID().equals(llist.get(j).getCityID()) && listBean.getBuildName().equals(llist.get(j).getBuildName())) {
                    llist.remove(j);
                }
            }

            if (i < llist.size()) {
                // The initial is upper-cased, matching the letters the SideBar sends.
                String pinyin = PinyinUtils.getPinyinFirstToUpperCase(listBean.getBuildName()).toUpperCase();
                // Names starting with this character are given the initial "X" whatever the pinyin
                // helper returns.
                if (listBean.getBuildName().startsWith("夏")) {
                    pinyin = "X";
                }
                llist.get(i).setFirstSpell(pinyin);
            }
        }

        return llist;
    }

    /**
     * 切换回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city picker started with 2724 is handled; a cancel keeps the
        // current city and list.
        if (resultCode == Activity.RESULT_OK && requestCode == 2724) {

            // The province and city change, and the district is cleared, so the new city's
            // buildings are asked for without the previous city's district.
            this.proviceId = data.getStringExtra("provinceId");
            this.cityId = data.getStringExtra("cityId");
            this.districtId = "0";
            this.cityName = data.getStringExtra("cityName");
            // Only the new city name is shown, since the province name is not taken from the
            // result.
            txtCityName.setText(cityName + "");
            showLoadingDialog();
            Request.getLoupan(this, proviceId, cityId, districtId, "", this);
        }
    }


    private void requestLocationPermissions() {
        // Both coarse and fine location must be granted; if either is missing, both are requested
        // with LOCATION_REQUEST_CODE.
        int coarseLocation = ContextCompat.checkSelfPermission(SelectBuildActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocation = ContextCompat.checkSelfPermission(SelectBuildActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (coarseLocation == PackageManager.PERMISSION_GRANTED && fineLocation == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts only if both requested permissions came back granted; a denial does
        // nothing more.
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }


    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            //解析定位结果
            closeLoadingDialog();

            if (null != loc) {
                StringBuffer sb = new StringBuffer();
                // An error code of 0 is a successful fix; any other code, or a null location,
                // shows the failure toast.
                if (loc.getErrorCode() == 0) {
                    txtCityName.setText(loc.getCity());

                    // Each city whose name contains the located city name sends its own request,
                    // so more than one match means more than one request.
                    for (PCDEntity.citys cityListBean : pcdEntity.getCity()) {
                        if (cityListBean.getfCityName().contains(loc.getCity())) {
                            showLoadingDialog();
                            // Another city than the current one drops the old district and takes
                            // its own province, as a switched city does.
                            if (!cityListBean.getfCityID().equals(cityId)) districtId = "0";
                            proviceId = cityListBean.getfProvinceID();
                            cityId = cityListBean.getfCityID();
                            Request.getLoupan(SelectBuildActivity.this, proviceId, cityId, districtId, "", SelectBuildActivity.this);
                        }
                    }

                } else {
                    MyToast.makeText(SelectBuildActivity.this, "定位失败", Toast.LENGTH_LONG);
                }
            } else {
                MyToast.makeText(SelectBuildActivity.this, "定位失败", Toast.LENGTH_LONG);
            }
        }
    };


    /**
     * 定位类初始化设置
     */
    private void initLocation() {
        // The application context is used, so the client does not hold this activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        // Keeps the option so that startLocation can apply it again before each start.
        locationOption = CommonUtils.getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 开启定位
     */
    private void startLocation() {

        // Without GPS switched on, only a message is shown and no fix is requested.
        if (CommonUtils.isOPenGps(this)) {
            showLoadingDialog();
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } else {
            ToastUtil.show(this, "请开启GPS开关");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }


    /**
     * 销毁定位,关闭定位的等待框
     */
    private void destroyLocation() {

        // Closes any loading dialog still open from a location or list request before the client
        // is released.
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
     * Rebuilds records from the stored "house_records". Strings without "@" are removed. Entries
     * are kept keyed by name, and custom entries take the id of a loaded building with the same
     * name. Since the scan runs from the end, the
     * entry nearest the start of the list wins for a repeated name.
     */
    private void gethRecordHouseList(List<LoupanBean.DataBean.ListBean> loupanList) {

        // The stored list is edited only as a local copy; the result is written back from records
        // at the end.
        List<String> houseSList = Hawk.get("house_records", new ArrayList());

        //第一次去重
        Map<String, String> houseTempMap = new HashMap<>();
        if (houseSList != null && houseSList.size() > 0) {
            for (int i = houseSList.size() - 1; i >= 0; i--) {
                String house = houseSList.get(i);
                // Entries with no "@" cannot be split into id and name, so they are dropped.
                if (!house.contains("@")) {
                    houseSList.remove(i);
                    continue;
                }

                String[] arr = house.split("@");

                boolean flag = false;
                // A custom entry gets the id of a server building with the same trimmed name, and
                // is kept either way.
                if (arr[0].trim().equals("0")) {
                    //遍历查找对应的楼盘ID
                    for (LoupanBean.DataBean.ListBean listBean : loupanList) {
                        try {
                            if (!listBean.getBuildID().trim().equals("0") && arr[1].trim().equals(listBean.getBuildName().trim())) {
                                arr[0] = listBean.getBuildID().trim();
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                    flag = true;
                } else {
                    flag = true;
                }

                if (flag) {
                    // The key is the raw name, and the value is the possibly replaced id plus
                    // everything from the first "@". Example: "0@Garden" with a loaded "Garden" of
                    // id "57" becomes "57@Garden".
                    houseTempMap.put(arr[1], arr[0] + house.substring(house.indexOf("@")));
                }
            }
        }

        //第二次去重

        if (records == null) {
            records = new ArrayList<>();
        } else if (records.size() > 0) {
            records.clear();
        }

        Set<Map.Entry<String, String>> entry = houseTempMap.entrySet();
        // HashMap gives no fixed order, so the rebuilt history does not keep the stored order.
        for (Map.Entry<String, String> map : entry) {
            records.add(map.getValue());
        }

        // The cleaned list replaces the stored history, so dropped and replaced entries are gone
        // for good.
        Hawk.put("house_records", records);
    }

    /**
     * The list must hold the six strings that initViews reads, in order. A code greater than 0 is
     * used as the request code, and any other value falls back to Result_Code.
     */
    public static void startTActivity(Activity activity, ArrayList<String> list, int code) {
        Intent intent = new Intent(activity, SelectBuildActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PCD_INFO, list);
        intent.putExtras(bundle);
        if (code > 0) {
            activity.startActivityForResult(intent, code);
        } else {
            activity.startActivityForResult(intent, Result_Code);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
}
