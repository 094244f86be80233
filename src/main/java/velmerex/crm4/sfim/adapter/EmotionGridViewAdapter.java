/*
 * Grid adapter that shows emotion names as centered text cells, followed by one extra delete cell.
 * The count is one more than the list size. getItem returns an empty string for the extra
 * position, so the delete cell is recognised by its position, not by its item.
 */
package velmerex.crm4.sfim.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 表情格子: 每格一个表情文字, 最后一格是删除
 */
public class EmotionGridViewAdapter extends BaseAdapter {

    private List<String> emotionNames;

    public EmotionGridViewAdapter(List<String> emotionNames) {
        this.emotionNames = emotionNames;
    }

    @Override
    public int getCount() {
        // With 20 names the grid has 21 cells: positions 0 to 19 show names and position 20 is the
        // delete cell.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < emotionNames.size() ? emotionNames.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView; gravity, padding and text are set
        // again either way.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 16, 0, 16);
        tv.setText(position == getCount() - 1 ? "⌫" : getItem(position));
        return tv;
    }
}
