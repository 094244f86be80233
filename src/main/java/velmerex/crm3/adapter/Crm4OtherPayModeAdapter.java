/*
 * Shows the child payment types as a list of buttons, each labelled with the bean's description
 * and styled as selected when getFcheckcode is 1. A click on any button goes to the single
 * listener given to the constructor, which can read the tapped PayTypeChildBean from the view's
 * tag. The list stays null, with zero items, until notifyDataSetChanged(List) first supplies data.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.PayTypeChildBean;

public class Crm4OtherPayModeAdapter extends velmerex.crm3.base.BaseAdapter {

    private Context context;
    private List<PayTypeChildBean> bList;
    private View.OnClickListener listener;

    public Crm4OtherPayModeAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged(List data) {
        // A null list is replaced by an empty one, so the adapter then shows no buttons instead of
        // holding null.
        if(data!=null){
            bList = data;
        }else{
            bList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemBtnView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_item_other_paymodes_crm4, parent, false);
        return new ItemBtnView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemBtnView branchView = (ItemBtnView) holder;
        branchView.setData(bList.get(position));
        // Tag and listener are set on every bind because a recycled button must carry the bean of
        // its current position.
        branchView.tvf_btnitem.setTag(bList.get(position));
        branchView.tvf_btnitem.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return bList==null?0:bList.size();
    }

    public class ItemBtnView extends RecyclerView.ViewHolder {
        private TextView tvf_btnitem;

        public ItemBtnView(View view) {
            super(view);
            tvf_btnitem = view.findViewById(R.id.tvf_btnitem);
        }

        public void setData(PayTypeChildBean bean) {
            tvf_btnitem.setText(bean.getDesc());
            // Only a check code of exactly 1 counts as selected; 0 or any other value gets the
            // unselected background and text colour.
            if (bean.getFcheckcode() == 1) {
                tvf_btnitem.setBackgroundResource(R.mipmap.anniu_zhifufangshi_yixuanze);
                tvf_btnitem.setTextColor(ContextCompat.getColor(context, R.color.FA470C));
            } else {
                tvf_btnitem.setBackgroundResource(R.mipmap.anniu_zhifufangshi_weixuanze);
                tvf_btnitem.setTextColor(ContextCompat.getColor(context, R.color.text_2c));
            }
        }
    }
}
