/*
 * Shows a list of plain strings, one per row, and passes the tapped string to the
 * TypeItemClickListener registered through addItemClickListener. The list is kept by reference
 * from the constructor or from notifyDataSetChanged(list), which also asks RecyclerView to rebind
 * all rows.
 */
package velmerex.register.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;

public class OrgTypeAdapter extends BaseAdapter<OrgTypeAdapter.TypeHolder, String> {

    private Context mContext;
    private List<String> typeList;
    private TypeItemClickListener mListener;

    public OrgTypeAdapter(Context context, List<String> list) {
        super(context);
        mContext = context;
        typeList = list;
    }

    @Override
    public void notifyDataSetChanged(List<String> list) {
        typeList = list;
        notifyDataSetChanged();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take layout params from
        // the RecyclerView while leaving the RecyclerView to attach it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_layout_org_type, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, final int position) {
        holder.setData(typeList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The string is read from typeList at click time using the bind-time position. The
                // listener must be registered before the first tap, since it is dereferenced here.
                mListener.typeClick(typeList.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        // Both branches yield size(), so an empty list simply shows no rows; a null list would
        // throw here.
        return typeList.size() != 0 ? typeList.size() : 0;
    }

    class TypeHolder extends RecyclerView.ViewHolder {

        private TextView tv_typeName;

        public TypeHolder(View itemView) {
            super(itemView);
            tv_typeName = itemView.findViewById(R.id.tv_type);
        }

        /**
         * Writes the string as given; a recycled holder is fully overwritten, so no earlier text
         * carries over.
         */
        public void setData(String typename) {
            tv_typeName.setText(typename);
        }
    }

    public void addItemClickListener(TypeItemClickListener listener) {
        this.mListener = listener;
    }

    public interface TypeItemClickListener {
        void typeClick(String str);
    }


}
