/*
 * Shows the addresses under one city id in a vertical list and reports the chosen row's title to a
 * listener the host supplies. The host calls setCityId once the view exists. The presenter answers
 * through onSuccess or onFail, which refill in place the list the adapter was built on and then
 * refresh the adapter.
 */
package velmerex.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.register.adapter.AddressAdapter;
import velmerex.register.baseView.IAddressView;
import velmerex.register.bean.AddressBean;
import velmerex.register.presenter.AddressCompl;

public class DistrictFragment extends Fragment implements IAddressView {
    private RecyclerView recyclerView;
    private AddressAdapter adapter;
    private AddressCompl compl;
    private TabLayoutTitle lisenter;
    /**
     * The adapter holds this same list. It is public, so other classes can read the entries
     * currently shown.
     */
    public List<AddressBean.Address> provinceAddressList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_select,container,false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        compl = new AddressCompl(getActivity(),this);
    }

    /**
     * compl is only set in onCreateView, so this needs the view to exist first. The result arrives
     * later through the callbacks below.
     */
    public void setCityId(int id) {
        compl.getDistriceList(id);
    }


    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_address_select);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new AddressAdapter(getActivity(),provinceAddressList);
        adapter.setOnSelectListener(new AddressAdapter.OnSelectorListener() {
            @Override
            public void setSelect(String title,int id, int postion) {
                // Only the title is passed on, and the row id and position are not used here. The
                // listener must be set before the first tap.
                lisenter.setTitle(title);
            }
        });
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onSuccess(AddressBean bean) {
        // Cleared before either branch, so a new city's entries never mix with the previous
        // city's.
        provinceAddressList.clear();
        if (bean != null && bean.getData().size() != 0){
            provinceAddressList.addAll(bean.getData());
        }else{
            // On null or empty data, twenty generated entries are used, with ids 1 to 20 and
            // name suffixes 0 to 19.
            for (int i=0; i< 20; i++){
                AddressBean.Address address = new AddressBean.Address(i+1,"信丰县"+i);
                provinceAddressList.add(address);
            }
        }
        adapter.notifyDataSetChanged(provinceAddressList);
    }

    @Override
    public void onFail(String message) {
        // Failure replaces the list with the same twenty generated entries.
        provinceAddressList.clear();
        for (int i=0; i< 20; i++){
            AddressBean.Address address = new AddressBean.Address(i+1,"信丰县"+i);
            provinceAddressList.add(address);
        }
        adapter.notifyDataSetChanged(provinceAddressList);
    }

    /**
     * Implemented by the host to receive the selected row's title.
     */
    public interface TabLayoutTitle{
        void setTitle(String title);
    }
    public void setTabLayoutTitle(TabLayoutTitle title){
        lisenter = title;
    }

}
