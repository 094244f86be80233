/*
 * Shows intent items as tag chips in a flow layout. Each chip shows the item's name in its first
 * text colour over its first background resource. A delete mark appears only when editing is
 * enabled: white for adapter type 1, gray for any other type. When a touch listener is given,
 * every chip carries its parent id and position, so one shared listener can tell which chip in
 * which group was touched.
 */
package velmerex.crm4.widget.buy_intents.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm4.widget.buy_intents.bean.IntentItemBean;

public class IntentItemsAdapter extends TagAdapter<IntentItemBean> {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private int parentId;
    private View.OnTouchListener cListener;
    /**
     * Type 1 gives a white delete mark; any other value, including this default 0, gives gray.
     */
    private int adapterType = 0;
    /**
     * When false, the delete mark is GONE, so it takes no space in the chip.
     */
    private boolean isCanEdit = false;

    public IntentItemsAdapter(Context context, int parentId, List<IntentItemBean> datas, int type, boolean canEdit, View.OnTouchListener cListener) {
        super(datas);
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.parentId = parentId;
        this.adapterType = type;
        this.isCanEdit = canEdit;
        this.cListener = cListener;
    }

    /**
     * Asks the flow layout to rebuild every chip through getView from the adapter's current list.
     */
    public void notifySetChange(List<IntentItemBean> datas) {
        this.notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, IntentItemBean entity) {
        View view = mLayoutInflater.inflate(R.layout.adapter_buyintent_crm4, parent, false);
        LinearLayout llIntentItem = (LinearLayout) view.findViewById(R.id.ll_intent_item);
        TextView tv_IntentName = (TextView) view.findViewById(R.id.tv_intent_name);
        TextView tv_delete_x = (TextView) view.findViewById(R.id.tv_delete_x);

        tv_IntentName.setText(entity.getName());
        // Only index 0 of each colour array is read, so every bean needs colorId and colorbgId set
        // with at least one entry before it is shown.
        tv_IntentName.setTextColor(ContextCompat.getColor(context, entity.getColorId()[0]));
        llIntentItem.setBackgroundResource(entity.getColorbgId()[0]);
        if (isCanEdit) {
            tv_delete_x.setVisibility(View.VISIBLE);
            if (adapterType == 1) {
                tv_delete_x.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                tv_delete_x.setTextColor(ContextCompat.getColor(context, R.color.gray2));
            }
        } else {
            tv_delete_x.setVisibility(View.GONE);
        }
        // With no listener, no tag is set and touches on the chip are not handled here.
        if (cListener != null) {
            // The tag is an int pair of the group and the chip, for example parentId 3 and
            // position 2 give {3, 2}, so the listener reads both from the touched view.
            int[] tag = new int[2];
            tag[0] = parentId;
            tag[1] = position;
            llIntentItem.setTag(tag);
            llIntentItem.setOnTouchListener(cListener);
        }
        return llIntentItem;
    }

}
