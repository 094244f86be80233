/*
 * Shows a list of TypeBean entries and keeps the selection in each bean's checked flag. A click
 * sets the clicked bean checked and clears every other one. It then redraws the old and new rows
 * and reports the clicked index through TypeAdapterListener. The list passed to
 * notifyDataSetChanged is kept by reference, so the flags change in the caller's beans.
 */
package velmerex.crm3.widget.pcd;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;

public class PcdTypeListAdapter extends BaseAdapter<PcdTypeListAdapter.TypeHodler, TypeBean> {

	private List<TypeBean> typeBeans;

	private TypeAdapterListener adapterListener;

	public PcdTypeListAdapter(Context context, TypeAdapterListener adapterListener) {
		super(context);
		this.adapterListener = adapterListener;
	}

	@Override
	public void notifyDataSetChanged(List<TypeBean> arrayList) {
		// The caller's list is kept, not copied, and its beans are edited on click.
		this.typeBeans = arrayList;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View mView = mInflater.inflate(R.layout.adapter_pcd_typelist, parent, false);
		return new TypeHodler(mView);
	}

	@Override
	public void onBindViewHolder(@NonNull TypeHodler holder, int position) {
		holder.setData(typeBeans.get(position), position);

		holder.ll_pcd_type_item.setTag(position);
		holder.ll_pcd_type_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tag = (int) v.getTag();
				// The bounds check drops a tag left stale by a shorter list.
				if(tag >= 0 && tag < typeBeans.size()) {
					// Example: with row 1 checked, a click on row 2 sets this to 1, and rows 1 and
					// 2 redraw. A click on the already checked row leaves it at -1, so only that
					// row redraws.
					int oldPosition = -1;

					for(int i = 0; i < typeBeans.size(); i++) {
						TypeBean typeBean = typeBeans.get(i);
						if(tag == i) {
							typeBean.setChecked(true);
						} else {
							if(typeBean.isChecked()) {
								oldPosition = i;
							}
							typeBean.setChecked(false);
						}
						typeBeans.set(i, typeBean);
					}

					if(oldPosition >= 0) {
						notifyItemChanged(oldPosition);
					}
					notifyItemChanged(tag);

					if(adapterListener != null) {
						adapterListener.onTypeChange(tag);
					}
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// 0 until data has been set.
		return typeBeans == null ? 0 : typeBeans.size();
	}

	public class TypeHodler extends RecyclerView.ViewHolder {
		private LinearLayout ll_pcd_type_item;
		private TextView tv_pcd_type_item;
		private ImageView iv_pcd_type_checked;

		public TypeHodler(View itemView) {
			super(itemView);

			ll_pcd_type_item = (LinearLayout) itemView.findViewById(R.id.ll_pcd_type_item);
			tv_pcd_type_item = (TextView) itemView.findViewById(R.id.tv_pcd_type_item);
			iv_pcd_type_checked = (ImageView) itemView.findViewById(R.id.iv_pcd_type_checked);
		}

		public void setData(TypeBean typeBean, int position) {
			// Checked rows get bold text and a visible icon. Unchecked rows hide the icon with
			// INVISIBLE, which keeps its space so the text does not shift.
			if(typeBean.isChecked()) {
				tv_pcd_type_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				iv_pcd_type_checked.setVisibility(View.VISIBLE);
			} else {
				tv_pcd_type_item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				iv_pcd_type_checked.setVisibility(View.INVISIBLE);
			}
			tv_pcd_type_item.setText(typeBean.getName());
		}
	}

	public interface TypeAdapterListener {

		void onTypeChange(int position);
	}
}
