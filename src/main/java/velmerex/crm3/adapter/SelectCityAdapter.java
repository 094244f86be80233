/*
 * Lists cities with the name in tv_title. Items flagged as the first of their letter group also
 * show that letter in tv_value, and all other items show it empty. The list is swapped through
 * notifyDataSetChanged(list) and read back through getBeans(), so a tapped index can be looked up
 * against the current list.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.PCDEntity;

/**
 * 选择城市: 城市名, 每个首字母的第一项显示字母
 */
public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.Holder> {

    private Context context;
    private List<PCDEntity.citys> beans;
    private OnItemClick listener;

    public SelectCityAdapter(Context context, List<PCDEntity.citys> beans) {
        this.context = context;
        this.beans = beans;
    }

    public List<PCDEntity.citys> getBeans() {
        return beans;
    }

    public void notifyDataSetChanged(List<PCDEntity.citys> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_b_two_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        PCDEntity.citys city = beans.get(position);
        holder.tvTitle.setText(city.getfCityName());
        // Non-first items must get empty text because holders are recycled; otherwise a letter
        // from an earlier row would stay visible.
        holder.tvValue.setText(city.isFirst() ? city.getFirstSpell() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound.
                if (listener != null) listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return beans == null ? 0 : beans.size();
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvValue;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
