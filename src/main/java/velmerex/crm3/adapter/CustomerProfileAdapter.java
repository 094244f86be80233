/*
 * Lists profile item names as chips, and clicking a chip reports its adapter position to
 * OnItemClickListener. The CRM4 flag given to the constructor picks a blue chip with a hidden
 * delete icon; otherwise the chip is gray and the icon is visible. The holder binds its views with
 * ButterKnife.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.ProfileItemsBean;

public class CustomerProfileAdapter extends BaseAdapter {

	private List<ProfileItemsBean> beans;
	private Context context;
	private boolean isCrm4 = false;

	public CustomerProfileAdapter(Context context, List<ProfileItemsBean> beans, boolean isCrm4) {
		super(context);
		this.beans = beans;
		this.context = context;
		this.isCrm4 = isCrm4;
	}

	public List<ProfileItemsBean> getBeans() {
		return beans;
	}

	public CustomerProfileAdapter.OnItemClickListener getListener() {
		return listener;
	}

	public void setListener(CustomerProfileAdapter.OnItemClickListener listener) {
		this.listener = listener;
	}

	private CustomerProfileAdapter.OnItemClickListener listener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

		View view = mInflater.inflate(R.layout.item_profile_edit, parent, false);
		// The listener is handed over at creation, so holders made before setListener keep the
		// listener that was set then, which may be null.
		return new CustomerProfileAdapter.CustomerProfileViewHolder(view, listener);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		((CustomerProfileAdapter.CustomerProfileViewHolder) holder).tv_edit_profile.setText(beans.get(position).getName());
	}

	@Override
	public int getItemCount() {
		if (beans == null){
			return 0;
		}
		return beans.size();
	}

	@Override
	public void notifyDataSetChanged(List beans) {
		this.beans = beans;
		notifyDataSetChanged();
	}


	public class CustomerProfileViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_edit_profile)
		TextView tv_edit_profile;
		@BindView(R.id.imgf_delete)
		ImageView imgf_delete;
		private CustomerProfileAdapter.OnItemClickListener listener;

		public CustomerProfileViewHolder(View view, CustomerProfileAdapter.OnItemClickListener listener) {
			super(view);
			// Must run before the fields below are used, since it fills them.
			ButterKnife.bind(this, view);
			if (isCrm4) {
				tv_edit_profile.setBackgroundResource(R.drawable.bg_round_blue_15);
				imgf_delete.setVisibility(View.INVISIBLE);
			} else {
				tv_edit_profile.setBackgroundResource(R.drawable.bg_round_gray_15);
				imgf_delete.setVisibility(View.VISIBLE);
			}
			this.listener = listener;
			tv_edit_profile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// getAdapterPosition gives the position at click time, which can be
						// RecyclerView.NO_POSITION (-1) while a layout is pending.
						listener.onItemClick(getAdapterPosition());
					}
				}
			});
		}
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}
}
