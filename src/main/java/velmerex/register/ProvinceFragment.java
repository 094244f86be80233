/*
 * Shows the list of provinces, which is requested as soon as the view is created, and passes the
 * chosen row's title and id to two listeners the host supplies. The presenter answers through
 * onSuccess, which appends to the list the adapter was built on and refreshes the adapter. A
 * failure leaves the list unchanged.
 */
package velmerex.register;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.PCDEntity;
import velmerex.register.adapter.AddressAdapter;
import velmerex.register.baseView.IAddressView;
import velmerex.register.bean.AddressBean;
import velmerex.register.presenter.AddressCompl;

public class ProvinceFragment extends Fragment implements IAddressView {
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list. It is public, so other classes can read the provinces
     * shown.
     */
    public List<AddressBean.Address> provinceAddressList = new ArrayList<>();
    private AddressAdapter adapter;
    private AddressCompl compl;
    PCDEntity pcdEntity = null;


    private TabLayoutTitle lisenter;
    private CityData cityDataListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_select,container,false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onSuccess(AddressBean bean) {
        // Entries are appended without clearing. A null or empty result leaves the list as it was
        // but still refreshes the adapter.
        if (bean != null && bean.getData().size() != 0){
            provinceAddressList.addAll(bean.getData());
        }
        adapter.notifyDataSetChanged(provinceAddressList);
    }

    @Override
    public void onFail(String message) {
    }

    private void initData() {
        compl = new AddressCompl(getActivity(),this);
        // The request starts here, after initView has built the adapter that onSuccess refreshes.
        compl.getProvinces();

    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_address_select);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new AddressAdapter(getActivity(),provinceAddressList);
        adapter.setOnSelectListener(new AddressAdapter.OnSelectorListener() {
            @Override
            public void setSelect(String title,int id,int postion) {
                lisenter.setTitle(title);
                // The id goes to the CityData listener. Both listeners must be set before the
                // first tap.
                cityDataListener.setCityData(id);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface TabLayoutTitle{
        void setTitle(String title);
    }

    public void setTabLayoutTitle(TabLayoutTitle title){
        lisenter = title;
    }

    /**
     * Implemented by the host to receive the id of the selected province row.
     */
    public interface CityData{
        void setCityData(int id);
    }
    public void setCityDataListener(CityData cityData){
        cityDataListener =cityData;
    }
}
