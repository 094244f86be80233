/*
 * Shows one level of a department tree as checkable rows. A tap makes the tapped department the
 * single checked entry and hands the selection to a DepartItemListener. The public fields count
 * and selectChilds carry the selection across taps and are passed to the listener. The checked
 * flags live on the ChildrenBean items, so setData redraws each checkbox from isChecked.
 * Departments with no children are drawn in gray. The listener also receives the tapped
 * department's children list.
 */
package velmerex.register.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.evaluate.adapter.BaseAdapter;
import velmerex.register.bean.DepartBean;

public class DepartAdapter extends BaseAdapter<DepartAdapter.DepartHolder, DepartBean.ChildrenBean> {
    private Context mContext;
    private List<DepartBean.ChildrenBean> mList;

    private DepartItemListener mListener;
    /**
     * Tracks the size of selectChilds: the click handler decrements it for each entry it removes
     * and increments it for each entry it adds.
     */
    public int count = 0;
    /**
     * Passed to the listener by reference, so the listener sees the changes made by later taps.
     */
    public List<DepartBean.ChildrenBean> selectChilds = new ArrayList<>();

    public DepartAdapter(Context context, List<DepartBean.ChildrenBean> childrenList) {

        super(context);
        mContext = context;
        mList = childrenList;
    }

    @Override
    public void notifyDataSetChanged(List<DepartBean.ChildrenBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DepartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.child_layout_depart, parent, false);
        return new DepartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DepartHolder holder, final int position) {
        // Re-enables the row on every bind, because a recycled view may have been disabled by an
        // earlier tap on a department with no children.
        holder.itemView.setEnabled(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // 清空其他选中的item
                for (int i = 0; i < mList.size(); i++) {
                    if (i != position && selectChilds.remove(mList.get(i))) {
                        count--;
                    }
                    mList.get(i).setChecked(false);
                }

                // The flag was just set to true, so only the first branch can change anything. The
                // tapped item is added and count incremented if it is not already present. The
                // else branch finds isChecked true and does nothing. In the example, item 2 is
                // already present, so count stays 1.
                mList.get(position).setChecked(true);
                // 控制部门子项
                if (!selectChilds.contains(mList.get(position))) {
                    if (mList.get(position).isChecked()) {
                        count++;
                        selectChilds.add(mList.get(position));
                    }
                } else if (selectChilds.contains(mList.get(position))) {
                    if (!mList.get(position).isChecked()) {
                        count--;
                        selectChilds.remove(mList.get(position));
                    }
                }

                // getChildren() must not return null, since size() is called on it below and in
                // setData.
                List<DepartBean.ChildrenBean> childsList = mList.get(position).getChildren();
                mListener.departItemListener(count, mList.get(position).getId(), mList.get(position).getDeptName(), selectChilds, childsList);

                // 判断该item是否有子项
                if (childsList.size() != 0) {
                    holder.itemView.setEnabled(true);
                } else {
                    notifyDataSetChanged();
                    holder.itemView.setEnabled(false);
                }
            }
        });
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size() != 0 ? mList.size() : 0;
    }

    class DepartHolder extends RecyclerView.ViewHolder {
        private TextView tv_departName, tv_hierarchy;
        private CheckBox mCheckBox;
        private ImageView iv_hierarchy;

        public DepartHolder(View itemView) {
            super(itemView);
            tv_hierarchy = itemView.findViewById(R.id.tv_hierarchy);
            tv_departName = itemView.findViewById(R.id.tv_depart_name);
            mCheckBox = itemView.findViewById(R.id.check_depart_box);
            iv_hierarchy = itemView.findViewById(R.id.iv_hierarchy);
        }

        public void setData(DepartBean.ChildrenBean childrenBean) {
            tv_departName.setText(childrenBean.getDeptName());
            // A department without children gets gray hierarchy text and the zuzhi_gray image; any
            // other gets the second color and the zuzhi image.
            if (childrenBean.getChildren().size() == 0) {
                tv_hierarchy.setTextColor(Color.parseColor("#CCCCCC"));
                iv_hierarchy.setImageResource(R.mipmap.zuzhi_gray);
            } else {
                tv_hierarchy.setTextColor(Color.parseColor("#1198FB"));
                iv_hierarchy.setImageResource(R.mipmap.zuzhi);
            }
            // Set from the item's flag on every bind, so recycled rows show the item's own state,
            // not the previous one's.
            mCheckBox.setChecked(childrenBean.isChecked());
        }
    }

    public void setDepartItemListener(DepartItemListener departItemListener) {
        this.mListener = departItemListener;
    }

    public interface DepartItemListener {
        void departItemListener(int count, String id, String name, List<DepartBean.ChildrenBean> selectChilds, List<DepartBean.ChildrenBean> childsList);
    }
}
