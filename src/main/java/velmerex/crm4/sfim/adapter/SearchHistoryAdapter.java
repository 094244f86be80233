/*
 * Shows each past search as a button labelled with its stored text. The list comes from
 * notifyDataSetChanged(List). Each tap hands the entry's text to the OnButtonClickListener
 * registered through setOnButtonClcikListener, so the host screen can run that search again.
 */
package velmerex.crm4.sfim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;
import velmerex.crm4.sfim.websocket.bean.SearchHistoryModel;

/**
 * 搜索历史记录
 */
public class SearchHistoryAdapter extends BaseAdapter<SearchHistoryAdapter.SearchHistoryHolder, SearchHistoryModel> {
    private Context mContext;
    /**
     * Caller-owned history entries; must be set before the RecyclerView counts items.
     */
    private List<SearchHistoryModel> list;
    //定义回调事件
    private OnButtonClickListener mListener;

    public SearchHistoryAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void notifyDataSetChanged(List<SearchHistoryModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchHistoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_history_search_layout, viewGroup, false);
        return new SearchHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryHolder historyHolder, final int i) {
        historyHolder.setData(list.get(i));
        //实现回调  调用接口定义的方法
        historyHolder.btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the list at click time using the position captured at bind, so it
                // returns whatever entry currently occupies that index.
                mListener.onButtonClick(list.get(i).getContent());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns the size whether it is zero or not; the ternary adds nothing beyond list.size().
        return list.size() != 0 ? list.size() : 0;
    }

    class SearchHistoryHolder extends RecyclerView.ViewHolder {
        private Button btn_history;

        public SearchHistoryHolder(View itemView) {
            super(itemView);
            btn_history = itemView.findViewById(R.id.btn_history);
        }

        /**
         * Only the button label is set here; the click wiring is done in onBindViewHolder.
         */
        private void setData(SearchHistoryModel model) {
            btn_history.setText(model.getContent());
        }
    }

    //提供给activity调用的方法
    public void setOnButtonClcikListener(OnButtonClickListener listener) {
        this.mListener = listener;
    }

    //定义一个接口去实现回调
    public interface OnButtonClickListener {
        /**
         * Receives the history entry's text, not its position.
         */
        void onButtonClick(String content);
    }
}
