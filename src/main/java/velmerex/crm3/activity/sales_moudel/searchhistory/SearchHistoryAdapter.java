/*
 * Shows each history entry's content as a button in a RecyclerView and forwards a tapped entry's
 * content to an optional SearchItemClick. New data arrives through notifyDataSetChanged(List),
 * which swaps the list that getItemCount and onBindViewHolder read.
 */
package velmerex.crm3.activity.sales_moudel.searchhistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;

public class SearchHistoryAdapter extends BaseAdapter<SearchHistoryAdapter.SearchHolder, SearchHistoryModel> {
    /**
     * Context used to inflate each row's layout.
     */
    private Context mContext;
    private List<SearchHistoryModel> results;
    /**
     * Optional click receiver; while null, taps do nothing.
     */
    private SearchItemClick click;

    public SearchHistoryAdapter(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void notifyDataSetChanged(List<SearchHistoryModel> data) {
        // Keeps the caller's list reference, so later changes to that list show on the next
        // rebind.
        this.results = data;
        // Calls the parameterless refresh so every row rebinds from the new list.
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View middle = LayoutInflater.from(mContext).inflate(R.layout.child_search_history, parent, false);
        return new SearchHolder(middle);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHolder holder, final int position) {
        SearchHistoryModel model = results.get(position);
        holder.setData(model.getContent());
        // The handler looks up results at the bound position when tapped, so it reads whichever
        // list is current at that moment.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.searchClick(results.get(position).getContent());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Before any data has been set, results is null and the list shows no rows.
        return results != null ? results.size() : 0;
    }

    /**
     * Row holder that finds its button once and reuses it on every bind.
     */
    class SearchHolder extends RecyclerView.ViewHolder {
        private Button button;

        public SearchHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.btn_search_history);
        }

        private void setData(String data) {
            button.setText(data);
        }
    }

    /**
     * Receives the content of the tapped history entry.
     */
    public interface SearchItemClick {
        void searchClick(String data);
    }

    public void setClick(SearchItemClick click) {
        this.click = click;
    }
}
