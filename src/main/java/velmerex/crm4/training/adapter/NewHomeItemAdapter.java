/*
 * Fills a grid of menu entries, each with an icon loaded through the IMenuAdapterListener, a
 * one-line caption and an optional count badge. setNumber supplies the menu-id-to-count map and
 * the shop id and name. A tap on an entry hands its MenuData, with that shop id and name, back to
 * the listener. The menu list itself arrives through notifyDataSetChanged(List).
 */
package velmerex.crm4.training.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.crm4.training.model.MenuData;
import velmerex.crm4.training.presenter.IMenuAdapterListener;

public class NewHomeItemAdapter extends BaseAdapter<NewHomeItemAdapter.NewHomeItemHolder, MenuData> {

    private List<MenuData> strList;
    private Activity mContext;
    private IMenuAdapterListener adapterListener;
    /**
     * Null until setNumber is called; the try block in setData turns the resulting exception into
     * a hidden badge.
     */
    private HashMap<Integer, Integer> keyMap;
    private String shopId = "", shopName = "";

    public NewHomeItemAdapter(Activity context, IMenuAdapterListener adapterListener) {
        super(context);
        this.mContext = context;
        this.adapterListener = adapterListener;
    }

    public void setNumber(HashMap<Integer, Integer> keyMap, String shopId, String shopName) {
        this.keyMap = keyMap;
        this.shopId = shopId;
        this.shopName = shopName;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged(List<MenuData> data) {
        this.strList = data;
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewHomeItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_second_child, parent, false);
        return new NewHomeItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewHomeItemHolder holder, final int position) {
        holder.setData(strList.get(position), keyMap);
        // The position is fixed at bind time, but the entry is read from strList at tap time, so
        // whichever list is in place then supplies it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuData data = strList.get(position);
                adapterListener.onItemListener(mContext, data, shopId, shopName);
            }
        });
    }
    @Override
    public int getItemCount() {
        return strList != null ? strList.size() : 0;
    }

    class NewHomeItemHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView itemText, tv_number;
        private RelativeLayout rl_item;

        public NewHomeItemHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_second_item);
            itemText = view.findViewById(R.id.tv_second_item_name);
            tv_number = view.findViewById(R.id.tv_second_item_num);

            rl_item = view.findViewById(R.id.rl_item_customer);

        }

        //设置布局
        private void setData(MenuData data, HashMap<Integer, Integer> keyMap) {
            adapterListener.onLoadMenuImage(mContext, imageView, data);
            itemText.setMaxLines(1);
            itemText.setText(data.getDesc());

            try {
                // A missing or zero count hides the badge, counts above 99 show '99+', and others
                // show the number; 7 shows '7' and 150 shows '99+'.
                if (keyMap.get(data.getMenuID()) != null && keyMap.get(data.getMenuID()) != 0) {
                    tv_number.setVisibility(View.VISIBLE);
                    if (keyMap.get(data.getMenuID()) > 99) {
                        tv_number.setText("99+");
                    } else {
                        tv_number.setText("" + keyMap.get(data.getMenuID()));
                    }
                } else {
                    tv_number.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                tv_number.setVisibility(View.GONE);
            }
        }
    }
}
