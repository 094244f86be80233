/*
 * Backs a ListView with PeopleBean rows showing a name and phone, and colors red the row whose id
 * equals code. getView reuses convertView and keeps a ListItemView holder in its tag. Each row's
 * selpadt container gets the caller's listener once, when the row is created. On every bind its
 * tag is set to the holder with the current bean, so the listener reads the tapped person from the
 * tag. notifyChanged refills the list in place.
 */
package velmerex.crm3.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.bean.PeopleBean;

/**
 * @func 选择人员
 */
public class SelectPepoleListAdpter extends android.widget.BaseAdapter {

    Context mContext;
    View.OnClickListener selectnameListener;
    private ArrayList<PeopleBean> mList;
    /**
     * Starts as "" and setCode maps null to "", so the equals call in getView never runs on null.
     */
    private String code = "";

    public SelectPepoleListAdpter(Context mContext, ArrayList<PeopleBean> mList,
                                  View.OnClickListener selectnameListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.selectnameListener = selectnameListener;
    }

    public void setCode(String empid) {
        if (empid == null) {
            this.code = "";
        } else {
            this.code = empid;
        }
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public PeopleBean getItem(int position) {
        // Returns null for an empty or null list; an out-of-range index on a non-empty list still
        // throws.
        if (mList != null && mList.size() > 0) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void notifyChanged(List<PeopleBean> list) {
        // A null list is replaced by a new one; otherwise the same list object is cleared, and
        // that object is the one given to the constructor, so the caller's list changes too.
        if (mList == null) {
            mList = new ArrayList<>();
        } else if (mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        // A new row is inflated and its holder built only when there is no view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.adpter_select_pepole, null);
            listItemView = new ListItemView();
            listItemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            listItemView.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            listItemView.selpadt = (RelativeLayout) convertView.findViewById(R.id.selpadt);
            listItemView.ivfGed = (ImageView) convertView.findViewById(R.id.ivfGed);
            // Attached only on creation; reused rows keep this listener and get a fresh tag below.
            listItemView.selpadt.setOnClickListener(selectnameListener);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        try {

            // The row whose id equals code gets red name and phone text; others get the normal
            // colors.
            if (code.equals(mList.get(position).getId())) {
                listItemView.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                listItemView.tv_phone.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            } else {
                listItemView.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.player_panel));
                listItemView.tv_phone.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            }

            String showName = mList.get(position).getName();
            String phone = mList.get(position).getValue();
            // Names are cut only when a phone is present. A name longer than 13 characters keeps
            // its first 12 plus "...", so a 14-character name becomes 15 characters, and a
            // 13-character name is unchanged.
            if (!phone.equals("")) {
                if (showName.length() > 13) {
                    showName = showName.substring(0, 12) + "...";
                }
            }
            listItemView.tv_name.setText(showName);
            listItemView.tv_phone.setText(phone);
            listItemView.data = mList.get(position);
            // The tag is reset on each bind, so a recycled row reports its current person to the
            // listener.
            listItemView.selpadt.setTag(listItemView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ListItemView {
        public RelativeLayout selpadt;
        public PeopleBean data;
        public ImageView ivfGed;
        public TextView tv_name;
        public TextView tv_phone;

    }

}
