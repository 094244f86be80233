/*
 * Lists guide names from a GuideListBean.DataBean, and tapping a name passes that entry's user id
 * to the setOnClickListener callback. changeList swaps the whole bean and redraws.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velmerex.com.cn.R;
import velmerex.crm3.bean.GuideInfoBean;
import velmerex.crm3.bean.GuideListBean;

public class CustomerSelectAdapter extends RecyclerView.Adapter<CustomerSelectAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	private GuideListBean.DataBean bean;

	public CustomerSelectAdapter(Context context, GuideListBean.DataBean bean) {
		mInflater = LayoutInflater.from(context);
		this.bean = bean;
	}

	public void changeList(GuideListBean.DataBean beans) {
		this.bean = beans;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

		View view = mInflater.inflate(R.layout.item_customer_select, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Reads the bean's list at each bind, so rows follow whatever list the current bean holds.
		holder.tvName.setText(bean.getList().get(position).getPersonName());
		holder.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry is looked up again at click time in the current bean, by the position
				// captured at bind.
				setOnClickListener.setOnClickListener(bean.getList().get(position).getUsrID());
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null bean counts as empty; a non-null bean needs a non-null list here.
		return bean == null ? 0 : bean.getList().size();
	}



	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tvName;

		public ViewHolder(View view) {
			super(view);
			tvName = (TextView) view.findViewById(R.id.tvName);
		}
	}

	public setOnClickListener setOnClickListener;

	public void setOnClickListener(CustomerSelectAdapter.setOnClickListener clickListener) {
		this.setOnClickListener = clickListener;
	}

	public interface setOnClickListener {
		void setOnClickListener(String usrId);
	}
}
