/*
 * RecyclerView adapter that inflates child_personal_dynamic for each row. Its holder looks up a
 * nine-image grid, text views, a name, a time, an avatar and a date once per holder. Binding calls
 * the holder's setData with no position or item. getItemCount returns 0, so RecyclerView never
 * creates or binds a holder from this adapter.
 */
package velmerex.crm4.sfim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.ninegrid.NineGridView;

import repository.tools.CircleImageView;

import velmerex.com.cn.R;

public class PersonalDynamicAdapter extends RecyclerView.Adapter<PersonalDynamicAdapter.PersonDynamicHolder> {

    private Context mContext;

    @NonNull
    @Override
    public PersonDynamicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so RecyclerView attaches the
        // row view itself when laying it out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_personal_dynamic, parent, false);
        return new PersonDynamicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonDynamicHolder holder, int position) {
        // No position or item is passed, so every row would bind identically.
        holder.setData();
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class PersonDynamicHolder extends RecyclerView.ViewHolder {
        private NineGridView gridView;
        private TextView editEvaluate;
        private TextView tv_dynamic;
        private TextView tv_userName;
        private TextView tv_dynamicTime;
        private CircleImageView iv_header;
        private TextView tv_date;

        /**
         * Every view is found by id once here, so binding doesn't repeat findViewById lookups for
         * recycled rows.
         */
        public PersonDynamicHolder(View view) {
            super(view);
            gridView = view.findViewById(R.id.iv_nine_grid);
            editEvaluate = view.findViewById(R.id.edit_evalute);
            tv_dynamic = view.findViewById(R.id.tv_dynamicmsg);
            tv_userName = view.findViewById(R.id.tv_perdynamic_name);
            tv_dynamicTime = view.findViewById(R.id.tv_dynamic_timer);
            iv_header = view.findViewById(R.id.iv_pesdyn_header);
            tv_date = view.findViewById(R.id.tv_perdynamic_date);
        }

        public void setData() {

        }
    }

}
