/*
 * Shows a vertical list of addresses for one parent id and passes the user's pick to two listeners
 * that the host supplies. The host sets both listeners and then calls setId, which must come after
 * the view exists. The presenter answers through onSuccess or onFail. Both refill the one list the
 * adapter was built on and refresh the adapter. A row tap sends the row's title and position to
 * the title listener and the row's id to the town listener.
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

public class CityFragment extends Fragment implements IAddressView {
    private RecyclerView recyclerView;
    private AddressAdapter adapter;
    private AddressCompl compl;
    private TabLayoutTitle lisenter;
    private TownData townDataListener;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     * It is public, so other classes can read the entries currently shown.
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

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_address_select);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new AddressAdapter(getActivity(),provinceAddressList);
        adapter.setOnSelectListener(new AddressAdapter.OnSelectorListener() {
            @Override
            public void setSelect(String title,int id,int postion) {
                // Both listeners must be set before the first row tap, because this callback calls
                // them directly.
                lisenter.setTitle(title,postion);
                townDataListener.setTownData(id);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * 传给presenter执行逻辑
     * @param id
     */
    public void setId(int id){
        // compl is only created in onCreateView, so this can only be called once the view has been
        // created. The result arrives later through onSuccess or onFail.
        compl.getCityList(id);
    }


    @Override
    public void onSuccess(AddressBean bean) {
        // On null or empty data, twenty generated entries are used instead. Entries replace the
        // previous contents of the list the adapter holds.
        provinceAddressList.clear();
        if (bean != null && bean.getData().size() != 0){
            provinceAddressList.addAll(bean.getData());
        }else{
            for (int i=0; i< 20; i++){
                AddressBean.Address address = new AddressBean.Address(i+1,"赣州市"+i);
                provinceAddressList.add(address);
            }
        }
        adapter.notifyDataSetChanged(provinceAddressList);
    }

    @Override
    public void onFail(String message) {
        // Failure replaces the list with the same twenty generated entries as empty data does.
        provinceAddressList.clear();
        for (int i=0; i< 20; i++){
            AddressBean.Address address = new AddressBean.Address(i+1,"赣州市"+i);
            provinceAddressList.add(address);
        }
        adapter.notifyDataSetChanged(provinceAddressList);
    }

    /**
     * Implemented by the host to receive the selected row's title and its position in the adapter.
     */
    public interface TabLayoutTitle{
        void setTitle(String title,int postion);
    }

    public void setTabLayoutTitle(TabLayoutTitle title){
        lisenter = title;
    }

    /**
     * Implemented by the host to receive the id of the selected row.
     */
    public interface TownData{
        void setTownData(int id);
    }
    /**
     * Stores the listener that receives the selected row's id; a later call replaces an earlier
     * one.
     */
    public void setCityAddressList(TownData townDataListener){
        this.townDataListener = townDataListener;
    }

}
