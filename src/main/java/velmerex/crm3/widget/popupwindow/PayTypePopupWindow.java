/*
 * Shows a payment-type picker: a titled popup with a close icon and a one-column RecyclerView of
 * PayTypeBean rows, and it dims the host Activity while open. The constructor does all the work.
 * It may append a placeholder bean to the caller's list, sizes the list from the adapter count,
 * wires every way of closing, and dims the window, so the caller only has to show it. Selection is
 * kept in each bean's fcheckcode, which PopupAdapter toggles as a single choice before reporting
 * the bean through OnItemClickListener. The context passed in must be an Activity, because every
 * dim and restore casts it.
 */
package velmerex.crm3.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import repository.tools.ComTools;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.PayTypeBean;

public class PayTypePopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView tvf_popup_title;
    private ImageView imgf_close;
    private RecyclerView rvf_paytype;

    private GridLayoutManager glManager;
    private PopupAdapter myAdapter;

    /**
     * This is the same list object the caller passed and the adapter reads, so the appended
     * placeholder and every fcheckcode change are visible to the caller.
     */
    List<PayTypeBean> sDataList;


    public PayTypePopupWindow(final Context context, List<PayTypeBean> data, final OnItemClickListener itemListener, String msg){
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_popup_paytype, null);

        tvf_popup_title = (TextView)mMenuView.findViewById(R.id.tvf_popup_title);
        // A null msg keeps whatever title the layout already has.
        if (msg != null) {
            tvf_popup_title.setText(msg);
        }

        imgf_close = (ImageView)mMenuView.findViewById(R.id.imgf_close);
        rvf_paytype = (RecyclerView)mMenuView.findViewById(R.id.rvf_paytype);
        sDataList = data;
        // A non-empty list gets a trailing placeholder bean, which onBindViewHolder draws disabled
        // and without icons. It is added unless the current last item's name is already empty, and
        // it goes into the caller's own list.
        if (sDataList.size() > 0) {
            rvf_paytype.setVisibility(View.VISIBLE);
            if (!sDataList.get(sDataList.size() - 1).getName().equals("")) {
                sDataList.add(new PayTypeBean());
            }
        } else {
            rvf_paytype.setVisibility(View.GONE);
        }
        myAdapter = new PopupAdapter(context, data);
        myAdapter.setItemListener(itemListener);

        glManager = new GridLayoutManager(context, 1);
        rvf_paytype.setLayoutManager(glManager);
        rvf_paytype.setAdapter(myAdapter);

        ViewGroup.LayoutParams params = rvf_paytype.getLayoutParams();
        // 如果多于6，则高度固定6
        if (myAdapter.getItemCount() > 6) {
            params.height = ComTools.dp2px(context, 264);
            rvf_paytype.setLayoutParams(params);
        } else {
            params.height = ComTools.dp2px(context, 44) * myAdapter.getItemCount();
            rvf_paytype.setLayoutParams(params);
        }


        this.setContentView(mMenuView);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);//这个属性是控制popupwindow是否能获得焦点的，默认为false
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));//必须要设置此属性，点击外边或按返回键，才能让popupwindow消失。

        this.setAnimationStyle(R.style.paytype_popup_anim);//设置动画


        //背景变暗
        backgroundAlpha((Activity) context, 0.5f);
        // Dimming is applied in the constructor, and this listener restores alpha 1 whichever way
        // the popup closes: outside tap, back key, close icon or a touch on the root view.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1f);
            }
        });

        imgf_close.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                backgroundAlpha((Activity) context, 1f);

                PayTypePopupWindow.this.dismiss();
            }
        });

        // A touch that reaches the root view, meaning no child such as a row or the close icon
        // consumed it, is always consumed here, and its ACTION_UP closes the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    backgroundAlpha((Activity) context, 1f);

                    PayTypePopupWindow.this.dismiss();
                }
                return true;
            }
        });

    }

    /**
     * menu菜单项点击监听
     * */
    public interface OnItemClickListener {
        /**
         * Called after the tapped row's fcheckcode has been toggled. The bean passed in holds 1 if
         * it is now selected and 0 if it was just deselected.
         */
        void checkItem(PayTypeBean data);

    }

    /**
     * Sets the host window's alpha (0.5 while the popup is open, 1 to restore) and adds
     * FLAG_DIM_BEHIND before applying the attributes to the window.
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        activity.getWindow().setAttributes(lp);

    }


    /**
     * ptList is the popup's own list, so the toggles made here are written straight into the
     * caller's beans.
     */
    class PopupAdapter extends BaseAdapter<ViewHold, PayTypeBean> {

        private List<PayTypeBean> ptList;

        private OnItemClickListener itemListener;

        /**
         * Must be set before any row is clicked, because the click handler calls the listener
         * without a null check.
         */
        public void setItemListener(OnItemClickListener itemListener) {
            this.itemListener = itemListener;
        }

        @Override
        public void notifyDataSetChanged(List<PayTypeBean> list) {
            ptList = list;
            super.notifyDataSetChanged();
        }

        public PopupAdapter(Context context, List<PayTypeBean> list) {
            super(context);
            ptList = list;

        }

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHold(mInflater.inflate(R.layout.adapter_popup_paytype_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, final int position) {

            // The last position is the placeholder row: icons hidden and the row disabled so it
            // cannot be clicked. Other rows are explicitly reset to visible and enabled because
            // holders are recycled between positions.
            if (position == ptList.size() - 1) {
                holder.imgf_check.setVisibility(View.GONE);
                holder.imgf_item.setVisibility(View.GONE);
                holder.rlf_item.setEnabled(false);
            } else {
                holder.imgf_check.setVisibility(View.VISIBLE);
                holder.imgf_item.setVisibility(View.VISIBLE);
                holder.rlf_item.setEnabled(true);
            }

            holder.setData(ptList.get(position));

            // The click handler reads the position back from this tag and checks it against the
            // list's current size before using it.
            holder.rlf_item.setTag(R.id.listview_id, position);
            holder.rlf_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tag = (int)view.getTag(R.id.listview_id);
                    if (tag < 0 || tag >= ptList.size()) {
                        return;
                    }
                    // Single-choice toggle. Tapping an unchecked row clears the first row found
                    // with code 1 and then checks the tapped row; tapping a checked row only
                    // unchecks it. Example: codes [0,1,0], tap index 2 → [0,0,1]; tap index 2
                    // again → [0,0,0].
                    if (ptList.get(tag).getFcheckcode() == 0) {
                        for (int i = 0; i < ptList.size(); i++) {
                            if (ptList.get(i).getFcheckcode() == 1) {
                                ptList.get(i).setFcheckcode(0);
                                break;
                            }
                        }
                        ptList.get(tag).setFcheckcode(1);
                    } else {
                        ptList.get(tag).setFcheckcode(0);
                    }

                    // 刷新界面
                    notifyDataSetChanged(ptList);

                    // 回调
                    itemListener.checkItem(ptList.get(tag));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return ptList == null ? 0 : ptList.size();
        }
    }

    class ViewHold extends RecyclerView.ViewHolder {
        public RelativeLayout rlf_item;
        public ImageView imgf_item, imgf_check;
        public TextView tvf_item;

        public ViewHold(View itemView) {
            super(itemView);
            rlf_item = itemView.findViewById(R.id.rlf_item);
            imgf_item = itemView.findViewById(R.id.imgf_item);
            tvf_item = itemView.findViewById(R.id.tvf_item);
            imgf_check = itemView.findViewById(R.id.imgf_check);
        }

        /**
         * Any fcheckcode other than 0 shows the checked image.
         */
        public void setData(PayTypeBean bean) {
            imgf_item.setImageResource(bean.getFiconid());
            tvf_item.setText(bean.getName());
            if (bean.getFcheckcode() == 0) {
                imgf_check.setImageResource(R.mipmap.unchecked);
            } else {
                imgf_check.setImageResource(R.mipmap.checked);
            }
        }
    }
}
