/*
 * Shows a product's custom properties as name and value rows in a RecyclerView, using typed
 * holders through the generic base adapter. The list starts unset, so nothing is shown until
 * notifyDataSetChanged(List) supplies one. Each bind copies the property name and description into
 * the row's two text views.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.CommonDetailBean;

public class GoodsPropListAdapter extends velmerex.crm3.base.BaseAdapter<GoodsPropListAdapter.CommonityDetailHolder, CommonDetailBean.DataBean.GoodscustpropBean> {

    private Context mContext;
    private List<CommonDetailBean.DataBean.GoodscustpropBean> mList;

    public GoodsPropListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void notifyDataSetChanged(List<CommonDetailBean.DataBean.GoodscustpropBean> list) {
        // The list is stored by reference. Passing null empties the view, since getItemCount then
        // returns 0.
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommonityDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_proprity, parent, false);
        return new CommonityDetailHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CommonityDetailHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class CommonityDetailHolder extends RecyclerView.ViewHolder {
        private TextView tv_fpropertyname;
        private TextView tv_value;

        public CommonityDetailHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder by id. Both ids must exist in the item layout,
            // or setData will call setText on a null view.
            tv_fpropertyname = itemView.findViewById(R.id.tv_proprityname);
            tv_value = itemView.findViewById(R.id.tv_proritvalue);

        }

        private void setData(CommonDetailBean.DataBean.GoodscustpropBean commonDetailBean) {
            tv_fpropertyname.setText(commonDetailBean.getFpropertynname());
            tv_value.setText(commonDetailBean.getFdesc());
        }
    }
}
