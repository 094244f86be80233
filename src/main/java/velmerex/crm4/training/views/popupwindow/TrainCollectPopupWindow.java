/*
 * Shows a list of ConditionBean choices as a drop-down grid of options under an anchor view,
 * highlighting the entry at the given index. The constructor inflates the layout, fills the inner
 * adapter, sizes the grid from the item count and forwards item clicks to the caller's listener.
 * showPopupWindow toggles the popup open or closed, and the overridden dismiss swaps an arrow
 * image and hides a cover view on every close. setResUpAndDown should be called before the first
 * show, because both arrow resources stay 0 until then.
 */
package velmerex.crm4.training.views.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class TrainCollectPopupWindow extends PopupWindow {
    private View mMenuView;
    private Activity mActivity;
    private Resources res;
    private DisplayMetrics dm;
    private GridView gvfPopupItem;
    private MyAdapter myAdapter;
    /**
     * Full screen width in pixels, applied to the grid's layout width.
     */
    private int dialogWidth = 0;
    private int resUp;
    private int resDown;//箭头图标
    private ImageView imageView;
    private ImageView imgfCover;

    public TrainCollectPopupWindow(Activity context, List<ConditionBean> list, int ItemCode, AdapterView.OnItemClickListener onItemClickListener,
                              ImageView imageView, ImageView imgfCover,int type) {
        super();
        mActivity = context;
        this.imageView=imageView;
        this.imgfCover=imgfCover;
        res = mActivity.getResources();
        dm = res.getDisplayMetrics();
        dialogWidth = dm.widthPixels;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.train_view_popupwindow,
                null);
        //初始化成员变量
        gvfPopupItem= (GridView) mMenuView.findViewById(R.id.gvfChidlItem);
        //设置GridView适配器
        myAdapter=new MyAdapter(context,ItemCode);
        gvfPopupItem.setAdapter(myAdapter);
        myAdapter.appendData(list,true);
        // ItemCode is used twice: as the grid's initial scroll position here and as the index the
        // adapter highlights.
        gvfPopupItem.setSelection(ItemCode);
        gvfPopupItem.setOnItemClickListener(onItemClickListener);

        //设置gvfPopupItem的高度
        ViewGroup.LayoutParams layoutParams=gvfPopupItem.getLayoutParams();
        layoutParams.width=dialogWidth;
        // Below 12 items the height is one 50dp row per group of three, rounded up; for example, 7
        // items gives 7/3 = 2 with remainder 1, so 3 rows and 150dp. At 12 or more the height is
        // fixed at 200dp, the same as four full rows.
        if (myAdapter.getCount()<12){
            int count=myAdapter.getCount()/3;
            if (myAdapter.getCount()%3>0){
                count=count+1;
            }
            layoutParams.height=ComTools.dip2px(mActivity,50)*count;
            gvfPopupItem.setLayoutParams(layoutParams);
        }else {
            layoutParams.height=ComTools.dip2px(mActivity,200);
            gvfPopupItem.setLayoutParams(layoutParams);
        }

        setContentView(mMenuView);
        setFocusable(true);// 设置PopupWindow可获得焦点
        ColorDrawable cd = new ColorDrawable(res.getColor(R.color.white));
        setBackgroundDrawable(cd); //设置PopupWindow弹出窗体的背景
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT); // 设置弹出窗体的宽
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT); // 设置弹出窗体的高
        // The listener returns true for every event, so the root view consumes all touches and
        // closes the popup on any finger lift.
        mMenuView.setOnTouchListener(new View.OnTouchListener() { //抬起时关闭
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == event.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
    }
    public void setResUpAndDown(int upId,int downId){
        this.resUp=upId;
        this.resDown=downId;
    }
    /**
     * The x offset is the screen width times type, so a type of 0 aligns the popup with the
     * anchor's left edge. When the popup is already showing, the call closes it instead.
     */
    public void showPopupWindow(View view,int type) {//view为弹出位置的锚点
        if (!this.isShowing()) {
            this.showAsDropDown(view, dm.widthPixels*type, 0);
            // The style is set after showAsDropDown, so a change here applies from the next time
            // the popup is shown.
            setAnimationStyle(android.R.style.Animation_Dialog);
            imageView.setImageResource(resUp);
            imgfCover.setVisibility(View.VISIBLE);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        imageView.setImageResource(resDown);
        imgfCover.setVisibility(View.GONE);
    }

    //定义GridView适配器
    class MyAdapter extends BaseAdapter{
        protected Context mContext;
        protected LayoutInflater mInflater;
        protected List<ConditionBean> myList = new ArrayList<>();
        int ItemCode;
        public MyAdapter(Context context,int ItemCode) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            this.ItemCode=ItemCode;
        }

        @Override
        public int getCount() {
            if (myList == null) {
                return 0;
            }
            return myList.size();
        }

        @Override
        public ConditionBean getItem(int position) {
            // A position at or past the end returns null rather than throwing.
            if (myList != null && myList.size() > 0){
                if (position>= myList.size()){
                    return null;
                }
                return myList.get(position);
            }
            return null;
        }
        public void appendData(List<ConditionBean> list, boolean isClear){
            if (list == null){
                return;
            }
            if (isClear){
                // With isClear set, the old entries are dropped so the list holds exactly the
                // passed items. A null list returns early and leaves the contents unchanged.
                myList.clear();
            }
            myList.addAll(list);
            this.notifyDataSetChanged();
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ConditionBean bean = myList.get(position);
            // A new row is inflated only when no recycled view is offered.
            if (convertView == null){
                convertView = mInflater.inflate(R.layout.train_view_popup_grvitem, parent, false);
            }
                TextView  tvItem = (TextView) convertView.findViewById(R.id.tv_itme);
                tvItem.setText(bean.getName());
            // Both branches set a background because a recycled row keeps whatever background it
            // had for its previous position.
            if (position==ItemCode){
                tvItem.setBackgroundResource(R.drawable.rb_choose);
            }else {
                tvItem.setBackgroundResource(R.drawable.rb_unchoose);
            }
                return convertView;
        }
    }
}
