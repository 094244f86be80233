/*
 * Lists the ChargeBean entries in a RecyclerView, showing an avatar, a name, a second line and a
 * check mark. Clicks are not handled in this adapter. Each row's selpadt container is tagged with
 * its ViewHolder and given the caller's listener, and the listener reads holder.position to find
 * which entry was tapped. notifyDataSet swaps the list reference and rebinds all rows.
 * setSelectSigle changes only how unchecked rows are drawn.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.widget.richeditor.utils.ImageUtils;

import velmerex.com.cn.R;
import velmerex.crm3.widget.RoundImageView;
import velmerex.crm4.customer.bean.ChargeBean;

/**
 * @Description: 全部负责人列表
 */

public class SelectChargeListAdpter extends BaseAdapter<SelectChargeListAdpter.ViewHolder> {

    /**
     * When true, unchecked rows hide the mark; when false they show the uncheck icon.
     */
    private boolean isSelectSigle = false;
    public Context mContext;
    /**
     * Held by reference from the constructor or from notifyDataSet, not copied.
     */
    private List<ChargeBean> list;
    private View.OnClickListener selectListener;

    public SelectChargeListAdpter(Context mContext, ArrayList<ChargeBean> list, View.OnClickListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.list = list;
        this.selectListener = listener;
    }

    /**
     * Applies at the next bind; rows already on screen change only after a refresh.
     */
    public void setSelectSigle(boolean selectSigle) {
        isSelectSigle = selectSigle;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.adpter_select_charge, viewGroup, false);
        // The holder keeps the context because the avatar loader needs it.
        return new SelectChargeListAdpter.ViewHolder(mContext, v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The index is stored before the holder is set as tag, so the shared listener sees the
        // current index even for a recycled holder.
        viewHolder.position = i;
        viewHolder.selpadt.setTag(viewHolder);
        viewHolder.selpadt.setOnClickListener(selectListener);
        viewHolder.setData(list.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void notifyDataSetChanged(List<String> list) {
    }

    /**
     * Replaces the reference rather than copying items, then rebinds every row.
     */
    public void notifyDataSet(List<ChargeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout selpadt;
        public Context context;
        public RoundImageView headpic;
        public TextView tv_name;
        public TextView tv_position;
        public ImageView ivCheck;
        public ImageView ivfGed;
        /**
         * Adapter index of the bean last bound to this holder, refreshed on each bind.
         */
        public int position;

        // ViewHolder-构造器
        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            selpadt = itemView.findViewById(R.id.selpadt);
            headpic = itemView.findViewById(R.id.headpic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_position = itemView.findViewById(R.id.tv_position);
            ivCheck = itemView.findViewById(R.id.iv_check);
            ivfGed = itemView.findViewById(R.id.ivfGed);
        }

        public void setData(ChargeBean bean) {
            // Any exception, for example from a null field on the bean, is printed. Views set
            // before it keep their new values, and the rest keep the previous item's values.
            try {
                // Check
                if (bean.getIfChecked() == 1) {
                    ivCheck.setVisibility(View.VISIBLE);
                    ivCheck.setImageResource(R.mipmap.check);
                } else {
                    if (isSelectSigle) {
                        ivCheck.setVisibility(View.INVISIBLE);
                    } else {
                        ivCheck.setVisibility(View.VISIBLE);
                        ivCheck.setImageResource(R.mipmap.uncheck);
                    }
                }
                // 名称
                if (!bean.getRealName().equals("")) {
                    tv_name.setText(bean.realName);
                } else {
                    tv_name.setText(bean.getName());
                }
                // position
                if (!bean.getPositionName().equals("")) {
                    tv_position.setText(bean.positionName);
                } else {
                    tv_position.setText(bean.getPhone());
                }
                // 头像
                String headImg = bean.getAvatar().trim();
                if (!headImg.equals("")) {
                    ImageUtils.loadImageWithCache(context, headImg, headpic, R.mipmap.head_img);
                } else {
                    headpic.setImageResource(R.mipmap.head_img);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
