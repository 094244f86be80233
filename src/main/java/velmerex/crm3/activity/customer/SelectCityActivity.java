/*
 * Shows a city picker with cities grouped by pinyin initial, using the data cached under the Hawk
 * key "PCDEntity". The user can search by name or jump to a group with the letter side bar, while
 * an AMap location request fills the current-city label. PaiXu sorts a list in place and sets each
 * city's initial and isFirst flag. The side bar uses those flags to find where a group starts, and
 * search runs PaiXu again on whatever list it shows. Picking a city or the nationwide entry
 * returns extras with RESULT_OK and finishes the activity.
 */
package velmerex.crm3.activity.customer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;
import repository.widget.toast.ToastUtil;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.SelectCityAdapter;
import velmerex.crm3.bean.PCDEntity;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.CommonUtils;
import velmerex.crm3.tools.PinyinUtils;
import velmerex.crm3.widget.SideBar;

public class SelectCityActivity extends BaseActivity implements AsyncUtils.AsyncCallback {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sider_bar)
    SideBar siderBar;
    @BindView(R.id.textViewDialog)
    TextView textViewDialog;
    /**
     * Cached province/city data read in initViews. It may be null, in which case the adapter gets
     * no list and every search ends in its catch block.
     */
    PCDEntity pcdEntity;
    @BindView(R.id.txtCityName)
    TextView txtCityName;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.txtQuanguo)
    TextView txtQuanguo;//选择全国
    private SelectCityAdapter adapter;
    /**
     * Kept as a field so MoveToPosition can read the visible item range from the same manager the
     * RecyclerView uses.
     */
    private LinearLayoutManager manager = new LinearLayoutManager(this);

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Matched in onRequestPermissionsResult to pick out the answer to the location permission
     * request.
     */
    public static final int LOCATION_REQUEST_CODE = 1002;//定位权限请求码
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        setHead(true, "选择城市");
        // initLocation must run first, because requestLocationPermissions calls startLocation at
        // once when both permissions are already granted, and startLocation uses locationClient.
        initLocation();
        requestLocationPermissions();
        // Sorting before the adapter is built sets the initials and isFirst flags that the side
        // bar listener depends on.
        pcdEntity = Hawk.get("PCDEntity", null);
        //排序
        if (pcdEntity != null)
            PaiXu(pcdEntity.getCity());
        adapter = new SelectCityAdapter(this, pcdEntity != null ? pcdEntity.getCity() : null);

        recyclerView.setLayoutManager(manager);
        adapter.setListener(new SelectCityAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // The city is read from the adapter's own list, so position must be an index into
                // getBeans(). The caller receives provinceId, cityId and cityName extras.
                PCDEntity.citys city = adapter.getBeans().get(position);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("provinceId", city.getfProvinceID());
                resultIntent.putExtra("cityId", city.getfCityID());
                resultIntent.putExtra("cityName", city.getfCityName());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        siderBar.setTextViewDialog(textViewDialog);
        siderBar.setOnLetterTouchedChangeListener(new SideBar.onLetterTouchedChangeListener() {
            @Override
            public void onTouchedLetterChange(String letter) {
                List<PCDEntity.citys> citysList = adapter.getBeans();
                if (citysList == null || citysList.size() == 0) return;
                // Only entries flagged isFirst with an equal spell count. After PaiXu there is at
                // most one such entry per letter, so the loop's lack of a break does no harm. With
                // no match, position stays -1 and the list does not move.
                int position = -1;
                for (int i = 0; i < citysList.size(); i++) {
                    if (citysList.get(i).isFirst() && citysList.get(i).getFirstSpell().equals(letter)) {
                        position = i;
                    }
                }
                if (position != -1) {
                    MoveToPosition(manager, recyclerView, position);
                }
            }
        });
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false still lets the editor's
                // default action run, and toggleSoftInput flips the keyboard, closing it when it
                // is open.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    edt_search.setFocusable(true);
                    edt_search.setFocusableInTouchMode(true);
                    edt_search.requestFocus();
                    SearchList();
                }
                return false;
            }
        });
    }

    /**
     * 将滑动的条目移动到首位
     *
     * @param manager
     * @param mRecyclerView
     * @param n
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Handles three cases against the visible range. At or above the first visible item,
        // scrollToPosition brings the item to the top edge. Inside the range, the item's view is
        // scrolled up by its own top offset. Below the last visible item, scrollToPosition only
        // brings it on screen.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt counts attached children starting from firstItem. For example, with
            // firstItem 10 and n 14 it reads child 4, and scrollBy with that child's top lifts it
            // to the top.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    @Override
    public void success(int method, JSONObject response) {
        // Both network callbacks only dismiss the loading dialog and never read the response.
        mLoadingDialog.dismiss();
    }

    @Override
    public void fail(int method, int code, Header[] headers, Throwable arg0, JSONObject response) {
        mLoadingDialog.dismiss();
    }

    @OnClick({R.id.rlfSearch, R.id.txtQuanguo})
    public void OnViewClick(View v) {
        if (v.getId() == R.id.rlfSearch) {
            SearchList();
        } else if (v.getId() == R.id.txtQuanguo) {
            // The nationwide choice returns the keys id and name with the values "0" and "全国", not
            // the city keys, so the caller must handle both result shapes.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("id", "0");
            resultIntent.putExtra("name", "全国");
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * 搜索
     */
    private void SearchList() {
        try {
            // Non-empty text keeps the cities whose name contains it and regroups just those.
            // Empty text re-sorts and shows the full list again. Any exception, including one from
            // a null pcdEntity, is printed and the shown list stays as it was.
            String text = edt_search.getText().toString();
            if (!text.equals("")) {
                List<PCDEntity.citys> citysList = new ArrayList<PCDEntity.citys>();
                for (PCDEntity.citys item : pcdEntity.getCity()) {
                    if (item.getfCityName().contains(text)) {
                        citysList.add(item);
                    }
                }
                PaiXu(citysList);
                adapter.notifyDataSetChanged(citysList);
            } else {
                // An empty full list leaves the adapter untouched.
                if (pcdEntity.getCity().size() > 0) {
                    PaiXu(pcdEntity.getCity());
                    adapter.notifyDataSetChanged(pcdEntity.getCity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据排序
     *
     * @param citysList
     */
    private void PaiXu(List<PCDEntity.citys> citysList) {
        // Any exception is swallowed without a log, leaving the spells, order and flags as far as
        // they got.
        try {
            // Holds the spells that already have their group head flagged.
            Set<String> hs = new HashSet<>();
            for (PCDEntity.citys item : citysList) {
                // The first pass sets each city's upper-cased initial and clears isFirst, so flags
                // from an earlier run on the same objects do not carry over.
                String firstSpell = PinyinUtils.getPinyinFirstToUpperCase(item.getfCityName()).toUpperCase();
                item.setFirstSpell(firstSpell);
                item.setFirst(false);
            }
            Collections.sort(citysList, new Comparator<PCDEntity.citys>() {
                @Override
                public int compare(PCDEntity.citys o1, PCDEntity.citys o2) {
                    // Compares only the first character of each spell. Collections.sort is stable,
                    // so cities that share an initial keep their input order.
                    return o1.getFirstSpell().charAt(0) - o2.getFirstSpell().charAt(0);
                }
            });
            // The first city met for each spell is flagged. For example, spells B, A, B sort to A,
            // B, B, which flags positions 0 and 1.
            for (PCDEntity.citys item : citysList) {
                String firstSpell = item.getFirstSpell();
                if (!hs.contains(firstSpell)) {
                    hs.add(firstSpell);
                    item.setFirst(true);
                }
            }
        } catch (Exception e) {
        }
    }

    //----------------------GPS------------------------------
    private void requestLocationPermissions() {
        // Location starts at once only when both coarse and fine location are granted. Otherwise
        // both are requested, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,  //定位权限
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    LOCATION_REQUEST_CODE);//LOCATION_REQUEST_CODE 为权限申请结果：请求码
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Results follow the order of the request array, coarse first and fine second.
            // Location starts only if both are granted; a denial leaves the city label untouched.
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        }
    }

    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = CommonUtils.getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    private void startLocation() {
        // If GPS is off, only a toast appears and no dialog opens. Otherwise the loading dialog
        // stays up until the listener reports back or the activity is destroyed.
        if (CommonUtils.isOPenGps(this)) {//打开GPS
            showLoadingDialog();
            locationClient.setLocationOption(locationOption);
            // 设置定位参数
            locationClient.startLocation(); // 启动定位
        } else {
            ToastUtil.show(this, "请开启GPS开关");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }

    private void destroyLocation() {
        closeLoadingDialog();
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Nulling the client and option makes any later call skip the client teardown.
            locationClient = null;
            locationOption = null;
        }
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            closeLoadingDialog();
            // An error code of 0 means a fix was found. The city then only fills the label and is
            // not returned as the selection. A null location and any nonzero code show the same
            // failure toast.
            if (null != location) {
                if (location.getErrorCode() == 0) {//定位成功
                    txtCityName.setText(location.getCity());
                } else {//定位失败
                    MyToast.makeText(SelectCityActivity.this, "定位失败", Toast.LENGTH_LONG);
                }
            } else {
                MyToast.makeText(SelectCityActivity.this, "定位失败", Toast.LENGTH_LONG);
            }
        }
    };
}
