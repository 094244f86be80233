/*
 * Renders each house-type entry as a tag text view inside a flow layout. A flag picks one of two
 * layouts. The tag shows the build name when it is set and the plain name otherwise. Text colour
 * and background come from index 1 of the entry's two arrays when it is checked and index 0 when
 * it is not. When a touch listener is given, every tag stores its parent id and position so the
 * listener can find the entry it belongs to.
 */
package velmerex.crm3.widget.house_type;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import velmerex.com.cn.R;

public class HouseTypeAdapter extends TagAdapter<HouseTypeBean> {

    private View.OnTouchListener cListener;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<HouseTypeBean> beanDatas;
    private boolean isCrm4 = false;
    private int parentId;

    public HouseTypeAdapter(Context context, int parentId, List<HouseTypeBean> datas, boolean isCrm4, View.OnTouchListener cListener) {
        super(datas);
        this.context = context;
        this.beanDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
        this.parentId = parentId;
        this.isCrm4 = isCrm4;
        this.cListener = cListener;
    }

    /**
     * Copies the new entries into the list held since construction, unless it is that very list;
     * clearing that list first would otherwise empty the source too. In both cases the tags are
     * redrawn.
     */
    public void notifySetChange(List<HouseTypeBean> datas) {
        if (datas != beanDatas) {
            beanDatas.clear();
            beanDatas.addAll(datas);
        }
        notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, HouseTypeBean s) {
        TextView tv;
        View view;
        if (isCrm4)
            view = mLayoutInflater.inflate(R.layout.adapter_tag_text_crm4, parent, false);
        else
            view = mLayoutInflater.inflate(R.layout.adapter_tag_text, parent, false);
        tv = (TextView) view.findViewById(R.id.tv);
        // A build name of "" falls back to the plain name. The build name must not be null here.
        if (s.getBuildName().equals(""))
            tv.setText(s.getName());
        else
            tv.setText(s.getBuildName());
        // Only the value 1 counts as checked. Any other value uses index 0, so both arrays need at
        // least two entries.
        if (s.isChecked() == 1) {
            tv.setTextColor(ContextCompat.getColor(context, s.getColorId()[1]));
            tv.setBackgroundResource(s.getColorbgId()[1]);
        } else {
            tv.setTextColor(ContextCompat.getColor(context, s.getColorId()[0]));
            tv.setBackgroundResource(s.getColorbgId()[0]);
        }
        // Without a listener, tags get neither the tag array nor touch handling.
        if (cListener != null) {
            // tag carries {parentId, position} for the touch listener
            tv.setTag(new int[]{parentId, position});
            tv.setOnTouchListener(cListener);
        }

        return tv;
    }
}
