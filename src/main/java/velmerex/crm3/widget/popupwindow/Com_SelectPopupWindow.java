/*
 * A drop-down popup that shows ConditionEntity options in a grid and marks the one whose code
 * equals ItemCode. Item clicks go straight to the caller's listener. The grid is sized from the
 * item count. Both show methods work as toggles: if the popup is showing, they dismiss it instead.
 * Showing sets the caller's indicator icon to resUp and shows the cover view. The overridden
 * dismiss puts resDown back and hides the cover. resUp and resDown stay 0 until setResUpAndDown is
 * called.
 */
package velmerex.crm3.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.ConditionEntity;

public class Com_SelectPopupWindow extends PopupWindow {

    private GridView gvfPopupItem ;
    private View mMenuView;
    private Activity mActivity;
    private Resources res;
    private DisplayMetrics dm;
    /**
     * Screen width in pixels, read once in the constructor.
     */
    private int dialogWidth = 0;		// 屏幕宽度
    private int resUp;					// 正在显示的图标
    private int resDown;				// 消失后显示的图标
    private ImageView imageView;
    private ImageView imgfCover;
    private MyAdapter myAdapter;

    /**
     * ItemCode picks which option is drawn as chosen; imageView and imgfCover are the caller's
     * views that this popup changes on show and dismiss.
     */
    public Com_SelectPopupWindow(final Activity context, //
                                 List<ConditionEntity> list, String ItemCode, AdapterView.OnItemClickListener onItemClickListener, ImageView imageView,
                                 ImageView imgfCover,final int type)
    {
        this.mActivity = context;
        this.imageView = imageView;
        this.imgfCover = imgfCover;
        res = mActivity.getResources();
        dm = res.getDisplayMetrics();
        dialogWidth = dm.widthPixels;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_popupwindow, null);
        gvfPopupItem = (GridView) mMenuView.findViewById(R.id.gvfChidlItem);

        myAdapter = new MyAdapter(mActivity, ItemCode);
        gvfPopupItem.setAdapter(myAdapter);
        myAdapter.appendData(list, true);
        gvfPopupItem.setOnItemClickListener(onItemClickListener);

        // The width is the screen width minus 35 px. Under 12 items, the height is 50 dp per row,
        // with rows counted as groups of three rounded up; for example, 7 items give 2 rows plus 1
        // for the remainder, so 150 dp. With 12 or more items, the height is fixed at 200 dp.
        ViewGroup.LayoutParams layoutParams = gvfPopupItem.getLayoutParams();
        layoutParams.width = dialogWidth-35;
        if (myAdapter.getCount() < 12){
            int hang = myAdapter.getCount()/3;
            int yu = myAdapter.getCount()%3;
            if(yu > 0){
                hang = hang+1;
            }
            layoutParams.height = (ComTools.dp2px(mActivity,50))*hang;
            gvfPopupItem.setLayoutParams(layoutParams);
        }else {
            layoutParams.height = ComTools.dp2px(mActivity,200);
            gvfPopupItem.setLayoutParams(layoutParams);
        }

        // 设置view
        this.setContentView(mMenuView);

        // Being focusable lets the popup take key and touch input while it is shown.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(res.getColor(R.color.white)));
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The touch is always consumed. On ACTION_UP the popup is dismissed, but only when the
        // layout contains a view with id lvfChidlItem.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (mMenuView.findViewById(R.id.lvfChidlItem) != null) {
                    int height = mMenuView.findViewById(R.id.lvfChidlItem).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP ) {
                        dismiss();
                    }
                }
                return true;
            }
        });



    }

    public void setResUpAndDown(int resUp, int resDown)
    {
        this.resUp = resUp;
        this.resDown = resDown;
    }

    /**
     * Type 0 shows the popup 10 dp right of the anchor, and any other type at half the screen
     * width. The animation style is set after the window is shown.
     */
    public void showPopupWindow(View parent, Context context,int type)
    {
        if (!this.isShowing())
        {
            if(type == 0){
                this.showAsDropDown(parent, ComTools.dp2px(context,10), 0);
            }else {
                this.showAsDropDown(parent, dm.widthPixels/2, 0);
            }

            // 设置动画
            this.setAnimationStyle(android.R.style.Animation_Dialog);
            imageView.setImageResource(resUp);
            imgfCover.setVisibility(View.VISIBLE);
        }
        else
        {
            dismiss();
        }
    }

    /**
     * Same toggle as showPopupWindow, placed directly under the anchor with no offset.
     */
    public void showFullPopupWindow(View parent, Context context)
    {
        if (!this.isShowing())
        {
            this.showAsDropDown(parent, 0, 0);

            // 设置动画
            this.setAnimationStyle(android.R.style.Animation_Dialog);
            imageView.setImageResource(resUp);
            imgfCover.setVisibility(View.VISIBLE);
        }
        else
        {
            dismiss();
        }
    }

    /**
     * Every call to dismiss, including the toggle and the touch listener, restores the resDown
     * icon and hides the cover.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();
        imageView.setImageResource(resDown);
        imgfCover.setVisibility(View.GONE);
    }

    /**
     * Holds its own list, filled only through appendData.
     */
    class MyAdapter extends BaseAdapter
    {
        protected List<ConditionEntity> myList = new ArrayList<ConditionEntity>();

        protected LayoutInflater mInflater;
        protected Context mContext;
        String ItemCode;

        public MyAdapter(Context context,String itemCode)
        {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            ItemCode = itemCode;
        }

        @Override
        public int getCount()
        {
            if (null == myList)
            {
                return 0;
            }
            return myList.size();
        }

        @Override
        public ConditionEntity getItem(int position)
        {
            // Positions at or past the end, and an empty list, give null instead of throwing.
            if (null != myList && myList.size() > 0)
            {
                if (position >= myList.size())
                {
                    return null;
                }
                return myList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * A null list is ignored and leaves the current items. isClearList replaces the items, and
         * otherwise the new ones are added to the end.
         */
        public void appendData(List<ConditionEntity> list, boolean isClearList)
        {
            if (null == list)
            {
                return;
            }
            if (isClearList)
            {
                myList.clear();
            }

            myList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Recycled rows are reused, so the background is set again on every call to clear the
            // previous row's state.
            ConditionEntity item = myList.get(position);
            if (null == convertView)
            {
                convertView = mInflater.inflate(R.layout.view_popup_grvitem, parent, false);
            }
            TextView tvfText = (TextView) convertView.findViewById(R.id.tv_itme);
            tvfText.setText(item.getConditionName());
            if(item.getConditionCode().equals(ItemCode)){
                tvfText.setBackgroundResource(R.drawable.rb_choose);
            }else {
                tvfText.setBackgroundResource(R.drawable.rb_unchoose);
            }
            return convertView;
        }
    }
}
