/*
 * Shows delivery detail items, each with a name, a price, a quantity and a picture. The list
 * arrives only through notifyDataSetChanged(List), and there are no rows until then. setData
 * formats the price with OperationUtils and loads the picture through ComTools.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import repository.tools.ComTools;
import repository.tools.OperationUtils;

import velmerex.com.cn.R;
import velmerex.crm3.bean.DelvDetailBean;

public class DeliveryDetailAdapter extends velmerex.crm3.base.BaseAdapter<DeliveryDetailAdapter.DeliverDetailHolder, DelvDetailBean.DataBean.DlvitemBean> {

    private Context mContext;
    private List<DelvDetailBean.DataBean.DlvitemBean> dataList;

    public DeliveryDetailAdapter(Context context) {
        super(context);
        // Kept for inflating rows and for loading pictures.
        this.mContext = context;
    }


    @Override
    public void notifyDataSetChanged(List<DelvDetailBean.DataBean.DlvitemBean> listBeans) {
        // Replaces the reference without copying, so later edits to the caller's list show on the
        // next redraw.
        this.dataList = listBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeliverDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_delive_detail, parent, false);
        return new DeliverDetailHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DeliverDetailHolder holder, int position) {
        holder.setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return null != dataList ? dataList.size() : 0;
    }

    class DeliverDetailHolder extends RecyclerView.ViewHolder {


        private ImageView iv_pic;
        private TextView tv_name;
        private TextView tv_delive_price;
        private TextView tv_delive_mount;

        public DeliverDetailHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_delive_pic);
            tv_name = itemView.findViewById(R.id.tv_delive_name);
            tv_delive_price = itemView.findViewById(R.id.tv_delive_price);
            tv_delive_mount = itemView.findViewById(R.id.tv_delive_amount);
        }

        private void setData(DelvDetailBean.DataBean.DlvitemBean bean) {
            tv_name.setText(bean.getGoodsName());
            // The amount from getOCrySendAmt goes through OperationUtils.getExactStrNum with 2 and
            // follows a fixed label and the ¥ sign.
            tv_delive_price.setText("配送价格:¥ "+ OperationUtils.getExactStrNum(bean.getOCrySendAmt(), 2));
            tv_delive_mount.setText(bean.getActSendQty());
            // Loading runs on every bind, so a recycled holder gets the picture of the current
            // item.
            ComTools.loadPicByGlide(mContext,iv_pic,bean.getSimplePicFile());
        }
    }
}
