/*
 * Backs a two-level ExpandableListView of portrait categories and their children, using one row
 * layout for both levels and showing or hiding its icon and count per level. Tapping a child
 * stores it in selectPortraitChildren, then redraws the whole list so the row whose id matches is
 * highlighted. After that it tells the optional ChildItemClick the group and child positions. The
 * public beans list is read on each call, so callers change it and then notify.
 */
package velmerex.crm4.customer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm4.customer.bean.PortraitCategoryBean;

public class EditCustomerPortraitExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    public List<PortraitCategoryBean> beans;
    public ChildItemClick childItemClick;
    public  PortraitCategoryBean.PortraitChildrenBean selectPortraitChildren;

    public EditCustomerPortraitExpandAdapter(Context context){
        this.context=context;
        beans=new ArrayList<>();
    }
    @Override
    public int getGroupCount() {
        return beans.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each category needs a non-null children list, because its size is read here and the list
        // is indexed in getChild and getChildView.
        return beans.get(i).getChildren().size();
    }

    @Override
    public Object getGroup(int i) {
        return beans.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return beans.get(i).getChildren().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are just positions, which is why hasStableIds returns false: after beans changes,
        // the same id can name a different item.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item4_0_edit_customrtpottrait_parent,viewGroup,false);
            // The icon and count are hidden only when the group row is inflated; later binds
            // change only the text.
            view.findViewById(R.id.img_left).setVisibility(View.GONE);
            view.findViewById(R.id.tv_number).setVisibility(View.GONE);
        }

        TextView tvDes=view.findViewById(R.id.tv_des);
        // Text color and size are set on every bind because the child rows use the same layout
        // with a smaller size and their own colors.
        tvDes.setTextColor(Color.parseColor("#BABABA"));
        tvDes.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        tvDes.setText(beans.get(i).getName());
        return view;
    }

    @Override
    public View getChildView(final int i, final int i1, boolean b, View view, ViewGroup viewGroup) {
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item4_0_edit_customrtpottrait_parent,viewGroup,false);
            view.findViewById(R.id.img_left).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_number).setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind so it always holds this row's current group and
        // child positions.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before notifyDataSetChanged so the redraw already
                // highlights the new child, and the callback runs after the redraw is requested.
                selectPortraitChildren=beans.get(i).getChildren().get(i1);
                notifyDataSetChanged();
                if(childItemClick!=null){
                    childItemClick.childItemClick(i,i1);
                }

            }
        });
        final PortraitCategoryBean.PortraitChildrenBean childBean=beans.get(i).getChildren().get(i1);
        TextView tvDes=view.findViewById(R.id.tv_des);
        TextView tvNumber=view.findViewById(R.id.tv_number);
        tvDes.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        // Matching by getId rather than by reference keeps the highlight when beans is reloaded
        // with new objects that carry the same ids. The selected child must have a non-null id.
        if(selectPortraitChildren!=null  &&  selectPortraitChildren.getId().equals(childBean.getId())){
            tvDes.setTextColor(context.getResources().getColor(R.color.text));
            view.findViewById(R.id.ly_bg).setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            tvDes.setTextColor(Color.parseColor("#888888"));
            view.findViewById(R.id.ly_bg).setBackgroundColor(Color.parseColor("#FFF1F0"));
        }

        tvDes.setText(childBean.getName());
        tvNumber.setText(String.valueOf(childBean.getSelectCollects()));
        // The count badge is made visible at inflation but is hidden here when the count is zero:
        // a count of 3 shows "3", and 0 shows no badge.
        tvNumber.setVisibility(childBean.getSelectCollects()==0?View.GONE:View.VISIBLE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are reported as not selectable, so child taps are handled only by the click
        // listener each row sets in getChildView.
        return false;
    }


    public interface  ChildItemClick{
        void childItemClick(int position,int childPosition);
    }
}
