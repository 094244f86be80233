/*
 * Shows sea customers matching the search text one page at a time and lets the user pick one,
 * several or all of them to hand to DealerSelectShopActivity for allotment. updateViews resets to
 * page 1 and requests, and loadMore requests the page the base class holds. success replaces or
 * appends to beans, recomputes the select-all box and refreshes the adapter. The title button
 * switches between browsing and a select mode that shows the bottom bar. The EventBus registration
 * made in initViews is dropped in onDestroy; an allot-finished event reloads from page 1.
 */
package velmerex.crm3.activity.dealer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseActivity;
import velmerex.crm3.adapter.dealer.DealerSeasClientAdapter;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.SeaCustomerBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.DensityUtils;
import velmerex.crm3.tools.ViewTools;

public class DealerSeasClientActivity extends BaseActivity implements AsyncUtils.AsyncCallback, TextView.OnEditorActionListener {
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;
    @BindView(R.id.bt_title_right)
    TextView tvNaviRight;
    @BindView(R.id.cb_selectCheck)
    CheckBox cbselectCheck;
    @BindView(R.id.tv_allot)
    TextView tvallot;
    @BindView(R.id.Ly_bottom)
    LinearLayout lybottom;
    @BindView(R.id.editSearch)
    EditText editSearch;

    /**
     * Selection state lives on these beans, so the list, select-all box and allot button all read
     * it from here.
     */
    private List<SeaCustomerBean.DataBean.ListBean> beans = new ArrayList<>();
    private DealerSeasClientAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dealer_seas_client;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        setHead(true, "公海客户分配");
        tvNaviRight.setText("选择");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DealerSeasClientAdapter(this);
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        // Checking an item only re-syncs the select-all box; the allot icon sends that single
        // customer on its own.
        adapter.onItemClick = new DealerSeasClientAdapter.OnItemClick() {
            @Override
            public void onItemCheckBox(int position) {
                updateBottomViewStatus();
            }

            @Override
            public void onItemAllotBox(int position) {
                List<SeaCustomerBean.DataBean.ListBean> list = new ArrayList<>();
                list.add(beans.get(position));
                DealerSelectShopActivity.toActivity(DealerSeasClientActivity.this, list);
            }
        };
        editSearch.setOnEditorActionListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean messageBean) {
        // Other event codes are ignored.
        if (messageBean.getCode() == EventMessageBean.EVENT_ALLOTCLIENT_FINSH) {
            updateViews(true);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        pageNo_base = 1;
        mEmptyLayout.show(true);
        // Requests 10 customers per page with the current search text.
        Request.getSeaCustom(this, editSearch.getText().toString(), pageNo_base, 10, this);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Requests the page number held by the base class after super.loadMore, with the same
        // search text and page size.
        Request.getSeaCustom(this, editSearch.getText().toString(), pageNo_base, 10, this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only a hardware Enter key-down triggers a search; editor actions without a key event
        // return false and are left to the system.
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            //执行搜索 隐藏键盘
            ViewTools.hideSoftKeyboard(editSearch);
            updateViews(true);
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_allot, R.id.cb_selectCheck, R.id.iv_search, R.id.bt_title_right})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_title_right:
                // The button text is the mode flag: "选择" opens a 35dp bottom bar and edit mode,
                // anything else collapses the bar to 0 and leaves edit mode.
                if (tvNaviRight.getText().equals("选择")) {
                    lybottom.getLayoutParams().height = DensityUtils.dp2px(this, 35);
                    adapter.setEditPattern(true);
                    tvNaviRight.setText("取消");
                } else {
                    lybottom.getLayoutParams().height = 0;
                    adapter.setEditPattern(false);
                    tvNaviRight.setText("选择");
                }
                break;
            case R.id.tv_allot:
                List<SeaCustomerBean.DataBean.ListBean> list = new ArrayList<>();
                for (SeaCustomerBean.DataBean.ListBean bean : beans) {
                    if (bean.isSelect()) {
                        list.add(bean);
                    }
                }
                // Shows a toast instead of opening the next screen when no customer is selected.
                if (list.size() == 0) {
                    MyToast.showToast(this, "请先选择分配的客户");
                    return;
                }
                DealerSelectShopActivity.toActivity(this, list);
                break;
            case R.id.cb_selectCheck:
                // The tap has already toggled the checked state, and every loaded bean follows it.
                for (SeaCustomerBean.DataBean.ListBean bean : beans) {
                    bean.setSelect(cbselectCheck.isChecked());
                }
                adapter.notifyDataSetChanged(beans);
                break;
            case R.id.iv_search:
                ViewTools.hideSoftKeyboard(editSearch);
                updateViews(true);
                break;
        }
    }

    private void updateBottomViewStatus() {
        // Checked only when every loaded bean is selected; with three beans and one unselected it
        // is false, and an empty list gives true.
        boolean isjun = true;
        for (SeaCustomerBean.DataBean.ListBean bean : beans) {
            if (!bean.isSelect()) {
                isjun = false;
                break;
            }
        }
        cbselectCheck.setChecked(isjun);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void success(int requestCode, JSONObject response) {
        switch (requestCode) {
            case Request.GET_SEA_CUSTOM:
                mEmptyLayout.hide();
                try {
                    // A non-zero msgcode shows the "data" field as a toast and leaves the list
                    // unchanged.
                    if (response.getInt("msgcode") != 0) {
                        MyToast.showToast(this, response.get("data").toString());
                        return;
                    }
                    List<SeaCustomerBean.DataBean.ListBean> nbeans = new Gson().fromJson(
                            ((JSONObject) response.get("data")).get("list").toString(),
                            new TypeToken<List<SeaCustomerBean.DataBean.ListBean>>() {
                            }.getType());
                    // Page 1 replaces the list and later pages append to it.
                    if (pageNo_base == 1) {
                        beans.clear();
                    }
                    beans.addAll(nbeans);
                    if (beans.size() == 0) {
                        mEmptyLayout.show("暂无数据", "");
                    }
                    // Lets the base class update its paging state from the response.
                    calculatePageNo(response);
                    //更新底部全选按钮状态
                    updateBottomViewStatus();
                    adapter.notifyDataSetChanged(beans);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void fail(int requestCode, int code, Header[] headers, Throwable throwable, JSONObject
            response) {
        // Shows the failure response's text in the empty layout.
        mEmptyLayout.show(response.toString(), "");
    }

    public static void startTActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DealerSeasClientActivity.class);
        // A positive request code starts the screen for a result; zero or below starts it
        // normally.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
