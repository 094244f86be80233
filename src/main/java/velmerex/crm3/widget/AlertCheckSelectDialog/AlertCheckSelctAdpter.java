/*
 * Single-choice list adapter over plain strings. notifyDataSetChanged(List) replaces the rows, and
 * each bound row shows its string with the checkbox marked selected only when its position equals
 * nowSelectPoint. Clicking a row stores that position in nowSelectPoint and rebinds every row, so
 * at most one row shows as selected. nowSelectPoint is public so the owning dialog can read the
 * chosen index when OK is pressed.
 */
package velmerex.crm3.widget.AlertCheckSelectDialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.BaseAdapter;
import velmerex.crm3.tools.ExpandEditText;

public class AlertCheckSelctAdpter extends BaseAdapter {
    private Context context;
    private List<String> beans = new ArrayList<>();
    /**
     * Starts at 0, so the first row counts as chosen before any click.
     */
    public int nowSelectPoint = 0;

    public AlertCheckSelctAdpter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.alert_selectitem, parent, false);
        return new AlertCheckSelctHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlertCheckSelctHolder viewholder = (AlertCheckSelctHolder) holder;
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time; it stays valid because the full
                // rebind below replaces every row's listener.
                nowSelectPoint = position;
                // A full rebind is needed, not just this row, so the previously selected row is
                // redrawn as unselected.
                notifyDataSetChanged();
            }
        });

        // This sets the view's selected state, not the checkbox's checked state, so the look
        // depends on how the checkbox drawable reacts to selection.
        if (position == nowSelectPoint)
            viewholder.cbselect.setSelected(true);
        else
            viewholder.cbselect.setSelected(false);

        viewholder.tvpackagedesc.setText(beans.get(position));
        // The row layout is the same one AlertDeclareAdpter uses; here the number label and the
        // quantity input are hidden so only the description string shows.
        viewholder.tvpackageNo.setVisibility(View.GONE);
        viewholder.edQtyInput.setVisibility(View.GONE);
    }


    @Override
    public void notifyDataSetChanged(List list) {
        // Replaces the whole list. nowSelectPoint keeps the same index when it is still inside the
        // new list; otherwise it goes back to 0.
        beans.clear();
        beans.addAll(list);
        // With an empty list nowSelectPoint also becomes 0, so OK still reports index 0 although
        // no row exists.
        if (nowSelectPoint >= beans.size())
            nowSelectPoint = 0;
        notifyDataSetChanged();
    }

    /**
     * Holder for one row; its annotated fields are filled by ButterKnife.bind in the constructor.
     */
    public class AlertCheckSelctHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_select)
        CheckBox cbselect;
        @BindView(R.id.tv_packageNo)
        TextView tvpackageNo;
        @BindView(R.id.tv_package_desc)
        TextView tvpackagedesc;
        @BindView(R.id.ly_qty)
        LinearLayout lyQty;
        @BindView(R.id.tv_qtydown)
        TextView tvQtydown;
        @BindView(R.id.tv_qtyup)
        TextView tvQtyUp;
        @BindView(R.id.ed_qtyinput)
        ExpandEditText edQtyInput;

        public AlertCheckSelctHolder(View view) {
            super(view);
            // Must run before onBindViewHolder uses the fields, otherwise they are still null.
            ButterKnife.bind(this, view);
        }
    }

}
