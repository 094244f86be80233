/*
 * Shows the processing log of one sales order as a vertical list. The activity is opened through
 * toActivity with extras holding ordid and ordno; initViews reads them, titles the screen with
 * ordno, sets up the list and calls updateViews. updateViews shows the empty layout and sends the
 * log request with this activity as callback. success parses the reply tagged 1694 into
 * Crm4ProcessBean items and passes them to showLineView, which fills the adapter and hides or
 * updates the empty layout; fail shows a toast.
 */
package velmerex.crm4.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.base.HeadBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.JsonUtils;
import velmerex.crm4.customer.adapter.Crm4CustomDealRecordAdapter;
import velmerex.crm4.customer.bean.Crm4ProcessBean;

public class Crm4OrderTrackingActivity extends BaseActivity implements AsyncUtils.AsyncCallback {
    @BindView(R.id.recyclerView_detail)
    RecyclerView recyclerViewDetail;
    private Activity mActivity;
    private LinearLayoutManager manager2;
    private Crm4CustomDealRecordAdapter dealAdapter;
    private List<Crm4ProcessBean> processBeanList;

    private String ordid = "";
    private String ordno = "";
    private String customer = "";
    private String customerphone = "";
    private String customeradress = "";
    private boolean isFromPandian = false;


    /**
     * Copies all of extras onto the intent; initViews expects the keys ordid and ordno in it.
     */
    public static void toActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, Crm4OrderTrackingActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_crm4_ordertrack;
    }


    @Override
    protected void initViews() {
        mActivity = this;
        // ordid drives the request and ordno goes into the title and the adapter, so both are read
        // before initVRecyclerView and updateViews run.
        Bundle bundle = this.getIntent().getExtras();
        ordid = bundle.getString("ordid");
        ordno = bundle.getString("ordno");
        setHead(true, "销货单-" + ordno);
        initVRecyclerView();
        updateViews(true);
    }

    private void initVRecyclerView() {
        manager2 = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerViewDetail.setLayoutManager(manager2);
        // The adapter starts with no list; rows arrive later through showLineView.
        dealAdapter = new Crm4CustomDealRecordAdapter(mActivity, null, ordno);
        recyclerViewDetail.setAdapter(dealAdapter);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is not used: every call shows the empty layout and requests the whole log
        // again.
        mEmptyLayout.show(true);
        // Replies come back through success or fail on this activity, which implements
        // AsyncUtils.AsyncCallback.
        Request.getDealProcessLog(mActivity, ordid, "2", this);
    }

    @Override
    public void success(int asyncId, JSONObject headBean) {
        HeadBean ht;
        Gson gson = new Gson();
        // Only the reply tagged 1694 is handled; any other asyncId is ignored.
        if (asyncId == 1694) {//销货单流程
            ht = JsonUtils.getHeadBean(headBean.toString());
            // A msgcode of 0 with non-empty data counts as success; anything else puts the
            // server's failure message into the empty layout.
            if (ht.getMsgcode() == 0 && !ht.getData().equals("")) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // a List of Crm4ProcessBean rather than a list of maps.
                Type type = new TypeToken<List<Crm4ProcessBean>>() {}.getType();
                processBeanList = gson.fromJson(ht.getData(), type);
                showLineView();
            } else {
                mEmptyLayout.show("", ht.getFaileMsg());
            }
        }
    }

    @Override
    public void fail(int asyncId, int code, Header[] headers, Throwable e, JSONObject response) {

        // When showFailText yields an empty text, a fixed fallback message is shown instead; the
        // empty layout is left as it was.
        String data = AsyncUtils.showFailText(code, e, response);
        if (asyncId == 1694) {
            if (TextUtils.isEmpty(data))
                data = "请求订单跟踪信息出错";
            MyToast.showFailToast(mActivity, data);
        }
    }

    private void showLineView() {
        dealAdapter.notifyDataSetChanged(processBeanList);
        // The adapter receives the list first so old rows are replaced; a null or empty list then
        // shows a no-data message instead of the list.
        if (processBeanList != null && processBeanList.size() > 0) {
            mEmptyLayout.hide();
        } else {
            mEmptyLayout.show("查无数据", "");
        }
    }
}
