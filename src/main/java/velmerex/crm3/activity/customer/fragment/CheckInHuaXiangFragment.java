/*
 * Lets the user pick customer portrait tags for a check-in. A non-scrolling middle list shows tag
 * groups from the presenter, and a four-column grid above it holds the chosen tags. Checking or
 * unchecking in a group flows through onSelectListener into the grid, and tapping a chip in the
 * grid removes it and unchecks the matching group item, so selectedBeans and the groups' checked
 * flags are kept in step by hand. Every five seconds the grid's tags are written to Hawk, and the
 * next initViews restores them. Saving sends all chosen tags to the presenter as one JSON array.
 */
package velmerex.crm3.activity.customer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.widget.toast.MyToast;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.activity.customer.EditCustomerProfileActivity;
import velmerex.crm3.adapter.CustomerPortrayaListAdapter;
import velmerex.crm3.adapter.CustomerProfileAdapter;
import velmerex.crm3.adapter.customzation.CustomLinearLayoutManager;
import velmerex.crm3.adapter.layoutmanager.FullyGridLayoutManager;
import velmerex.crm3.bean.CustomerProfileBean;
import velmerex.crm3.bean.CustomerSelfProfileBean;
import velmerex.crm3.bean.Event.EventMessageBean;
import velmerex.crm3.bean.ProfileItemsBean;
import velmerex.crm3.presenter.customer.editcustomerprofile.EditCustomerProfilePresenter;

public class CheckInHuaXiangFragment extends BaseFragment<EditCustomerProfilePresenter> implements CustomerPortrayaListAdapter.AdapterCallBack {

    @BindView(R.id.rv_profiles)
    RecyclerView rv_profiles;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Set in onCreateView and released in onDestroyView; the binding's unbind throws if it runs
     * twice.
     */
    Unbinder unbinder;
    private String customerId;
    private CustomerPortrayaListAdapter listAdapter;
    private CustomerProfileAdapter adapter; // 顶部的已选列表
    private CustomLinearLayoutManager listManager;
    public List<ProfileItemsBean> selectedBeans; // 已经被选择的数据
    /**
     * Tag groups for the middle list, set by showProfiles; notifyData and afterDelFromSelectList
     * edit their items' checked flags in place and do nothing while this is null.
     */
    private List<CustomerProfileBean.ListBean> listBeans;
    /**
     * Drives the five-second autosave loop; the runnable reposts itself, so the removeCallbacks in
     * onDestroyView is what ends it.
     */
    final Handler saveHandle = new Handler();
    Runnable runnable = null;
    private boolean isCrm4 = false;  //是否执行C4的画像

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in_huaxiang, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read once per view creation; the same flag is handed to the grid adapter and to the
        // presenter.
        this.isCrm4 = AppInscape.getInstance().isCrm4();
        // Paired with the unregister in onDestroyView; without it Event never receives the
        // save-success message.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // Options are requested only until the presenter flags them as fetched, and the
            // restored draft tags are passed along.
            if(!presenter.isGotOptions) presenter.getData(tmpBeans);
        }
    }

    @Override
    protected void initViews() {
        // The id comes from the arguments bundle filled by newInstance.
        customerId = getArguments().getString("customerId");
        listManager = new CustomLinearLayoutManager(getActivity());
        // Scrolling is switched off on the middle list's layout manager, as it is on the grid's
        // below.
        listManager.setScrollEnabled(false);
        listAdapter = new CustomerPortrayaListAdapter(getActivity(), this);
        rv_profiles.setLayoutManager(listManager);
        rv_profiles.setAdapter(listAdapter);
        adapter = new CustomerProfileAdapter(getContext(), null, isCrm4);
        adapter.setListener(new CustomerProfileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list is fetched again so the removal acts on what the grid currently shows;
                // the code is read before the removal because the item is gone afterwards.
                selectedBeans = adapter.getBeans();
                String code = selectedBeans.get(position).getCode(); // 这里拿到被删除的item的 code
                selectedBeans.remove(position);
                adapter.notifyDataSetChanged(selectedBeans);
                // Unchecks the same tag in the middle list so both views agree.
                afterDelFromSelectList(code);
            }
        });
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4);
        manager.setCanScroll(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray array = new JSONArray();
                List<ProfileItemsBean> beans = adapter.getBeans();
                // A null selection and an empty one get the same toast and send nothing.
                if (beans == null) {
                    MyToast.makeText(getContext(), "请选择客户画像", 0);
                } else if (beans.size() == 0) {
                    MyToast.makeText(getContext(), "请选择客户画像", 0);
                } else if (beans.size() > 0) {
                    // Each tag becomes one object, and index keeps grid order: chips [A, B] give
                    // index 0 for A and index 1 for B.
                    for (int i = 0; i < beans.size(); i++) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("customerId", customerId);
                            object.put("portraitCode", beans.get(i).getCode());
                            object.put("portraitName", beans.get(i).getName());
                            object.put("index", i);
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The whole array is sent as a single string in one call.
                    presenter.saveProfile(array.toString());
                }
            }
        });

        // Restores the draft kept by the autosave loop; if reading the stored value throws, the
        // key is deleted so later launches start empty instead of failing again.
        try{
            tmpBeans = Hawk.get("CheckInCustomerProfileBean",null);//暂存的客户画像
            if(tmpBeans != null) adapter.notifyDataSetChanged(tmpBeans);
        }catch (Exception e){
            e.printStackTrace();
            Hawk.delete("CheckInCustomerProfileBean");
        }

        // Copies the grid's current tags to the same Hawk key, then schedules itself 5000 ms
        // later; any exception is swallowed, and because the repost comes after the put, an
        // exception also ends the loop.
        runnable=new Runnable() {
            @Override
            public void run() {
                try{
                    tmpBeans = adapter.getBeans();
                    Hawk.put("CheckInCustomerProfileBean",tmpBeans);//暂存的客户画像
                    saveHandle.postDelayed(this,5000);
                }catch (Exception e){
                }
            }
        };
        // The first run is immediate, so the draft is written as soon as the views exist.
        saveHandle.post(runnable);
    }

    @Override
    protected int attachLayoutRes() {
        return 0;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets customerId and isCrm4 as they stand when this runs, so both must
        // already be set.
        presenter = new EditCustomerProfilePresenter(this, customerId, isCrm4);
    }
    /**
     * Draft tags: loaded from Hawk in initViews, refreshed by the autosave loop and passed to
     * presenter.getData.
     */
    List<ProfileItemsBean> tmpBeans;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean message) {
        switch (message.getCode()) {
            case EventMessageBean.EVENT_SAVECILENTSUCCESS:
                if(tmpBeans != null) tmpBeans.clear();
                break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    public void notifyData(CustomerSelfProfileBean customerSelfProfileBean) {
        // selectedBeans is reset before the early return, so empty server data, or groups not yet
        // loaded, leave it empty and both adapters unchanged.
        selectedBeans = new ArrayList<>();
        List<CustomerSelfProfileBean.DataBean.ListBean> netListBeans = customerSelfProfileBean.getData().getList();
        if (netListBeans == null || netListBeans.size() == 0 || listBeans == null) {
            return;
        }
        // For each saved portrait code, every group's items are scanned, and each match is checked
        // and added. A code found in two groups is added twice: codes [X], with X in groups 0 and
        // 2, yield two selected entries.
        for (CustomerSelfProfileBean.DataBean.ListBean bean : netListBeans) {
            for (int i = 0; i < listBeans.size(); i++) {
                List<ProfileItemsBean> items = listBeans.get(i).getItems();
                if (items != null && items.size() > 0) {
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).getCode().equals(bean.getPortraitCode())) {
                            items.get(j).setChecked(true);
                            listBeans.get(i).setItems(items);
                            selectedBeans.add(items.get(j));
                        }
                    }
                }
            }
        }
        // Grid and middle list are refreshed once, after all matches are marked.
        adapter.notifyDataSetChanged(selectedBeans);
        listAdapter.notifyDataSetChanged(listBeans);
    }

    public void showProfiles(List<CustomerProfileBean.ListBean> listBeans) {
        // Stored so that notifyData and afterDelFromSelectList can mark items in these groups.
        this.listBeans = listBeans;
        listAdapter.notifyDataSetChanged(listBeans);
    }

    public static void start(String customerId, String customerName, Context c) {
        // An empty Intent is handed to the activity helper, which gets the id and name as separate
        // arguments.
        Intent i = new Intent();
        EditCustomerProfileActivity.toActivity(customerId, customerName, c, i);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the autosave loop before the views it reads are unbound.
        saveHandle.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 在中部选中的时候上部将这个数据添加上
     * 子item 中，包含了ListBean 还有选中的 item 的 index
     */
    @Override
    public void onSelectListener(int position, int index, CustomerProfileBean.ListBean bean, boolean checked) {
        // The changed group replaces the stored one at its row before that row is redrawn;
        // position must be a valid index into listBeans.
        listBeans.set(position, bean);
        listAdapter.notifyItemChanged(position);
        // Then the tag at index in that group is mirrored into the grid.
        notifyBottomAdapter(bean, index, checked);
    }

    /**
     * 将当前选中了但是中部列表中没有选中的数据删除掉就好了
     *
     * @param bean    当前选中/未选中的那个数据
     * @param index   这个来自于 item 的index
     * @param checked
     */
    private void notifyBottomAdapter(CustomerProfileBean.ListBean bean, int index, boolean checked) {
        // Falls back to the grid's own list and then to a new list, so the first toggle works
        // before notifyData has run.
        if (selectedBeans == null) selectedBeans = adapter.getBeans();
        if (selectedBeans == null) selectedBeans = new ArrayList<>();
        if (!checked) {
            String code = bean.getItems().get(index).getCode();
            // Scans from the end and removes only the first hit, which is the last copy: for grid
            // [A, B, A], unchecking A removes the entry at index 2 and leaves [A, B].
            for (int i = selectedBeans.size()-1; i >= 0; i--) { //倒叙
                if (selectedBeans.get(i).getCode().equals(code)) {
                    selectedBeans.remove(i);
                    break;
                }
            }
        } else {
            // Checking appends, so the grid shows tags in the order they were picked; no duplicate
            // check is made.
            selectedBeans.add(bean.getItems().get(index));
        }
        adapter.notifyDataSetChanged(selectedBeans);

    }

    /**
     * 服务于已选列表的点击删除
     * 在 bottom-item 被删除的时候，一同删除这部分中所对应的数据
     * 1. 取 ListBean 取数据
     * 2. 取 ListBean - Items 取数据
     * 3. 根据 code 作比较
     * 4. 将中间列表的数据 Code设为未选 载入中间
     * 5. 刷新中间列表中被改动的那一条
     */
    private void afterDelFromSelectList(String code) {
        int changedIndex = -1;
        // Nothing can be unchecked before the groups are loaded.
        if (listBeans == null || listBeans.size() <= 0) {
            return;
        }
        // In each group only the first item with the code is unchecked, and every group is written
        // back with set even when nothing in it changed.
        for (int i = 0; i < listBeans.size(); i++) {
            CustomerProfileBean.ListBean bean = listBeans.get(i);
            List<ProfileItemsBean> items = bean.getItems();
            if (items == null) continue;
            for (int j = 0; j < items.size(); j++) {
                // code is the receiver here, so an item whose code is null simply fails to match.
                if (code.equals(items.get(j).getCode())) {
                    items.get(j).setChecked(false);
                    changedIndex = i;
                    break;
                }
            }
            bean.setItems(items);
            listBeans.set(i, bean);
        }
        // changedIndex holds the last group that matched, so only that row is redrawn; -1 means no
        // match and no refresh.
        if(changedIndex >= 0) {
            listAdapter.setListBeans(listBeans);
            listAdapter.notifyItemChanged(changedIndex); //刷新那一条
        }
    }

    public static CheckInHuaXiangFragment newInstance(String customerId) {
        // customerId travels in the arguments bundle, which initViews reads back.
        Bundle bundle = new Bundle();
        bundle.putString("customerId",customerId);
        CheckInHuaXiangFragment fragment = new CheckInHuaXiangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


}
