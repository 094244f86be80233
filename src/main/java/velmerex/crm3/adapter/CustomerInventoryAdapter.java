/*
 * Shows one row per staff member with a name, an avatar, six customer counts, a background picked
 * by the row's seen flag and a status icon. The adapter holds the list and the click listener.
 * onBindViewHolder copies the adapter's current listener onto the holder, then setData fills the
 * views and wires the row click. Avatars load through the static avatarLoading helper, which reads
 * the static context written by the constructor, so every instance uses the application context of
 * the adapter built last. changeList swaps the list and redraws every row.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.CustomerInventoryBean;
import velmerex.crm3.http.api.UserInfo;
import velmerex.crm3.widget.RoundImageView;

/**
 * One row per staff member with their customer counts. A row click is reported through the listener
 * set on that row's adapter with that member's name, user id and position.
 */
public class CustomerInventoryAdapter extends RecyclerView.Adapter<CustomerInventoryAdapter.ViewHolder> {

	private List<CustomerInventoryBean.DataBean.ListBean> list;
	private LayoutInflater mInflater;
	/**
	 * Static, so one value is shared by all instances and by avatarLoading; the constructor stores
	 * the application context here rather than the context it was given.
	 */
	private static Context context;
	/**
	 * Set per adapter, so rows report to the listener of their own adapter.
	 */
	public itemListener itemListener;

	public interface itemListener {
		void setItemOnclick(String name, String usrId, int postion);
	}

	/**
	 * With a non-empty path, Picasso loads the download base plus the path, fitted and
	 * center-cropped to the view, with user2 shown while loading and on error. For example,
	 * "a.png" loads UserInfo.getDownloadFile() + "a.png". A null or empty path sets user2 directly
	 * with no request.
	 */
	public static void avatarLoading(String data, ImageView imgAvatar) {
		if (!TextUtils.isEmpty(data)) {
			Log.e("图片显示", UserInfo.getDownloadFile() + data);
			Picasso.with(context)
					.load(UserInfo.getDownloadFile() + data)
					.fit()
					.placeholder(R.drawable.user2)
					.error(R.drawable.user2)
					.centerCrop()
					.into(imgAvatar);
		}else {
			imgAvatar.setImageResource(R.drawable.user2);
		}
	}

	public List<CustomerInventoryBean.DataBean.ListBean> getBeans() {
		return list;
	}

	public CustomerInventoryAdapter(Context context, List<CustomerInventoryBean.DataBean.ListBean> beans) {
		// Overwrites the static field for all existing instances too.
		CustomerInventoryAdapter.context = context.getApplicationContext();
		this.list = beans;
		mInflater = LayoutInflater.from(context);
	}

	public void changeList(List<CustomerInventoryBean.DataBean.ListBean> beans) {
		this.list = beans;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

		View view = mInflater.inflate(R.layout.item_customer_inventory, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Copied on every bind, so a listener set after holders were created still reaches a row
		// once that row is bound again.
		holder.listener = itemListener;
		holder.setData(list.get(position), position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be built before data arrives.
		return list == null ? 0 : list.size();
	}

	public void setItemMoveListener(itemListener itemMoveListener) {
		this.itemListener = itemMoveListener;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout relative_bg;
		RoundImageView avatar;
		ImageView img_status;
		TextView tvName;
		TextView tvFollowCustomers;
		TextView tvPotentialCustomer;
		TextView tvIntentionCustomer;
		TextView tvDealCustomer;
		TextView tvDeliveredCustomers;
		TextView tvCustomerService;
		LinearLayout itemLinear;
		itemListener listener;

		public ViewHolder(View view) {
			super(view);
			relative_bg = view.findViewById(R.id.relative_bg);
			avatar = (RoundImageView) view.findViewById(R.id.avatar);
			img_status = view.findViewById(R.id.img_status);
			tvName = (TextView) view.findViewById(R.id.tvName);
			tvFollowCustomers = (TextView) view.findViewById(R.id.tvFollowCustomers);
			tvPotentialCustomer = (TextView) view.findViewById(R.id.tvPotentialCustomer);
			tvIntentionCustomer = (TextView) view.findViewById(R.id.tvIntentionCustomer);
			tvDealCustomer = (TextView) view.findViewById(R.id.tvDealCustomer);
			tvDeliveredCustomers = (TextView) view.findViewById(R.id.tvDeliveredCustomers);
			tvCustomerService = (TextView) view.findViewById(R.id.tvCustomerService);
			itemLinear = (LinearLayout) view.findViewById(R.id.itemLinear);
		}

		/**
		 * The click listener captures the bean and the position of this bind, so a click reports
		 * the values from the holder's most recent bind.
		 */
		public void setData(final CustomerInventoryBean.DataBean.ListBean bean, final int position) {
			tvName.setText(bean.getPersonName());
			CustomerInventoryAdapter.avatarLoading(bean.getPersonPicUrl(), avatar);
			tvFollowCustomers.setText(String.valueOf(bean.getTrackCount()));
			tvPotentialCustomer.setText(String.valueOf(bean.getPotentialCstCount()));
			tvIntentionCustomer.setText(String.valueOf(bean.getIntentCstCount()));
			tvDealCustomer.setText(String.valueOf(bean.getDealCstCount()));
			tvDeliveredCustomers.setText(String.valueOf(bean.getStayDeliverCstCount()));
			tvCustomerService.setText(String.valueOf(bean.getClaimCstCount()));
			// A seen row gets bg_nor and an unseen row gets bg_pre.
			if (bean.isSee()) {
				relative_bg.setBackgroundResource(R.drawable.bg_nor);
			} else {
				relative_bg.setBackgroundResource(R.drawable.bg_pre);
			}
			// The icon shows only when getIfCheck() is exactly "1". Any other value uses GONE, so
			// the icon takes no space.
			if (bean.getIfCheck().equals("1")) {
				img_status.setVisibility(View.VISIBLE);
			} else {
				img_status.setVisibility(View.GONE);
			}
			itemLinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.setItemOnclick(bean.getPersonName(), bean.getUserId(), position);
				}
			});


		}
	}
}
