/*
 * Shows a list of address entries in a RecyclerView, one name per row, and reports a tapped row
 * through the listener set with setOnSelectListener. The list given to the constructor or to
 * notifyDataSetChanged(list) is kept by reference and read on every bind and count.
 * onBindViewHolder fills each row and attaches its click handler.
 */
package velmerex.register.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.register.bean.AddressBean;

public class AddressAdapter extends BaseAdapter<AddressAdapter.AddressHolder, AddressBean.Address> {

    private Context mContext;


    /**
     * Must not be null, since getItemCount calls size() on it directly.
     */
    private List<AddressBean.Address> mAddressList;
    private OnSelectorListener mListener;

    public AddressAdapter(Context context, List<AddressBean.Address> addressList) {

        super(context);
        mContext = context;
        mAddressList = addressList;
    }

    /**
     * Swaps in the new list, then asks RecyclerView to rebind every visible row against the new
     * entries.
     */
    @Override
    public void notifyDataSetChanged(List<AddressBean.Address> list) {

        mAddressList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddressAdapter.AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_layout_address, parent, false);
        return new AddressAdapter.AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
        holder.setData(mAddressList.get(position));
        // The entry and the position are captured at bind time, so the click reports the entry
        // this row was last bound to.
        AddressBean.Address data = mAddressList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The call passes the name, then the id in the parameter named position, then the
                // adapter position. mListener is read at click time, so setOnSelectListener must
                // be called before the first tap.
                mListener.setSelect(data.getName(), data.getId(), position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Both branches yield size(), so the count is the list size; an empty list shows no rows.
        return mAddressList.size() != 0 ? mAddressList.size() : 0;
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        private TextView addressName;

        public AddressHolder(View itemView) {
            super(itemView);
            addressName = itemView.findViewById(R.id.tv_address_name);
        }

        public void setData(AddressBean.Address address) {
            addressName.setText(address.getName());
        }
    }

    public void setOnSelectListener(OnSelectorListener listener) {
        this.mListener = listener;
    }


    public interface OnSelectorListener {
        void setSelect(String text, int position, int item);
    }


}
