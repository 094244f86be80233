/*
 * Turns one category's ProfileItemsBean list into tag views for a TagFlowLayout. Each tag is
 * coloured by its add sign and checked state. When a touch listener is given, each view is tagged
 * with {parentId, position} and gets that listener.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.ProfileItemsBean;

public class CustomerPortrayaListChildAdapter extends TagAdapter<ProfileItemsBean> {
	private Context context;
	private List<ProfileItemsBean> datas;
	private int parentId;
	private LayoutInflater mLayoutInflater;
	private View.OnTouchListener cListener;
	private boolean isCrm4 = false;

	private int minW = 0;

	public CustomerPortrayaListChildAdapter(Context context, int parentId, List<ProfileItemsBean> datas, boolean isCrm4, View.OnTouchListener cListener) {
		super(datas);
		this.datas = datas;
		this.context = context;
		mLayoutInflater = LayoutInflater.from(context);
		this.parentId = parentId;
		this.isCrm4 = isCrm4;
		this.cListener = cListener;
	}

	public void setDatas(List<ProfileItemsBean> datas) {
		this.datas = datas;
	}

	@Override
	public View getView(FlowLayout parent, int position, ProfileItemsBean bean) {
		View inflate = isCrm4 ? mLayoutInflater.inflate(R.layout.adapter_tag_text_crm4, parent, false) : mLayoutInflater.inflate(R.layout.item_tag_text, parent, false);
		if (minW > 0) {
			inflate.setMinimumWidth(minW);
		}
		TextView tagText = (TextView) inflate.findViewById(R.id.tv);
		tagText.setText(bean.getName());
		// An add-sign tag (1) gets red text and the first background whatever its checked state.
		// Other tags use index 1 of getColorId and getColorbgId when checked and index 0 when not,
		// so both arrays need two entries.
		if (bean.getAddSign() == 1) {
			tagText.setTextColor(ContextCompat.getColor(context, R.color.red));
			tagText.setBackgroundResource(bean.getColorbgId()[0]);
		} else {
			if (bean.isChecked()) {
				tagText.setTextColor(ContextCompat.getColor(context, bean.getColorId()[1]));
				tagText.setBackgroundResource(bean.getColorbgId()[1]);
			} else {
				tagText.setTextColor(ContextCompat.getColor(context, bean.getColorId()[0]));
				tagText.setBackgroundResource(bean.getColorbgId()[0]);
			}
		}
		if (null != cListener) {
			// The parent adapter's touch listener reads this back as [row, index].
			tagText.setTag(new int[]{parentId, position});
			tagText.setOnTouchListener(cListener);
		}
		// The TextView is returned, so the tag and the listener sit on the view that the flow
		// layout places.
		return tagText;
	}
}
