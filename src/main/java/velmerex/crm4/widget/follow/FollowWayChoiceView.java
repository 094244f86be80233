/*
 * Panel that lists three fixed follow-up ways and reports the one that was tapped.
 * initFollowWayChoiceView builds the list, stores the host callback, creates the layout manager
 * and adapter on the first call and refreshes the data. A row tap sends that item's fcode through
 * DataAdapterListener to callBack.sure, and the close area calls callBack.cancle. Before
 * initialisation the callback is null, so both actions are ignored.
 */
package velmerex.crm4.widget.follow;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmerex.com.cn.R;
import velmerex.crm3.base.BaseAdapter;
import velmerex.crm3.bean.Crm4BaseItemData;
import velmerex.crm3.widget.RoundImageView;

/**
 * 跟进方式列表选择dialog
 */
public class FollowWayChoiceView extends LinearLayout {

    RelativeLayout viewChooseWay;
    RelativeLayout rl_close_popup;
    RecyclerView rv_ways;
    FollowWayChoiceAdapter fcAdapter;
    LinearLayoutManager fllManager;
    /**
     * Rebuilt on every initialisation and handed to the adapter, which keeps that same list.
     */
    List<Crm4BaseItemData> cbdatas;
    /**
     * Host handlers, read at tap time by both the close listener and the adapter listener.
     */
    CallBack callBack;

    public interface CallBack {
        void cancle();

        void sure(int fcode);
    }

    /**
     * Inflates the layout and wires the close area; the list stays empty until
     * initFollowWayChoiceView runs.
     */
    public FollowWayChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //加载布局
        View view = View.inflate(context, R.layout.view_choose_followway, this);

        viewChooseWay = view.findViewById(R.id.view_followway);

        rl_close_popup = view.findViewById(R.id.rl_close_popup);

        rv_ways = view.findViewById(R.id.rv_ways);

        //关闭点击事件
        rl_close_popup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.cancle();
                }
            }
        });
    }

    /**
     * 跟进方式列表选择dialog初始化以及监听
     * @param activity
     * @param callBack
     */
    public void initFollowWayChoiceView(Activity activity, CallBack callBack) {
        // A fresh list is built on each call, so the adapter does not keep a list from an earlier
        // initialisation.
        cbdatas =  getAddFollowWayList();
        rv_ways.setVisibility(View.VISIBLE);
        this.callBack = callBack;

        // The adapter is created only on the first call. Its listener reads the callBack field,
        // so selections go to the callBack of the latest init, as close does.
        if (fllManager == null) {
            fllManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rv_ways.setLayoutManager(fllManager);
            fcAdapter = new FollowWayChoiceAdapter(activity, new DataAdapterListener() {
                @Override
                public void onSelected(int fcode) {
                    if (FollowWayChoiceView.this.callBack != null) {
                        FollowWayChoiceView.this.callBack.sure(fcode);
                    }
                }
            });
            rv_ways.setAdapter(fcAdapter);
        }
        fcAdapter.notifyDataSetChanged(cbdatas);
    }

    /**
     * Builds the three entries in display order; rows read each entry's icon resource, title and
     * content, and taps read its fcode.
     */
    private List<Crm4BaseItemData> getAddFollowWayList() {
        List<Crm4BaseItemData> cbdatas = new ArrayList<>();

        cbdatas.add(new Crm4BaseItemData(1, "会话沟通", "通过电话、微信、QQ等远程的方式沟通", R.mipmap.icon_huihuagoutong));
        cbdatas.add(new Crm4BaseItemData(2, "外勤", "现场见面，需提交时间和定位信息", R.mipmap.icon_waiqin));
        cbdatas.add(new Crm4BaseItemData(3, "客户来访", "客户之间到店沟通", R.mipmap.incon_kehulaifang));
        return cbdatas;
    }

    public class FollowWayChoiceAdapter extends BaseAdapter<FollowWayChoiceAdapter.TypeHodler, Crm4BaseItemData> {

        private List<Crm4BaseItemData> dataBeans;
        private DataAdapterListener adapterListener;

        public FollowWayChoiceAdapter(Context context, DataAdapterListener adapterListener) {
            super(context);
            this.adapterListener = adapterListener;
        }

        @Override
        public void notifyDataSetChanged(List<Crm4BaseItemData> dataBeans) {
            if (dataBeans == null) {
                this.dataBeans = new ArrayList<>();
            } else {
                this.dataBeans = dataBeans;
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TypeHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeHodler(mInflater.inflate(R.layout.adapter_followway_choice, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TypeHodler holder, int position) {
            holder.setData(dataBeans.get(position));
            // Recycled holders get a new tag and listener on every bind, so a tap resolves to the
            // position that was bound last.
            holder.rlFollowChoise.setTag(position);
            holder.rlFollowChoise.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read at tap time and checked against the current list size. With
                    // the three-entry list, tag 2 yields the third entry's fcode, and an
                    // out-of-range tag is ignored.
                    int index = (int) v.getTag();
                    if (index >= 0 && index < dataBeans.size()) {
                        if (adapterListener != null) {
                            adapterListener.onSelected(dataBeans.get(index).getFcode());
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reports zero until the first notifyDataSetChanged(List) call.
            return dataBeans == null ? 0 : dataBeans.size();
        }

        //碎片化展示界面设置
        public class TypeHodler extends RecyclerView.ViewHolder {

            private RelativeLayout rlFollowChoise;
            private RoundImageView iv_head;
            private TextView tv_follow_way;
            private TextView tv_follow_way_desc;

            public TypeHodler(View view) {
                super(view);

                rlFollowChoise = view.findViewById(R.id.rl_follow_choise);
                iv_head = view.findViewById(R.id.headpic);
                tv_follow_way = view.findViewById(R.id.tv_follow_way);
                tv_follow_way_desc = view.findViewById(R.id.tv_follow_way_desc);
            }

            /**
             * Any exception while filling a row is caught, which can leave the row partly filled.
             */
            public void setData(Crm4BaseItemData data) {
                try {
                    iv_head.setImageResource(data.getHeadRes());
                    tv_follow_way.setText(data.getFtitle());
                    tv_follow_way_desc.setText(data.getContent());
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }
    }

    /**
     * Bridges row taps from the adapter to the view, which forwards the fcode to callBack.sure.
     */
    public interface DataAdapterListener {
        void onSelected(int fcode);
    }
}
