/*
 * Shows discount activities in a one-column list and lets the user sign in to an activity by
 * scanning a QR code. initViews puts the empty view in its loading state, binds the adapter to an
 * empty list and asks the presenter for data, and the view callbacks setDatas and setError then
 * replace the loading state. The title's right button opens the camera through QrManager.
 * onActivityResult appends the stored user code to the scanned text and passes it to
 * presenter.getQiandao. The sign-in reply reaches qiandaoResult, which opens QiandaoResultActivity
 * with the sign-in number and discount id.
 */
package velmerex.crm3.activity.sales_moudel;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jesse.nativelogger.NLogger;

import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import repository.tools.ComTools;
import repository.widget.qrcodelib.common.QrManager;
import repository.widget.qrcodelib.zxing.BuildConfig;
import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.ActivityInfoAdpter;
import velmerex.crm3.base.BaseActivity;
import velmerex.crm3.bean.DiscountActivityBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.presenter.sales_moudel.ActivityInfoPresenter;
import velmerex.crm3.presenter.sales_moudel.IActivityInfoView;

/**
 * 活动列表，可扫码签到
 */
public class ActivityInfoActivity extends BaseActivity<ActivityInfoPresenter> implements IActivityInfoView {
    /**
     * Set in initPresenter; initViews calls getData on it, so it must already be assigned by then.
     */
    ActivityInfoPresenter presenter;
    @Override
    protected void initPresenter() {
        presenter = new ActivityInfoPresenter(this);
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_info;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ActivityInfoAdpter adpter;
    GridLayoutManager manager;
    List<DiscountActivityBean> list;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;

    @Override
    protected void initViews() {
        setHead(true, "活动列表", "去签到");
        // Loading state stays visible until setDatas or setError replaces it.
        emptyView.show(true);
        // A span count of 1 makes the grid behave as a single-column list.
        manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        // The adapter starts on an empty list; rows arrive later through setDatas, which hands the
        // new list to the adapter.
        adpter = new ActivityInfoAdpter(this, list);
        recyclerView.setAdapter(adpter);
        presenter.getData(false);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void setDatas(List<DiscountActivityBean> list) {
        this.list = list;
        // A null or empty result shows the "no activities" message instead of clearing the
        // adapter, so rows from an earlier load stay behind the empty view.
        if (this.list != null && this.list.size() > 0) {
            emptyView.hide();
            adpter.notifyDataSetChanged(list);
        } else {
            emptyView.show("没有活动", "");
        }
    }

    @Override
    public void setError(String data) {
        // Server or network messages pass through ComTools.formatString before they appear in the
        // empty view.
        emptyView.show(ComTools.formatString(data), "");
    }

    @OnClick(R.id.bt_title_right)
    public void OnViewClick(View view) {
        if (view.getId() == R.id.bt_title_right) {
            startScan();
        }
    }

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    private void startScan() {
        // Scan results come back through the request-code-3999 branch of onActivityResult.
        QrManager.getInstance().openCamera(this, 0);
    }

    /**
     * 接收返回的二维码结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code goes to the base class unchanged.
        if (requestCode == 3999) {
            String resultStr = BuildConfig.getScanResult(data);
            // An empty scan result with RESULT_OK ends handling here with a toast. Codes 1003 and
            // 1004 are handled below even without a result string.
            if ((resultStr == null || resultStr.equals("")) && resultCode == Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_OK) {
                    MyToast.showToast(this, "未识别到二维码内容");
                }
                return;
            }
            if (resultCode == Activity.RESULT_OK) {//获取二维码数据
                // Trims the scanned text, then appends the user code read from Hawk; for example
                // "x?id=7" becomes "x?id=7&usrid=U01". If Hawk has no value, string concatenation
                // appends the text "null".
                resultStr = resultStr.trim();
                resultStr += "&usrid=" + Hawk.get(UserInfo.USERCODE);
                presenter.getQiandao(resultStr);
                // Loading state is shown while the sign-in request runs.
                emptyView.show(true);
            } else if (resultCode == 1003) {
                startScan();
            } else if (resultCode == 1004) { // 刷新数据
                RefreshData(true);
            }
        } else {
            //其他页面界面返回值得处理...
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 签到后跳转到签到结果页面
     */
    @Override
    public void qiandaoResult(String result) {
        try {
            // The reply must be the text of a JSON array; a parse failure takes the catch branch
            // and shows "sign-in failed".
            JSONArray jsonArr = new JSONArray(result);
            // Only the first array element is read. If "fsignnum" or "fdiscountid" is missing, the
            // exception is logged, the error is shown and no result page opens.
            JSONObject json = new JSONObject(jsonArr.get(0).toString());
            QiandaoResultActivity.startTActivity(this, json.getString("fsignnum"), json.getString("fdiscountid"));
        } catch (Exception e) {
            NLogger.e("" + e.getMessage());
            setError("签到失败");
        }
    }
}
