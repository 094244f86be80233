/*
 * Shows profile categories, each a header with a colour sign and a name above a flow layout of
 * tags. Touching a tag flips its checked flag in the bean and reports the change through
 * AdapterCallBack. CRM4 mode is read once from AppInscape at construction. It picks the layouts
 * and lets a header click collapse or expand that row's tags. Collapse state lives in
 * collapsedBeans, so setData restores it on whichever holder the row is bound to. Each bind builds
 * a new CustomerPortrayaListChildAdapter that tags every tag view with the row position and tag
 * index, and the touch listener uses these to find the bean in listBeans.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import velmerex.app.AppInscape;
import velmerex.com.cn.R;
import velmerex.crm3.bean.CustomerProfileBean;
import velmerex.crm3.bean.ProfileItemsBean;

public class CustomerPortrayaListAdapter extends BaseAdapter<CustomerPortrayaListAdapter.ViewHolder> {

	final LayoutInflater mLayoutInflater;
	List<CustomerProfileBean.ListBean> listBeans;
	AdapterCallBack callBack;
	/**
	 * Fixed at construction, so a later change of the global mode does not change this adapter's
	 * layouts or click handling.
	 */
	boolean isCrm4 = false;
	Context context;
	/**
	 * Rows collapsed in CRM4 mode, kept per row bean so the state follows the row and not the holder.
	 */
	final Set<CustomerProfileBean.ListBean> collapsedBeans = Collections.newSetFromMap(new IdentityHashMap<CustomerProfileBean.ListBean, Boolean>());

	public CustomerPortrayaListAdapter(Context context, AdapterCallBack callBack) {
		super(context);
		this.context = context;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.callBack = callBack;
		isCrm4 = AppInscape.getInstance().isCrm4();
	}

	@Override
	public CustomerPortrayaListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = isCrm4 ? mInflater.inflate(R.layout.item_profile_edit_parent_crm4, parent, false)
				: mInflater.inflate(R.layout.item_profile_edit_parent, parent, false);
		return new CustomerPortrayaListAdapter.ViewHolder(inflate);
	}

	@Override
	public void onBindViewHolder(CustomerPortrayaListAdapter.ViewHolder holder, final int position) {
		holder.setData(listBeans.get(position), position);
		if (isCrm4) {
			// The listener reads the holder back from the view's tag rather than capturing it from
			// the bind.
			holder.rl_profile_type.setTag(holder);
			holder.rl_profile_type.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewHolder holder = (ViewHolder) v.getTag();
					if (null!=holder){
						// 1 means the tags are shown. A click sets 0, hides the tags and shows
						// img_hide; a second click sets 1 back and makes img_hide INVISIBLE.
						// setIsShowDetail records each change in collapsedBeans.
						if (holder.isShowDetail == 1) {
							holder.setIsShowDetail(0);
							holder.view_tfl.setVisibility(View.GONE);
							holder.img_hide.setVisibility(View.VISIBLE);
						} else {
							holder.setIsShowDetail(1);
							holder.img_hide.setVisibility(View.INVISIBLE);
							holder.view_tfl.setVisibility(View.VISIBLE);
						}
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		if (listBeans == null) {
			return 0;
		}
		return listBeans.size();
	}

	@Override
	public void notifyDataSetChanged(List listBeans) {
		this.listBeans = listBeans;
		notifyDataSetChanged();
	}

	/**
	 * Only swaps the list and does not redraw, so the caller must notify the adapter itself.
	 */
	public void setListBeans(List<CustomerProfileBean.ListBean> listBeans) {
		this.listBeans = listBeans;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout rl_profile_type;
		private ImageView img_sign;
		private ImageView img_hide;
		private TextView tv_profile_property;
		public TagFlowLayout view_tfl;
		//展开折叠
		private int isShowDetail = 1;
		private CustomerProfileBean.ListBean bean;

		public CustomerPortrayaListChildAdapter tagAdapter;

		public ViewHolder(View itemView) {
			super(itemView);
			rl_profile_type = itemView.findViewById(R.id.rl_profile_type);
			img_sign = itemView.findViewById(R.id.img_sign);
			img_hide = itemView.findViewById(R.id.img_hide);
			tv_profile_property = itemView.findViewById(R.id.tv_profile_property);
			view_tfl = itemView.findViewById(R.id.view_tfl);
		}

		/**
		 * parentId receives the adapter position, which the child adapter writes as the first
		 * entry of each tag view's tag.
		 */
		public void setData(final CustomerProfileBean.ListBean listBean, int parentId) {
			bean = listBean;
			// getColorId serves as the sign drawable and, outside CRM4, also as the text colour
			// resource.
			img_sign.setImageResource(listBean.getColorId());
			if (!isCrm4){
				tv_profile_property.setTextColor(ContextCompat.getColor(context, listBean.getColorId()));
			}
			tv_profile_property.setText(listBean.getName());
			view_tfl.setMaxSelectCount(-1);
			setAdapter(listBean.getItems(), parentId);
			// The collapse state is taken from the row, so a recycled holder shows the row's state.
			isShowDetail = collapsedBeans.contains(listBean) ? 0 : 1;
			if (isShowDetail == 0) {
				img_hide.setVisibility(View.VISIBLE);
				view_tfl.setVisibility(View.GONE);
			} else {
				view_tfl.setVisibility(View.VISIBLE);
				img_hide.setVisibility(View.GONE);
			}
		}

		public int getIsShowDetail() {
			return isShowDetail;
		}

		public void setIsShowDetail(int isShowDetail) {
			this.isShowDetail = isShowDetail;
			// Before the first setData the bean is null, so only the field changes and no collapse
			// state is recorded.
			if (bean != null) {
				if (isShowDetail == 0) {
					collapsedBeans.add(bean);
				} else {
					collapsedBeans.remove(bean);
				}
			}
		}

		public void setAdapter(List<ProfileItemsBean> itemsBeans, int parentId) {
			// Replaced on every bind, so tag views always come from the bean just bound.
			tagAdapter = new CustomerPortrayaListChildAdapter(context, parentId, itemsBeans, isCrm4, new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The tag is {row position, tag index}; a view without such a tag is ignored.
					int[] tag = (int[]) v.getTag();
					if (null != tag && tag.length > 1) {
						// Looks the row up by index in the adapter's current list, so the list
						// must keep the order it had at bind time.
						CustomerProfileBean.ListBean bean = CustomerPortrayaListAdapter.this.listBeans.get(tag[0]);
						List<ProfileItemsBean> itemsBeans = bean.getItems();
						ProfileItemsBean profileItemsBean = itemsBeans.get(tag[1]);
						boolean isAdd;
						if (profileItemsBean.isChecked()) {
							profileItemsBean.setChecked(false);
							isAdd = false;
						} else {
							profileItemsBean.setChecked(true);
							isAdd = true;
						}
						// These calls write back the same objects; the change that matters is the
						// mutated checked flag.
						itemsBeans.set(tag[1], profileItemsBean);
						bean.setItems(itemsBeans);
						// isAdd is true when the tag has just become checked and false when it has
						// been cleared.
						callBack.onSelectListener(tag[0], tag[1], bean, isAdd);
					}
					// Returning false leaves the touch unconsumed, so the flow layout still
					// receives it.
					return false;
				}
			});
			view_tfl.setAdapter(tagAdapter);
		}
	}

	public interface AdapterCallBack {
		void onSelectListener(int parent, int position, CustomerProfileBean.ListBean bean, boolean isAdd);
	}
}
