/*
 * Displays customer statistics as five counts in text views plus four grids of item entries,
 * filled from data passed in by the presenter. initViews puts the bound views into two ordered
 * lists, and initPresenter creates a CustomerStatisticsPresenter that holds this fragment as its
 * view. When the presenter calls setData, the list position of each data entry picks which view it
 * fills. The unbinder saved in onCreateView is released in onDestroyView.
 */
package velmerex.crm3.activity.customer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.activity.BaseFragment;
import velmerex.crm3.adapter.CustomerStatisticsAdapter;
import velmerex.crm3.bean.CustomerStatisticsBean;
import velmerex.crm3.bean.CustomerStatisticsItems;
import velmerex.crm3.presenter.customer.customerstatistics.CustomerStatisticsPresenter;
import velmerex.crm3.presenter.customer.customerstatistics.ICustomerStatisticsView;

public class CustomerStatisticsFragment extends BaseFragment<CustomerStatisticsPresenter> implements ICustomerStatisticsView {

    @BindView(R.id.gridViewIntentionCustomer)
    GridView gridViewIntentionCustomer;
    @BindView(R.id.gridViewDealCustomer)
    GridView gridViewDealCustomer;
    @BindView(R.id.gridViewDeliverCustomers)
    GridView gridViewDeliverCustomers;
    @BindView(R.id.gridViewCustomerService)
    GridView gridViewCustomerService;
    @BindView(R.id.tvPotentialCustomer)
    TextView tvPotentialCustomer;
    @BindView(R.id.tvIntentionCustomer)
    TextView tvIntentionCustomer;
    @BindView(R.id.tvDealCustomer)
    TextView tvDealCustomer;
    @BindView(R.id.tvDeliverCustomers)
    TextView tvDeliverCustomers;
    @BindView(R.id.tvCustomerService)
    TextView tvCustomerService;
    Unbinder unbinder;
    /**
     * The order here must match the order of the data entries, since setData uses the entry index
     * to pick the text view.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Has one grid fewer than the text views, because the first entry has no grid; entry i goes to
     * grid i - 1.
     */
    private List<GridView> gridViewList = new ArrayList<>();
    private CustomerStatisticsAdapter mAdapter;

    /**
     * The argument bundle is empty, so the fragment reads no arguments.
     */
    public static CustomerStatisticsFragment newInstance() {
        Bundle args = new Bundle();
        CustomerStatisticsFragment fragment = new CustomerStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        textViewList.add(tvPotentialCustomer);
        textViewList.add(tvIntentionCustomer);
        textViewList.add(tvDealCustomer);
        textViewList.add(tvDeliverCustomers);
        textViewList.add(tvCustomerService);
        gridViewList.add(gridViewIntentionCustomer);
        gridViewList.add(gridViewDealCustomer);
        gridViewList.add(gridViewDeliverCustomers);
        gridViewList.add(gridViewCustomerService);
    }

    @Override
    protected void initPresenter() {
        presenter = new CustomerStatisticsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_customer_statistics;
    }

    /**
     * Refresh does nothing here; the content arrives only through setData.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void setData(CustomerStatisticsBean.DataBean obj) {//0表示潜在 1表示意向 2成交 3送达 4售后
        // The entry index is also a text view index, so the data list must hold no more entries
        // than the five text views.
        for (int i = 0; i < obj.getList().size(); i++) {//最外层循环
            textViewList.get(i).setText(obj.getList().get(i).getValue());
            if (i > 0) {//意向成交送达售后添加应用Item
                try {
                    // The string form of the entry's items is parsed again as a JSON array. If
                    // parsing fails, the trace is printed, that grid keeps its previous adapter,
                    // and the loop goes on to the later entries.
                    JSONArray array = new JSONArray(obj.getList().get(i).getItems().toString());
                    List<CustomerStatisticsItems> items = new ArrayList<>();
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject jsonObject = array.getJSONObject(j);
                        // Each array element is converted to a CustomerStatisticsItems by a new
                        // Gson instance. The element is serialised back to a string first.
                        CustomerStatisticsItems itemsBeen = new Gson().fromJson(jsonObject.toString(), CustomerStatisticsItems.class);
                        items.add(itemsBeen);
                    }

                    // Each pass overwrites the field, so afterwards it holds only the adapter of
                    // the last grid that was filled.
                    mAdapter = new CustomerStatisticsAdapter(getContext(), items);
                    // Shifts the index by one. For example, entry 1 fills grid 0
                    // (gridViewIntentionCustomer), and entry 4 fills grid 3
                    // (gridViewCustomerService).
                    gridViewList.get(i - 1).setAdapter(mAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
