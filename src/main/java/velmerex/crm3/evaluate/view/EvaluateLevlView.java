/*
 * Horizontal list of label strings, built by initEvaluateLevlView around a TextAdapter;
 * EvaluateDetailView also reuses that adapter as a plain vertical list. When selectable, each tap
 * toggles that position in the adapter's checked list and the view's selected state. getSelected
 * maps the checked positions back to labels.
 */
package velmerex.crm3.evaluate.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import velmerex.com.cn.R;

/**
 * 评价标签（如“服务热情”）列表；可选时点击切换选中，getSelected 取已选标签。
 */
public class EvaluateLevlView extends LinearLayout {
    @BindView(R.id.rvfEvalLevls)
    RecyclerView rvfEvalLevls;
    private TextAdapter adapter;

    public EvaluateLevlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, inflate(context, R.layout.view_evaluate_levl, this));
    }

    /**
     * Replaces any earlier adapter, so previous selections are dropped.
     */
    public void initEvaluateLevlView(Activity context, List<String> levels, boolean selectable) {
        adapter = new TextAdapter(context, levels);
        adapter.selectable = selectable;
        rvfEvalLevls.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvfEvalLevls.setAdapter(adapter);
    }

    /**
     * Walks items in list order, so labels come back in display order rather than tap order;
     * before initialisation it returns an empty list.
     */
    public List<String> getSelected() {
        List<String> back = new ArrayList<>();
        if (adapter != null) {
            for (int i = 0; i < adapter.items.size(); i++) {
                if (adapter.checked.contains(i)) back.add(adapter.items.get(i));
            }
        }
        return back;
    }

    /** 文字列表，selectable 时点击切换选中状态 */
    public static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items;
        /**
         * Adapter positions of the selected labels; onBindViewHolder reads it so recycled rows
         * show the right state.
         */
        final List<Integer> checked = new ArrayList<>();
        boolean selectable;
        private final Context context;

        public TextAdapter(Context context, List<String> items) {
            this.context = context;
            // A null list becomes empty, so getItemCount and getSelected never see null.
            this.items = items == null ? new ArrayList<String>() : items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(context);
            // Padding is in pixels, not dp.
            tv.setPadding(16, 8, 16, 8);
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(items.get(position));
            tv.setSelected(checked.contains(position));
            if (selectable) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Boxed as Integer so that remove(Object) removes the value, whereas
                        // remove(int) would remove by index. It returns false when the value is
                        // absent, and then the value is added: tapping position 2 twice adds 2,
                        // then removes it.
                        Integer p = holder.getAdapterPosition();
                        if (!checked.remove(p)) checked.add(p);
                        v.setSelected(checked.contains(p));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
