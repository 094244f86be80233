/*
 * Shows a grid of filter conditions in a drop-down popup, highlights the one whose code matches a
 * given code, and passes taps to a listener the caller supplies. The constructor inflates the
 * layout, fills the inner adapter, sizes the grid from the item count, and wires the return button
 * and touch handling. Each show method toggles: it opens the popup below an anchor when the popup
 * is hidden and dismisses it when it is showing. A cover image from the caller is made visible on
 * show and hidden in dismiss, so the two stay in step.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.bean.ConditionEntity;

public class TopSelectPopupWindow extends PopupWindow {
    /**
     * The caller owns this view; each show makes it visible and dismiss hides it again.
     */
    private ImageView imgfCover;
    private GridView gvfPopupItem;
    private ImageButton ib_return;
    private View mMenuView;
    private TextView tv_ptitle;
    private DisplayMetrics dm;
    private Resources res;
    private Activity mActivity;
    private ImageView imageView;
    private int resUp;
    private int resDown;
    /**
     * Full screen width in pixels, used as the grid's layout width.
     */
    private int dialogWidth = 0;
    private MyAdapter myAdapter;

    public TopSelectPopupWindow(Activity context, List<ConditionEntity> listdata, String itemCode, AdapterView.OnItemClickListener listener, ImageView imageView, int resource) {
        super();
        mActivity = context;
        this.imgfCover = imageView;
        res = context.getResources();
        dm = res.getDisplayMetrics();
        dialogWidth = dm.widthPixels;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_top_select_popupwindow, null);
        ib_return = (ImageButton) mMenuView.findViewById(R.id.ib_return);
        tv_ptitle = (TextView) mMenuView.findViewById(R.id.tv_ptitle);
        gvfPopupItem = (GridView) mMenuView.findViewById(R.id.gvfPopupItem);
        myAdapter = new MyAdapter(context, itemCode);
        gvfPopupItem.setAdapter(myAdapter);
        // Filling the adapter after setAdapter still shows the items because appendData calls
        // notifyDataSetChanged. The count must be in place before the height sizing below reads
        // it.
        myAdapter.appendData(listdata, true);
        gvfPopupItem.setOnItemClickListener(listener);
        ViewGroup.LayoutParams layoutParams = gvfPopupItem.getLayoutParams();
        layoutParams.width = dialogWidth;
        // Up to 17 items, the grid is sized to fit its rows, counted as three items per row and
        // rounded up, at 50dp per row plus 20dp. For example, 7 items give 2 full rows plus 1
        // partial row, so 3 × 50dp + 20dp = 170dp. From 18 items on, the height is fixed at 296dp.
        if (myAdapter.getCount() < 18) {
            int height = (myAdapter.getCount() / 3);
            if ((myAdapter.getCount() % 3) > 0) {
                height += 1;
            }
            layoutParams.height = ComTools.dp2px(context, 50) * height + ComTools.dp2px(context, 20);
            gvfPopupItem.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = ComTools.dp2px(context, 296);
            gvfPopupItem.setLayoutParams(layoutParams);
        }
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(res.getColor(R.color.white)));
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Returning true consumes every touch on the content view. Lifting the finger dismisses
        // the popup only when the layout holds a view with id lvfChidlItem.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mMenuView.findViewById(R.id.lvfChidlItem) != null) { // 当选择框布局为展开（有子项）的时候设置页面的触摸事件
                    int height = mMenuView.findViewById(R.id.lvfChidlItem).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // The return button closes through the overridden dismiss, so the cover image is hidden as
        // well.
        ib_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(String title) {
        if (tv_ptitle != null && title != null)
            tv_ptitle.setText(title);
    }

    public void setResUpAndDown(int up, int down) {
        resUp = up;
        resDown = down;
    }

    /**
     * A width of zero offsets the popup 10dp right of the anchor. Any other value offsets it by
     * half the screen width; the value itself is never used as a size.
     */
    public void showPopupWindow(View parent, Context context,int width) {
        if (!this.isShowing()) {
            if (width==0){
                this.showAsDropDown(parent, ComTools.dp2px(context, 10), 0);
            }else {
                this.showAsDropDown(parent, dm.widthPixels/2, 0);
            }
            this.setAnimationStyle(android.R.style.Animation_Dialog);
            imgfCover.setVisibility(View.VISIBLE);
        } else {
            this.dismiss();
        }
    }

    /**
     * Same toggle as showPopupWindow, but aligned to the anchor's left edge with no offset.
     */
    public void showFullPopupWindow(View parent, Context context) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
            this.setAnimationStyle(android.R.style.Animation_Dialog);
            imgfCover.setVisibility(View.VISIBLE);
        } else {
            this.dismiss();
        }
    }

    /**
     * Every close path, including the return button and PopupWindow's own outside-touch dismissal,
     * passes through here, so the cover is hidden each time the window goes away.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        imgfCover.setVisibility(View.GONE);
    }

    /**
     * Grid adapter over its own list, which appendData fills; the code to highlight is fixed at
     * construction.
     */
    class MyAdapter extends BaseAdapter {
        protected List<ConditionEntity> myList = new ArrayList<ConditionEntity>();
        protected Context mContext;
        protected LayoutInflater mInflater;
        String ItemCode;

        public MyAdapter(Context context, String itemCode) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            ItemCode = itemCode;
        }

        @Override
        public int getCount() {
            if (myList == null)
                return 0;
            return myList.size();
        }

        /**
         * Returns null instead of throwing when the list is empty or the position is past the end.
         */
        @Override
        public ConditionEntity getItem(int position) {
            if (myList == null || myList.size() <= 0) {
                return null;
            } else {
                if (position >= myList.size()) {
                    return null;
                } else {
                    return myList.get(position);
                }
            }
        }

        /**
         * A null list is ignored and the current items are kept. With isClear the items are
         * replaced; otherwise the new ones are added after the existing ones.
         */
        public void appendData(List<ConditionEntity> list, boolean isClear) {
            if (list == null) {
                return;
            }
            if (isClear) {
                myList.clear();
            }
            myList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ConditionEntity item = myList.get(position);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.view_popup_grvitem_fast, parent, false);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_itme);
            tv_name.setText(item.getConditionName());
            // equals is called on getConditionCode(), so every item needs a non-null code. Both
            // branches set a background, so a recycled cell never keeps a stale highlight.
            if (item.getConditionCode().equals(ItemCode)) {
                tv_name.setBackgroundResource(R.drawable.bg_fast_round_red_15);
            } else {
                tv_name.setBackgroundResource(R.drawable.bg_round_gray_15);
            }
            return convertView;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }
    }
}
