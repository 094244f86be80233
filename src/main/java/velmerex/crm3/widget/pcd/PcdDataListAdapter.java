/*
 * Shows one level of PcdDataBean items in a RecyclerView and marks the item whose id matches the
 * checked bean with an icon and red text. Data arrives only through the three-argument
 * notifyDataSetChanged, which also finds the checked item's index so moveToPosition can scroll to
 * it afterwards. A row click redraws the affected rows and reports the type position and the
 * clicked index to DataAdapterListener.
 */
package velmerex.crm3.widget.pcd;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import repository.base.BaseAdapter;

import velmerex.com.cn.R;

public class PcdDataListAdapter extends BaseAdapter<PcdDataListAdapter.TypeHodler, PcdDataBean> {

	/**
	 * Index handed back unchanged in every onCheckedChange call.
	 */
	private int typePosition = -1;
	private List<PcdDataBean> dataBeans;
	private PcdDataBean checkedBean = null;
	/**
	 * Stays 0 when nothing matches, so the scroll then goes to the first row.
	 */
	private int checkedPosition = 0;

	private DataAdapterListener adapterListener;

	public PcdDataListAdapter(Context context, int typePosition, DataAdapterListener adapterListener) {
		super(context);
		this.typePosition = typePosition;
		this.adapterListener = adapterListener;
	}

	/**
	 * Left empty, so data passed this way is ignored; use the three-argument overload.
	 */
	@Override
	public void notifyDataSetChanged(List<PcdDataBean> arrayList) {
	}

	public void notifyDataSetChanged(List<PcdDataBean> dataBeans, PcdDataBean checkedBean, int typePosition) {
		this.dataBeans = dataBeans;
		this.checkedBean = checkedBean;
		this.checkedPosition = 0;

		// A null list throws inside the loop and is caught, so checkedPosition stays 0.
		try {
			if(checkedBean != null) {
				// A checked bean whose id is null, empty or "0" has no position to find.
				if(!checkedBean.getId().equals("0")) {
					for(int i = 0; i < dataBeans.size(); i++) {
						if(dataBeans.get(i).getId().equals(checkedBean.id)) {
							checkedPosition = i;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.fillInStackTrace();
		}

		this.typePosition = typePosition;
		// Every row rebinds, so the checked mark follows the new checkedBean.
		notifyDataSetChanged();
	}

	/**
	 * Call after the three-argument notifyDataSetChanged, which computes the index scrolled to
	 * here.
	 */
	public void moveToPosition(LinearLayoutManager linearLayoutManager, RecyclerView rv_pcd_data) {
		if(checkedPosition >= 0) {
			MoveToPosition(linearLayoutManager, rv_pcd_data, checkedPosition);
		}
	}

	@NonNull
	@Override
	public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View mView = mInflater.inflate(R.layout.adapter_pcd_datalist, parent, false);
		return new TypeHodler(mView);
	}

	@Override
	public void onBindViewHolder(@NonNull TypeHodler holder, int position) {
		holder.setData(dataBeans.get(position), position);

		// The position is kept in the tag and read at click time; the bounds check drops a tag
		// left stale by a shorter list.
		holder.ll_pcd_data_item.setTag(position);
		holder.ll_pcd_data_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tag = (int) v.getTag();
				if(tag >= 0 && tag < dataBeans.size()) {
					// With nothing checked yet, the clicked bean becomes the checked one and its
					// row redraws with the mark.
					if(checkedBean == null) {
						checkedBean = dataBeans.get(tag);
					} else {
						int existPosition = -1;
						// There is no break, so with duplicate ids the last matching row is the
						// one refreshed.
						for(int i = 0; i < dataBeans.size(); i++) {	//列表是否已存在
							if(dataBeans.get(i).getId().equals(checkedBean.getId())) {
								existPosition = i;
							}
						}

						if(existPosition >= 0) {
							notifyItemChanged(existPosition);
						}
					}
					notifyItemChanged(tag);

					if(adapterListener != null) {
						// tag is the row's index within dataBeans at bind time.
						adapterListener.onCheckedChange(typePosition, tag);
					}
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// 0 until the first data call.
		return dataBeans == null ? 0 : dataBeans.size();
	}

	public class TypeHodler extends RecyclerView.ViewHolder {
		private LinearLayout ll_pcd_data_item;
		private ImageView iv_pcd_data_checked;
		private TextView tv_pcd_data_item;

		public TypeHodler(View itemView) {
			super(itemView);

			ll_pcd_data_item = (LinearLayout) itemView.findViewById(R.id.ll_pcd_data_item);
			iv_pcd_data_checked = (ImageView) itemView.findViewById(R.id.iv_pcd_data_checked);
			tv_pcd_data_item = (TextView) itemView.findViewById(R.id.tv_pcd_data_item);
		}

		public void setData(PcdDataBean dataBean, int position) {
			try {
				// Ids are compared after normalization, so beans whose ids are null, empty or "0"
				// all match each other.
				if(checkedBean != null && checkedBean.getId().equals(dataBean.getId())) {
					iv_pcd_data_checked.setVisibility(View.VISIBLE);
					tv_pcd_data_item.setTextColor(ContextCompat.getColor(context, R.color.text_red));
				} else {
					iv_pcd_data_checked.setVisibility(View.GONE);
					tv_pcd_data_item.setTextColor(ContextCompat.getColor(context, R.color.text));
				}
				tv_pcd_data_item.setText(dataBean.getName());
			} catch (Exception e) {
				e.fillInStackTrace();
			}
		}
	}

	public interface DataAdapterListener {

		void onCheckedChange(int typePosition, int position);
	}
}
