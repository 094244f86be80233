/*
 * Shows one customer's follow-up records as a paged list inside Crm4CustomerDetailActivity, and
 * lets the user start a new follow-up record or a field visit. Each refresh first shows any
 * records cached for this customer in CustomerStoreDataUtil, then asks the server for page 1 with
 * 20 rows. The reply comes back through success or fail by request id and lands in showDataList,
 * which replaces or extends recordList and rewrites the page-1 cache. loadMore requests pageNo + 1
 * until pageNo reaches the server's pageCount. isCanUpdate lets updateViews skip one load right
 * after setUserVisibleHint has loaded, and isFristResume makes the first onResume only enable
 * refresh and load-more.
 */
package velmerex.crm4.customer.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.dfqin.grantor.PermissionListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import repository.tools.NoDoubleClickUtils;
import repository.widget.toast.MyToast;

import velmerex.app.PermissionsCheckUtil;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.bean.AttachDto;
import velmerex.crm3.bean.BaseResultBean;
import velmerex.crm3.bean.CustomFollowRecordBean;
import velmerex.crm3.http.api.Request;
import velmerex.crm3.http.httptools.AsyncUtils;
import velmerex.crm3.tools.MediaUtil;
import velmerex.crm4.customer.activity.Crm4AddFieldVisitActivity;
import velmerex.crm4.customer.activity.Crm4AddFollowRecordActivity;
import velmerex.crm4.customer.activity.Crm4CustomerDetailActivity;
import velmerex.crm4.customer.adapter.Crm4CustomFollowRecordAdapter;
import velmerex.crm4.customer.temporary.CustomerStoreDataUtil;
import velmerex.crm4.widget.follow.FollowListDialog;

/**
 * Network replies arrive through the AsyncUtils.AsyncCallback methods success and fail, which
 * branch on the request id.
 */
public class Crm4FollowRecordFragment extends BaseFragment implements AsyncUtils.AsyncCallback {
    @BindView(R.id.rv_records)
    RecyclerView rv_records;
    @BindView(R.id.tv_add_follow_record)
    TextView tvAddFollowRecord;
    @BindView(R.id.tv_null)
    TextView tvNull;
    Unbinder unbinder;

    private Crm4CustomerDetailActivity mActivity;
    private String customerId;
    private String name;
    /**
     * Null until the first non-empty result; replaced by a fresh list for page 1 and appended to
     * for later pages.
     */
    private List<CustomFollowRecordBean.DataBean.ListBean> recordList;//记录数据
    private Crm4CustomFollowRecordAdapter adapter;
    private LinearLayoutManager manager;

    /**
     * Read from the arguments in initViews; when true the add button is hidden.
     */
    private boolean isFromSeaCustomer = false;//是否从公海查看
    private FollowListDialog fwcDialog;

    private String userId;//负责人id
    private String userName;//负责人name

    /**
     * Cleared by setUserVisibleHint after it loads, so the next updateViews call skips its load;
     * updateViews then sets it back to true.
     */
    private boolean isCanUpdate = true;
    /**
     * Last page received, taken from the reply's pageTurn; showDataList uses pageNo == 1 to choose
     * between replacing and appending.
     */
    private int pageNo = 1;
    private int pageCount = 1;

    /**
     * Every value goes into the arguments Bundle, and initViews reads the values back from it.
     */
    public static Crm4FollowRecordFragment newInstance(String customerId, boolean isFromPandian, String name, String userId, String userName, boolean isFromSeaCustomer) {
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        bundle.putString("name", name);
        bundle.putBoolean("isFromPandian", isFromPandian);
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putBoolean("isFromSeaCustomer", isFromSeaCustomer);
        Crm4FollowRecordFragment fragment = new Crm4FollowRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        // customerId is assigned only in initViews, so a visibility change before the views are
        // set up returns here without loading.
        if (customerId == null || customerId.equals("")) {
            return;
        }
        updateData(false);
        isCanUpdate = false;
    }

    @Override
    protected void initViews() {
        mActivity = (Crm4CustomerDetailActivity) getActivity();
        customerId = getArguments().getString("customerId");
        name = getArguments().getString("name");
        userId = getArguments().getString("userId");
        userName = getArguments().getString("userName");
        isFromSeaCustomer = getArguments().getBoolean("isFromSeaCustomer");

        if (isFromSeaCustomer) {//公海客户无添加跟进记录权限
            tvAddFollowRecord.setVisibility(View.GONE);
        } else {
            tvAddFollowRecord.setVisibility(View.VISIBLE);
        }
        // Created once here and reused on every tap of the add button.
        fwcDialog = new FollowListDialog(mActivity);
        initRecyclerView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_record_crm4, container, false);
        // Binds the @BindView fields and the click handler to the inflated view; onDestroyView
        // releases them through unbinder.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_follow_record_crm4;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void updateViews(boolean isBindEventBusHere) {
        // Loads unless setUserVisibleHint has just loaded, then re-arms the flag so later calls
        // load again.
        if (isCanUpdate)
            updateData(false);
        isCanUpdate = true;
    }

    private boolean isFristResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only turns on pull-to-refresh and load-more and returns, leaving the
        // first load to setUserVisibleHint or updateViews.
        if (isFristResume) {
            mSwipeRefresh.setEnableRefresh(true);
            mSwipeRefresh.setEnableLoadmore(true);
            isFristResume = false;
            return;
        }
        // Later resumes reload only while this page is visible and a customer id is known.
        if (!getUserVisibleHint()) {
            return;
        }
        if (customerId == null || customerId.equals("")) {
            return;
        }
        updateData(false);
    }

    private void updateData(boolean isClear) {
        // Set to 1 before the cached rows are shown so that showDataList treats them as a fresh
        // first page instead of appending them.
        pageNo = 1;
        try {
            List<CustomFollowRecordBean.DataBean.ListBean> followRecord = CustomerStoreDataUtil.getInstance().getFollowRecord(customerId);
            if (followRecord != null && followRecord.size() > 0) {
                showDataList(followRecord, "");
            }
        } catch (Exception e) {

        }
        pageNo = 1;
        getCustomerRecordList(pageNo, 20);
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getContext());
        rv_records.setLayoutManager(manager);
        // Starts with no rows; showDataList later hands rows over through
        // notifyDataSetChanged(list).
        adapter = new Crm4CustomFollowRecordAdapter(getActivity(), null, mLoadingDialog);
        // Passes the adapter the communicate and person-type option data from the shared option
        // store.
        adapter.setOptionMap(CustomerStoreDataUtil.getInstance().getOptionStore().getCommunicateMap(), CustomerStoreDataUtil.getInstance().getOptionStore().getPersonType());
        adapter.setListener(new Crm4CustomFollowRecordAdapter.OnFollowRecordListener() {
            @Override
            public void onVoiceClick(int position, ImageView viewById) {
                AttachDto bean = null;
                // Picks the last attachment of the tapped record whose attachType is 1 and plays
                // its URL through MediaUtil.
                for (AttachDto dto : recordList.get(position).getMoFileList()) {
                    if (dto.getAttachType() == 1) {
                        bean = dto;
                    }
                }
                MediaUtil.play(getActivity(), bean.getAttachUrl(), false);
            }
        });
        rv_records.setAdapter(adapter);
    }

    @Override
    public void success(int requestId, JSONObject jsonObject) {
        Gson gson = new Gson();
        BaseResultBean bean;
        CustomFollowRecordBean bean2;
        switch (requestId) {
            case Request.GET_FOLLOW_RECORD:
                bean2 = gson.fromJson(jsonObject.toString(), CustomFollowRecordBean.class);
                // msgcode 0 is success. Missing data or an empty list shows the empty hint;
                // otherwise pageNo and pageCount are taken from pageTurn before showDataList runs,
                // so a reply for page 2 is appended.
                if (bean2.getMsgcode() == 0) {
                    if (bean2.getData() == null || bean2.getData().getList().size() == 0) {
                        showDataList(null, "暂无跟进记录");
                    } else {
                        pageNo = bean2.getData().getPageTurn().getPageNo();
                        pageCount = bean2.getData().getPageTurn().getPageCount();
                        showDataList(bean2.getData().getList(), "暂无跟进记录");
                    }
                } else {
                    // A non-zero msgcode shows the server's msg as the empty-list hint.
                    showDataList(null, bean2.getMsg());
                }
                break;
            case 2051://关注
                bean = gson.fromJson(jsonObject.toString(), BaseResultBean.class);
                if (bean != null && bean.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), "关注成功");
                }
                break;
            // Shows the server's msg as a toast for this request whatever the msgcode is.
            case 1970: {
                bean = gson.fromJson(jsonObject.toString(), BaseResultBean.class);
                if (bean != null && bean.getMsgcode() == 0) {
                    MyToast.showToast(getContext(), bean.getMsg());
                } else {
                    MyToast.showToast(getContext(), bean.getMsg());
                }
                break;
            }
        }
    }

    private void getCustomerRecordList(int pageno, int pageSize) {
        // A JSONException from put is only printed, and the request is still sent with whatever
        // fields were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", customerId);
            jsonObject.put("pageNo", pageno);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.getFollowRecord(getActivity(), this, jsonObject.toString(), true);
    }

    private void showDataList(List<CustomFollowRecordBean.DataBean.ListBean> dataBeanLs, String nullHintToast) {
        // Does nothing while the page is hidden, so a reply that arrives then neither changes the
        // list nor finishes the refresh indicator.
        if (getUserVisibleHint()) {
            if (dataBeanLs != null && dataBeanLs.size() > 0) {
                // Example: a page-2 reply with 20 rows, after 20 rows from page 1, grows
                // recordList to 40 and leaves the cache untouched.
                if (pageNo == 1)
                    recordList = new ArrayList<>();
                recordList.addAll(dataBeanLs);
                tvNull.setVisibility(View.GONE);
                adapter.notifyDataSetChanged(recordList);
                if (pageNo == 1)
                    CustomerStoreDataUtil.getInstance().setFollowRecord(customerId, recordList);
            } else if (pageNo == 1) {
                CustomerStoreDataUtil.getInstance().setFollowRecord(customerId, new ArrayList<>());
                adapter.notifyDataSetChanged(dataBeanLs);
                tvNull.setVisibility(View.VISIBLE);
                tvNull.setText(nullHintToast);
            }
            finishRefresh();
        }
    }

    @Override
    public void fail(int requestId, int errorCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
        // A null or blank failure text returns at once, so nothing is shown and the refresh
        // indicator is not finished here.
        String s = AsyncUtils.showFailText(requestId, throwable, jsonObject);
        if (s == null || s.trim().equals("")) {
            return;
        }
        switch (requestId) {
            case Request.GET_FOLLOW_RECORD://获取跟进记录
                // Uses the error text as the empty-list hint; while pageNo is 1 this also clears
                // the cached list.
                showDataList(null, s);
                break;
            case 2051://关注
                MyToast.showToast(getContext(), s.equals("") ? "关注失败" : s);
                break;
            case 1970:
                MyToast.showToast(getContext(), s);
                break;
        }
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // pageNo holds the last page received, so after page 2 of 3 this requests page 3. On the
        // last page it warns only when more than 10 rows are shown, then stops the load-more
        // indicator.
        if (pageNo < pageCount) {
            getCustomerRecordList(pageNo + 1, 20);
        } else {
            if (adapter.getItemCount() > 10)
                MyToast.showCaveatToast(mActivity, "~没有更多啦~");
            finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_add_follow_record)
    public void onViewClicked() {
        // Ignores a second tap that comes within the debounce window.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        fwcDialog.initData(0, "", new FollowListDialog.CallBack() {
            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
            }

            @Override
            public void sure(int searchItemPosition, String type) {
                fwcDialog.dismiss();
                // Types 1 and 3 open the add-record screen with modes 0 and 5 and request code
                // 1001, which onActivityResult watches. Type 2 opens the field-visit screen only
                // after coarse location permission is granted.
                switch (Integer.parseInt(type)) {
                    case 1:
                        Crm4AddFollowRecordActivity.startTActivity(mActivity, 0, customerId, name, 1001);
                        break;
                    case 2://拜访，需定位权限
                        PermissionsCheckUtil.requestPermission(mActivity, new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                Crm4AddFieldVisitActivity.startTActivity(mActivity, customerId, name, 0);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {
                                MyToast.showToast(mActivity, "您拒绝了定位权限，无法进行定位");
                            }
                        }, Manifest.permission.ACCESS_COARSE_LOCATION);
                        break;
                    case 3:
                        Crm4AddFollowRecordActivity.startTActivity(mActivity, 5, customerId, name, 1001);
                        break;
                }
            }

            @Override
            public void cancle() {
                fwcDialog.dismiss();
            }
        });
        fwcDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. This reloads with pageSize 999, sent as strings, and pageNo is
        // not reset here; success takes pageNo from the reply's pageTurn, so a reply that reports
        // page 1 replaces the list rather than appending to it.
        if (requestCode == 1001 && resultCode == -1) {//添加跟进记录成功
            JSONObject jo = new JSONObject();
            try {
                jo.put("customerId", customerId);
                jo.put("pageNo", "1");
                jo.put("pageSize", "999");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Request.getFollowRecord(getContext(), this, jo.toString(), true);
        }
    }
}
