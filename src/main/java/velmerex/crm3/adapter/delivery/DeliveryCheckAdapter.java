/*
 * Lists the receive-detail items of a delivery check, one row per sales order, each with a nested
 * three-column grid of its packages. Taps on a row's package selector go to adapterAction. Taps on
 * its place selector go to the hosting DeliveryCheckActivity's presenter with the warehouse id and
 * row index, but only when entrepotBean is set. updateUIAfterSelectPlace takes a place list and
 * row index, shows a picker and stores the chosen place on that item. invoiceNo and entrepotBean
 * are set by the caller and read on every bind.
 */
package velmerex.crm3.adapter.delivery;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.activity.delivery.DeliveryCheckActivity;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.Delivery.DeliveryEntrepotBean;
import velmerex.crm3.bean.Delivery.DeliveryPlaceBean;
import velmerex.crm3.bean.Delivery.DeliveryReceiveDeatilBean;

public class DeliveryCheckAdapter extends BaseAdapter {
    /**
     * The adapter owns this list and notifyDataSetChanged(List) refills it, so it never holds the
     * caller's list.
     */
    private List<DeliveryReceiveDeatilBean.Recitem> beans = new ArrayList<>();
    private Context context;

    public String invoiceNo;
    public DeliveryEntrepotBean entrepotBean;

    public CheckAdapterAction adapterAction;

    public DeliveryCheckAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.delivery_item_check, parent, false);
        return new DeliveryCheckHolder(view);
    }

    /**
     * The listeners capture the position at bind time. Every data change here uses a full refresh,
     * so all rows are rebound and the captured index stays in step with beans.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        DeliveryCheckHolder checkHolder = (DeliveryCheckHolder) holder;
        final DeliveryReceiveDeatilBean.Recitem recitem = beans.get(position);

        checkHolder.tvOrderNo.setText(recitem.getSaleOrderNo());

        //托运包裹
        checkHolder.tvselectPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterAction != null) {
                    adapterAction.CheckAdapterActionSelectPackage(position);
                }
            }
        });


        checkHolder.tvSelectPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entrepotBean != null) {
                    // The adapter must be built with a DeliveryCheckActivity as its context, or
                    // this cast throws on tap.
                    DeliveryCheckActivity checkActivity = (DeliveryCheckActivity) context;
                    checkActivity.presenter.requestPlaceList(String.valueOf(entrepotBean.getFstkid()), position);
                }
            }
        });


        // Holders are reused across rows, so the nested grid is given this item's packages and the
        // current invoiceNo on every bind.
        checkHolder.adapter.notifyDataSetChanged(recitem.getPackages());
        checkHolder.adapter.invoiceNo = invoiceNo;

        //仓库启用库位管理时才显示该标题
        checkHolder.des_title.setVisibility(entrepotBean != null && entrepotBean.getfIfusePlace().equals("1") ? View.VISIBLE : View.GONE);
        checkHolder.tvSelectPoint.setText(recitem.getPlaceBean() != null ? recitem.getPlaceBean().getFplacename() : "请选择");
        // Example: ordAllPack 5 and dlvPackQty 2 give 总共5包，本次发货2包.
        checkHolder.tvPackageDesc.setText("总共" + String.valueOf(recitem.getOrdAllPack()) + "包，本次发货" + String.valueOf(recitem.getDlvPackQty()) + "包");
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void notifyDataSetChanged(List list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * placeNames is built in the same order as placeBeans, so the picker's first-column index
     * options1 selects the matching bean. placeIndex is the row whose item receives it.
     */
    public void updateUIAfterSelectPlace(final List<DeliveryPlaceBean> placeBeans, final int placeIndex) {
        List<String> placeNames = new ArrayList<>();
        for (DeliveryPlaceBean bean : placeBeans) {
            placeNames.add(bean.getFplacename());
        }

        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                beans.get(placeIndex).setPlaceBean(placeBeans.get(options1));
                // The full refresh rebinds the row, so tvSelectPoint shows the new place name
                // instead of 请选择.
                notifyDataSetChanged();
            }
        }).build();
        pickerView.setPicker(placeNames);
        pickerView.show();
    }


    public class DeliveryCheckHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderNo)
        TextView tvOrderNo;
        @BindView(R.id.tv_package_desc)
        TextView tvPackageDesc;
        @BindView(R.id.tv_selectDeliveryPackage)
        TextView tvselectPackage;
        @BindView(R.id.tv_selectPoint)
        TextView tvSelectPoint;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.des_title)
        TextView des_title;

        /**
         * Each holder owns one package adapter in a three-column grid, created once and refilled
         * on every bind.
         */
        public DeliveryPackageItemAdapter adapter;

        public DeliveryCheckHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            adapter = new DeliveryPackageItemAdapter(view.getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Callback for package-selector taps, given the row index; while adapterAction is null those
     * taps do nothing.
     */
    public interface CheckAdapterAction {
        public void CheckAdapterActionSelectPackage(int position);
    }
}
