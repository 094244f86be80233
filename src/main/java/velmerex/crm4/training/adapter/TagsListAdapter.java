/*
 * Builds the chips of a flow layout from TagsItemBean entries, with each chip's text and colors
 * following the bean's state. When a shared touch listener is given, every chip gets it along with
 * a tag holding the parent id and the chip's position, so one listener can serve several tag
 * groups and tell the chips apart.
 */
package velmerex.crm4.training.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm4.training.model.TagsItemBean;

public class TagsListAdapter extends TagAdapter<TagsItemBean> {

    private List<TagsItemBean> datas;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private int parentId;
    private boolean isCrm4 = false;//是crm4
    private View.OnTouchListener cListener;
    private int minW = 0;

    public TagsListAdapter(Context context, int parentId, List<TagsItemBean> data, boolean isCrm4, View.OnTouchListener cListener) {
        super(data);
        this.datas = data;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.parentId = parentId;
        this.isCrm4 = isCrm4;
        this.cListener = cListener;
    }


    public void setDatas(List<TagsItemBean> datas) {
        this.datas = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagsItemBean itemBean) {
        View tvOut = mLayoutInflater.inflate(R.layout.adapter_tag_text_crm4, parent, false);
        // Minimum width applies only when minW is positive; at 0 the chip sizes to its text.
        if (minW > 0) {
            tvOut.setMinimumWidth(minW);
        }
        final TextView tvInner = (TextView) tvOut.findViewById(R.id.tv);// 按钮里层
        tvInner.setText(itemBean.getName());
        // An add sign gives red text on the first background. A checked tag uses the second entry
        // of its color and background arrays and others the first, so checked tags need at least
        // two entries in each array.
        if (itemBean.getAddSign() == 1) {
            tvInner.setTextColor(ContextCompat.getColor(context, R.color.red));
            tvInner.setBackgroundResource(itemBean.getColorbgId()[0]);
        } else if (itemBean.isChecked()) {
            tvInner.setTextColor(ContextCompat.getColor(context, itemBean.getColorId()[1]));
            tvInner.setBackgroundResource(itemBean.getColorbgId()[1]);
        } else {
            tvInner.setTextColor(ContextCompat.getColor(context, itemBean.getColorId()[0]));
            tvInner.setBackgroundResource(itemBean.getColorbgId()[0]);
        }
        if (cListener != null) {
            tvInner.setTag(new int[]{this.parentId, position});
            tvInner.setOnTouchListener(cListener);
        }
        // The inner TextView found by R.id.tv is returned, and it is this view that carries the
        // tag and touch listener.
        return tvInner;
    }
}
