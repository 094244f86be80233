/*
 * Shows a paged list of store passenger-flow clients for one tab. The tab comes from the arguments
 * and is read in initViews. updateViews goes back to page 1, while loadMore keeps the current
 * page, and both ask the presenter for the tab's data. Results come in through updateList, which
 * replaces or appends rows and sets the empty state, and through updateTablayoutNum, which passes
 * tab titles to the host activity.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.activity.customer.ShopPassengerFlowActivity;
import velmerex.crm3.adapter.ShopPassengerFlowAdapter;
import velmerex.crm3.bean.Customer.FlowClientBean;
import velmerex.crm3.presenter.customer.ShopPassengerFlowPresenter;

public class ShopPassengerFlowFragment extends BaseFragment<ShopPassengerFlowPresenter> {

    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    ShopPassengerFlowAdapter adapter;

    private String tab;

    public static ShopPassengerFlowFragment newInstance(String tab) {
        Bundle bundle = new Bundle();
        // A null or empty tab is not stored, so getString returns null and the presenter receives
        // null.
        if (!TextUtils.isEmpty(tab))
            bundle.putString("tab", tab);
        ShopPassengerFlowFragment f = new ShopPassengerFlowFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initPresenter() {
        presenter = new ShopPassengerFlowPresenter(this);
    }

    @Override
    protected void initViews() {
        tab = getArguments().getString("tab");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopPassengerFlowAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Resetting to 1 makes the next updateList replace the rows rather than append to them.
        pageNo=1;
        mEmptyLayout.setLoadingShowing(true);
        presenter.requestCstByToday(tab);
    }

    @Override
    protected void loadMore(){
        super.loadMore();
        // pageNo is not reset here, so the rows that arrive are appended to the existing list.
        presenter.requestCstByToday(tab);
    }

    /**
     * The host must be a ShopPassengerFlowActivity, or the cast throws. This tab is passed along
     * so the activity knows which title to update.
     */
    public void updateTablayoutNum(String firstTitile,String secondTitle){
        ((ShopPassengerFlowActivity)getActivity()).updateTabLayoutTitles(firstTitile, secondTitle,tab);
    }

    /**
     * 请求到列表值，更新列表
     */
    public void updateList(List<FlowClientBean> beans) {
        // Page 1 clears the old rows first. Any later page adds to them.
        if (pageNo == 1)
            adapter.beans.clear();
        adapter.beans.addAll(beans);

        if (adapter.beans.size() == 0){
            mEmptyLayout.show("","暂无数据");
        } else {
            mEmptyLayout.hide();
        }

        // Hands the page size of 10 and the current row count to the base class's paging logic.
        calculatePageNo(10,adapter.beans.size());
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout from attachLayoutRes, and this fragment's own fields
        // are bound to that view afterwards.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shop_passenger_flow;
    }
}
