/*
 * Shows one delivery order's number and its item rows in a RecyclerView whose layout manager has
 * scrolling turned off, with an optional select-all toggle. The constructor only inflates the
 * views, and initDeliveryDetailView must run before any other call to set the mode and the
 * adapter. notifyRecyclerView or notifyRecyclerItemView then supply the items. The toggle's state
 * lives in ib_select_all's tag, which updataAllCheck keeps in step with its image. Flipping the
 * toggle sets every item's ifChecked flag to 1 or 0.
 */
package velmerex.crm3.activity.fastdelivery;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.com.cn.R;
import velmerex.crm3.adapter.customzation.CustomLinearLayoutManager;
import velmerex.crm3.adapter.fastdelivery.FastDlvDetailListAdapter;
import velmerex.crm3.bean.fastdelivery.FastDlvDetailItemBean;
import velmerex.crm3.http.httptools.AsyncUtilsV2;

/**
 * 
 * @function :用于展示单一送货单详情；
 * 
 */
public class FastDlvDetailView extends LinearLayout implements AsyncUtilsV2.AsyncCallback {
	private Context mContext;
	private TextView tv_scaleorderno;
	private RecyclerView rvf_delivery_detail;
	private final int CODE_GETDIVITEM = 5101;

	private LinearLayout ll_select_all;
	private ImageButton ib_select_all;//全选按钮；

	private FastDlvDetailListAdapter fddAdapter;
	/**
	 * Holds the list from the last notify call; the select-all click edits these same item objects
	 * in place.
	 */
	private List<FastDlvDetailItemBean> itemBeanList;

	private int type;//1：显示全选按钮并可勾选；其它：隐藏全选按钮；

	public FastDlvDetailView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.view_deliverydetail, this);
		tv_scaleorderno = (TextView) view.findViewById(R.id.tv_scaleorderno);
		ll_select_all = (LinearLayout) view.findViewById(R.id.ll_select_all);
		ib_select_all = (ImageButton) view.findViewById(R.id.ib_select_all);
		rvf_delivery_detail = (RecyclerView) view.findViewById(R.id.rvf_delivery_detail);

	}

	/**
	 * ScaleOrdno
	 */
	public void initDeliveryDetailView(Activity context, String orderNo, int type, FastDlvDetailListAdapter.AdapterListener adapterListener) {
		this.mContext = context;
		this.type = type;
		tv_scaleorderno.setText(orderNo == null ? "" : orderNo);
		CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		linearLayoutManager.setScrollEnabled(false);
		rvf_delivery_detail.setLayoutManager(linearLayoutManager);
		fddAdapter = new FastDlvDetailListAdapter(context, type);
		// Only type 1 gets the adapter listener and a visible toggle that starts checked. Any
		// other type hides the toggle and never wires it.
		if(type == 1) {
			fddAdapter.setAdapterListener(adapterListener);
			// The tag must hold a Boolean before the first click, because the click handler
			// unboxes it.
			ib_select_all.setTag(true);
			ib_select_all.setBackgroundResource(R.mipmap.check);
			ib_select_all.setVisibility(VISIBLE);
		}else{
			ib_select_all.setVisibility(GONE);
			ib_select_all.setBackgroundResource(R.mipmap.unchecked);
		}
		rvf_delivery_detail.setAdapter(fddAdapter);
	}

	public void setAllCheckListener() {
		// Must follow initDeliveryDetailView, since before that type is 0 and nothing gets wired.
		if (type == 1) {
			ll_select_all.setOnClickListener(listener);
			ib_select_all.setOnClickListener(listener);
		}
	}

	/**
	 * 全选按钮；
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With no items loaded, a click does nothing and the toggle stays as it is.
			if (itemBeanList != null && itemBeanList.size() > 0) {
				// Example: the tag is true from init, so the first click gives checked false, sets
				// every item to 0 and shows the unchecked image.
				boolean checked = (boolean) ib_select_all.getTag();
				checked = !checked;
				for (FastDlvDetailItemBean item : itemBeanList) {
					if(checked){
						item.setIfChecked(1);
					}else{
						item.setIfChecked(0);
					}
				}
				updataAllCheck(checked);
				fddAdapter.notifyDataSetChanged(itemBeanList);
			}
		}
	};

	/**
	 * Changes only the tag and the image, never the items' flags.
	 */
	public void updataAllCheck(boolean isAllCheck){
		if (isAllCheck) {
			ib_select_all.setTag(true);
			ib_select_all.setBackgroundResource(R.mipmap.check);
		} else {
			ib_select_all.setTag(false);
			ib_select_all.setBackgroundResource(R.mipmap.unchecked);
		}
	}

	/**
	 * Sets the IsPost value on the adapter before the redraw, so every row is drawn with it.
	 */
	public void notifyRecyclerView(List<FastDlvDetailItemBean> itemBeanList, String IsPost){
		this.itemBeanList = itemBeanList;
		fddAdapter.setIsPost(IsPost);
		fddAdapter.notifyDataSetChanged(this.itemBeanList);
	}

	/**
	 * Like notifyRecyclerView, but only the row at position is refreshed.
	 */
	public void notifyRecyclerItemView(List<FastDlvDetailItemBean> itemBeanList, int position, String IsPost){
		this.itemBeanList = itemBeanList;
		fddAdapter.setIsPost(IsPost);
		fddAdapter.notifyItemDataSetChanged(this.itemBeanList, position);
	}
	/**
	 * Both network callbacks are empty, so any response routed to this view is ignored.
	 */
	@Override
	public void success(int id, JSONObject response) {

	}

	@Override
	public void fail(int id, int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {

	}
}
