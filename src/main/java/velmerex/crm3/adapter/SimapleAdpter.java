/*
 * Shows a list of strings, one per row, each in a single TextView inflated from the adpter_simaple
 * layout. getCount and getItem treat a null list as empty. getView reuses rows through the
 * ListItemView tag.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import velmerex.com.cn.R;

public class SimapleAdpter extends android.widget.BaseAdapter {

    Context mContext;
    private List<String> mList;

    public SimapleAdpter(Context context, List<String> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        if (mList != null ){
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        if (mList != null && mList.size() > 0 ){
            // Returns null for a null or empty list; for a non-empty list, the position must be
            // within range.
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ListItemView listItemView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adpter_simaple, null);
            listItemView = new ListItemView();
            listItemView.ivftext = (TextView) convertView
                    .findViewById(R.id.ivftext);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();

        }
        try {

            // Text is written only when the list has entries; with a null or empty list, the row
            // is returned unchanged.
            if (mList != null && mList.size()>0) {

                listItemView.ivftext.setText(mList.get(position));
                // Stores the row index on the TextView so that a click handler on it can tell
                // which string the row shows.
                listItemView.ivftext.setTag(position);

            }
        } catch (Exception e) {
            // Any exception while filling the row is printed and swallowed, and the row is still
            // returned.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the row's TextView so that findViewById runs only when the row is first inflated.
     */
    class ListItemView { /* 表项 */
        TextView ivftext;

    }
}
