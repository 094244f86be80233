/*
 * Lists engineers that a job can be moved to, one row each. A row shows a status label, the
 * engineer's name and a "working/load" count. The row's checkbox toggles a single selection kept
 * in selectBean, and every row is then rebound so only the matching row looks selected. Engineers
 * who are full or have no free capacity get a faded box that cannot be clicked.
 */
package velmerex.crm3.adapter.dealer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.bean.Dealer.DealerTurnFactoryBean;

/**
 * 可转店员工
 */

public class DealerTurnFactoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by reference through notifyDataSetChanged(List).
     */
    private List<DealerTurnFactoryBean> beans = new ArrayList<>();

    /**
     * Null when nothing is chosen. Rows are matched to it by engineer name, so two rows with the
     * same name both show as selected.
     */
    public DealerTurnFactoryBean selectBean;//选中

    public DealerTurnFactoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void notifyDataSetChanged(List beans) {
        this.beans = beans;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.dealer_item_turnfactory, parent, false);
        return new DealerTurnFactoryHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DealerTurnFactoryHolder dealerTurnHolder = (DealerTurnFactoryHolder) holder;
        final DealerTurnFactoryBean bean = beans.get(position);
        dealerTurnHolder.tvstate.setText(bean.getIfcanschdesc());
        // getIfcansch is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException. A value of 1 gives the green background and any other number the
        // orange one.
        dealerTurnHolder.tvstate.setBackground(Integer.valueOf(bean.getIfcansch()) == 1 ? context.getDrawable(R.drawable.btn_green_fillet) : context.getDrawable(R.drawable.bg_round_orange_btn));
        dealerTurnHolder.tvname.setText(bean.getEngineername());
        // For example, working 3 and load 5 shows "3/5".
        dealerTurnHolder.tvorderNum.setText(bean.getWorkingqty() + "/" + bean.getLoadqty());
        if (this.selectBean != null && this.selectBean.getEngineername().equals(bean.getEngineername())) {
            dealerTurnHolder.cb_select.setSelected(true);
        } else {
            dealerTurnHolder.cb_select.setSelected(false);
        }
        // A full engineer, such as working 5 of load 5, or one with no free capacity, gets a
        // faded, unselected box even if it is the stored choice. selectBean itself is not cleared
        // here.
        if (bean.getWorkingqty().equals(bean.getLoadqty()) || bean.getFreeqty() == 0) {
            dealerTurnHolder.cb_select.setAlpha(0.2f);
            dealerTurnHolder.cb_select.setSelected(false);
            dealerTurnHolder.cb_select.setClickable(false);
        } else {
            dealerTurnHolder.cb_select.setAlpha(1f);
            dealerTurnHolder.cb_select.setClickable(true);
        }

        dealerTurnHolder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the engineer who is already chosen clears the choice; tapping another
                // engineer replaces it.
                if (selectBean != null && selectBean.getEngineername().equals(bean.getEngineername())) {
                    selectBean = null;
                } else {
                    selectBean = bean;
                }
                notifyDataSetChanged(beans);
            }
        });
        // setOnClickListener makes a view clickable again, so the disabled state has to be applied
        // after the listener is set.
        if (bean.getWorkingqty().equals(bean.getLoadqty()) || bean.getFreeqty() == 0) {
            dealerTurnHolder.cb_select.setClickable(false);
        }
    }

    public class DealerTurnFactoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        ImageView ivheader;
        @BindView(R.id.state)
        TextView tvstate;
        @BindView(R.id.tv_name)
        TextView tvname;
        @BindView(R.id.tv_orderNum)
        TextView tvorderNum;
        @BindView(R.id.cb_select)
        CheckBox cb_select;

        public DealerTurnFactoryHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
