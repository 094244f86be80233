/*
 * Shows a panel listing groups in a vertical RecyclerView, with a title and a close area.
 * initGrpChoiceView sets the title, using a fixed label when the title is empty. It creates the
 * layout manager and inner adapter on the first call only; later calls just hand a new list to the
 * existing adapter. Tapping a group clears every group's checked flag, sets the tapped one,
 * redraws, then reports the chosen group and the whole list to the CallBack. Tapping the close
 * area calls cancle; nothing in the view hides itself.
 */
package velmerex.crm4.widget.choise_widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm4.training.model.GrpBean;

public class ChoiseGroupView extends LinearLayout {

    TextView tv_cg_title;
    RelativeLayout rl_close_popup;// 关闭弹窗

    RecyclerView rv_groups;
    LinearLayoutManager fllManager;
    /**
     * The list currently shown, replaced on each init call and again by the list the adapter
     * reports after a tap.
     */
    List<GrpBean> cbdatas;
    GrpChoiceAdapter fcAdapter;
    /**
     * Null until initGrpChoiceView runs, so an early tap on the close area does nothing.
     */
    CallBack callBack;

    public ChoiseGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_choose_group, this);
        tv_cg_title = (TextView) view.findViewById(R.id.tv_choise_group_title);
        rl_close_popup = (RelativeLayout) view.findViewById(R.id.rl_close_popup);
        rv_groups = (RecyclerView) view.findViewById(R.id.rv_groups);
        rl_close_popup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.cancle();
                }
            }
        });
    }

    public void initGrpChoiceView(Activity activity, String title, List<GrpBean> datas, CallBack callBack) {
        this.cbdatas = datas;
        // Shows the list again on every init call, whatever its earlier visibility.
        rv_groups.setVisibility(VISIBLE);
        this.callBack = callBack;

        tv_cg_title.setText(TextUtils.isEmpty(title) ? "切换组织" : title);
        // The layout manager doubles as a first-call marker; it and the adapter are created
        // together, so the adapter is non-null on every later call.
        if (fllManager == null) {
            fllManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rv_groups.setLayoutManager(fllManager);

            fcAdapter = new GrpChoiceAdapter(activity, new DataAdapterListener() {
                @Override
                public void onSelected(GrpBean newGrp, List<GrpBean> oldGrps) {
                    // Keeps the field on the same list whose flags the adapter just changed.
                    cbdatas = oldGrps;
                    if (callBack != null) {
                        callBack.sure(newGrp, oldGrps);
                    }
                }
            });
            rv_groups.setAdapter(fcAdapter);
        }
        // A null list is turned into an empty one by the adapter, so the panel shows no rows.
        fcAdapter.notifyDataSetChanged(cbdatas);
    }

    /**
     * An inner class that draws each group as a card and keeps exactly one checked after every
     * tap.
     */
    public class GrpChoiceAdapter extends BaseAdapter<GrpChoiceAdapter.TypeHodler, GrpBean> {

        private List<GrpBean> dataBeans;
        private DataAdapterListener adapterListener;

        public GrpChoiceAdapter(Context context, DataAdapterListener adapterListener) {
            super(context);
            this.adapterListener = adapterListener;
        }

        @Override
        public void notifyDataSetChanged(List<GrpBean> dataBeans) {
            if (dataBeans == null) {
                this.dataBeans = new ArrayList<>();
            } else {
                this.dataBeans = dataBeans;
            }
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeHodler(mInflater.inflate(R.layout.adapter_group_choise, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TypeHodler holder, int position) {
            holder.setData(dataBeans.get(position));
            holder.flCardview.setTag(position);
            holder.flCardview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken from the view's tag at click time and dropped if it
                    // falls outside the current list.
                    int postion = (int) v.getTag();
                    if (postion < 0 || postion >= dataBeans.size()) {
                        return;
                    }
                    // 改变选中组织选中状态
                    for (int i = 0; i < dataBeans.size(); i++) {
                        dataBeans.get(i).setIfchecked(0);
                    }
                    dataBeans.get(postion).setIfchecked(1);
                    // A full refresh is needed because the previously checked card must also be
                    // redrawn with the white background.
                    notifyDataSetChanged();// 通知矫正
                    if (adapterListener != null) {
                        // The second argument is the whole list, with the new flags already set.
                        adapterListener.onSelected(dataBeans.get(postion), dataBeans);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataBeans == null ? 0 : dataBeans.size();
        }

        public class TypeHodler extends RecyclerView.ViewHolder {

            private FrameLayout flCardview;
            private LinearLayout llGrpItem;
            private TextView tv_grpname;
            private TextView tv_shop_typename;
            private TextView tv_shop_address;
            private TextView tv_shop_phone;

            public TypeHodler(View itemView) {
                super(itemView);
                flCardview = (FrameLayout) itemView.findViewById(R.id.cv_cardview);
                llGrpItem = (LinearLayout) itemView.findViewById(R.id.ll_grp_item);
                tv_grpname = (TextView) itemView.findViewById(R.id.tv_grpname);
                tv_shop_typename = (TextView) itemView.findViewById(R.id.tv_shop_typename);
                tv_shop_address = (TextView) itemView.findViewById(R.id.tv_shop_address);
                tv_shop_phone = (TextView) itemView.findViewById(R.id.tv_shop_phone);

            }

            public void setData(GrpBean dataBean) {
                try {

                    tv_grpname.setText(dataBean.getGrpName());
                    // VISIBLE is set again in the other branch because holders are recycled, and a
                    // hidden view from an earlier row would otherwise stay hidden.
                    if (TextUtils.isEmpty(dataBean.getShopTypeName())) {
                        tv_shop_typename.setVisibility(GONE);
                    } else {
                        tv_shop_typename.setVisibility(VISIBLE);
                        tv_shop_typename.setText(dataBean.getShopTypeName());
                    }
                    tv_shop_address.setText(dataBean.getAddress());
                    tv_shop_phone.setText(dataBean.getTel());
                    // A flag of 1 gives the blue rounded background; any other value gives white.
                    if (dataBean.getIfchecked() == 1) {
                        llGrpItem.setBackgroundResource(R.drawable.bg_fast_blue_round_6);
                    } else {
                        llGrpItem.setBackgroundResource(R.drawable.bg_fast_white_round_6);
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }
    }

    /**
     * cancle comes from the close area and sure from each group tap; closing the panel is left to
     * the implementer.
     */
    public interface CallBack {
        void cancle();

        void sure(GrpBean newGrp, List<GrpBean> oldGrps);
    }

    /**
     * Links the inner adapter back to this view, which forwards each selection to the CallBack.
     */
    public interface DataAdapterListener {
        void onSelected(GrpBean newGrp, List<GrpBean> oldGrps);
    }

}
