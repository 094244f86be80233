/*
 * Shows a small action menu of ItemBtnBean button names anchored to a view, with an arrow pointing
 * back at the anchor. The constructors only build the popup through initView. Each showPopupWindow
 * overload then places it from the anchor's screen position: above the anchor with the down arrow
 * when the anchor sits more than 100px below the screen's middle, otherwise as a drop-down with
 * the up arrow. Two overloads also show a caller-supplied background view, which the dismiss
 * listener hides again. A tap dismisses the menu and reports the position and bean to the listener
 * set with setOnItemMyListener; setDataSource swaps the items shown.
 */
package velmerex.crm3.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.com.cn.VelmerexApplication;
import velmerex.crm3.bean.Customer.ItemBtnBean;

public class ShowMoreBtnPopupWindow extends PopupWindow {
    private Context context;
    private DisplayMetrics dm;
    private View conentView;
    private View backgroundView;
    private MyListView listView;
    private TypeSelectPopuAdapter selectAdapter;
    private OnItemListener onItemListener;// 声明回调引用
    private AdapterView.OnItemClickListener onItemClickListener;
    private Animation anim_backgroundView;

    /**
     * The click handler looks up the tapped bean here. It starts empty for the one-argument
     * constructor and is taken by reference from the other constructor and from setDataSource.
     */
    List<ItemBtnBean> typeSelectlist = new ArrayList<ItemBtnBean>();

    /**
     * Reused by every show call: getLocationOnScreen writes the anchor's x into [0] and y into
     * [1].
     */
    int[] location = new int[2];// 获取控件的位置信息

    // 列表项点击回调接口
    public interface OnItemListener {
        /**
         * Receives the tapped row's position and the bean at that position in the current list.
         */
        void OnItemListener(int position, ItemBtnBean itemBtnBean );
    }

    // 设置监听
    public void setOnItemMyListener(OnItemListener itemListener) {
        this.onItemListener = itemListener;
    }

    //构造函数
    public ShowMoreBtnPopupWindow(Context context) {
        this.context = context;
        this.dm = context.getResources().getDisplayMetrics();

        initView();
    }


    public ShowMoreBtnPopupWindow(Context context, List<ItemBtnBean> typeSelectlist) {
        this.context = context;
        this.dm = context.getResources().getDisplayMetrics();
        this.typeSelectlist = typeSelectlist;

        initView();
    }

    /**
     * 初始化popupwindow
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.view_operation_popupwindow, null);

        this.setContentView(conentView);

        // Fixed width of 120dp; the height follows the list's content.
        this.setWidth(ComTools.dp2px(context, 120));
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // 允许PopupWindow获取焦点
        this.setFocusable(true);
        // 允许点击PopupWindow外部区域
        this.setOutsideTouchable(true);

        this.update();

        this.setBackgroundDrawable(new ColorDrawable(0x00000000));//必须要设置此属性，点击外边或按返回键，才能让popupwindow消失。
        this.setAnimationStyle(R.style.operation_popwindow_anim_style_up);//设置动画


        listView = (MyListView) conentView.findViewById(R.id.lv_list);

        // Only one arrow is visible at a time; each show call picks which one from the placement
        // it chooses.
        arrow_up = conentView.findViewById(R.id.arrow_up);
        arrow_down = conentView.findViewById(R.id.arrow_down);


        selectAdapter = new TypeSelectPopuAdapter(context, typeSelectlist);
        listView.setAdapter(selectAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then reports. The listener must already be set through
                // setOnItemMyListener, because it is called without a null check.
                if (ShowMoreBtnPopupWindow.this.isShowing()) {
                    ShowMoreBtnPopupWindow.this.dismiss();
                }
                onItemListener.OnItemListener(position, typeSelectlist.get(position));//调用监听
            }
        });

        // backgroundView is set only by the two- and three-argument show overloads; after a plain
        // show it is null and nothing is hidden.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (backgroundView != null) {
                    backgroundView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both references have to change together. The adapter draws sList while the click handler
     * reads typeSelectlist, so updating only one would make a tap report a bean from a different
     * list.
     */
    public void setDataSource(List<ItemBtnBean> typeSelectlist) {
        this.typeSelectlist = typeSelectlist;
        selectAdapter.sList = typeSelectlist;

        selectAdapter.notifyDataSetChanged();
    }


    public void showPopupWindow(View view) {
        view.getLocationOnScreen(location);
        // measure(0,0) measures with unspecified size, so getMeasuredHeight is known before the
        // popup is shown; the above-anchor y needs it.
        conentView.measure(0,0);

        // Example: on a 1920px-high screen the threshold is 960 + 100 = 1060px. An anchor at
        // y=1200 opens above it, and one at y=600 opens below.
        if (location[1] > dm.heightPixels / 2 + 100) {
            this.setAnimationStyle(R.style.operation_popwindow_anim_style_up);//设置动画
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);

            // The menu's top is set so it ends at the anchor's top and is then moved down 22dp: y
            // = anchorY − menuHeight + 22dp.
            this.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight() + ComTools.dp2px(context, 22));
        } else {
            this.setAnimationStyle(R.style.operation_popwindow_anim_style_down);//设置动画
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);

            // The drop-down is raised 16dp, so it overlaps the anchor's lower edge.
            this.showAsDropDown(view, 0, 0 - ComTools.dp2px(context, 16));
        }
    }

    ImageView arrow_up, arrow_down;


    /**
     * Works like the one-argument overload, but first shows backgroundView, which stays visible
     * until dismiss. When placed above, this version subtracts 16dp instead of adding 22dp.
     */
    public void showPopupWindow(View view, View backgroundView) {
        this.backgroundView = backgroundView;

        view.getLocationOnScreen(location);
        conentView.measure(0,0);

        backgroundView.setVisibility(View.VISIBLE);
        if (anim_backgroundView != null) {
            backgroundView.startAnimation(anim_backgroundView);
        }

        if (location[1] > dm.heightPixels / 2  + 100) {
            this.setAnimationStyle(R.style.operation_popwindow_anim_style_up);//设置动画
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);

            this.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight() - ComTools.dp2px(context, 16));
        } else {
            this.setAnimationStyle(R.style.operation_popwindow_anim_style_down);//设置动画
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);

            this.showAsDropDown(view, 0, 0 - ComTools.dp2px(context, 16));
        }
    }


    /**
     * Same as the two-argument overload, except that the threshold uses the application context's
     * display metrics and the above-anchor y also subtracts statusBarHeight. Example at density 3
     * (16dp = 48px): anchor y 1400, menu height 300, status bar 60 gives y = 1400 − 300 − 60 − 48
     * = 992.
     */
    public void showPopupWindow(View view, View backgroundView, int statusBarHeight) {
        this.backgroundView = backgroundView;

        view.getLocationOnScreen(location);
        conentView.measure(0,0);

        backgroundView.setVisibility(View.VISIBLE);
        if (anim_backgroundView != null) {
            backgroundView.startAnimation(anim_backgroundView);
        }

        DisplayMetrics tmpdm= VelmerexApplication.appContext.getResources().getDisplayMetrics();
        if (location[1] > tmpdm.heightPixels / 2  + 100) {
            this.setAnimationStyle(R.style.operation_popwindow_anim_style_up);//设置动画
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);

            this.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight() - statusBarHeight - ComTools.dp2px(context, 16));
        } else {
            this.setAnimationStyle(R.style.operation_popwindow_anim_style_down);//设置动画
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);

            this.showAsDropDown(view, 0, 0 - ComTools.dp2px(context, 16));
        }
    }

    /**
     * sList is replaced directly by setDataSource, which then calls notifyDataSetChanged.
     */
    public class TypeSelectPopuAdapter extends BaseAdapter {
        private Context context;
        private List<ItemBtnBean> sList;

        public TypeSelectPopuAdapter(Context context, List<ItemBtnBean> sList) {
            this.context = context;
            this.sList = sList;
        }

        @Override
        public int getCount() {
            return sList.size();
        }

        @Override
        public ItemBtnBean getItem(int position) {
            return sList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard holder reuse: the holder is stored in the row's tag on first inflation and
            // read back when the row is recycled.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popupwindow_listitem, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvfListItem.setText(sList.get(position).getBtnName());
            return convertView;
        }
    }

    // 封装内部类
    class ViewHolder {
        TextView tvfListItem;

        public ViewHolder(View convertView) {
            tvfListItem=(TextView) convertView.findViewById(R.id.tvf_itemtext);
        }
    }
}
